package com.solvarex.tdx.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.refund.AppRefundItem;
import com.solvarex.tdx.entity.refund.AppRefundQueryRequest;
import com.solvarex.tdx.entity.refund.AppRefundQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.ui.hotel.PopupManger;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.SplitMoney;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.PriceTextView;
import com.widget.time.ScreenInfo;
import com.widget.time.WheelMain;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款记录
 * 
 */
public class ActivityRefund extends BaseActivity {

	FragmentActivity	mActivity = this;
	// arrayList
	List<AppRefundItem>	appRefundItems = new ArrayList<AppRefundItem>();

	private ImageView		mImgBack;							// 返回按钮
	ImageView				mImgType, mImgTime;					// 产品类型和退款日期面板上面的图标
	TextView				mTvType, mTvTime;					// 产品类型和退款日期面板上面的文本
	private LinearLayout	mLayoutType, mLayoutTime;			// 产品类型和退款日期点击面板整体
	PullToRefreshListView	mLvRefund;
	AppRefundQueryResponse	mQueryResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund);
		mPopupContainer = (LinearLayout) findViewById(R.id.popup_container);
		// The begin date defaults to one month before today and the end date (mCalendar2) to
		// today. A day in March becomes the same day in February.
		mCalendar1.add(Calendar.MONTH, -1);

		// 返回按钮
		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mImgType = (ImageView) findViewById(R.id.img_type);
		mImgTime = (ImageView) findViewById(R.id.img_time);
		mTvType = (TextView) findViewById(R.id.type);
		mTvTime = (TextView) findViewById(R.id.time);
		// 产品类型
		mLayoutType = (LinearLayout) findViewById(R.id.query_type);
		// Tapping the type panel toggles it. Opening it marks the time panel closed, since both
		// panels share mPopupContainer.
		mLayoutType.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isPopupTypeViewShow) {
					resetTab();
					mTvType.setTextColor(getResources().getColor(R.color.blue_new));
					mImgType.setBackgroundResource(R.drawable.chanpinleixingselect);
					mPopupTypeView = (LinearLayout) setCurrentLayout(R.layout.popupwindow_account);
					queryType(mPopupTypeView);
					isPopupTypeViewShow = true;
					isPopupTimeViewShow = false;
				} else {
					mPopupManager.closePopupWindow(mPopupContainer);
					// 首先把样式重置
					resetTab();
					isPopupTypeViewShow = false;
					isPopupTimeViewShow = false;
				}
			}
		});
		// 退款日期
		mLayoutTime = (LinearLayout) findViewById(R.id.query_time);
		// This is the same toggle as the type panel, with the roles of the two flags swapped.
		mLayoutTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isPopupTimeViewShow) {
					resetTab();
					mTvTime.setTextColor(getResources().getColor(R.color.blue_new));
					mImgTime.setBackgroundResource(R.drawable.riqishijianselect);
					mPopupTimeView = (LinearLayout) setCurrentLayout(R.layout.popupwindow_time);
					queryDate(mPopupTimeView);
					isPopupTypeViewShow = false;
					isPopupTimeViewShow = true;
				} else {
					mPopupManager.closePopupWindow(mPopupContainer);
					// 首先把样式重置
					resetTab();
					isPopupTypeViewShow = false;
					isPopupTimeViewShow = false;
				}
			}
		});
		// listview的加载和刷新
		mLvRefund = (PullToRefreshListView) findViewById(R.id.lv_refund);
		mLvRefund.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts at page 1 and empties the list at once, so old rows vanish
				// before the response arrives. needClear makes that response replace the list
				// rather than append to it.
				needClear = true;
				currengPage = "1";
				// 下拉刷新，将数组清空
				if (appRefundItems != null) {
					appRefundItems.clear();
					myAdapter.notifyDataSetChanged();
				}
				loadRefund();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks for the next page and appends it. currengPage is a decimal string,
				// so "1" becomes "2".
				needClear = false;
				int page = Integer.parseInt(currengPage);
				currengPage = Integer.toString(page + 1);
				loadRefund();
			}
		});
		ListView mListView = mLvRefund.getRefreshableView();
		registerForContextMenu(mListView);
		myAdapter = new MyAdapter(mActivity, appRefundItems);
		mListView.setAdapter(myAdapter);
		loadRefund();
	}

	/**
	 * This is either "begin" or "end", and says which date the wheel is editing.
	 */
	String status = "begin";

	// 动态面板的容器
	LinearLayout				mPopupContainer;
	PopupManger					mPopupManager;
	// 面板是否打开
	boolean						isPopupTypeViewShow, isPopupTimeViewShow;
	// 打开面板后显示的两种view
	LinearLayout				mPopupTypeView, mPopupTimeView;

	/**
	 * 点击产品类型或退款日期时弹出动态面板
	 * 
	 * @param layoutId
	 *            所需面板的id
	 * @return LinearLayout所需面板
	 */
	final View setCurrentLayout(int layoutId) {
		if (mPopupManager == null) {
			mPopupManager = new PopupManger(mActivity);
		}
		// The close listener is set on every open, so closing the popup by any route resets the
		// tab styles and both open flags.
		mPopupManager.setOnPopupClose(new PopupManger.OnPopupClose() {
			@Override
			public void onPopupClose() {
				resetTab();
				isPopupTypeViewShow = false;
				isPopupTimeViewShow = false;
			}
		});
		return mPopupManager.showPopupWindow(mPopupContainer, layoutId);
	}

	// 产品类型
	String				mType = null;
	List<String>		mTypeList = new ArrayList<String>();
	TypeAdapter			mTypeAdapter;
	private int			mSelectItem = 0;

	final List<String> getType() {
		List<String> types = new ArrayList<String>();
		types.add("全部");
		types.add("国内机票");
		types.add("国际机票");
		types.add("保险");
		types.add("酒店");
		return types;
	}

	/**
	 * 选择产品类型查询退款记录
	 * 
	 * @param layout
	 */
	final void queryType(LinearLayout layout) {
		mTypeList = getType();
		ListView lvType = (ListView) layout.findViewById(R.id.listView);
		mTypeAdapter = new TypeAdapter(mActivity, mTypeList);
		lvType.setAdapter(mTypeAdapter);
		lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// mSelectItem drives the check mark in TypeAdapter, which is why the adapter is
				// refreshed here.
				mSelectItem = position;
				mTypeAdapter.notifyDataSetChanged();
				// The 全部 entry sends a null type in the request.
				if (StringUtils.isEquals("全部", mTypeList.get(position))) {
					mType = null;
					mTvType.setText("产品类型");
				} else {
					mType = mTypeList.get(position);
					mTvType.setText(mType);
				}
				isPopupTypeViewShow = false;
				resetTab();
				mPopupManager.closePopupWindow(mPopupContainer);
				needClear = true;
				currengPage = "1";
				// A type change starts again at page 1. The load runs 350 ms after the popup close
				// is requested.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						loadRefund();
					}
				}, 350);
			}
		});
	}

	// 面板中用的日期LinearLayout
	TextView						mBeginDate, mEndDate;
	private LinearLayout			mBeginDateLayout, mEndDateLayout, mBeginTimeLayout, mEndTimeLayout;
	private WheelMain					wheelMain;// 日期选择wheel
	private Button					mDateSure;
	Calendar						mCalendar1	= Calendar.getInstance();
	Calendar						mCalendar2	= Calendar.getInstance();
	SimpleDateFormat				sdf			= new SimpleDateFormat("yyyy年MM月dd日");
	DateFormat						dateFormat	= new SimpleDateFormat("yyyy-MM-dd hh:ss");
	private boolean					hasTime		= false;

	String mBegin = null;
	String mEnd = null;

	/**
	 * 输入日期查询退款记录
	 * 
	 * @param layout
	 */
	final void queryDate(LinearLayout layout) {
		// 面板中的确认按钮
		mDateSure = (Button) layout.findViewById(R.id.date_sure);
		mDateSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isPopupTimeViewShow = false;
				resetTab();
				mPopupManager.closePopupWindow(mPopupContainer);
				// This turns the shown yyyy年MM月dd日 text into yyyy-MM-dd for the request. The dates
				// are only sent when 确认 is tapped.
				mBegin = mBeginDate.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
				mEnd = mEndDate.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
				needClear = true;
				currengPage = "1";
				loadRefund();
			}
		});
		// 日期面板中的时间选择面板
		mBeginTimeLayout = (LinearLayout) layout.findViewById(R.id.begin_time_layout);
		mEndTimeLayout = (LinearLayout) layout.findViewById(R.id.end_time_layout);
		// 日期面板中的日期显示
		mBeginDate = (TextView) layout.findViewById(R.id.b_date);
		// The labels are reset from mCalendar1 and mCalendar2 each time the panel opens. The wheel
		// callback changes only the labels, not the calendars.
		mBeginDate.setText(sdf.format(mCalendar1.getTime()));
		mEndDate = (TextView) layout.findViewById(R.id.e_date);
		mEndDate.setText(sdf.format(mCalendar2.getTime()));
		// 分别显示日期和时间的面板
		mBeginDateLayout = (LinearLayout) layout.findViewById(R.id.begin_date_layout);
		mEndDateLayout = (LinearLayout) layout.findViewById(R.id.end_date_layout);
		mBeginDateLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// status tells showDateTimeWheelWidget which layout hosts the wheel and which
				// label its callback writes.
				status = "begin";
				// 弹出时间控件
				String date = sdf.format(mCalendar1.getTime());
				showDateTimeWheelWidget(date, mCalendar1);
			}
		});

		mEndDateLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				status = "end";
				// 弹出时间控件
				String date = sdf.format(mCalendar2.getTime());
				showDateTimeWheelWidget(date, mCalendar2);
			}
		});
	}

	/**
	 * 显示日期时间控件
	 * 
	 * @param date
	 *            初始化日期识别的日期字符串
	 * @param wheelCalendar
	 *            初始化控件的Calendar对象
	 */
	final void showDateTimeWheelWidget(String date, Calendar wheelCalendar) {
		// Both hosts are emptied so only one wheel is on screen at a time.
		mBeginTimeLayout.removeAllViews();
		mEndTimeLayout.removeAllViews();
		View timepickerview = LayoutInflater.from(mActivity).inflate(R.layout.timepicker, null);
		ScreenInfo timePicker = new ScreenInfo(mActivity);
		wheelMain = new WheelMain(timepickerview, hasTime, 1);
		wheelMain.screenheight = timePicker.getHeight();
		if (com.widget.time.JudgeDate.isDate(date, "yyyy-MM-dd hh:ss")) {
			try {
				wheelCalendar.setTime(dateFormat.parse(date)); // 解析初始化日期
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		int year = wheelCalendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January is 0.
		int month = wheelCalendar.get(Calendar.MONTH);
		int day = wheelCalendar.get(Calendar.DAY_OF_MONTH);
		int hour = wheelCalendar.get(Calendar.HOUR_OF_DAY);
		int min = wheelCalendar.get(Calendar.MINUTE);

		// hasTime is never changed in this class, so only the date-only wheel is built.
		if (hasTime) {
			wheelMain.initDateTimePicker(year, month, day, hour, min);
		} else {
			wheelMain.initDateTimePicker(year, month, day);
		}

		wheelMain.a(new WheelMain.a_2() {
			@Override
			public void wheelCallback(String string) {
				// 日期选择控件回调日期选择
				if (StringUtils.isEquals(status, "begin")) {
					mBeginDate.setText(string);
				} else if (StringUtils.isEquals(status, "end")) {
					mEndDate.setText(string);
				}
			}
		});
		if (StringUtils.isEquals(status, "begin")) {
			mBeginTimeLayout.addView(timepickerview);
		} else if (StringUtils.isEquals(status, "end")) {
			mEndTimeLayout.addView(timepickerview);
		}
	}

	// 面板上面文字重置
	final void resetTab() {
		mTvType.setTextColor(getResources().getColor(R.color.name_bg));
		mTvTime.setTextColor(getResources().getColor(R.color.name_bg));
		mImgType.setBackgroundResource(R.drawable.chanpinleixing);
		mImgTime.setBackgroundResource(R.drawable.riqishijian);
	}

	MyAdapter		myAdapter;
	boolean			needClear		= true;
	String			currengPage		= "1";

	/**
	 * 加载退款记录
	 */
	final void loadRefund() {
		// The body is {"requestMetaInfo":…,"AppRefundQueryRequest":…}, with 10 records per page.
		String temp = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		AppRefundQueryRequest mQueryRequest = new AppRefundQueryRequest(currengPage, "10", mBegin, mEnd, null, mType);
		String query = gson.toJson(mQueryRequest);
		query = "{\"requestMetaInfo\":" + temp + ",\"AppRefundQueryRequest\":" + query + "}";
		LogUtils.e("退款记录请求：", query);
		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(query, "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// 60000 ms gives a 60 s timeout.
		HttpUtils http = new HttpUtils(60000);

		http.send(HttpRequest.HttpMethod.POST, Urls.BASIC, params, new RequestCallBackWithLoading<String>(mActivity) {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				try {
					JSONObject date = new JSONObject(responseInfo.result);
					String responseJson = date.get("AppRefundQueryResponse").toString();
					mQueryResponse = gson.fromJson(responseJson, AppRefundQueryResponse.class);
					List<AppRefundItem> queyArr = mQueryResponse.getRefundList();
					// needClear is read when the response arrives, so it reflects the last load
					// that was started.
					if (needClear) {
						appRefundItems.clear();
					}
					// An empty or missing page shows no_record. When appending, the rows already
					// shown stay.
					if (null == queyArr || queyArr.size() <= 0) {
						ToastUtils.show(mActivity, getString(R.string.no_record));
					} else {
						appRefundItems.addAll(queyArr);
					}
					myAdapter.notifyDataSetChanged();
					// onRefreshComplete is called on success, on JSON failure and on HTTP failure,
					// so the pull indicator stops in each case.
					mLvRefund.onRefreshComplete();
				} catch (JSONException e) {
					e.printStackTrace();
					mLvRefund.onRefreshComplete();
					ToastUtils.show(mActivity, "加载失败");
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				mLvRefund.onRefreshComplete();
			}
		});
	}

	/**
	 * Rows are read from appRefundItems, the same list given to the constructor in onCreate.
	 */
	public class MyAdapter extends BaseListAdapter<AppRefundItem> {
		public MyAdapter(Context context, List<AppRefundItem> data) {
			super(context, data);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_refund, null);
				mHolder.tvOrderId = (TextView) convertView.findViewById(R.id.tv_orderid);
				mHolder.tvPnr = (TextView) convertView.findViewById(R.id.tv_pnr);
				mHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
				mHolder.tvAmount = (PriceTextView) convertView.findViewById(R.id.tv_amount);
				mHolder.tvRefundDay = (TextView) convertView.findViewById(R.id.tv_refundday);
				mHolder.tvSummary = (TextView) convertView.findViewById(R.id.tv_summary);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			AppRefundItem refund = appRefundItems.get(position);// 取得item对象

			mHolder.tvOrderId.setText(refund.getRelatedOrderId());
			mHolder.tvPnr.setText(refund.getPnr());
			mHolder.tvType.setText(refund.getProductType());
			mHolder.tvAmount.showPrice(SplitMoney.getMoney(CommonUtils.getDecimal(refund.getAmount()), 3));
			mHolder.tvRefundDay.setText(refund.getRefundDay());
			mHolder.tvSummary.setText(refund.getSummary());
			return convertView;
		}
	}

	/**
	 * 产品类型列表
	 */
	class TypeAdapter extends BaseListAdapter<String> {

		public TypeAdapter(Context context, List<String> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_account, null);
				holder.text = (TextView) convertView.findViewById(R.id.tv_sort);
				holder.select = (ImageView) convertView.findViewById(R.id.img_select);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(mList.get(position));
			// Both branches set the icon and the colour because rows are recycled and would
			// otherwise keep the look of an earlier row.
			if (mSelectItem == position) {
				holder.select.setBackgroundResource(R.drawable.checkm);
				holder.text.setTextColor(getResources().getColor(R.color.blue_new));
			} else {
				holder.select.setBackgroundColor(getResources().getColor(R.color.white));
				holder.text.setTextColor(getResources().getColor(R.color.font_nor));
			}
			return convertView;
		}
	}

	/**
	 * 用于listview中ViewHolder单元的初始化
	 */
	public static class ViewHolder {
		ImageView		select;
		TextView		text, tvOrderId, tvPnr, tvType, tvRefundDay, tvSummary;
		PriceTextView	tvAmount;
	}
}
