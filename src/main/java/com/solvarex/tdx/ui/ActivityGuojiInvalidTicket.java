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
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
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
import com.solvarex.tdx.entity.guojiorderdetail.AppOrderDetailQueryResponse;
import com.solvarex.tdx.entity.guojiorderdetail.FlightSegmentInfo;
import com.solvarex.tdx.entity.guojiorderdetail.TicketInfo;
import com.solvarex.tdx.entity.returnticket.AppRefundInfo;
import com.solvarex.tdx.entity.returnticket.AppRefundTicketRequest;
import com.solvarex.tdx.entity.returnticket.AppRtRefundDetail;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.OnSingleClick;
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
 * 国际机票废票界面
 */
public class ActivityGuojiInvalidTicket extends BaseActivity {

	private ImageView mBack;
	LinearLayout mImgLayout;
	TextView mTextShow;
	private ImageView mGetImage;
	private EditText mReturnReason;
	private Button mReturnAction;
	private Spinner mSpinner;

	/**
	 * Anonymous listeners use this field as the Context, because inside them "this" is the
	 * listener.
	 */
	Activity mActivity = this;

	private AppOrderDetailQueryResponse mOrderResponse;
	private List<FlightSegmentInfo> mFlightSegmentInfos;

	private List<FlightSegmentInfo> flightSegmentPartList = new ArrayList<FlightSegmentInfo>();
	private List<TicketInfo> ticketInfoList = new ArrayList<TicketInfo>();

	private LinearLayout flightsegmentpartContainer;
	private LinearLayout passengerContainer;

