/*
 * Shows the refund-ticket screen for an order passed in the intent extra "orderResponse" and
 * builds one selectable row per ticket and one per flight segment. Taps on these rows build up the
 * strings mSelectPassenger and mSelectFlight as lists in which each item ends in "=". Attached
 * photos are kept as ImageViews in mImgLayout, and mImgCurrentCount counts them up to IMG_MAX.
 * submitReturnTicket reads this shared state, groups the selected tickets by passenger type and
 * joins the selected segments' airport codes into a route. It then Base64-encodes the photos and
 * posts the JSON to Urls.DOMESTIC, with ActivityGuoneiInvalidTicketClosure7 handling the reply.
 * onCreate must run first because every handler depends on the order and the views it sets up.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.biz.OrderBiz;
import com.solvarex.tdx.entity.guoneiorderdetail.AppOrderDetailQueryResponse;
import com.solvarex.tdx.entity.guoneiorderdetail.EndorseAndRefundRule;
import com.solvarex.tdx.entity.guoneiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.entity.guojiorderdetail.TicketInfo;
import com.solvarex.tdx.entity.returnticket.AppRefundInfo;
import com.solvarex.tdx.entity.returnticket.AppRefundTicketRequest;
import com.solvarex.tdx.entity.returnticket.AppRtRefundDetail;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.NewTextView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 退票界面
 */
public class ActivityGuoneiInvalidTicket extends BaseActivity {

	/**
	 * Request code for the camera intent; onActivityResult then takes the bitmap from the result's
	 * "data" extra.
	 */
	public static final int TAKE_PHOTO = 1;

	/**
	 * Request code for the gallery pick; onActivityResult decodes the returned URI with
	 * downsampling.
	 */
	public static final int SELECT_PHOTO = 2;

	/**
	 * 选择拍照方式
	 */
	CharSequence[] mSelectPhotoWay = { "拍照选取", "从相册中选取" };

	/**
	 * 退票理由
	 */
	String mSelectReason;

	/**
	 * 选择的乘客List
	 */
	String mSelectPassenger = "";

	/**
	 * 选择的航程List
	 */
	String mSelectFlight = "";

	/**
	 * Set from the intent extra in onCreate and dereferenced at once, so the extra must be
	 * present; the lists, rules and request ids are all read from it.
	 */
	private AppOrderDetailQueryResponse mOrderResponse;

	private EditText mReturnReason;

	private ImageView mBack;

	/**
	 * 退票类型下拉选择框
	 */
	private Spinner mSpinner;

	private Button mReturnAction;

	/**
	 * 我的航程列表
	 */
	private LinearLayout flightsegmentpartContainer;

	/**
	 * Replaced in onCreate by the order's segment list; a row's position in this list picks its
	 * outbound/return label and its rule entry.
	 */
	private List<FlightSegmentInfo> flightSegmentPartList = new ArrayList<FlightSegmentInfo>();

	/**
	 * Read again from the order on every submit and scanned in order to build the route string.
	 */
	private List<FlightSegmentInfo> mFlightSegmentInfos;

	/**
	 * 乘客列表
	 */
	private LinearLayout passengerContainer;

	/**
	 * Replaced in onCreate by the order's ticket list; both the passenger rows and the submit
	 * grouping iterate it.
	 */
	private List<TicketInfo> ticketInfoList = new ArrayList<TicketInfo>();

	/**
	 * Indexed in step with flightSegmentPartList, so entry j is the rule shown under segment j.
	 */
	private List<EndorseAndRefundRule> domesticRule;

	/**
	 * Context used inside the anonymous listeners and dialogs.
	 */
	Activity mActivity = this;

	/**
	 * Limit checked before the photo picker opens; createUploadImageFile itself does not check it.
	 */
	private static final int IMG_MAX = 6;

	/**
	 * Raised in createUploadImageFile and lowered by the delete dialog; when it drops to 0 the
	 * image strip is hidden and mTextShow shown again.
	 */
	int mImgCurrentCount = 0;

	/**
	 * Holds only the attachment ImageViews; submit casts each child to ImageView and encodes it.
	 */
	LinearLayout mImgLayout;

	private ImageView mGetImage;

	/**
	 * Placeholder that is visible only while no image is attached.
	 */
	TextView mTextShow;

