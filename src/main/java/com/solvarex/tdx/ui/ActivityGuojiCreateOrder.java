/*
 * Builds the international flight order form: passenger entry rows, a fee summary scaled by the
 * passenger count, and flight segment cards read from the segment and price data passed in the
 * Intent. onCreate wires the form and adds the first passenger row. Rows can be added, removed
 * with an animation, or filled from traveller and nationality pickers through onActivityResult.
 * createOrder reads every row into CocPassenger objects, wraps them with the request metadata as
 * JSON and posts it; onEventMainThread handles the CreateOrderCommonResponse and opens the check
 * screen. mAdu, the passenger count, is shared by the row, fee and request code.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.GuojiCreateOrder.CocPassenger;
import com.solvarex.tdx.GuojiCreateOrder.CreateOrderCommonRequest;
import com.solvarex.tdx.GuojiCreateOrder.CreateOrderCommonResponse;
import com.solvarex.tdx.GuojiCreateOrder.CreateRequest;
import com.solvarex.tdx.GuojiCreateOrder.GuojiPassengerView;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.city.Region;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;
import com.solvarex.tdx.entity.international.InterFlightSegment;
import com.solvarex.tdx.entity.international.InterFlightSegmentResult;
import com.solvarex.tdx.entity.international.InterPriceInfo;
import com.solvarex.tdx.entity.travellerquery.IdentityPaper;
import com.solvarex.tdx.entity.travellerquery.Traveller;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.NetUtil;
import com.solvarex.tdx.util.StransitPopViewUtil;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.HeaderView;
import com.solvarex.tdx.widget.SlideSwitch;
import com.widget.time.WheelMain;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActivityGuojiCreateOrder extends BaseActivity {

	/**
	 * Number of adult passengers and the multiplier for every fee total. It starts at 1 for the
	 * row that onCreate adds, goes up with each added row and down in deletePerson.
	 */
	int mAdu = 1;
	Activity mActivity = this;
	/**
	 * Parses the expiry dates typed into the document validity field, such as "2030-05-01".
	 */
	static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Created once when the class loads; the validity and birth date pickers take their start and
	 * end year from it.
	 */
	private static Calendar mCalendar = Calendar.getInstance();
	private String locationFromIntent;
	private TextView mTvAddPassenger, mTvAdd, mTvSubmit, mTVAduNum,
			mTvAduPiaomianjia, mTvAduReward, mTvAduTax, mTvAduAgent,
			mTvPiaokuan, mTvFujia, mTvTax, mTvfanyong, mTvTotal;
	LinearLayout mPassengerContainer;
	InterFlightSegmentResult flightSegmentResult;
	private List<InterFlightSegment> flightSegment = new ArrayList<InterFlightSegment>();
	private String request;
	private static WheelMain wheelMain;
	private InterPriceInfo priceInfo;
	private String activity;
	private Boolean isdirect;// 是否直达
	private List<Traveller> travellers;
	private RelativeLayout submit;
	ScrollView mFixOnSelect;
	LinearLayout mGuojiLayout;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			final Bundle bundle = data.getExtras();
			switch (requestCode) {
			// 国际机票乘机人列表
			case 113:
				if (bundle != null) {
					// A traveller list from request 113 fills blank rows: only a row that passes
					// AddguojiPassenger.isNull for its name, ID and phone fields is filled. The
					// inner break then moves to the next traveller, so each traveller takes at
					// most one row, and travellers beyond the blank rows are dropped.
					travellers = (List<Traveller>) bundle
							.getSerializable("travellers");
					if (travellers != null && travellers.size() != 0) {
						for (int index = 0; index < travellers.size(); index++) {
							for (int i = 0; i < mPassengerContainer
									.getChildCount(); i++) {
								GuojiPassengerView view = new GuojiPassengerView(
										mPassengerContainer.getChildAt(i));
								TextView boy = (TextView) mPassengerContainer
										.getChildAt(i).findViewById(R.id.tv_boy);
								TextView girl = (TextView) mPassengerContainer
										.getChildAt(i)
										.findViewById(R.id.tv_girl);
								SlideSwitch slide = (SlideSwitch) mPassengerContainer
										.getChildAt(i).findViewById(
												R.id.slideSwitch);
								if (AddguojiPassenger.isNull(view.etName,
										view.etIDNum, view.etPhone)) {
									// The English name is used only when it has the SURNAME/Given
									// shape, e.g. "ZHANG/SAN"; anything else falls back to the
									// plain name.
									if (!StringUtils.isEmpty(travellers.get(
											index).getEnName())
											&& travellers.get(index)
													.getEnName()
													.matches(
															"([a-zA-Z])+/([a-zA-Z])([a-zA-Z]|\\s|.)*")) {
										view.etName.setText(travellers
												.get(index).getEnName());
									} else {
										view.etName.setText(travellers.get(
												index).getName());
									}
									if (!StringUtils.isEmpty(travellers.get(
											index).getGender())) {
										if (travellers.get(index).getGender()
												.equals("FEMALE")) {
											// Switch status true means female, matching status 1 →
											// "F" in createOrder.
											slide.setStatus(true);
										} else {
											slide.setStatus(false);
										}
									}
									// The boy and girl labels swap colours so the selected gender
									// is shown in the text_col colour and the other in name_bg.
									if (slide.mSwitchStatus == 0) {
										boy.setTextColor(getResources()
												.getColor(R.color.text_col));
										girl.setTextColor(getResources()
												.getColor(R.color.name_bg));
									} else if (slide.mSwitchStatus == 1) {
										boy.setTextColor(getResources()
												.getColor(R.color.name_bg));
										girl.setTextColor(getResources()
												.getColor(R.color.text_col));
									}
									List<IdentityPaper> papers = travellers.get(
											index).getPapers();
									String string = "";
									// Each paper that is not of type "NI" copies its deadline and
									// number into the row. The loop stops at the first "PP" (shown
									// as 护照) or "ID" (shown as 其他). So for papers [NI, PP] the
									// passport fills the row, while for [PP-less papers ending in
									// NI] string is left as "NI".
									for (IdentityPaper paper : papers) {
										string = paper.getType();
										if (!StringUtils.isEquals(string, "NI")) {
											if (!(paper.getDeadline() == null)) {
												view.tvDataValid.setText(paper
														.getDeadline());
											}
											if (!(paper.getNumber() == null)) {
												view.etIDNum.setText(paper
														.getNumber());
											}
										}
										if (StringUtils.isEquals("PP",
												paper.getType())) {
											view.tvCertificate.setText("护照");
											break;
										} else if (StringUtils.isEquals("ID",
												paper.getType())) {
											view.tvCertificate.setText("其他");
											break;
										}

									}
									// When the last paper examined was "NI", the certificate type
									// and ID number are blanked so that paper is not shown as a
									// travel document.
									if (StringUtils.isEquals(string, "NI")) {
										view.tvCertificate.setText("");
										view.etIDNum.setText("");
									}
									view.tvDate.setText(travellers.get(index)
											.getBirthday());
									view.etPhone.setText(travellers.get(index)
											.getContact());
									break;
								}
							}
						}
					}
				}
				break;
			// 证件国籍
			case 114:
				if (bundle != null) {
					Region region = (Region) bundle.getSerializable("nation");
					// nationNum is the row index as a string, e.g. "1" for the second row; it
					// selects which row's nationality field gets the chosen region, shown as
					// "Name(CODE)".
					int nationNum = Integer.parseInt(bundle
							.getString("nationNum"));
					LogUtils.e("Nation", nationNum + region.toString());
					TextView tvnation = (TextView) mPassengerContainer
							.getChildAt(nationNum).findViewById(
									R.id.et_nation);
					tvnation.setText(region.getRegionName() + "("
							+ region.getRegionCode() + ")");
				}
				break;
			// Same as 114, but the region goes into the row's place-of-issue field instead.
			case 115:
				if (bundle != null) {
					Region region = (Region) bundle.getSerializable("nation");
					int i = Integer.parseInt(bundle.getString("nationNum"));
					TextView issueNation = (TextView) mPassengerContainer
							.getChildAt(i)
							.findViewById(R.id.et_place_issue);
					issueNation.setText(region.getRegionName() + "("
							+ region.getRegionCode() + ")");
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guoji_create_order);
		// Order matters: the views must be found before initDate writes prices into them, and
		// priceInfo must be loaded before addPassenger calls setKindsOfFee. initBackView runs last
		// because it reads the activity and locationFromIntent values set by initDate.
		initView();
		initDate();
		addPassenger();
		mTvAddPassenger.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Caps the form at 9 passenger rows. mAdu is raised before addPassenger so the new
				// row's nationality tag and the fee totals use the new count.
				if (mPassengerContainer.getChildCount() < 9) {
					mAdu++;
					setKindsOfFee();
					addPassenger();
				} else {
					ToastUtils.show(mActivity, "乘客最多为9个");
				}
			}
		});
		mTvAdd.setOnClickListener(new ActivityGuojiCreateOrderClosure2(this));
		mTvSubmit.setOnClickListener(new ActivityGuojiCreateOrderClosure3(this));
		initBackView();
	}

	private void initView() {
		mFixOnSelect = (ScrollView) findViewById(R.id.fix_on_select);
		mGuojiLayout = (LinearLayout) findViewById(R.id.guoji_container);
		HeaderView headerView = (HeaderView) findViewById(R.id.title_guojiCreateOrder);
		headerView.setTitle("创建订单");
		mTvAddPassenger = (TextView) findViewById(R.id.tv_addpassenger);
		mTvAdd = (TextView) findViewById(R.id.tv_add);
		mTvSubmit = (TextView) findViewById(R.id.tv_submit);
		mPassengerContainer = (LinearLayout) findViewById(R.id.passenger_container);
		mTVAduNum = (TextView) findViewById(R.id.tv_adu_num);
		mTvAduPiaomianjia = (TextView) findViewById(R.id.tv_adu_piaomianjia);
		mTvAduReward = (TextView) findViewById(R.id.tv_adu_reward);
		mTvAduTax = (TextView) findViewById(R.id.tv_adu_tax);
		mTvAduAgent = (TextView) findViewById(R.id.tv_adu_agent);

		mTvPiaokuan = (TextView) findViewById(R.id.tv_piaokuan);
		mTvFujia = (TextView) findViewById(R.id.tv_fujia);
		mTvTax = (TextView) findViewById(R.id.tv_tax);
		mTvfanyong = (TextView) findViewById(R.id.tv_fanyong);
		mTvTotal = (TextView) findViewById(R.id.tv_total);

		submit = (RelativeLayout) findViewById(R.id.submit);
	}

	/**
	 * Reads the segment result and price info from the Intent and fills the per-adult fee row.
	 */
	private void initDate() {
		flightSegmentResult = (InterFlightSegmentResult) getIntent()
				.getSerializableExtra("segmentResult");
		flightSegment = flightSegmentResult.getFlightSegments();
		priceInfo = (InterPriceInfo) getIntent().getSerializableExtra(
				"priceInfo");
		activity = getIntentInfo("activity");
		locationFromIntent = getIntentInfo("locationFromIntent");
		LogUtils.e("接受的价格数据", priceInfo.toString());
		// A private price shows the settlement amount and a reward with a fixed "+0" part. A
		// normal price shows the ticket price and the reward ratio plus the fixed commission, e.g.
		// ratio 3.0 and amount 20.0 give "3.0%+20.0". The (int) cast drops decimals, so 1234.9
		// shows as 1234.
		if (flightSegmentResult.isPrivatePrice()) {
			// 私有价格
			mTvAduReward.setText(Double.toString(priceInfo
					.getCustomerRewardRatio()) + "%+0");
			mTvAduPiaomianjia.setText("" + (int) priceInfo.getSettlement());
		} else {
			// 正常价格
			mTvAduPiaomianjia.setText("" + (int) priceInfo.getTicketPrice());
			mTvAduReward.setText(Double.toString(priceInfo
					.getCustomerRewardRatio())
					+ "%+"
					+ Double.toString(priceInfo.getPurchaserPreFixCommAmount()));
		}
		mTvAduTax.setText(Double.toString(priceInfo.getTax()));
		mTvAduAgent.setText(Double
				.toString(priceInfo.getPurchaserPreBaseCommRatio())
				+ "%");

	}

	/**
	 * Inflates one passenger row, binds its listeners and appends it to the container; the fee
	 * totals are then recomputed.
	 */
	final void addPassenger() {
		final View guojiPassengerItem = View.inflate(mActivity,
				R.layout.container_passenger_guojicreate, null);
		// 设置添加乘机人表头数据，MODEL
		final GuojiPassengerView view = new GuojiPassengerView(
				guojiPassengerItem);
		// 性别
		final TextView boyText = (TextView) guojiPassengerItem
				.findViewById(R.id.tv_boy);
		final TextView girlText = (TextView) guojiPassengerItem
				.findViewById(R.id.tv_girl);
		final ImageView closeImage = (ImageView) guojiPassengerItem
				.findViewById(R.id.img_close);

		// 证件类型
		view.tvCertificate.setOnClickListener(new ActivityGuojiCreateOrderClosure5(this, view));
		// 男女选择
		SlideSwitch slideSwitch = (SlideSwitch) guojiPassengerItem
				.findViewById(R.id.slideSwitch);
		// Switch changes recolour the boy and girl labels of this row only, since the listener is
		// given this row's text views.
		slideSwitch.setTextIsShow(false);
		slideSwitch.setOnSwitchChangedListener(new ActivityGuojiCreateOrderClosure6(this, boyText, girlText));
		view.etName.setOnFocusChangeListener(new ActivityGuojiCreateOrderClosure7(this, view));
		view.etPhone.setOnFocusChangeListener(new ActivityGuojiCreateOrderClosure8(this, view));
		view.etIDNum.setOnFocusChangeListener(new ActivityGuojiCreateOrderClosure9(this, view));
		// 证件有效期
		view.tvDataValid.setStartYear(mCalendar.get(Calendar.YEAR));
		view.tvDataValid.addTextChangedListener(new CustomTextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				// A validity date that is already in the past is rejected and cleared. Clearing
				// the field fires this watcher again, and the empty text fails to parse, so the
				// ParseException catch ends that second pass.
				Date date = new Date();
				try {
					if (date.getTime() - dateFormat.parse(s.toString()).getTime() > 0) {
						ToastUtils.show(mActivity, "sorry，您的证件已失效,请重新输入证件有效期");
						view.tvDataValid.setText("");
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}

			}
		});
		// 日期选择
		view.tvDate.setEndYear(mCalendar.get(Calendar.YEAR));
		view.tvDate.addTextChangedListener(new ActivityGuojiCreateOrderClosure11(this, view));
		// 国籍
		view.tvNation.setTag(mAdu - 1 + "");
		view.tvNation.setOnClickListener(new ActivityGuojiCreateOrderClosure12(this, view));

		final View line = guojiPassengerItem.findViewById(R.id.view);

		closeImage.setOnClickListener(new ActivityGuojiCreateOrderClosure13(this, view, guojiPassengerItem));

		// The first row cannot be closed: its close button and divider are hidden, so at least one
		// passenger row stays.
		if (mPassengerContainer.getChildCount() == 0) {
			closeImage.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
		mPassengerContainer.addView(guojiPassengerItem);
		setKindsOfFee();
	}

	/**
	 * Recomputes the totals as per-adult amounts times mAdu. For example, with mAdu 2 and a ticket
	 * price of 1000.0 the fare shows "2000.0". Under a private price the settlement is used and
	 * the return amount is shown as "0.0".
	 */
	final void setKindsOfFee() {
		mTVAduNum.setText("×" + mAdu);
		if (flightSegmentResult.isPrivatePrice()) {
			// 私有价格
			mTvPiaokuan.setText(Double.toString(priceInfo.getSettlement()
					* mAdu));
			mTvfanyong.setText("0.0");
		} else {
			// 正常价格
			mTvPiaokuan.setText(Double.toString(priceInfo.getTicketPrice()
					* mAdu));
			mTvfanyong.setText(Double.toString(priceInfo
					.getCustomerReturnAmount() * mAdu));
		}

		mTvTax.setText(Double.toString(priceInfo.getTax() * mAdu));
		mTvFujia.setText(Double.toString((priceInfo.getIssueTicketFee() + priceInfo
				.getExtraFee()) * mAdu));
		// The grand total is the customer pay price times mAdu, rounded by CommonUtils.round
		// rather than shown as a raw double.
		mTvTotal.setText(CommonUtils.round(priceInfo
				.getCustomerPayPrice() * mAdu));

	}

	/**
	 * Lowers the passenger count and fee totals at once, then collapses the row over 500 ms. The
	 * row's vertical scale and its height both go to 0 together, with the pivot at the top edge.
	 * The update and end listeners of the animation receive the row.
	 */
	final void deletePerson(final View guojiPassengerItem) {
		mAdu--;
		setKindsOfFee();
		ViewCompat.setPivotX(guojiPassengerItem, 0.5F);
		ViewCompat.setPivotY(guojiPassengerItem, 0.0f);
		// 1、纵向缩放从1-》0
		ObjectAnimator objectAnimatorScale = ObjectAnimator.ofFloat(
				guojiPassengerItem, "scaleY", 1.0F, 0.0F);
		// 2、高度从当前高度-》0
		ValueAnimator heightAnimator = ValueAnimator
				.ofInt(guojiPassengerItem.getHeight(), 0);
		heightAnimator.addUpdateListener(new ActivityGuojiCreateOrderClosure14(this, guojiPassengerItem));

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(objectAnimatorScale).with(heightAnimator);
		animatorSet.setDuration(500);
		animatorSet.addListener(new ActivityGuojiCreateOrderClosure15(this, guojiPassengerItem));

		animatorSet.start();

	}

	/**
	 * Collects one CocPassenger per row in container order, so the passenger list matches the rows
	 * on screen.
	 */
	final void createOrder() {
		String requestInfo = gson.toJson(TdxApp.getInstance()
				.getRequestMetaInfo());
		List<CocPassenger> passengers = new ArrayList<CocPassenger>();
		for (int i = 0; i < mPassengerContainer.getChildCount(); i++) {
			CocPassenger passenger = new CocPassenger();
			GuojiPassengerView item = new GuojiPassengerView(
					mPassengerContainer.getChildAt(i));
			SlideSwitch boy = (SlideSwitch) mPassengerContainer.getChildAt(i)
					.findViewById(R.id.slideSwitch);
			String sex;
			// Switch status 0 maps to "M" and 1 to "F"; any other status also gives "M". Every
			// passenger is sent as type "ADU", matching the adult-only fee math.
			if (boy.mSwitchStatus == 0) {
				sex = "M";
			} else if (boy.mSwitchStatus == 1) {
				sex = "F";
			} else {
				sex = "M";
			}
			passenger.setName(item.etName.getText().toString());
			passenger.setGender(sex);
			passenger.setPassengerType("ADU");
			// The displayed labels are turned back into codes: the certificate text through
			// getIDType and the "Name(CODE)" nationality through CommonUtils.getEnglish.
			passenger.setCredentialType(AddguojiPassenger
					.getIDType(item.tvCertificate.getText().toString()));
			passenger.setCredentialValidPeriod(item.tvDataValid.getText()
					.toString());
			passenger.setCredentialCode(item.etIDNum.getText().toString());
			passenger.setBirthday(item.tvDate.getText().toString());
			passenger.setNationality(CommonUtils.getEnglish(item.tvNation
					.getText().toString()));
			passenger.setPhone(item.etPhone.getText().toString());
			passengers.add(passenger);
		}
		CreateOrderCommonRequest requestEntity = CreateRequest
				.createOrderObj(flightSegmentResult, priceInfo, mAdu, activity);
		requestEntity.setPassengers(passengers);
		// The body is built by concatenation as
		// {"requestMetaInfo":…,"CreateOrderCommonRequest":…}, each part serialised with gson, and
		// is kept in the request field.
		request = "{" + "\"requestMetaInfo\":" + requestInfo + ","
				+ "\"CreateOrderCommonRequest\":"
				+ gson.toJson(requestEntity) + "}";
		LogUtils.e("国际订单：", request);
		// The response type and its name are handed to NetUtil along with the POST to the
		// international endpoint. onEventMainThread below then takes the
		// CreateOrderCommonResponse.
		NetUtil.sendGuojiCreate(request, HttpRequest.HttpMethod.POST,
				Urls.INTERNATIONAL,
				mActivity, "CreateOrderCommonResponse",
				CreateOrderCommonResponse.class);
	}

	// 创建成功后的响应
	public void onEventMainThread(CreateOrderCommonResponse response) {
		// A null response does nothing. Otherwise the response is passed in a bundle to
		// ActivityGuojiCheck.
		if (response != null) {
			ToastUtils.show(mActivity, "订单创建成功，请等待审核");
			Bundle bundle = new Bundle();
			bundle.putSerializable("createOrderCommonResponse", response);
			CommonUtils.openActivity(mActivity, ActivityGuojiCheck.class, bundle);
		}

	}

	/**
	 * Gives the transfer area a click handler that carries the two segment indices it should show.
	 */
	private void showStransImageListener(LinearLayout center, final int frist,
			final int second) {
		center.setOnClickListener(new ActivityGuojiCreateOrderClosure16(this, frist, second));
	}

	/** 初始化回退后的界面 */
	public void initBackView() {
		// The first-leg card is always added. Coming from ActivitySecond, the second-leg card is
		// added after it; coming from ActivityFlights, a single segment means a direct flight.
		initRoundFirst();
		if (activity.equals("ActivityFlights")) {
			if (flightSegmentResult.getFlightSegments().size() == 1) {
				isdirect = true;
			} else {
				isdirect = false;
			}
		} else if (activity.equals("ActivitySecond")) {
			initRoundSecond();
		}

	}

	private void initRoundFirst() {
		View view = View.inflate(this, R.layout.container_order_lightsegmentinfo, null);
		TextView excelFlightTitle = (TextView) view.findViewById(R.id.flight_way);
		TextView direction = (TextView) view.findViewById(R.id.direction);
		TextView center = (TextView) view.findViewById(R.id.flight_center_bottom);
		LinearLayout centerbottom = (LinearLayout) view
				.findViewById(R.id.order_center);
		direction.setVisibility(View.GONE);
		excelFlightTitle.setText(locationFromIntent);
		center.setVisibility(View.VISIBLE);
		// The segment count and source screen pick the index pair passed to initFlightDetail and
		// whether the transfer marker shows. One segment is direct (0,0). Two segments are a
		// transfer (0,1) from ActivityFlights but a direct outbound leg (0,0) from ActivitySecond.
		// Four segments are a transfer (0,1).
		if (flightSegmentResult.getFlightSegments().size() == 1) {
			isdirect = true;
			center.setVisibility(View.GONE);
			StransitPopViewUtil.getsInstance(mActivity).initFlightDetail(
					flightSegmentResult, view, 0, 0);

		} else if (flightSegmentResult.getFlightSegments().size() == 2) {
			if (activity.equals("ActivityFlights")) {
				isdirect = false;
				center.setText("中转");
				showStransImageListener(centerbottom, 0, 1);
				StransitPopViewUtil.getsInstance(mActivity).initFlightDetail(
						flightSegmentResult, view, 0, 1);
			} else if (activity.equals("ActivitySecond")) {
				isdirect = true;
				center.setVisibility(View.GONE);
				StransitPopViewUtil.getsInstance(mActivity).initFlightDetail(
						flightSegmentResult, view, 0, 0);
			}
		} else if (flightSegmentResult.getFlightSegments().size() == 3) {
			// 如果此change_range=1，则为当日中转,为2则为隔日中转
			if (flightSegmentResult.getFlightSegments().get(1)
					.getCorrespondRange() == 1) {
				center.setText("中转");
				showStransImageListener(centerbottom, 0, 1);
				StransitPopViewUtil.getsInstance(mActivity).initFlightDetail(
						flightSegmentResult, view, 0, 1);
			} else if (flightSegmentResult.getFlightSegments().get(1)
					.getCorrespondRange() == 2) {
				center.setVisibility(View.GONE);
				StransitPopViewUtil.getsInstance(mActivity).initFlightDetail(
						flightSegmentResult, view, 0, 0);
			}

		} else if (flightSegmentResult.getFlightSegments().size() == 4) {
			center.setText("中转");
			showStransImageListener(centerbottom, 0, 1);
			StransitPopViewUtil.getsInstance(mActivity).initFlightDetail(
					flightSegmentResult, view, 0, 1);
		}
		View child = null;
		// Only a card opened from ActivityFlights gets the change-rule section; other sources add
		// the bare card.
		if (activity.equals("ActivityFlights")) {
			child = StransitPopViewUtil.getsInstance(mActivity)
					.initChangeRule(view, priceInfo.getRule());
		} else {
			child = view;
		}
		mGuojiLayout.addView(child);
	}

	/**
	 * Builds the return-leg card, with indices counted after the outbound segments, and always
	 * wraps it with the change-rule section.
	 */
	private void initRoundSecond() {
		View view = View.inflate(this, R.layout.container_order_lightsegmentinfo, null);
		TextView excelFlightTitle = (TextView) view.findViewById(R.id.flight_way);
		TextView direction = (TextView) view.findViewById(R.id.direction);
		TextView center = (TextView) view.findViewById(R.id.flight_center_bottom);
		LinearLayout centerbottom = (LinearLayout) view
				.findViewById(R.id.order_center);
		direction.setVisibility(View.GONE);
		excelFlightTitle.setText(CommonUtils
				.separeteCity(locationFromIntent));
		center.setVisibility(View.VISIBLE);

		// Two segments give a direct return on segment 1. With three segments, range 1 shows
		// segment 2 alone, while range 2 shows a transfer across 1 and 2. Four segments show a
		// transfer across 2 and 3.
		if (flightSegmentResult.getFlightSegments().size() == 2) {
			isdirect = true;
			center.setVisibility(View.GONE);
			StransitPopViewUtil.getsInstance(mActivity).initFlightDetail(
					flightSegmentResult, view, 1, 1);
		} else {
			isdirect = false;
			if (flightSegmentResult.getFlightSegments().size() == 3) {
				if (flightSegmentResult.getFlightSegments().get(1)
						.getCorrespondRange() == 1) {
					center.setVisibility(View.GONE);
					StransitPopViewUtil.getsInstance(mActivity)
							.initFlightDetail(flightSegmentResult, view, 2, 2);
				} else if (flightSegmentResult.getFlightSegments().get(1)
						.getCorrespondRange() == 2) {
					center.setText("中转");
					showStransImageListener(centerbottom, 1, 2);
					StransitPopViewUtil.getsInstance(mActivity)
							.initFlightDetail(flightSegmentResult, view, 1, 2);
				}
			} else if (flightSegmentResult.getFlightSegments().size() == 4) {

				center.setText("中转");
				showStransImageListener(centerbottom, 2, 3);
				StransitPopViewUtil.getsInstance(mActivity).initFlightDetail(
						flightSegmentResult, view, 2, 3);

			}
		}
		View child = null;
		child = StransitPopViewUtil.getsInstance(mActivity).initChangeRule(
				view, priceInfo.getRule());
		mGuojiLayout.addView(child);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After travellers have been picked, the scroll view is sent back to the top. post queues
		// the scroll on the view's message queue so it runs after the refilled rows have been laid
		// out.
		if (travellers != null) {
			if (travellers.size() > 0) {
				mFixOnSelect.post(new Runnable() {

					@Override
					public void run() {
						mFixOnSelect.scrollTo(0, 0);
					}
				});
			}
		}
	}

}