	/**
	 * Number of attached images. It goes up in createUploadImageFile and down on delete, and the
	 * picker is gated on it against IMG_MAX.
	 */
	int mImgCurrentCount = 0;
	CharSequence[] mSelectPhotoWay = {"拍照选取", "从相册中选取"};
	/**
	 * Document numbers, each followed by "=", for example "A1=B2=". Membership is tested with
	 * contains().
	 */
	String mSelectPassenger = "";
	/**
	 * Flight numbers, each followed by "=", for example "CA1=MU2=". Submission matches whole
	 * numbers by wrapping them in "=".
	 */
	String mSelectFlight = "";
	/**
	 * Stays null until the spinner reports a selection, and only position 0 assigns it.
	 */
	String mSelectReason;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_invalid_ticket);
		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityGuojiInvalidTicket.this.finish();
			}
		});
		mTextShow = (TextView) findViewById(R.id.text_show);
		mImgLayout = (LinearLayout) findViewById(R.id.img_layout);
		mGetImage = (ImageView) findViewById(R.id.get_img);
		mReturnReason = (EditText) findViewById(R.id.return_reason);

		mGetImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens only while fewer than IMG_MAX images are attached. Otherwise a
				// toast is shown.
				if (mImgCurrentCount < IMG_MAX) {
					new AlertDialog.Builder(mActivity)
					.setTitle("请选择")
					.setItems(mSelectPhotoWay, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// Index 0 is the camera and any other index is the gallery, matching
							// the order of mSelectPhotoWay.
							if (i == 0) {
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								startActivityForResult(intent, TAKE_PHOTO);
							} else {
								Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(intent, SELECT_PHOTO);
							}
						}
					}).setNegativeButton("取消", null).show();
				} else {
					ToastUtils.show(mActivity, "当前允许上传最多的附件数为" + IMG_MAX + "张，无法上传更多");
				}
			}
		});

		mReturnAction = (Button) findViewById(R.id.return_action);
		mReturnAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submission is skipped whenever OnSingleClick.isSingleClick() reports true.
				if (OnSingleClick.isSingleClick()) {
					return;
				}
				submitInvalidTicket();
			}
		});
		mSpinner = (Spinner) findViewById(R.id.spinner_tuipiao);

		// The extra "orderResponse" is required, because it is dereferenced on the next line.
		mOrderResponse = (AppOrderDetailQueryResponse) getIntent().getSerializableExtra("orderResponse");
		flightSegmentPartList = mOrderResponse.getFlightSegmentSummary().getFlightSegmentPart();
		ticketInfoList = mOrderResponse.getTicketSummery().getTicketPart();
		flightsegmentpartContainer = (LinearLayout) findViewById(R.id.flightsegmentpart_container);
		passengerContainer = (LinearLayout) findViewById(R.id.passenger_container);

		// 废票类型选择
		CharSequence[] mCge_ChooseServiceOptions = getResources().getTextArray(R.array.feipiao);
		final LayoutInflater inflater = getLayoutInflater();
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.simple_spinner_item, mCge_ChooseServiceOptions) {
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				// Drop-down rows are inflated fresh each time and convertView is ignored.
				View v = inflater.inflate(R.layout.item_spinner, parent, false);
				TextView t = (TextView) v.findViewById(R.id.tv_label);
				t.setText(getItem(position));
				return v;
			}
		};
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Only the first option maps to a reason code. Other positions leave mSelectReason
				// unchanged.
				switch (position) {
				case 0: mSelectReason = "REFUND_AT_SALE_DATE";
					break;
				default:
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		mSpinner.setAdapter(adapter);

		createPassengerInfoList();
		createFlightSegmentPartList();
	}

	/**
	 * 创建航段行程详情列表
	 */
	private void createFlightSegmentPartList() {
		for (int i = 0; i < flightSegmentPartList.size(); i++) {
			final FlightSegmentInfo info = flightSegmentPartList.get(i);
			View view = View.inflate(mActivity, R.layout.container_guonei_return_lightsegmentinfo, null);
			TextView air_from_name = (TextView) view.findViewById(R.id.flight_from_name);	//航空公司名称
			TextView flight_no = (TextView) view.findViewById(R.id.flight_no);				//航班号
			NewTextView airfromname_date = (NewTextView) view.findViewById(R.id.airfromname_date);	//起飞机场和日期
			NewTextView airtoname_date = (NewTextView) view.findViewById(R.id.airtoname_date);		//到达机场和日期
			final ImageView select_flight = (ImageView) view.findViewById(R.id.select_flight);
			final RelativeLayout rule_control = (RelativeLayout) view.findViewById(R.id.rule_control);
			final ImageView rule_deco = (ImageView) view.findViewById(R.id.rule_deco);
			final TextView rule_content = (TextView) view.findViewById(R.id.rule_content);
			TextView direction = (TextView) view.findViewById(R.id.direction);

			air_from_name.setText(info.getAirCompanyName());
			flight_no.setText(info.getFlightNo());
			airfromname_date.setText(info.getDepartmentAirportName() + " " + info.getDepartmentDate() + " " + info.getDepartmentTime());
			airtoname_date.setText(info.getArrivalAirportName() + " " + info.getArrivalDate() + " " + info.getArrivalTime());
			// The first segment is labelled outbound and every later segment is labelled return.
			if (i == 0) {
				direction.setText("去程");
				direction.setBackgroundResource(R.drawable.qucheng);
			} else {
				direction.setText("回程");
				direction.setBackgroundResource(R.drawable.huicheng);
			}
			select_flight.setOnClickListener(new ActivityGuojiInvalidTicketClosure8(this, select_flight, info));
			// The rule text and its toggle appear only under the last segment.
			if (i == flightSegmentPartList.size() - 1) {
				rule_content.setVisibility(View.VISIBLE);
				rule_content.setText("以航空公司实际确认为准");
				rule_control.setVisibility(View.VISIBLE);
				rule_control.setOnClickListener(new ActivityGuojiInvalidTicketClosure9(this, rule_content, rule_deco));
			} else {
				rule_content.setVisibility(View.GONE);
				rule_control.setVisibility(View.GONE);
			}
			flightsegmentpartContainer.addView(view);
		}
	}

	/**
	 * 创建乘客信息列表
	 */
	private void createPassengerInfoList() {
		for (int i = 0; i < ticketInfoList.size(); i++) {
			final TicketInfo info = ticketInfoList.get(i);
			View view = View.inflate(mActivity, R.layout.container_return_passenger, null);
			TextView passenger_name = (TextView) view.findViewById(R.id.passenger_name); //乘客姓名
			TextView passenger_type = (TextView) view.findViewById(R.id.passenger_type); //乘客类型
			TextView document_no = (TextView) view.findViewById(R.id.document_no); 		 //乘客证件号
			TextView document_type = (TextView) view.findViewById(R.id.document_type);	 //乘客证件类型
			TextView ticket_title = (TextView) view.findViewById(R.id.ticket_title);	 //也就是电子票标题
			TextView ticket_no = (TextView) view.findViewById(R.id.ticket_no);			 //电子票号码
			final ImageView select_passenger = (ImageView) view.findViewById(R.id.select_passenger);		//选取乘客

			passenger_name.setText(info.getPassengerName());
			String passengertype = info.getPassengerType();
			if (StringUtils.isEquals("ADU", passengertype)) {
				passenger_type.setText("成人");
			} else if (StringUtils.isEquals("INF", passengertype)) {
				passenger_type.setText("婴儿");
			} else if (StringUtils.isEquals("CHD", passengertype)) {
				passenger_type.setText("儿童");
			}

			String documenttype = info.getDocumentType();
			if (StringUtils.isEquals("NI", documenttype)) {
				document_type.setText("身份证");
			} else if (StringUtils.isEquals("PP", documenttype)) {
				document_type.setText("护照");
			} else if (StringUtils.isEquals("ID", documenttype)) {
				document_type.setText("其他");
			}

			document_no.setText(info.getDocumentNo());
			if (!StringUtils.isEmpty(info.getTicketNo())) {
				ticket_title.setVisibility(View.VISIBLE);
				ticket_no.setVisibility(View.VISIBLE);
				ticket_no.setText(info.getTicketNo());
			} else {
				ticket_title.setVisibility(View.GONE);
				ticket_no.setVisibility(View.GONE);
				ticket_no.setText("");
			}
			select_passenger.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Relies on the layout giving select_passenger a tag. Calling toString() on a
					// missing tag would throw.
					if (StringUtils.isEquals("notSelect", select_passenger.getTag().toString())) {
						select_passenger.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
						select_passenger.setTag("select");
						// The check keeps a document number from being appended twice.
						if (!mSelectPassenger.contains(info.getDocumentNo())) {
							mSelectPassenger += info.getDocumentNo() + "=";
						}
					} else {
						select_passenger.setImageResource(R.drawable.weixuanjuanjiaojuxing);
						select_passenger.setTag("notSelect");
						if (mSelectPassenger.contains(info.getDocumentNo())) {
							// Removes the entry together with its trailing "=", so "A1=B2=" minus
							// B2 gives "A1=".
							mSelectPassenger = mSelectPassenger.replaceAll(info.getDocumentNo() + "=", "");
						}
					}
				}
			});
			passengerContainer.addView(view);
		}
	}

	/**
	 * Checks the passenger first and then the flight. Nothing is sent unless both selections are
	 * non-empty.
	 */
	final void submitInvalidTicket() {
		if (StringUtils.isEmpty(mSelectPassenger)) {
			ToastUtils.show(mActivity, "请选择乘客");
		} else if (StringUtils.isEmpty(mSelectFlight)) {
			ToastUtils.show(mActivity, "请选择航班");
		} else {
			AppRefundTicketRequest appRefundTicketRequest = new AppRefundTicketRequest();
			appRefundTicketRequest.setOrderId(mOrderResponse.getOrderBasicInfo().getOrderId());
			// The external order id is filled with the same order id.
			appRefundTicketRequest.setExternalOrderId(mOrderResponse.getOrderBasicInfo().getOrderId());
			// 废票
			appRefundTicketRequest.setApplyType("FP");

			List<AppRefundInfo> refundInfo = new ArrayList<AppRefundInfo>();
			// Builds one refund group per passenger type. Each group's PNR comes from the last
			// selected ticket of that type.
			AppRefundInfo refundAdultInfo = new AppRefundInfo();
			AppRefundInfo refundChildInfo = new AppRefundInfo();
			AppRefundInfo refundInfantInfo = new AppRefundInfo();
			List<AppRtRefundDetail> adultDetail = new ArrayList<AppRtRefundDetail>();
			List<AppRtRefundDetail> childDetail = new ArrayList<AppRtRefundDetail>();
			List<AppRtRefundDetail> infantInfo = new ArrayList<AppRtRefundDetail>();
			for (TicketInfo ticketInfo : ticketInfoList) {
				//选取乘客
				if (mSelectPassenger.contains(ticketInfo.getDocumentNo())) {
					AppRtRefundDetail refundDetail = new AppRtRefundDetail();
					refundDetail.setName(ticketInfo.getPassengerName());
					refundDetail.setCredentialCode(ticketInfo.getDocumentNo());
					refundDetail.setTicketNo(ticketInfo.getTicketNo());

					// Passenger types other than ADU, INF and CHD are dropped from the request.
					String passengerType = ticketInfo.getPassengerType();
					if (StringUtils.isEquals("ADU", passengerType)) {
						refundAdultInfo.setSeparatedPNR(ticketInfo.getPnr());
						adultDetail.add(refundDetail);
					} else if (StringUtils.isEquals("INF", passengerType)) {
						refundInfantInfo.setSeparatedPNR(ticketInfo.getPnr());
						infantInfo.add(refundDetail);
					} else if (StringUtils.isEquals("CHD", passengerType)) {
						refundChildInfo.setSeparatedPNR(ticketInfo.getPnr());
						childDetail.add(refundDetail);
					}
				}
			}
			// Only non-empty groups are sent, in the order adult, infant, child.
			if (adultDetail.size() > 0) {
				refundAdultInfo.setRefundDetail(adultDetail);
				refundInfo.add(refundAdultInfo);
			}
			if (infantInfo.size() > 0) {
				refundInfantInfo.setRefundDetail(infantInfo);
				refundInfo.add(refundInfantInfo);
			}
			if (childDetail.size() > 0) {
				refundChildInfo.setRefundDetail(childDetail);
				refundInfo.add(refundChildInfo);
			}
			appRefundTicketRequest.setRefundInfo(refundInfo);

			//航班信息----------------------
			String flightRange = "";
			mFlightSegmentInfos = mOrderResponse.getFlightSegmentSummary().getFlightSegmentPart();//从订单详情中返回的航班信息
			for (int i = 0; i < mFlightSegmentInfos.size(); i++) {
				FlightSegmentInfo info = mFlightSegmentInfos.get(i);
				// Prefixing "=" makes "MU2" match "MU2=" but not "AMU2=". For example, with
				// mSelectFlight "CA1=MU2=", the flight CA1 matches "=CA1=".
				if (("=" + mSelectFlight).contains("=" + info.getFlightNo() + "=")) {
					String fromAndTo = info.getDepartmentAirportCode() + "-" + info.getArrivalAirportCode();
					flightRange += fromAndTo + "|";
				}
			}
			// Strips the trailing "|", so "PEK-HKG|HKG-PEK|" becomes "PEK-HKG|HKG-PEK".
			flightRange = flightRange.substring(0, flightRange.length() - 1);
			LogUtils.e("航程信息：", flightRange);
			appRefundTicketRequest.setFlightRange(flightRange);

			//废票原因
			appRefundTicketRequest.setRefundReason(mSelectReason);
			String remark = mReturnReason.getText().toString();
			appRefundTicketRequest.setRemark(remark); //自己填写的说明

			// Every child of mImgLayout is cast to ImageView. Each child's drawing cache is
			// encoded as one attachment.
			int size = mImgLayout.getChildCount();
			if (size > 0) {
				List<String> base64List = new ArrayList<String>();
				for (int i = 0; i < size; i++) {
					ImageView view = (ImageView) mImgLayout.getChildAt(i);
					view.buildDrawingCache();
					Bitmap bitmap = view.getDrawingCache();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Encodes as JPEG at quality 100. Base64.DEFAULT inserts line breaks into the
					// encoded text.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					// 将上传的字节流转为base64码
					String base64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
					base64List.add(base64);
				}
				appRefundTicketRequest.setRefundCertifyAttachment(base64List);
			}
			// The server expects the metadata and the request under these two exact keys in one
			// JSON object.
			String jsonBody = "{\"requestMetaInfo\":" + gson.toJson(TdxApp.getInstance().getRequestMetaInfo()) + ",\"AppRefundTicketRequest\":" + gson.toJson(appRefundTicketRequest) + "}";
			LogUtils.e("提交退废票请求：", jsonBody);
			RequestParams params = new RequestParams();

			try {
				params.setBodyEntity(new StringEntity(jsonBody, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The timeout is in milliseconds: 60 * 1000 = 60 seconds.
			HttpUtils httpUtils = new HttpUtils(60 * 1000);
			httpUtils.send(HttpRequest.HttpMethod.POST, Urls.INTERNATIONAL, params, new ActivityGuojiInvalidTicketClosure7(this, mActivity));
		}
	}

	public final static int TAKE_PHOTO = 0x01;
	public final static int SELECT_PHOTO = 0x02;
	private static final int IMG_MAX = 6;
	/**
	 * Handles only TAKE_PHOTO and SELECT_PHOTO, and only when resultCode is RESULT_OK.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case SELECT_PHOTO:
			if (resultCode == RESULT_OK) {
				Bitmap bitmap;
				Uri uri = data.getData();
				Display currDisplay = getWindowManager().getDefaultDisplay();
				int dw = currDisplay.getWidth();
				// The target box is the full screen width by half the screen height. A further 100
				// px is subtracted from the height when the ratio is computed.
				int dh = currDisplay.getHeight() / 2;
				try {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					// This first pass reads only the image size. The stream is reopened for the
					// real decode because this pass consumes it.
					BitmapFactory.decodeStream(getContentResolver()
							.openInputStream(uri), null, opts);
					int widthRadio = (int) Math.ceil(opts.outWidth
							/ (float) dw);
					int heightRadio = (int) Math.ceil(opts.outHeight
							/ (float) (dh - 100));

					// Downsampling happens only when both ratios exceed 1, and the larger ratio
					// wins. For example, on a 1080x1920 screen the bounds are 1080 x 860. A
					// 4000x3000 image then gives ceil(3.70)=4 and ceil(3.49)=4, so the sample size
					// is 4. The decoder rounds non-powers of two down.
					if (widthRadio > 1 && heightRadio > 1) {
						if (widthRadio > heightRadio) {
							opts.inSampleSize = widthRadio;
						} else {
							opts.inSampleSize = heightRadio;
						}
					}
					opts.inJustDecodeBounds = false;
					bitmap = BitmapFactory.decodeStream(getContentResolver()
							.openInputStream(uri), null, opts);
					createUploadImageFile(bitmap);
				} catch (FileNotFoundException e) {
					LogUtils.v("ERROR", e.toString());
				}
			}
			break;
		case TAKE_PHOTO:
			if (resultCode == RESULT_OK) {
				Bundle b = data.getExtras();
				// Without EXTRA_OUTPUT, the camera returns only a small thumbnail in the "data"
				// extra.
				Bitmap bit = (Bitmap) b.get("data");
				createUploadImageFile(bit);
			}
			break;
		}
	}

	/**
	 * 图片文件，点击可删除
	 */
	private void createUploadImageFile(final Bitmap bitMap) {
		mImgLayout.setVisibility(View.VISIBLE);
		mTextShow.setVisibility(View.GONE);
		final ImageView imgView = new ImageView(mActivity);
		imgView.setImageBitmap(bitMap);
		imgView.setAdjustViewBounds(true);
		imgView.setPadding(10, 0, 10, 0);
		// The tag carries the count at the time of adding, so tags can repeat after deletions.
		imgView.setTag("uploadImg" + mImgCurrentCount);
		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAlertDialog("提示", "是否确认删除当前选中的附件？", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						mImgLayout.removeView(imgView);
						mImgCurrentCount--;
						if (mImgCurrentCount == 0) {
							// Once the last image is removed, the placeholder text is shown again.
							mImgLayout.setVisibility(View.INVISIBLE);
							mTextShow.setVisibility(View.VISIBLE);
						}
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						mAlertDialog.dismiss();
					}
				}, null);
			}
		});
		mImgLayout.addView(imgView);
		// The count is raised only after the view has been added.
		mImgCurrentCount++;
	}
}