	/**
	 * 我的航程信息
	 */
	private void createFlightSegmentPartList() {
		// Adds one inflated row per segment to flightsegmentpartContainer, in list order.
		for (int j = 0; j < flightSegmentPartList.size(); j++) {
			final FlightSegmentInfo flightSegmentInfo = flightSegmentPartList
					.get(j);
			View Parent = View.inflate(mActivity,
					R.layout.container_guonei_return_lightsegmentinfo, null);
			TextView flight_from_name = (TextView) Parent
					.findViewById(R.id.flight_from_name);
			flight_from_name.setText(flightSegmentInfo.getAirCompanyName());
			TextView flight_no = (TextView) Parent.findViewById(R.id.flight_no);
			flight_no.setText(flightSegmentInfo.getFlightNo());
			NewTextView airfromname_date = (NewTextView) Parent
					.findViewById(R.id.airfromname_date);
			airfromname_date.setText(flightSegmentInfo
					.getDepartmentAirportName()
					+ " "
					+ flightSegmentInfo.getDepartmentDate()
					+ " "
					+ flightSegmentInfo.getDepartmentTime());
			NewTextView airtoname_date = (NewTextView) Parent
					.findViewById(R.id.airtoname_date);
			airtoname_date.setText(flightSegmentInfo.getArrivalAirportName()
					+ " " + flightSegmentInfo.getArrivalDate() + " "
					+ flightSegmentInfo.getArrivalTime());
			final ImageView selectFlight = (ImageView) Parent
					.findViewById(R.id.select_flight);
			TextView direction = (TextView) Parent
					.findViewById(R.id.direction);
			// Only index 0 is labeled outbound; every later segment, e.g. index 1 or 2, is labeled
			// return.
			if (j == 0) {
				direction.setText("去程");
				direction.setBackgroundResource(R.drawable.qucheng);
			} else {
				direction.setText("回程");
				direction.setBackgroundResource(R.drawable.huicheng);
			}

			selectFlight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tag switches between "notSelect" and "select"; it is not set here first,
					// so the layout must give the view an initial tag, or toString would throw.
					if (StringUtils.isEquals("notSelect", selectFlight.getTag()
							.toString())) {
						selectFlight
								.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
						selectFlight.setTag("select");
						// Adding a "=" in front makes the test match whole items: with
						// mSelectFlight "CA123=MU5=", the check looks for "=MU5=" in
						// "=CA123=MU5=", so a flight number such as MU55 cannot match MU5 by
						// accident.
						if (!("=" + mSelectFlight).contains("="
								+ flightSegmentInfo.getFlightNo() + "=")) {
							mSelectFlight += (flightSegmentInfo.getFlightNo() + "=");
						}

					} else {
						selectFlight
								.setImageResource(R.drawable.weixuanjuanjiaojuxing);
						selectFlight.setTag("notSelect");
						if (("=" + mSelectFlight).contains("="
								+ flightSegmentInfo.getFlightNo() + "=")) {
							// Example: "=CA123=MU5=" with "=MU5=" replaced by "=" becomes
							// "=CA123=", and substring(1) drops the added "=", leaving "CA123=".
							mSelectFlight = ("=" + mSelectFlight).replace(
									"=" + flightSegmentInfo.getFlightNo() + "=", "=").substring(1);
						}

					}
				}
			});

			final RelativeLayout ruleControl = (RelativeLayout) Parent
					.findViewById(R.id.rule_control);
			final ImageView ruleDeco = (ImageView) Parent
					.findViewById(R.id.rule_deco);
			// 收拢退改签规则
			final TextView ruleContent = (TextView) Parent
					.findViewById(R.id.rule_content);
			// The rule list must have at least as many entries as there are segments, since
			// segment j reads rule j.
			if (domesticRule != null) {
				ruleContent.setText(Html.fromHtml(OrderBiz
						.getRuleContent2(domesticRule.get(j))));
			}
			ruleControl.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tap toggles the rule text between shown and gone and switches the arrow
					// icon to match.
					if (ruleContent.isShown()) {
						ruleContent.setVisibility(View.GONE);
						ruleDeco.setImageResource(R.drawable.calendar_right);
					} else {
						ruleContent.setVisibility(View.VISIBLE);
						ruleDeco.setImageResource(R.drawable.calendar_down);
					}
				}
			});
			flightsegmentpartContainer.addView(Parent);
		}
	}

	/**
	 * 乘客信息
	 */
	private void createPassengerInfoList() {
		// Adds one row per ticket to passengerContainer.
		for (int j = 0; j < ticketInfoList.size(); j++) {
			final TicketInfo info = ticketInfoList.get(j);
			View Parent = View.inflate(mActivity,
					R.layout.container_return_passenger, null);
			TextView passenger_name = (TextView) Parent
					.findViewById(R.id.passenger_name);
			passenger_name.setText(info.getPassengerName());
			TextView passenger_type = (TextView) Parent
					.findViewById(R.id.passenger_type);

			String passengerType = info.getPassengerType();
			// Any code other than ADU, INF or CHD leaves the layout's default text.
			if (StringUtils.isEquals("ADU", passengerType)) {
				passenger_type.setText("成人");
			} else if (StringUtils.isEquals("INF", passengerType)) {
				passenger_type.setText("婴儿");
			} else if (StringUtils.isEquals("CHD", passengerType)) {
				passenger_type.setText("儿童");
			}

			TextView document_no = (TextView) Parent
					.findViewById(R.id.document_no);
			TextView document_type = (TextView) Parent
					.findViewById(R.id.document_type);
			String documentType = info.getDocumentType();
			if (StringUtils.isEquals("NI", documentType)) {
				document_type.setText("身份证");
			} else if (StringUtils.isEquals("PP", documentType)) {
				document_type.setText("护照");
			} else if (StringUtils.isEquals("ID", documentType)) {
				document_type.setText("其他");
			}
			document_no.setText(info.getDocumentNo());

			final ImageView selectPassenger = (ImageView) Parent
					.findViewById(R.id.select_passenger);

			TextView ticket_title = (TextView) Parent
					.findViewById(R.id.ticket_title);
			// 机票号
			TextView ticket_no = (TextView) Parent.findViewById(R.id.ticket_no);

			// The ticket-number title and value are shown only when a number is present.
			if (!StringUtils.isEmpty((info.getTicketNo()))) {
				ticket_title.setVisibility(View.VISIBLE);
				ticket_no.setVisibility(View.VISIBLE);
				ticket_no.setText(info.getTicketNo());
			} else {
				ticket_title.setVisibility(View.GONE);
				ticket_no.setVisibility(View.GONE);
				ticket_no.setText("");
			}
			selectPassenger.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (StringUtils.isEquals("notSelect", selectPassenger
							.getTag().toString())) {
						selectPassenger
								.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
						selectPassenger.setTag("select");
						// Membership is a plain substring test on the document number, without the
						// "=" prefix used for flights.
						if (!mSelectPassenger.contains(info.getDocumentNo())) {
							mSelectPassenger += (info.getDocumentNo() + "=");
						}

					} else {
						selectPassenger
								.setImageResource(R.drawable.weixuanjuanjiaojuxing);
						selectPassenger.setTag("notSelect");
						if (mSelectPassenger.contains(info.getDocumentNo())) {
							// replaceAll reads its first argument as a regular expression; with
							// "A1=B2=", deselecting B2 leaves "A1=".
							mSelectPassenger = mSelectPassenger.replaceAll(
									info.getDocumentNo() + "=", "");
						}
					}
				}
			});
			passengerContainer.addView(Parent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// If the camera returns anything other than RESULT_OK, no image is added.
		case TAKE_PHOTO:
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				Bitmap bitmap = (Bitmap) extras.get("data");
				createUploadImageFile(bitmap);
			}
			break;
		case SELECT_PHOTO:
			if (resultCode == RESULT_OK) {
				Uri originalUri = data.getData();
				Display display = getWindowManager().getDefaultDisplay();
				int screenWidth = display.getWidth();
				int screenHeigh = display.getHeight();
				try {
					BitmapFactory.Options bjfactoryOptions = new BitmapFactory.Options();
					// The first pass decodes only the bounds, filling outWidth and outHeight
					// without loading the pixels.
					bjfactoryOptions.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(getContentResolver()
							.openInputStream(originalUri), null,
							bjfactoryOptions);
					// The target box is the full screen width and half the screen height minus 100
					// pixels.
					int desHeight = (screenHeigh / 2) - 100;
					int resWidth = screenWidth;

					// Example: on a 1080x1920 screen desHeight is 860; a 3000x4000 image gives
					// heightRadio ceil(4.65)=5 and widthRadio ceil(2.78)=3.
					int heightRadio = (int) Math.ceil(bjfactoryOptions.outHeight
							/ (float) desHeight);
					int widthRadio = (int) Math.ceil(bjfactoryOptions.outWidth
							/ (float) resWidth);
					// Downsampling happens only when both ratios exceed 1, and the larger one is
					// used, so the example above loads at 1/5 scale; a 1000x4000 image keeps full
					// size because widthRadio is 1.
					if (heightRadio > 1 && widthRadio > 1) {
						if (heightRadio > widthRadio) {
							bjfactoryOptions.inSampleSize = heightRadio;
						} else {
							bjfactoryOptions.inSampleSize = widthRadio;
						}
					}
					// The first decode used up its stream, so the image is opened again for the
					// real decode.
					bjfactoryOptions.inJustDecodeBounds = false;
					Bitmap bitmap = BitmapFactory.decodeStream(
							getContentResolver().openInputStream(originalUri),
							null, bjfactoryOptions);
					createUploadImageFile(bitmap);
				} catch (FileNotFoundException e) {
					LogUtils.v("ERROR", e.toString());
				}
			}
			break;
		}

	}

	/**
	 * Shows the bitmap as a tappable view in mImgLayout and raises the count; the submit code
	 * later encodes exactly these views.
	 */
	private void createUploadImageFile(Bitmap bitmap) {
		mImgLayout.setVisibility(View.VISIBLE);
		mTextShow.setVisibility(View.GONE);
		ImageView imgView = new ImageView(mActivity);
		imgView.setImageBitmap(bitmap);
		imgView.setAdjustViewBounds(true);
		imgView.setPadding(10, 0, 10, 0);
		imgView.setTag("uploadImg" + mImgCurrentCount);
		// A tap asks for confirmation; delete removes this view and lowers the count, keeping
		// mImgLayout and mImgCurrentCount in step.
		imgView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				new AlertDialog.Builder(
						mActivity).setMessage("是否删除该图片")
						.setPositiveButton("删除", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								mImgLayout.removeView(v);
								mImgCurrentCount--;
								// When the last image is removed, the strip goes INVISIBLE, so it
								// keeps its space, and the placeholder comes back.
								if (mImgCurrentCount == 0) {
									mImgLayout.setVisibility(View.INVISIBLE);
									mTextShow.setVisibility(View.VISIBLE);
								}
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								mAlertDialog.dismiss();
							}
						}).create().show();
			}
		});
		mImgLayout.addView(imgView);
		mImgCurrentCount++;
	}

	/**
	 * Returns after a toast, with no network call, when either selection string is empty;
	 * passengers are checked before flights.
	 */
	final void submitReturnTicket() {
		if (StringUtils.isEmpty(mSelectPassenger)) {
			ToastUtils.show(mActivity, "请选择乘客");
		} else if (StringUtils.isEmpty(mSelectFlight)) {
			ToastUtils.show(mActivity, "请选择航班");
		} else {
			final AppRefundTicketRequest request = new AppRefundTicketRequest();
			// The same order id fills both the order id and the external order id.
			request.setOrderId(mOrderResponse.getOrderBasicInfo().getOrderId());
			request.setExternalOrderId(mOrderResponse.getOrderBasicInfo()
					.getOrderId());
			request.setApplyType("FP");

			List<AppRefundInfo> refundInfoList = new ArrayList<AppRefundInfo>();
			AppRefundInfo refundInfo_adult = new AppRefundInfo();
			AppRefundInfo refundInfo_child = new AppRefundInfo();
			AppRefundInfo refundInfo_infant = new AppRefundInfo();
			List<AppRtRefundDetail> appRtRefundDetail_adult_list = new ArrayList<AppRtRefundDetail>();
			List<AppRtRefundDetail> appRtRefundDetail_child_list = new ArrayList<AppRtRefundDetail>();
			List<AppRtRefundDetail> appRtRefundDetail_infant_list = new ArrayList<AppRtRefundDetail>();
			/**
			 * 1.找到选中的乘客证件号 2.找到任意一段航程的PNR
			 */
			for (TicketInfo ticket : ticketInfoList) {
				// Sorts selected tickets into three groups by type; a ticket with any other type
				// code is left out of the request.
				if (mSelectPassenger.contains(ticket.getDocumentNo())) {
					AppRtRefundDetail appRtRefundDetail = new AppRtRefundDetail();
					appRtRefundDetail.setName(ticket.getPassengerName());
					appRtRefundDetail.setCredentialCode(ticket.getDocumentNo());
					appRtRefundDetail.setTicketNo(ticket.getTicketNo());
					String passengerType = ticket.getPassengerType();
					if (StringUtils.isEquals("ADU", passengerType)) {
						// Each matching ticket overwrites the group's PNR, so the last selected
						// ticket of each type decides it.
						refundInfo_adult.setSeparatedPNR(ticket.getPnr());
						appRtRefundDetail_adult_list.add(appRtRefundDetail);
					} else if (StringUtils.isEquals("INF",
							passengerType)) {
						refundInfo_infant.setSeparatedPNR(ticket.getPnr());
						appRtRefundDetail_infant_list.add(appRtRefundDetail);
					} else if (StringUtils.isEquals("CHD",
							passengerType)) {
						refundInfo_child.setSeparatedPNR(ticket.getPnr());
						appRtRefundDetail_child_list.add(appRtRefundDetail);
					}
				}
			}

			// Only groups that are not empty are sent, in the order adult, infant, child.
			if (appRtRefundDetail_adult_list.size() > 0) {
				refundInfo_adult.setRefundDetail(appRtRefundDetail_adult_list);
				refundInfoList.add(refundInfo_adult);
			}
			if (appRtRefundDetail_infant_list.size() > 0) {
				refundInfo_infant
						.setRefundDetail(appRtRefundDetail_infant_list);
				refundInfoList.add(refundInfo_infant);
			}
			if (appRtRefundDetail_child_list.size() > 0) {
				refundInfo_child.setRefundDetail(appRtRefundDetail_child_list);
				refundInfoList.add(refundInfo_child);
			}
			request.setRefundInfo(refundInfoList);

			/**
			 * 设置航程信息
			 */
			String flightRange = "";
			mFlightSegmentInfos = mOrderResponse.getFlightSegmentSummary()
					.getFlightSegmentPart();
			// Segments are taken in the order's order, not the order in which they were tapped.
			for (int i = 0; i < mFlightSegmentInfos.size(); i++) {
				FlightSegmentInfo flightSegmentInfo = mFlightSegmentInfos
						.get(i);
				if (("=" + mSelectFlight).contains("=" + flightSegmentInfo.getFlightNo() + "=")) {
					String temp = flightSegmentInfo.getDepartmentAirportCode()
							+ "-"
							+ flightSegmentInfo.getArrivalAirportCode();
					// Example: selected PEK-SHA and SHA-PEK give "PEK-SHA|SHA-PEK|", and the next
					// line removes the trailing "|".
					flightRange = flightRange + temp + "|";
				}
			}
			// Needs at least one matched segment, because with an empty route substring(0, -1)
			// would throw.
			flightRange = flightRange.substring(0, flightRange.length() - 1);
			LogUtils.e("航程信息：", flightRange);
			request.setFlightRange(flightRange);

			/**
			 * 设置退票理由
			 */
			request.setRefundReason(mSelectReason);

			// The free-text box is sent as the remark, apart from the reason code taken from the
			// spinner.
			request.setRemark(mReturnReason.getText().toString());
			/**
			 * 上传图片
			 */
			int imgChildCount = mImgLayout.getChildCount();
			// The attachment list is set only when images exist, so with no images the field stays
			// unset.
			if (imgChildCount > 0) {
				List<String> imgStringList = new ArrayList<String>();
				for (int i = 0; i < imgChildCount; i++) {
					ImageView childAt = (ImageView) mImgLayout.getChildAt(i);
					// Each image is encoded from the view's drawing cache, so its size matches the
					// displayed view rather than the source bitmap; it is saved as JPEG at quality
					// 100.
					childAt.buildDrawingCache();
					Bitmap drawingCache = childAt.getDrawingCache();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					String imgString = Base64.encodeToString(baos.toByteArray(),
							Base64.DEFAULT);
					imgStringList.add(imgString);
				}
				request.setRefundCertifyAttachment(imgStringList);
			}

			// The body wraps the app's request metadata and the request under the key
			// "AppRefundTicketRequest" in a single JSON object.
			String json = "{\"requestMetaInfo\":"
					+ gson.toJson(TdxApp.getInstance().getRequestMetaInfo())
					+ ",\"AppRefundTicketRequest\":" + gson.toJson(request)
					+ "}";
			LogUtils.e("提交退废票请求：", json);
			RequestParams params = new RequestParams();
			try {
				// UTF-8 is always supported by the Java platform, so this catch is not reached in
				// practice.
				params.setBodyEntity(new StringEntity(json, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The request is sent with a 60-second timeout, and the reply is handled by
			// ActivityGuoneiInvalidTicketClosure7, which is given this activity.
			HttpUtils http = new HttpUtils(60000);
			http.send(HttpRequest.HttpMethod.POST,
					Urls.DOMESTIC, params,
					new ActivityGuoneiInvalidTicketClosure7(this, mActivity));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invalid_ticket);
		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mTextShow = (TextView) findViewById(R.id.text_show);
		mImgLayout = (LinearLayout) findViewById(R.id.img_layout);
		mGetImage = (ImageView) findViewById(R.id.get_img);
		mReturnReason = (EditText) findViewById(R.id.return_reason);
		mOrderResponse = (AppOrderDetailQueryResponse) getIntent()
				.getSerializableExtra("orderResponse");
		// The rules must be loaded before the flight rows are built at the end of this method.
		domesticRule = mOrderResponse.getRefundAndEndorseRule()
				.getDomesticRule();
		mGetImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With six images attached, the picker does not open and a toast reports the limit
				// instead.
				if (mImgCurrentCount < IMG_MAX) {
					// 选择拍照方式
					new AlertDialog.Builder(mActivity)
							.setTitle("请选择")
							.setItems(mSelectPhotoWay,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Item 0 of mSelectPhotoWay opens the camera; any
											// other item opens the gallery.
											if (which == 0) {
												// 相机
												Intent intent = new Intent(
														"android.media.action.IMAGE_CAPTURE");
												startActivityForResult(intent,
														TAKE_PHOTO);
											} else {
												// 相册
												Intent intent = new Intent(
														Intent.ACTION_PICK,
														MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
												startActivityForResult(intent,
														SELECT_PHOTO);
											}
										}
									}).setNegativeButton("取消", null).show();
				} else {
					ToastUtils.show(mActivity, "当前允许上传最多的附件数为"
							+ IMG_MAX + "张，无法上传更多");
				}
			}
		});

		mReturnAction = (Button) findViewById(R.id.return_action);
		mReturnAction.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				submitReturnTicket();
			}
		});

		mSpinner = (Spinner) findViewById(R.id.spinner_tuipiao);
		// These lists replace the empty defaults before the row builders below run.
		flightSegmentPartList = mOrderResponse.getFlightSegmentSummary()
				.getFlightSegmentPart();
		ticketInfoList = mOrderResponse.getTicketSummery().getTicketPart();

		flightsegmentpartContainer = (LinearLayout) findViewById(R.id.flightsegmentpart_container);
		passengerContainer = (LinearLayout) findViewById(R.id.passenger_container);

		// The spinner entries come from R.array.feipiao.
		CharSequence[] array = getResources().getTextArray(R.array.feipiao);
		// 退废票类型选择
		ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<CharSequence>(
				this, R.layout.simple_spinner_item, array) {
			// Each dropdown entry is inflated fresh from item_spinner, and the label is set from
			// the adapter item.
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				View view = getLayoutInflater().inflate(R.layout.item_spinner,
						parent, false);
				CharSequence item = getItem(position);
				((TextView) view.findViewById(R.id.tv_label)).setText(item);

				return view;
			}
		};

		mSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Only position 0 maps to a reason code; any other position leaves mSelectReason
				// as it was.
				switch (position) {
				case 0:
					mSelectReason = "REFUND_AT_SALE_DATE";
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> view) {
			}
		});
		mSpinner.setAdapter(arrayAdapter);

		// The row builders run last because they need the lists, rules and containers set above;
		// passengers are built before flights.
		createPassengerInfoList();
		createFlightSegmentPartList();
	}
}
