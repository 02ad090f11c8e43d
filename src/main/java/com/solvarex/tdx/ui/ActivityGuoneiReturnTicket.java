/*
 * A refund screen for a domestic flight order. It takes the order from the "orderResponse" intent
 * extra and lists its passengers and flight segments. The user ticks some of each, picks a reason
 * code from a spinner and may attach up to six photos. onCreate wires the views and builds the
 * rows. Ticked passengers build up in mSelectPassenger and ticked flights in mSelectFlight, and
 * both must be non-empty before submitReturnTicket runs. Photos arrive through onActivityResult
 * and become ImageViews in mImgLayout, counted by mImgCurrentCount. At submit time they are
 * re-encoded from those views and posted with the selections as one JSON body.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.solvarex.tdx.util.OnSingleClick;
import com.solvarex.tdx.widget.NewTextView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class ActivityGuoneiReturnTicket extends BaseActivity {

	private EditText mReturnReason;
	private ImageView mBack, mGetImage;
	private Button mReturnAction;
	private AppOrderDetailQueryResponse mOrderResponse;
	/**
	 * Upper bound on attached images, checked against mImgCurrentCount before the photo chooser
	 * opens.
	 */
	private static final int IMG_MAX = 6;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
	 * the camera result from the gallery result.
	 */
	public static final int TAKE_PHOTO = 1;
	public static final int SELECT_PHOTO = 2;
	Activity mActivity = this;
	private List<FlightSegmentInfo> flightSegmentPartList = new ArrayList<FlightSegmentInfo>();
	private List<TicketInfo> ticketInfoList = new ArrayList<TicketInfo>();
	private LinearLayout flightsegmentpartContainer;
	private LinearLayout passengerContainer;
	/**
	 * Set to true only when the spinner position 3 reason is chosen, and reset to false on every
	 * other selection.
	 */
	boolean needImage;
	/**
	 * Mirrors the number of ImageViews in mImgLayout: createUploadImageFile increments it and the
	 * remove-dialog handler decrements it.
	 */
	int mImgCurrentCount = 0;
	LinearLayout mImgLayout;
	TextView mTextShow;
	/**
	 * The order matters: dialog index 0 launches the camera and any other index opens the gallery
	 * picker.
	 */
	CharSequence[] mSelectPhotoWay = { "拍照选取", "从相册中选取" };
	String mSelectReason;
	private Spinner mSpinner;
	private List<EndorseAndRefundRule> domesticRule;
	private List<FlightSegmentInfo> mFlightSegmentInfos;
	/**
	 * Document numbers of ticked passengers, each followed by "=", e.g. "A1=B2="; an empty value
	 * blocks submission.
	 */
	String mSelectPassenger = "";
	/**
	 * Submit matches "=" + this value against "=" + flightNo + "=", so flight numbers are expected
	 * here each followed by "=", e.g. "X1=X2=".
	 */
	String mSelectFlight = "";

	/**
	 * Adds one row per segment to flightsegmentpartContainer. Index 0 is labelled outbound and
	 * every later index return. When domesticRule is non-null, its entry at the same index
	 * supplies the rule text, so it needs at least as many entries as there are segments.
	 */
	private void createFlightSegmentPartList() {
		for (int i = 0; i < flightSegmentPartList.size(); i++) {
			FlightSegmentInfo flightSegmentInfo = flightSegmentPartList.get(i);
			View containerView = View.inflate(mActivity,R.layout.container_guonei_return_lightsegmentinfo, null);
			TextView flightFromName = (TextView) containerView
					.findViewById(R.id.flight_from_name);
			TextView flightNo = (TextView) containerView
					.findViewById(R.id.flight_no);
			NewTextView airFromNameDate = (NewTextView) containerView
					.findViewById(R.id.airfromname_date);
			NewTextView airToNameDate = (NewTextView) containerView
					.findViewById(R.id.airtoname_date);
			final ImageView selectFlight = (ImageView) containerView.findViewById(R.id.select_flight);
			RelativeLayout ruleControl = (RelativeLayout) containerView.findViewById(R.id.rule_control);
			ImageView ruleDeco = (ImageView) containerView.findViewById(R.id.rule_deco);
			final TextView ruleContent = (TextView) containerView.findViewById(R.id.rule_content);
			TextView direction = (TextView) containerView.findViewById(R.id.direction);

			flightFromName.setText(flightSegmentInfo.getAirCompanyName());
			flightNo.setText(flightSegmentInfo.getFlightNo());
			airFromNameDate.setText(flightSegmentInfo.getDepartmentAirportName() + " " + flightSegmentInfo.getDepartmentDate() + " " + flightSegmentInfo.getDepartmentTime());
			airToNameDate.setText(flightSegmentInfo.getArrivalAirportName() + " " + flightSegmentInfo.getArrivalDate() + " " + flightSegmentInfo.getArrivalTime());
			if (i == 0) {
				direction.setText("去程");
				direction.setBackgroundResource(R.drawable.qucheng);
			} else {
				direction.setText("回程");
				direction.setBackgroundResource(R.drawable.huicheng);
			}
			
			selectFlight.setOnClickListener(new ActivityGuoneiReturnTicketClosure8(this, selectFlight, flightSegmentInfo));
			
			// Orders without domestic rules leave the rule text as the layout defines it.
			if (domesticRule != null) {
				ruleContent.setText(Html.fromHtml(OrderBiz.getRuleContent2(domesticRule.get(i))));
			}
			
			ruleControl.setOnClickListener(new ActivityGuoneiReturnTicketClosure9(this, ruleContent, ruleDeco));
			
			flightsegmentpartContainer.addView(containerView);
		}
	}

	/**
	 * Adds one row per ticket to passengerContainer, turning passenger-type and document-type
	 * codes into display labels; an unrecognised code leaves that label as the layout defines it.
	 */
	private void createPassengerInfoList() {
		for (int i = 0; i < ticketInfoList.size(); i++) {
			final TicketInfo info = ticketInfoList.get(i);
			View containerView = View.inflate(mActivity,
					R.layout.container_return_passenger, null);
			TextView passengerName = (TextView) containerView
					.findViewById(R.id.passenger_name);
			TextView passengerType = (TextView) containerView
					.findViewById(R.id.passenger_type);
			TextView documentNo = (TextView) containerView
					.findViewById(R.id.document_no);
			TextView document_type = (TextView) containerView
					.findViewById(R.id.document_type);
			TextView ticket_title = (TextView) containerView
					.findViewById(R.id.ticket_title);
			TextView ticket_no = (TextView) containerView
					.findViewById(R.id.ticket_no);
			final ImageView selectPassenger = (ImageView) containerView
					.findViewById(R.id.select_passenger);
			passengerName.setText(info.getPassengerName());

			String passengerTypeAge = info.getPassengerType();
			if (StringUtils.isEquals("ADU", passengerTypeAge)) {
				passengerType.setText("成人");
			} else if (StringUtils.isEquals("INF", passengerTypeAge)) {
				passengerType.setText("婴儿");
			} else if (StringUtils.isEquals("CHD", passengerTypeAge)) {
				passengerType.setText("儿童");
			}

			String documentTypeName = info.getDocumentType();
			if (StringUtils.isEquals("NI", documentTypeName)) {
				document_type.setText("身份证");
			} else if (StringUtils.isEquals("PP", documentTypeName)) {
				document_type.setText("护照");
			} else if (StringUtils.isEquals("ID", documentTypeName)) {
				document_type.setText("其他");
			}

			documentNo.setText(info.getDocumentNo());

			// The ticket-number caption and value are hidden together when the ticket has no
			// number yet.
			if (!StringUtils.isEmpty(info.getTicketNo())) {
				ticket_title.setVisibility(View.VISIBLE);
				ticket_no.setVisibility(View.VISIBLE);
				ticket_no.setText(info.getTicketNo());
			} else {
				ticket_title.setVisibility(View.GONE);
				ticket_no.setVisibility(View.GONE);
				ticket_no.setText("");
			}
			
			selectPassenger.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The icon's tag holds the state ("notSelect" or "select"), so the layout must
					// give it an initial non-null tag for toString to work.
					if (StringUtils.isEquals("notSelect", selectPassenger.getTag().toString())) {
						selectPassenger.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
						selectPassenger.setTag("select");
						// The contains check keeps a document number from being appended twice
						// when the icon is toggled repeatedly.
						if (!mSelectPassenger.contains(info.getDocumentNo())) {
							mSelectPassenger = (mSelectPassenger + info.getDocumentNo() + "=");	
						}
					} else {
						selectPassenger.setImageResource(R.drawable.weixuanjuanjiaojuxing);
						selectPassenger.setTag("notSelect");
						if (mSelectPassenger.contains(info.getDocumentNo())) {
							// Deselecting strips the "docNo=" entry so the remaining string keeps
							// the same "="-terminated format.
							mSelectPassenger = mSelectPassenger.replaceAll(info.getDocumentNo() + "=", "");
						}
					};
				};
			});
			
			passengerContainer.addView(containerView);
		}
	}

	/**
	 * The order extra and the view lookups must be in place before the spinner and row builders
	 * run, because both read those fields.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_ticket);
		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		mTextShow = (TextView) findViewById(R.id.text_show);
		mImgLayout = (LinearLayout) findViewById(R.id.img_layout);
		mGetImage = (ImageView) findViewById(R.id.get_img);
		mReturnReason = (EditText) findViewById(R.id.return_reason);

		Intent i = getIntent();
		mOrderResponse = (AppOrderDetailQueryResponse) i
				.getSerializableExtra("orderResponse");
		// The intent must carry the order with a refund-rule object; domesticRule is loaded here
		// so createFlightSegmentPartList can read it later.
		domesticRule = mOrderResponse.getRefundAndEndorseRule().getDomesticRule();
		mGetImage.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Once IMG_MAX images are attached, a toast is shown instead of the chooser.
				if (mImgCurrentCount < IMG_MAX) {
					new AlertDialog.Builder(mActivity)
							.setTitle("请选择")
							.setItems(mSelectPhotoWay,
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {
											if (which == 0) {
												Intent intent = new Intent(
														MediaStore.ACTION_IMAGE_CAPTURE);
												startActivityForResult(intent,
														TAKE_PHOTO);
											} else {
												Intent intent = new Intent(
														Intent.ACTION_PICK,
														android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
												startActivityForResult(intent,
														SELECT_PHOTO);
											}
										}
									})
							.setNegativeButton("取消", null).show();
				} else {
					ToastUtils.show(mActivity, "当前允许上传最多的附件数为"
							+ IMG_MAX + "张，无法上传更多");
				}
			}
		});
		mReturnAction = (Button) findViewById(R.id.return_action);
		mReturnAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// submitReturnTicket runs only when OnSingleClick.isSingleClick() returns false.
				if (!OnSingleClick.isSingleClick()) {
					submitReturnTicket();
				}
			}
		});

		mSpinner = (Spinner) findViewById(R.id.spinner_tuipiao);

		// These lists replace the empty ones set at declaration and must be assigned before the
		// rows are built at the end of onCreate.
		flightSegmentPartList = mOrderResponse.getFlightSegmentSummary()
				.getFlightSegmentPart();
		ticketInfoList = mOrderResponse.getTicketSummery().getTicketPart();
		flightsegmentpartContainer = (LinearLayout) findViewById(R.id.flightsegmentpart_container);
		passengerContainer = (LinearLayout) findViewById(R.id.passenger_container);

		CharSequence[] mOptions = this.getResources().getTextArray(
				R.array.tuipiao);
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
				R.layout.simple_spinner_item, mOptions) {
			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				View dropDownView = getLayoutInflater().inflate(
						R.layout.item_spinner, parent, false);
				TextView label = (TextView) dropDownView
						.findViewById(R.id.tv_label);
				CharSequence item = getItem(position);
				label.setText(item);
				return dropDownView;
			}
		};

		// Maps the spinner position to the reason code sent to the server; a position above 5
		// leaves the previous code in place.
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				needImage = false;
				switch (pos) {
				case 0:
					mSelectReason = "REFUND_ON_PASSENGER_DEMAND";
					break;
				case 1:
					mSelectReason = "REFUND_BECAUSE_OF_AIR_PLAIN_PROBLEM";
					break;
				case 2:
					mSelectReason = "CHANGE_TICKET";
					break;
				case 3:
					needImage = true;
					mSelectReason = "FULL_REFUND_BECAUSE_OF_DISEASE";
					break;
				case 4:
					mSelectReason = "ONLY_REFUND_TAX_PAYMENT";
					break;
				case 5:
					mSelectReason = "OTHER";
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Spinner reports its initial selection to the listener once laid out, so mSelectReason
		// normally starts as the position-0 code.
		mSpinner.setAdapter(adapter);
		// Both builders append to their containers, so they run once, after the lists and
		// containers are assigned.
		createPassengerInfoList();
		createFlightSegmentPartList();
	}

	/**
	 * Shows the image strip, hides the placeholder text and appends the bitmap as a tappable view.
	 * The view is tagged with the count before the increment, e.g. "uploadImg0" for the first
	 * image.
	 */
	private void createUploadImageFile(Bitmap bitmap) {
		mImgLayout.setVisibility(View.VISIBLE);
		mTextShow.setVisibility(View.GONE);
		ImageView imgView = new ImageView(mActivity);
		imgView.setImageBitmap(bitmap);
		imgView.setAdjustViewBounds(true);
		imgView.setPadding(10, 0, 10, 0);
		imgView.setTag("uploadImg" + mImgCurrentCount);
		imgView.setOnClickListener(new ActivityGuoneiReturnTicketClosure6(this, imgView));
		mImgLayout.addView(imgView);
		mImgCurrentCount++;
	}

	/**
	 * Checks passengers first, then flights, showing one toast per missing selection. Otherwise it
	 * assembles the request and posts it asynchronously.
	 */
	final void submitReturnTicket() {
		if (StringUtils.isEmpty(mSelectPassenger)) {
			ToastUtils.show(mActivity, "请选择乘客");
		} else if (StringUtils.isEmpty(mSelectFlight)) {
			ToastUtils.show(mActivity, "请选择航班");
		} else {
			AppRefundTicketRequest appRefundTicketRequest = new AppRefundTicketRequest();
			appRefundTicketRequest.setOrderId(mOrderResponse.getOrderBasicInfo().getOrderId());
			// Both the order id and the external order id are filled from the same getOrderId()
			// value.
			appRefundTicketRequest.setExternalOrderId(mOrderResponse.getOrderBasicInfo().getOrderId());
			appRefundTicketRequest.setApplyType("TP");

			// One refund group per passenger type. A group's separated PNR is overwritten by each
			// matching ticket, so it ends up holding the PNR of the last selected ticket of that
			// type.
			List<AppRefundInfo> appRefundInfo = new ArrayList<AppRefundInfo>();
			AppRefundInfo appRefundInfoADU = new AppRefundInfo();
			AppRefundInfo appRefundInfoCHD = new AppRefundInfo();
			AppRefundInfo appRefundInfoINF = new AppRefundInfo();
			List<AppRtRefundDetail> appRtRefundDetailADU = new ArrayList<AppRtRefundDetail>();
			List<AppRtRefundDetail> appRtRefundDetailCHD = new ArrayList<AppRtRefundDetail>();
			List<AppRtRefundDetail> appRtRefundDetailINF = new ArrayList<AppRtRefundDetail>();
			
			
			for (TicketInfo mTicketInfo : ticketInfoList) {
				// A ticket is selected when its document number occurs anywhere in
				// mSelectPassenger.
				if (mSelectPassenger.contains(mTicketInfo.getDocumentNo())) {
					AppRtRefundDetail appRtRefundDetail = new AppRtRefundDetail();
					appRtRefundDetail.setName(mTicketInfo.getPassengerName());
					appRtRefundDetail.setCredentialCode(mTicketInfo.getDocumentNo());
					appRtRefundDetail.setTicketNo(mTicketInfo.getTicketNo());
					String passengerType = mTicketInfo.getPassengerType();
					if (StringUtils.isEquals("ADU", passengerType)) {
						appRefundInfoADU.setSeparatedPNR(mTicketInfo.getPnr());
						appRtRefundDetailADU.add(appRtRefundDetail);
					} else if (StringUtils.isEquals("INF", passengerType)) {
						appRefundInfoINF.setSeparatedPNR(mTicketInfo.getPnr());
						appRtRefundDetailINF.add(appRtRefundDetail);
					} else if (StringUtils.isEquals("CHD", passengerType)) {
						appRefundInfoCHD.setSeparatedPNR(mTicketInfo.getPnr());
						appRtRefundDetailCHD.add(appRtRefundDetail);
					}
				}
			}
			// Only non-empty groups are sent, always in the order adult, infant, child.
			if (appRtRefundDetailADU.size()>0){
				appRefundInfoADU.setRefundDetail(appRtRefundDetailADU);
				appRefundInfo.add(appRefundInfoADU);
			}
			if (appRtRefundDetailINF.size()>0){
				appRefundInfoINF.setRefundDetail(appRtRefundDetailINF);
				appRefundInfo.add(appRefundInfoINF);
			}
			if (appRtRefundDetailCHD.size()>0){
			appRefundInfoCHD.setRefundDetail(appRtRefundDetailCHD);
			appRefundInfo.add(appRefundInfoCHD);
			}

			appRefundTicketRequest.setRefundInfo(appRefundInfo);

			// Each matched segment adds "DEP-ARR|". For example, with "X1=X2=" selected and
			// segments AAA to BBB and BBB to AAA, the result is "AAA-BBB|BBB-AAA|", which is
			// trimmed to "AAA-BBB|BBB-AAA".
			String strFlight = "";
			mFlightSegmentInfos = mOrderResponse.getFlightSegmentSummary().getFlightSegmentPart();
			for (int i = 0; i < mFlightSegmentInfos.size(); i++) {
				FlightSegmentInfo flightSegmentInfo = mFlightSegmentInfos.get(i);
				// At least one segment must match, because the trim of the trailing bar below
				// needs a non-empty string.
				if (("=" + mSelectFlight).contains("=" + flightSegmentInfo.getFlightNo() + "=")) {
					strFlight = (strFlight + flightSegmentInfo.getDepartmentAirportCode() + "-" + flightSegmentInfo.getArrivalAirportCode() + "|");
				}
			}
			// 去掉字符串最后一个|
			strFlight = strFlight.substring(0, strFlight.length() - 1);
			LogUtils.e("航程信息：", strFlight);

			appRefundTicketRequest.setFlightRange(strFlight);
			appRefundTicketRequest.setRefundReason(mSelectReason);
			appRefundTicketRequest.setRemark(mReturnReason.getText().toString());
			// Attachments are read back from each ImageView's drawing cache rather than the
			// original bitmaps. Each is then compressed as JPEG at quality 100 and Base64-encoded
			// with flag 0 (DEFAULT, which inserts line breaks).
			int imgCount = mImgLayout.getChildCount();
			if (imgCount > 0) {
				List<String> mapList = new ArrayList<String>();
				for (int i = 0; i < imgCount; i++) {
					ImageView picture = (ImageView) mImgLayout.getChildAt(i);
					picture.buildDrawingCache();
					Bitmap bitmap = picture.getDrawingCache();
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					byte[] byteArray = stream.toByteArray();
					String encodedImageStr = Base64.encodeToString(byteArray, 0);
					mapList.add(encodedImageStr);
				}
				appRefundTicketRequest.setRefundCertifyAttachment(mapList);
			}
			// The body is built by concatenation as an object with two keys, the app's request
			// meta info and the refund request, each serialised by gson.
			String jsonJsonObject = "{\"requestMetaInfo\":" + gson.toJson(TdxApp.getInstance().getRequestMetaInfo())+ ",\"AppRefundTicketRequest\":" + gson.toJson(appRefundTicketRequest) + "}";
			LogUtils.e("提交退废票请求：", jsonJsonObject);

			RequestParams requestParams = new RequestParams();
			StringEntity stringEntity;
			// If UTF-8 encoding fails, the trace is printed and the request is still sent, without
			// a body entity.
			try {
				stringEntity = new StringEntity(jsonJsonObject, "utf-8");
				requestParams.setBodyEntity(stringEntity);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// xUtils HttpUtils takes the timeout in milliseconds, so this allows 90 seconds; the
			// response goes to the closure with this activity.
			new HttpUtils(90000).send(HttpRequest.HttpMethod.POST,
					Urls.DOMESTIC,
					requestParams, new ActivityGuoneiReturnTicketClosure7(this, mActivity));
		}
	}

	/**
	 * A result with any code other than TAKE_PHOTO or SELECT_PHOTO, or one that is not RESULT_OK,
	 * adds no image.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 可以根据多个请求代码来作相应的操作
		Bitmap originalBitmap = null;
		switch (requestCode) {
		case TAKE_PHOTO:
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				// No output URI is given to the camera intent, so only the small bitmap in the
				// "data" extra comes back.
				originalBitmap = (Bitmap) extras.get("data");
				createUploadImageFile(originalBitmap);
			}
			break;
		case SELECT_PHOTO:
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				// The target box is the full display width by half its height, and 100 pixels are
				// taken off the height when the ratio is computed.
				Display currentDisplay = getWindowManager().getDefaultDisplay();
				int dw = currentDisplay.getWidth();
				int dh = currentDisplay.getHeight() / 2;
				try {
					// 加载压缩图片
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// The first decode reads only the bounds: it returns no bitmap and fills
					// outWidth and outHeight.
					opts.inJustDecodeBounds = true;
					originalBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null,opts);
					// Example: a 3000x4000 image on a 1080x1920 display gives dh 960, so the width
					// ratio is ceil(3000/1080)=3 and the height ratio is ceil(4000/860)=5.
					// inSampleSize becomes 5, which the decoder rounds down to a power of two, 4.
					int widthRatio = (int) Math.ceil(opts.outWidth / (float) dw);
					int heightRatio = (int) Math.ceil(opts.outHeight / (float) (dh - 100));
					// 如果both大于1，表示图片宽或者高大于ImageView
					if (heightRatio > 1 && widthRatio > 1) {
						if (heightRatio > widthRatio) {
							opts.inSampleSize = heightRatio;
						} else {
							opts.inSampleSize = widthRatio;
						}
					}
					// 注意！！！一定要设置成false，否则不能生成图片！！
					opts.inJustDecodeBounds = false;
					// A new stream is opened because the bounds-only decode consumed the first
					// one.
					originalBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, opts);
					createUploadImageFile(originalBitmap);
				} catch (FileNotFoundException e) {
					LogUtils.v("ERROR", e.toString());
				}
			}
			break;
		default:
			break;
		}
	}

}
