package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.baoxian.CountLimit;
import com.solvarex.tdx.entity.baoxian.InsureProd;
import com.solvarex.tdx.entity.baoxiancreate.FlightInfo;
import com.solvarex.tdx.entity.baoxiancreate.ProdInfo;
import com.solvarex.tdx.entity.baoxiancreate.UnderWriteRequest;
import com.solvarex.tdx.entity.baoxiandetail.UnderWritePerson;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;
import com.solvarex.tdx.entity.travellerquery.IdentityPaper;
import com.solvarex.tdx.entity.travellerquery.Traveller;
import com.solvarex.tdx.ui.hotel.PopupManger;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.widget.DateSelectTextView;
import com.solvarex.tdx.widget.SlideSwitch;
import com.widget.time.JudgeDate;
import com.widget.time.WheelMain;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 保险下单：填写被保人（未成年时另填投保人），提交核保
 */
public class ActivityBaoxianOrder extends BaseActivity {
	private ImageView mImgBack;
	private TextView mTvName;
	private TextView mTvAmount;
	private TextView mTvTerm;
	private TextView mTvDetail;
	private TextView mTvAddPerson;
	private TextView mTvChoosePerson;
	private TextView mTvSubmit;

	Activity mActivity = this;

	LinearLayout mLayoutBaoxianContainer; // 被保人容器
	LinearLayout mPopupContainer; // 价格明细弹出
	LinearLayout mPopupContainerBottom; // 份数弹出

	TextView mTvPrice;
	TextView mTvStart;
	TextView mTvEnd;
	ImageView mImgPrice;

	GridView mGridView;
	GridAdapter gridAdapter;
	PopupManger mPopupManager;

	InsureProd mInsureProdList; // 选中的保险产品
	List<String> mItems = new ArrayList<String>();
	List<UnderWritePerson> mUnderWritePersonList = new ArrayList<UnderWritePerson>();
	FlightInfo mFlightInfo;

	/**
	 * Starts at 1 to match the single block created in onCreate, which shows 1份.
	 */
	int mCount = 1; // 总份数
	double price; // 单价

	boolean isPopupPriceViewShow = false;
	boolean isPopupViewShow = false;

	Calendar mCalendar = Calendar.getInstance();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	WheelMain wheelMain;

	/**
	 * Copies are read back from the first character of text like "3份", so the count must stay 1 to
	 * 9. A 10 would read as 1.
	 */
	private final static int MAX_COUNT = 9; // 份数只取一位

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoxian_order);

		// The intent must carry insureProdList with a numeric price, otherwise the next line
		// throws and the screen never opens.
		mInsureProdList = (InsureProd) getIntent().getSerializableExtra("insureProdList");
		price = Double.parseDouble(mInsureProdList.getPrice());

		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mPopupContainer = (LinearLayout) findViewById(R.id.popup_container);
		mPopupContainerBottom = (LinearLayout) findViewById(R.id.popup_containerbottom);

		// 产品信息
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvAmount = (TextView) findViewById(R.id.tv_amount);
		mTvTerm = (TextView) findViewById(R.id.tv_qixian);
		mTvName.setText(mInsureProdList.getProdName());
		mTvAmount.setText("￥" + mInsureProdList.getInsuranceAmount());
		mTvTerm.setText(mInsureProdList.getTerm() + "天");

		// 产品详情
		mTvDetail = (TextView) findViewById(R.id.tv_detail);
		mTvDetail.setOnClickListener(new ActivityBaoxianOrderClosure3(this));

		// 保险起止日期，止期 = 起期 + 保期
		mTvStart = (TextView) findViewById(R.id.tv_start);
		mTvEnd = (TextView) findViewById(R.id.tv_end);
		Calendar c = Calendar.getInstance();
		mTvStart.setText(dateFormat.format(c.getTime()));
		// term must be a whole number of days. For example, term "30" puts the end date 30 days
		// after today.
		c.add(Calendar.DAY_OF_YEAR, Integer.parseInt(mInsureProdList.getTerm()));
		mTvEnd.setText(dateFormat.format(c.getTime()));
		mTvStart.setOnClickListener(new ActivityBaoxianOrderClosure4(this));

		// 被保人
		mLayoutBaoxianContainer = (LinearLayout) findViewById(R.id.baoxian_container);
		mTvAddPerson = (TextView) findViewById(R.id.tv_addpassenger);
		mTvAddPerson.setOnClickListener(new ActivityBaoxianOrderClosure5(this));
		mTvChoosePerson = (TextView) findViewById(R.id.tv_add);
		mTvChoosePerson.setOnClickListener(new ActivityBaoxianOrderClosure6(this));

		// 价格
		mTvPrice = (TextView) findViewById(R.id.tv_price);
		mImgPrice = (ImageView) findViewById(R.id.img_price);
		mImgPrice.setOnClickListener(new ActivityBaoxianOrderClosure2(this));

		mTvSubmit = (TextView) findViewById(R.id.tv_submit);
		mTvSubmit.setOnClickListener(new ActivityBaoxianOrderClosure7(this));

		createBaoxianPerson();
		// Total = unit price × copies. For example, 25.0 × 2 shows "50.0".
		mTvPrice.setText(Double.toString(price * mCount));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			final Bundle bundle = data.getExtras();
			switch (requestCode) {
			// 常旅客，填入空的被保人
			case 112:
				if (bundle != null) {
					List<Traveller> travellers = (List<Traveller>) bundle.getSerializable("travellers");
					if (travellers != null) {
						for (Traveller t : travellers) {
							for (int i = 0; i < mLayoutBaoxianContainer.getChildCount(); i++) {
								View item = mLayoutBaoxianContainer.getChildAt(i);
								EditText etName = (EditText) item.findViewById(R.id.et_name);
								EditText etIDNum = (EditText) item.findViewById(R.id.et_idnum);
								TextView tvDate = (TextView) item.findViewById(R.id.tv_date);
								EditText etPhone = (EditText) item.findViewById(R.id.et_phone);
								if (isNull(etName, etIDNum, tvDate, etPhone)) {
									TextView tvCertificate = (TextView) item.findViewById(R.id.tv_certificate);
									TextView boy = (TextView) item.findViewById(R.id.tv_boy);
									TextView girl = (TextView) item.findViewById(R.id.tv_girl);
									SlideSwitch slide = (SlideSwitch) item.findViewById(R.id.slideSwitch);
									LinearLayout layoutToubao = (LinearLayout) item.findViewById(R.id.layout_toubao);

									// The Chinese name is preferred. The English name is used only
									// when the Chinese one is empty.
									etName.setText(StringUtils.isEmpty(t.getName()) ? t.getEnName() : t.getName());
									// Only FEMALE switches to female. Any other value, including
									// null, leaves male.
									slide.setStatus(StringUtils.isEquals("FEMALE", t.getGender()));
									if (slide.mSwitchStatus == 0) {
										boy.setTextColor(getResources().getColor(R.color.text_col));
										girl.setTextColor(getResources().getColor(R.color.name_bg));
									} else {
										boy.setTextColor(getResources().getColor(R.color.name_bg));
										girl.setTextColor(getResources().getColor(R.color.text_col));
									}
									// 证件：先定类型再填号码（身份证号会带出生日）
									if (t.getPapers() != null && t.getPapers().size() > 0) {
										// Prefers an NI paper and otherwise takes the first. With
										// several NI papers, the last one wins.
										IdentityPaper paper = t.getPapers().get(0);
										for (IdentityPaper p : t.getPapers()) {
											if (StringUtils.isEquals("NI", p.getType())) {
												paper = p;
											}
										}
										if (StringUtils.isEquals("NI", paper.getType())) {
											tvCertificate.setText("身份证");
										} else if (StringUtils.isEquals("PP", paper.getType())) {
											tvCertificate.setText("护照");
										} else {
											tvCertificate.setText("其他");
										}
										etIDNum.setText(paper.getNumber());
									}
									// Set after the ID number, so a stored birthday overrides any
									// date derived from the number.
									if (!StringUtils.isEmpty(t.getBirthday())) {
										tvDate.setText(t.getBirthday());
									}
									// This only ever shows the policyholder block. A block already
									// shown stays visible even for an adult traveller.
									if (!isNullSingle(tvDate) && !isAdult(tvDate.getText().toString())) {
										layoutToubao.setVisibility(View.VISIBLE);
									}
									etPhone.setText(t.getContact());
									break;
								}
							}
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 新增一个被保人
	 */
	final void createBaoxianPerson() {
		final View convertView = LayoutInflater.from(mActivity).inflate(R.layout.container_baoxian_person, null);

		EditText mEtName = (EditText) convertView.findViewById(R.id.et_name);
		TextView mTvCertificate = (TextView) convertView.findViewById(R.id.tv_certificate);
		EditText mEtIDNum = (EditText) convertView.findViewById(R.id.et_idnum);
		TextView mTvDate = (TextView) convertView.findViewById(R.id.tv_date);
		TextView mTvBoy = (TextView) convertView.findViewById(R.id.tv_boy);
		TextView mTvGirl = (TextView) convertView.findViewById(R.id.tv_girl);
		SlideSwitch mSwitchSex = (SlideSwitch) convertView.findViewById(R.id.slideSwitch);
		EditText mEtPhone = (EditText) convertView.findViewById(R.id.et_phone);
		TextView mTvNumber = (TextView) convertView.findViewById(R.id.tv_number);
		ImageView mImgClose = (ImageView) convertView.findViewById(R.id.img_close);

		// 投保人（被保人未成年时填写）
		LinearLayout mLayoutToubao = (LinearLayout) convertView.findViewById(R.id.layout_toubao);
		EditText mEtNameToubao = (EditText) convertView.findViewById(R.id.et_name_toubao);
		TextView mTvCertificateToubao = (TextView) convertView.findViewById(R.id.tv_certificate_toubao);
		EditText mEtIDNumToubao = (EditText) convertView.findViewById(R.id.et_idnum_toubao);
		DateSelectTextView mTvDateToubao = (DateSelectTextView) convertView.findViewById(R.id.tv_date_toubao);
		TextView mTvBoyToubao = (TextView) convertView.findViewById(R.id.tv_boy_toubao);
		TextView mTvGirlToubao = (TextView) convertView.findViewById(R.id.tv_girl_toubao);
		SlideSwitch mSwitchSexToubao = (SlideSwitch) convertView.findViewById(R.id.slideSwitch_toubao);
		EditText mEtPhoneToubao = (EditText) convertView.findViewById(R.id.et_phone_toubao);

		// 证件类型
		mTvCertificate.setOnClickListener(new ActivityBaoxianOrderClosure8(this, mTvCertificate));
		// 身份证号带出生日
		mEtIDNum.addTextChangedListener(new ActivityBaoxianOrderClosure9(this, mTvCertificate, mEtIDNum, mTvDate,
				mEtNameToubao, mEtIDNumToubao, mEtPhoneToubao, mTvDateToubao, mLayoutToubao));
		// 出生日期
		mTvDate.setOnClickListener(new ActivityBaoxianOrderClosure10(this, mTvDate, mEtNameToubao, mEtIDNumToubao,
				mEtPhoneToubao, mTvDateToubao, mLayoutToubao));
		// 性别
		mSwitchSex.setTextIsShow(false);
		mSwitchSex.setOnSwitchChangedListener(new ActivityBaoxianOrderClosure11(this, mTvBoy, mTvGirl));
		// 份数
		mTvNumber.setText("1份");
		mTvNumber.setOnClickListener(new ActivityBaoxianOrderClosure12(this, mTvNumber));

		mTvCertificateToubao.setOnClickListener(new ActivityBaoxianOrderClosure13(this, mTvCertificateToubao));
		mSwitchSexToubao.setTextIsShow(false);
		mSwitchSexToubao.setOnSwitchChangedListener(new ActivityBaoxianOrderClosure14(this, mTvBoyToubao,
				mTvGirlToubao));
		mEtIDNumToubao.addTextChangedListener(new ActivityBaoxianOrderClosure15(this, mTvCertificateToubao,
				mEtIDNumToubao, mTvDateToubao));
		// Policyholder birth years can run up to the current year.
		mTvDateToubao.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
		// Hidden until the birthday shows a minor.
		mLayoutToubao.setVisibility(View.GONE);

		// 删除
		mImgClose.setOnClickListener(new ActivityBaoxianOrderClosure16(this, mEtName, mEtIDNum, mTvDate, mEtPhone,
				convertView));
		// Only the first block lacks a delete button, so that block can never be removed.
		if (mLayoutBaoxianContainer.getChildCount() == 0) {
			mImgClose.setVisibility(View.GONE);
		}

		mLayoutBaoxianContainer.addView(convertView);
	}

	/**
	 * 删除被保人，减去其份数
	 */
	final void deletePerson(final View convertView) {
		TextView tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
		// Subtracts this block's copies. For example, with mCount 5 and "3份", mCount becomes 2.
		mCount = mCount - Integer.parseInt(tvNumber.getText().toString().substring(0, 1));
		mTvPrice.setText(Double.toString(price * mCount));

		ViewCompat.setPivotX(convertView, 0.5F);
		// Pivot Y at the top edge, so the block collapses upward.
		ViewCompat.setPivotY(convertView, 0.0f);
		// 纵向缩放从1到0
		ObjectAnimator objectAnimatorScale = ObjectAnimator.ofFloat(convertView, "scaleY", 1.0F, 0.0F);
		// 高度从当前高度到0
		ValueAnimator heightAnimator = ValueAnimator.ofInt(convertView.getHeight(), 0);
		// The block stays in the container while it animates, so getCount() still includes it
		// while mCount already excludes it.
		heightAnimator.addUpdateListener(new ActivityBaoxianOrderClosure17(this, convertView));

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(objectAnimatorScale).with(heightAnimator);
		animatorSet.setDuration(500);
		animatorSet.addListener(new ActivityBaoxianOrderClosure18(this, convertView));
		animatorSet.start();
	}

	/**
	 * 所有被保人的份数之和
	 */
	final int getCount() {
		// Sums the first digit of each block's copies text. For example, "2份" plus "3份" gives 5.
		int count = 0;
		for (int i = 0; i < mLayoutBaoxianContainer.getChildCount(); i++) {
			TextView tvNumber = (TextView) mLayoutBaoxianContainer.getChildAt(i).findViewById(R.id.tv_number);
			count += Integer.parseInt(tvNumber.getText().toString().substring(0, 1));
		}
		return count;
	}

	/**
	 * 证件类型代码
	 */
	final String getIDType(String label) {
		// Any label other than 身份证 or 护照, including 其他, maps to MILITARY.
		return StringUtils.isEquals(label, "身份证") ? "IDENTIFY" :
			   StringUtils.isEquals(label, "护照") ? "PASSPORT" : "MILITARY";
	}

	/**
	 * 投保人中有未成年人时返回true
	 */
	final boolean isAdult() {
		// Checks mUnderWritePersonList, not the blocks on screen. An empty list gives false.
		for (UnderWritePerson person : mUnderWritePersonList) {
			if (!isAdult(person.getBirthday())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否已满18岁，日期不全时按成年处理（由isNull()提示填写）
	 */
	final boolean isAdult(String birthday) {
		if (!JudgeDate.isDate(birthday, "yyyy-MM-dd")) {
			return true;
		}
		try {
			// Someone whose 18th birthday is today counts as an adult, because the comparison uses
			// <=.
			return AddguojiPassenger.addYare(birthday, 18).getTime() <= new Date().getTime();
		} catch (ParseException e) {
			// An unparseable date is treated as adult.
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 被保人（及未成年被保人的投保人）信息是否有未填的
	 */
	final boolean isNull() {
		for (int i = 0; i < mLayoutBaoxianContainer.getChildCount(); i++) {
			View item = mLayoutBaoxianContainer.getChildAt(i);
			TextView tvDate = (TextView) item.findViewById(R.id.tv_date);
			// Unlike isNull(4 args), this also requires the certificate type. The policyholder
			// fields are checked only for minors.
			if (AddguojiPassenger.isOneNull((TextView) item.findViewById(R.id.et_name),
					(TextView) item.findViewById(R.id.tv_certificate),
					(TextView) item.findViewById(R.id.et_idnum), tvDate,
					(TextView) item.findViewById(R.id.et_phone))) {
				return true;
			}
			if (!isAdult(tvDate.getText().toString())
					&& AddguojiPassenger.isOneNull((TextView) item.findViewById(R.id.et_name_toubao),
							(TextView) item.findViewById(R.id.tv_certificate_toubao),
							(TextView) item.findViewById(R.id.et_idnum_toubao),
							(TextView) item.findViewById(R.id.tv_date_toubao),
							(TextView) item.findViewById(R.id.et_phone_toubao))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 被保人的姓名、证件号、生日、电话是否全为空
	 */
	final boolean isNull(EditText name, EditText idNo, TextView birthday, EditText phone) {
		// Used to find a free block to fill. A block with any field typed in is skipped.
		return AddguojiPassenger.isNull(name, idNo, birthday, phone);
	}

	final boolean isNullSingle(TextView v) {
		return AddguojiPassenger.isNullSingle(v);
	}

	/**
	 * 提交核保
	 */
	final void loadCreateOrder() {
		String s = getMetaInfo();
		ProdInfo prodInfo = new ProdInfo(mInsureProdList.getProdId(), mInsureProdList.getProdName(),
				mInsureProdList.getTerm(), mInsureProdList.getInsuranceAmount(), mInsureProdList.getTypeCode(),
				mInsureProdList.getPrice(), mInsureProdList.getDesp(), mInsureProdList.getApplicationScope());
		UnderWriteRequest request = new UnderWriteRequest(null, prodInfo, mFlightInfo, null, mUnderWritePersonList);
		// Built by string concatenation, so getMetaInfo() must return a complete JSON object. The
		// key UnderWriteRequest keeps its capital U.
		String string = "{\"requestMetaInfo\":" + s + ",\"UnderWriteRequest\":" + gson.toJson(request) + "}";
		LogUtils.e("保险下单请求：", string);

		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(string, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported in Java, so this catch does not run in practice.
			e.printStackTrace();
		}
		// Timeout 60 × 1000 ms = 60 s.
		new HttpUtils(60 * 1000).send(HttpRequest.HttpMethod.POST, Urls.INSURE, params,
				new ActivityBaoxianOrderClosure19(this, mActivity));
	}

	/**
	 * 价格明细弹出
	 */
	final View setCurrentLayout(int layoutId) {
		if (mPopupManager == null) {
			mPopupManager = new PopupManger(mActivity);
		}
		// One PopupManger serves both popups. Each call replaces the close listener, so the last
		// popup opened decides what happens on close.
		mPopupManager.setOnPopupClose(new ActivityBaoxianOrderClosure20(this));
		return mPopupManager.showPopupWindow(mPopupContainer, layoutId);
	}

	/**
	 * 份数选择弹出
	 */
	final View setCurrentLayoutBottom(int layoutId) {
		if (mPopupManager == null) {
			mPopupManager = new PopupManger(mActivity);
		}
		mPopupManager.setOnPopupClose(new ActivityBaoxianOrderClosure21(this));
		return mPopupManager.showPopupWindow(mPopupContainerBottom, layoutId);
	}

	public class GridAdapter extends BaseAdapter {
		private Context mContext;
		/**
		 * -1 means no option is highlighted.
		 */
		private int mSelectItem = -1;

		/**
		 * Options run from 1 to min(product max, 9). For example, max "5" gives 1份 to 5份, and "20"
		 * is capped at 9. A max of 0 or below gives an empty grid. This clears and refills the
		 * activity's shared mItems.
		 */
		public GridAdapter(Context context) {
			// 份数：1 到 产品份数上限
			int max = MAX_COUNT;
			// With no count limit, all 9 options are offered.
			CountLimit countLimit = mInsureProdList.getCountLimit();
			if (countLimit != null && !StringUtils.isEmpty(countLimit.getMax())) {
				max = Math.min(Integer.parseInt(countLimit.getMax()), MAX_COUNT);
			}
			mItems.clear();
			for (int i = 0; i < max; i++) {
				mItems.add((i + 1) + "份");
			}
			mContext = context;
		}

		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.item_room_gridview, null);
			}
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
			TextView textView = (TextView) view.findViewById(R.id.tv_item);

			// Both colour branches are always set, so a recycled view never keeps the previous
			// item's highlight.
			textView.setText(mItems.get(position));

			// 选中项变色
			if (mSelectItem != position) {
				layout.setBackgroundResource(R.drawable.border_blue);
				textView.setTextColor(getResources().getColor(R.color.blue));
			} else {
				layout.setBackgroundResource(R.drawable.block_blue_new);
				textView.setTextColor(getResources().getColor(R.color.white));
			}
			return view;
		}

		/**
		 * Only stores the index. The caller must call notifyDataSetChanged() to redraw.
		 */
		public void setSeclection(int position) {
			mSelectItem = position;
		}
	}
}
