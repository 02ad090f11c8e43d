package com.solvarex.tdx.ui.hotel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotel.Hotel;
import com.solvarex.tdx.entity.hotelsearch.CommomRequest;
import com.solvarex.tdx.entity.hotelsearch.HotelList;
import com.solvarex.tdx.entity.hotelsearch.HotelSearchRequest;
import com.solvarex.tdx.entity.hotelsearch.SearchCondition;
import com.solvarex.tdx.entity.staticdata.Pair;
import com.solvarex.tdx.finals.Urls;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.FileUtil;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.widget.ListViewCompat;
import com.solvarex.tdx.widget.PriceTextView;
import com.solvarex.tdx.widget.PullToRefreshSlideListView;
import com.solvarex.tdx.widget.RangeSeekbar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 酒店列表：排序、价格/星级、筛选(行政区/品牌/设施)，分页加载
 */
public class ActivityHotelList extends BaseActivity {

	/**
	 * Page size sent with currentPage in every search request.
	 */
	private static final int PAGE_SIZE = 10;

	// 星级、品牌、设施的选中状态(0为不限)
	static HashMap<Integer, Boolean> mIsSelected = new HashMap<Integer, Boolean>();
	/**
	 * These three maps are static, so every instance of this screen shares them; onCreate resets
	 * them all to 不限 only. Keys are list positions, and position 0 is always 不限.
	 */
	static HashMap<Integer, Boolean> mIsSelectedHotel = new HashMap<Integer, Boolean>();
	static HashMap<Integer, Boolean> mIsSelectedService = new HashMap<Integer, Boolean>();

	Activity mActivity = this;

	// 筛选左侧标题
	final int DISTRICT = 0;
	final int HOTEL = 1;
	final int SERVICE = 2;
	int mSelectTitle = DISTRICT;
	/**
	 * Position in the district list, where 0 is 不限. Position i maps to mPairs.get(i - 1), so keep
	 * this offset when changing the list.
	 */
	int mSelectDetail = 0; // 选中的行政区

	/**
	 * Pages start at 1, not 0.
	 */
	int currentPage = 1;
	boolean needClear = true;

	// 价格滑块位置和价格(0为不限)
	int mLeftLocation = 0;
	int mRightLocation = 6;
	int minPrice = 0;
	int maxPrice = 0;

	// 行政区、品牌、设施是否为不限
	boolean isDistrict = true;
	boolean isHotel = true;
	boolean isService = true;
	boolean isLoadCityFinish = false;

	boolean isPopupSortViewShow = false;
	boolean isPopupPriceViewShow = false;
	boolean isPopupCompositeViewShow = false;
	boolean isPopupPhoneViewShow = false;

	String mCurrentLayoutTag = "";
	String mSort = "";
	String districtCode = "";
	/**
	 * Null for both codes means recommended order. They are Integer so that null can be placed in
	 * the request.
	 */
	private Integer mSortItemCode;
	private Integer mSortOrderCode;
	private int mSortSelect = 0;

	List<String> mSortList = new ArrayList<String>();
	List<String> mStarLevelList = new ArrayList<String>();
	List<String> mDistrictList = new ArrayList<String>();
	List<String> mChainBrandIds = new ArrayList<String>();
	List<String> mFacilityIds = new ArrayList<String>();
	List<Integer> starRatings = new ArrayList<Integer>();
	List<Pair> mPairs;
	List<HotelList> mHotelList = new ArrayList<HotelList>();
	private List<Hotel> mBrands = new ArrayList<Hotel>();
	private List<Hotel> mServices = new ArrayList<Hotel>();
	private List<String> mBrandNames = new ArrayList<String>();
	private List<String> mServiceNames = new ArrayList<String>();

	SearchCondition mSearchCondition;

	PopupManger mPopupManager;
	LinearLayout mPopupContainer;
	LinearLayout mPopupContainerBottom;
	LinearLayout mPopupSortView;
	LinearLayout mPopupPriceView;
	LinearLayout mPopupCompositeView;
	LinearLayout mLayoutDistrict, mLayoutHotel, mLayoutService;
	LinearLayout layoutClearPrice, layoutClearShaixuan;
	private RelativeLayout mLayoutLogin;

	TextView mTvSort, mTvPrice, mTvShaixuan;
	TextView mTvTotal;
	TextView mTvPhone;
	TextView mTvDistrict, mTvHotel, mTvService;
	TextView tvClearPrice, tvClearShaixuan;
	ImageView mImgSort, mImgPrice, mImgShaixuan;
	ImageView mImgDistrict, mImgHotel, mImgService;
	ImageView mPointPrice, mPointShaixuan;

	ListView mLvDetail;
	PullToRefreshSlideListView mPullRefreshListView;

	BaseAdapter mListAdapter;
	SortAdapter myAdapter;
	StarAdapter gridAdapter;
	DistrictAdapter mDetailAdapter;
	BaseAdapter mDetailMutiBrandAdapter;
	BaseAdapter mDetailMutiServiceAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_list);

		// The intent must carry "searchCondition"; every request reads city, dates, room and key
		// from it.
		mSearchCondition = (SearchCondition) getIntentSerializable("searchCondition");

		// 排序、星级
		mSortList.add("推荐排序");
		mSortList.add("价格从低到高");
		mSortList.add("价格从高到低");
		mSortList.add("星级从高到低");
		mSortList.add("星级从低到高");
		mSort = mSortList.get(0);
		mStarLevelList.add("不限");
		mStarLevelList.add("二星及以下");
		mStarLevelList.add("准三星");
		mStarLevelList.add("三星/舒适");
		mStarLevelList.add("准四星");
		mStarLevelList.add("四星/高档");
		mStarLevelList.add("准五星");
		mStarLevelList.add("五星/豪华");

		// 品牌、设施
		String brandJson = FileUtil.readAssets(mActivity, "hotelbrand.json");
		if (brandJson != null) {
			// If the asset cannot be read, mBrands stays an empty list and the panel offers only
			// 不限.
			mBrands = gson.fromJson(brandJson, new ActivityHotelListClosure27(this).getType());
		}
		String serviceJson = FileUtil.readAssets(mActivity, "hotelfacility.json");
		if (serviceJson != null) {
			mServices = gson.fromJson(serviceJson, new ActivityHotelListClosure28(this).getType());
		}
		// 不限 is prepended, so name index i matches mBrands.get(i - 1). For example, with 3 brands
		// there are 4 names and name 2 is mBrands.get(1).
		mBrandNames.add("不限");
		for (Hotel brand : mBrands) {
			mBrandNames.add(brand.getHotelName());
		}
		mServiceNames.add("不限");
		for (Hotel service : mServices) {
			mServiceNames.add(service.getHotelName());
		}

		// 新的列表页，条件都从不限开始
		initDate();
		initDateHotel();
		initDateService();

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new ActivityHotelListClosure2(this));
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getIntentInfo("city"));
		mTvTotal = (TextView) findViewById(R.id.tv_total);
		ImageView phone = (ImageView) findViewById(R.id.img_phone);
		phone.setOnClickListener(new ActivityHotelListClosure5(this));

		// 未登录时提示登录
		mLayoutLogin = (RelativeLayout) findViewById(R.id.layout_login);
		TextView login = (TextView) findViewById(R.id.tv_login);
		login.setOnClickListener(new ActivityHotelListClosure(this));
		// Also run in onResume, so the prompt hides after the user logs in on another screen and
		// returns.
		showLogin();

		mPopupContainer = (LinearLayout) findViewById(R.id.popup_container);
		mPopupContainerBottom = (LinearLayout) findViewById(R.id.popup_containerbottom);

		// tab
		mTvSort = (TextView) findViewById(R.id.tv_sort);
		mTvPrice = (TextView) findViewById(R.id.tv_price);
		mTvShaixuan = (TextView) findViewById(R.id.tv_shaixuan);
		mImgSort = (ImageView) findViewById(R.id.img_sort);
		mImgPrice = (ImageView) findViewById(R.id.img_price);
		mImgShaixuan = (ImageView) findViewById(R.id.img_shaixuan);
		mPointPrice = (ImageView) findViewById(R.id.point_price);
		mPointShaixuan = (ImageView) findViewById(R.id.point_shaixuan);
		findViewById(R.id.query_sort).setOnClickListener(new ActivityHotelListClosure7(this));
		findViewById(R.id.query_price).setOnClickListener(new ActivityHotelListClosure6(this));
		findViewById(R.id.query_shaixuan).setOnClickListener(new ActivityHotelListClosure8(this));
		resetTab();

		// 酒店列表
		mListAdapter = new HotelAdapter(mActivity, mHotelList);
		mPullRefreshListView = (PullToRefreshSlideListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new ActivityHotelListClosure3(this));
		ListViewCompat listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(mListAdapter);
		listView.setOnItemClickListener(new ActivityHotelListClosure4(this));

		// Start from the first page; the request reads currentPage when it is built.
		needClear = true;
		currentPage = 1;
		loadHotelSearch();
	}

	@Override
	protected void onResume() {
		super.onResume();
		showLogin();
	}

	private void showLogin() {
		if (CommonUtils.isLogin()) {
			goneView(mLayoutLogin);
		} else {
			showView(mLayoutLogin);
		}
	}

	/**
	 * 酒店搜索请求
	 */
	final void loadHotelSearch() {
		String method = "hotelSearch";
		// Timestamp in seconds. The signature is computed from this same method and timestamp, so
		// the two must stay paired.
		String timestamp = Long.toString(System.currentTimeMillis() / 1000);
		HotelSearchRequest request = new HotelSearchRequest(Urls.hotelPlatformKey, Urls.hotelCustomerKey, method,
				timestamp, TdxApp.getInstance().getHotelSignature(method, timestamp), currentPage, PAGE_SIZE,
				mSearchCondition.getCityCode(), mSearchCondition.getStartTime(), mSearchCondition.getEndTime(),
				mSearchCondition.getRoom(), districtCode, minPrice, maxPrice, starRatings,
				mSortItemCode, mSortOrderCode, mSearchCondition.getKey(), mChainBrandIds, mFacilityIds);
		String jsondata = gson.toJson(request);
		LogUtils.e("酒店列表请求：", jsondata);

		RequestParams params = new RequestParams();
		try {
			// Java guarantees UTF-8, so this catch does not fire for this charset.
			params.setBodyEntity(new StringEntity(jsondata, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Timeout of 60000 ms.
		HttpUtils httpUtils = new HttpUtils(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.HOTEL, params, new ActivityHotelListClosure9(this, mActivity, null));
	}

	/**
	 * 城市的行政区(静态数据)请求
	 */
	final void loadHotelCity() {
		String method = "staticData";
		String timestamp = Long.toString(System.currentTimeMillis() / 1000);
		CommomRequest request = new CommomRequest(Urls.hotelPlatformKey, Urls.hotelCustomerKey, method, timestamp,
				TdxApp.getInstance().getHotelSignature(method, timestamp));
		// The common request becomes a JSON tree so cityCode can be added next to its signed
		// fields.
		JsonObject object = gson.toJsonTree(request).getAsJsonObject();
		object.addProperty("cityCode", mSearchCondition.getCityCode());
		String jsondata = object.toString();
		LogUtils.e("行政区请求：", jsondata);

		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(jsondata, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpUtils httpUtils = new HttpUtils(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST, Urls.HOTEL, params, new ActivityHotelListClosure26(this));
	}

	/**
	 * 行政区名称列表，第一项为不限
	 */
	final List<String> getDistrict() {
		// Index 0 is 不限 and district i sits at index i, matching mSelectDetail. If mPairs is not
		// loaded yet, only 不限 is returned.
		List<String> list = new ArrayList<String>();
		list.add("不限");
		if (mPairs != null) {
			for (Pair pair : mPairs) {
				list.add(pair.getValue());
			}
		}
		return list;
	}

	final void getDistrictCode() {
		// Covers 不限, districts not yet loaded, and a selection left over from a longer list. For
		// example, with 5 pairs, selection 3 gives mPairs.get(2); selection 6 gives "".
		if (mSelectDetail == 0 || mPairs == null || mSelectDetail > mPairs.size()) {
			districtCode = "";
		} else {
			districtCode = mPairs.get(mSelectDetail - 1).getKey();
		}
	}

	final void getBrand() {
		mChainBrandIds.clear();
		// Starts at 1 to skip 不限. The brand ids are rebuilt from scratch on each call, so earlier
		// picks never linger.
		for (int i = 1; i < mBrandNames.size(); i++) {
			if (isSelected(mIsSelectedHotel, i)) {
				mChainBrandIds.add(mBrands.get(i - 1).getHotelId());
			}
		}
	}

	final void getService() {
		mFacilityIds.clear();
		for (int i = 1; i < mServiceNames.size(); i++) {
			if (isSelected(mIsSelectedService, i)) {
				mFacilityIds.add(mServices.get(i - 1).getHotelId());
			}
		}
	}

	private static boolean isSelected(HashMap<Integer, Boolean> map, int position) {
		Boolean selected = map.get(position);
		// A position missing from the map counts as unselected.
		return selected != null && selected;
	}

	// 星级：只选中不限
	final void initDate() {
		for (int i = 0; i < mStarLevelList.size(); i++) {
			// Only position 0 (不限) is true. Every star position gets an entry.
			mIsSelected.put(i, i == 0);
		}
	}

	final void initDateHotel() {
		for (int i = 0; i < mBrandNames.size(); i++) {
			mIsSelectedHotel.put(i, i == 0);
		}
	}

	final void initDateService() {
		for (int i = 0; i < mServiceNames.size(); i++) {
			mIsSelectedService.put(i, i == 0);
		}
	}

	// 一个都没选
	final boolean isNull() {
		// Also true for an empty map.
		return !mIsSelected.containsValue(true);
	}

	final boolean isNullHotel() {
		return !mIsSelectedHotel.containsValue(true);
	}

	final boolean isNullService() {
		return !mIsSelectedService.containsValue(true);
	}

	/**
	 * 刻度文字转价格，不限为0
	 */
	final int getPriceSelect(String textMark) {
		// Keeps only the digits. For example, "¥300" gives 300, and a mark with no digits, such as
		// "不限", gives 0.
		String price = textMark.replaceAll("[^0-9]", "");
		return StringUtils.isEmpty(price) ? 0 : Integer.parseInt(price);
	}

	/**
	 * Writes mSort to the tab, so callers must set mSort to the chosen label before calling.
	 * Position 0 or any unknown position falls through to default.
	 */
	final void sort(int position) {
		mSortSelect = position;
		switch (position) {
		case 1: // 价格从低到高
			mSortItemCode = 1;
			mSortOrderCode = 1;
			break;
		case 2: // 价格从高到低
			mSortItemCode = 1;
			mSortOrderCode = 2;
			break;
		case 3: // 星级从高到低
			mSortItemCode = 2;
			mSortOrderCode = 2;
			break;
		case 4: // 星级从低到高
			mSortItemCode = 2;
			mSortOrderCode = 1;
			break;
		// Position 0 and any position outside 1–4 clear both codes.
		default: // 推荐排序
			mSortItemCode = null;
			mSortOrderCode = null;
			break;
		}
		mTvSort.setText(mSort);
	}

	final void resetTab() {
		mTvSort.setTextColor(getResources().getColor(R.color.name_bg));
		mTvPrice.setTextColor(getResources().getColor(R.color.name_bg));
		mTvShaixuan.setTextColor(getResources().getColor(R.color.name_bg));
		mImgSort.setBackgroundResource(R.drawable.paixu);
		mImgPrice.setBackgroundResource(R.drawable.jiage);
		mImgShaixuan.setBackgroundResource(R.drawable.shaixuan);
	}

	final void resetTitle() {
		mLayoutDistrict.setBackgroundColor(getResources().getColor(R.color.new_bg));
		mLayoutHotel.setBackgroundColor(getResources().getColor(R.color.new_bg));
		mLayoutService.setBackgroundColor(getResources().getColor(R.color.new_bg));
		mTvDistrict.setTextColor(getResources().getColor(R.color.font_nor));
		mTvHotel.setTextColor(getResources().getColor(R.color.font_nor));
		mTvService.setTextColor(getResources().getColor(R.color.font_nor));
	}

	// 是否有价格或星级条件
	private boolean hasPriceCondition() {
		// A price bound of 0 means no bound. The star condition counts as set whenever 不限
		// (position 0) is not selected.
		return minPrice != 0 || maxPrice != 0 || !isSelected(mIsSelected, 0);
	}

	/**
	 * 价格面板里选择改变：有条件时清空按钮可用
	 */
	final void resetPrice() {
		if (hasPriceCondition()) {
			layoutClearPrice.setBackgroundResource(R.drawable.border_shaixuan_white);
			tvClearPrice.setTextColor(getResources().getColor(R.color.blue_select));
			mPointPrice.setVisibility(View.VISIBLE);
		} else {
			layoutClearPrice.setBackgroundResource(R.drawable.border_shaixuan);
			tvClearPrice.setTextColor(getResources().getColor(R.color.name_bg));
			mPointPrice.setVisibility(View.GONE);
		}
	}

	/**
	 * 筛选面板里选择改变：有条件时清空按钮可用
	 */
	final void resetShaixuan() {
		// Refreshes the three 不限 flags from the current selections before deciding the clear
		// button state.
		isDistrict = mSelectDetail == 0;
		isHotel = isSelected(mIsSelectedHotel, 0);
		isService = isSelected(mIsSelectedService, 0);
		if (isDistrict && isHotel && isService) {
			layoutClearShaixuan.setBackgroundResource(R.drawable.border_shaixuan);
			tvClearShaixuan.setTextColor(getResources().getColor(R.color.name_bg));
			mPointShaixuan.setVisibility(View.GONE);
		} else {
			layoutClearShaixuan.setBackgroundResource(R.drawable.border_shaixuan_white);
			tvClearShaixuan.setTextColor(getResources().getColor(R.color.blue_select));
			mPointShaixuan.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 价格面板关闭：tab上的标记显示是否有价格/星级条件
	 */
	final void clearPrice() {
		mPointPrice.setVisibility(hasPriceCondition() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 筛选面板关闭：tab上的标记显示是否有筛选条件
	 */
	final void clearShaixuan() {
		// Same test as resetShaixuan, but the isDistrict/isHotel/isService flags are left
		// unchanged.
		boolean noCondition = mSelectDetail == 0 && isSelected(mIsSelectedHotel, 0)
				&& isSelected(mIsSelectedService, 0);
		mPointShaixuan.setVisibility(noCondition ? View.GONE : View.VISIBLE);
	}

	final View setCurrentLayout(int layoutId) {
		if (mPopupManager == null) {
			mPopupManager = new PopupManger(mActivity);
		}
		// The manager is shared by both containers, so the close listener is replaced on every
		// call.
		mPopupManager.setOnPopupClose(new ActivityHotelListClosure24(this));
		// 筛选面板显示后加载行政区
		mPopupManager.setOnPopupShow(layoutId == R.layout.popupwindow_shaixuan ? new ActivityHotelListClosure16(this) : null);

		return mPopupManager.showPopupWindow(mPopupContainer, layoutId);
	}

	final View setCurrentLayoutBottom(int layoutId) {
		if (mPopupManager == null) {
			mPopupManager = new PopupManger(mActivity);
		}
		mPopupManager.setOnPopupClose(new ActivityHotelListClosure25(this));
		// Clears any district-loading hook left by the filter panel.
		mPopupManager.setOnPopupShow(null);

		return mPopupManager.showPopupWindow(mPopupContainerBottom, layoutId);
	}

	/**
	 * 排序面板
	 */
	final void inflateQueryRecommend() {
		isPopupSortViewShow = true;
		isPopupPriceViewShow = false;
		isPopupCompositeViewShow = false;

		ListView lvSort = (ListView) mPopupSortView.findViewById(R.id.lv_sort);
		myAdapter = new SortAdapter(mActivity, mSortList);
		// Reopening the panel shows the last chosen sort.
		myAdapter.setSeclection(mSortSelect);
		lvSort.setAdapter(myAdapter);
		lvSort.setOnItemClickListener(new ActivityHotelListClosure15(this));
	}

	/**
	 * 价格/星级面板
	 */
	final void inflateQueryStar() {
		isPopupPriceViewShow = true;
		isPopupSortViewShow = false;
		isPopupCompositeViewShow = false;

		RangeSeekbar priceSeekbar = (RangeSeekbar) mPopupPriceView.findViewById(R.id.seekbar);
		// Cursor positions persist between openings, so the seekbar reopens where it was left.
		priceSeekbar.setCursorInitPosition(mLeftLocation, mRightLocation);
		priceSeekbar.setOnCursorChangeListener(new ActivityHotelListClosure10(this));

		GridView gvStar = (GridView) mPopupPriceView.findViewById(R.id.gv_star);
		gridAdapter = new StarAdapter(mActivity, mStarLevelList);
		gvStar.setAdapter(gridAdapter);
		gvStar.setOnItemClickListener(new ActivityHotelListClosure13(this));

		layoutClearPrice = (LinearLayout) mPopupPriceView.findViewById(R.id.layout_clear);
		tvClearPrice = (TextView) mPopupPriceView.findViewById(R.id.tv_clear);
		layoutClearPrice.setOnClickListener(new ActivityHotelListClosure12(this, priceSeekbar));
		mPopupPriceView.findViewById(R.id.tv_cancel).setOnClickListener(new ActivityHotelListClosure14(this));
		mPopupPriceView.findViewById(R.id.tv_sure).setOnClickListener(new ActivityHotelListClosure11(this));
		resetPrice();
	}

	/**
	 * 筛选面板：行政区、品牌、设施
	 */
	final void inflateQueryComposite() {
		isPopupCompositeViewShow = true;
		isPopupSortViewShow = false;
		isPopupPriceViewShow = false;

		mLayoutDistrict = (LinearLayout) mPopupCompositeView.findViewById(R.id.layout_district);
		mLayoutHotel = (LinearLayout) mPopupCompositeView.findViewById(R.id.layout_hotel);
		mLayoutService = (LinearLayout) mPopupCompositeView.findViewById(R.id.layout_service);
		mTvDistrict = (TextView) mPopupCompositeView.findViewById(R.id.tv_district);
		mTvHotel = (TextView) mPopupCompositeView.findViewById(R.id.tv_hotel);
		mTvService = (TextView) mPopupCompositeView.findViewById(R.id.tv_service);
		mImgDistrict = (ImageView) mPopupCompositeView.findViewById(R.id.img_district);
		mImgHotel = (ImageView) mPopupCompositeView.findViewById(R.id.img_hotel);
		mImgService = (ImageView) mPopupCompositeView.findViewById(R.id.img_service);
		mLvDetail = (ListView) mPopupCompositeView.findViewById(R.id.lv_detail);
		layoutClearShaixuan = (LinearLayout) mPopupCompositeView.findViewById(R.id.layout_clear);
		tvClearShaixuan = (TextView) mPopupCompositeView.findViewById(R.id.tv_clear);

		mLayoutDistrict.setOnClickListener(new ActivityHotelListClosure20(this));
		mLayoutHotel.setOnClickListener(new ActivityHotelListClosure21(this));
		mLayoutService.setOnClickListener(new ActivityHotelListClosure22(this));
		mLvDetail.setOnItemClickListener(new ActivityHotelListClosure23(this));
		layoutClearShaixuan.setOnClickListener(new ActivityHotelListClosure17(this));
		mPopupCompositeView.findViewById(R.id.tv_cancel).setOnClickListener(new ActivityHotelListClosure18(this));
		mPopupCompositeView.findViewById(R.id.tv_sure).setOnClickListener(new ActivityHotelListClosure19(this));

		// Adapters are recreated on each open. Selections live in mSelectDetail and the static
		// maps, so they survive.
		mDetailAdapter = new DistrictAdapter(mActivity, mDistrictList);
		mDetailMutiBrandAdapter = new MutiAdapter(mActivity, mBrandNames, HOTEL);
		mDetailMutiServiceAdapter = new MutiAdapter(mActivity, mServiceNames, SERVICE);

		// 默认显示行政区
		resetTitle();
		mSelectTitle = DISTRICT;
		mLayoutDistrict.setBackgroundColor(getResources().getColor(R.color.white));
		mTvDistrict.setTextColor(getResources().getColor(R.color.blue_new));
		mLvDetail.setAdapter(mDetailAdapter);

		// Each left-side title shows its mark only when its choice is not 不限.
		mImgDistrict.setVisibility(mSelectDetail == 0 ? View.GONE : View.VISIBLE);
		mImgHotel.setVisibility(isSelected(mIsSelectedHotel, 0) ? View.GONE : View.VISIBLE);
		mImgService.setVisibility(isSelected(mIsSelectedService, 0) ? View.GONE : View.VISIBLE);
		resetShaixuan();
	}

	static class ViewHolder {
		ImageView select;
		TextView text;
	}

	// 列表一项：选中时勾选并变蓝
	private View getDetailView(View view, String text, boolean selected) {
		ViewHolder holder;
		// Rows are recycled; the holder avoids repeated findViewById on reused views.
		if (view == null) {
			holder = new ViewHolder();
			view = getLayoutInflater().inflate(R.layout.item_detail, null);
			holder.select = (ImageView) view.findViewById(R.id.img_detail);
			holder.text = (TextView) view.findViewById(R.id.tv_detail);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.text.setText(text);
		// Both branches set the icon and color, so a recycled row never keeps a previous row's
		// state.
		if (selected) {
			holder.select.setBackgroundResource(R.drawable.xuanzhongyuanjiaojuxing);
			holder.text.setTextColor(getResources().getColor(R.color.blue_new));
		} else {
			holder.select.setBackgroundResource(R.drawable.weixuanjuanjiaojuxing);
			holder.text.setTextColor(getResources().getColor(R.color.font_nor));
		}
		return view;
	}

	/**
	 * 行政区(单选)
	 */
	class DistrictAdapter extends BaseListAdapter<String> {

		DistrictAdapter(Context context, List<String> list) {
			super(context, list);
		}

		/**
		 * Writes the activity's mSelectDetail, so the chosen district is shared with
		 * getDistrictCode and resetShaixuan.
		 */
		public void setSeclection(int position) {
			mSelectDetail = position;
		}

		@Override
		public View getView(int position, View view, ViewGroup group) {
			return getDetailView(view, mList.get(position), position == mSelectDetail);
		}
	}

	/**
	 * 品牌、设施(多选)
	 */
	class MutiAdapter extends BaseListAdapter<String> {
		private int type;

		MutiAdapter(Context context, List<String> list, int type) {
			super(context, list);
			this.type = type;
		}

		@Override
		public View getView(int position, View view, ViewGroup group) {
			// HOTEL reads brand selections; any other type reads facility selections.
			HashMap<Integer, Boolean> map = type == HOTEL ? mIsSelectedHotel : mIsSelectedService;
			return getDetailView(view, mList.get(position), isSelected(map, position));
		}
	}

	/**
	 * 排序(单选)
	 */
	class SortAdapter extends BaseListAdapter<String> {
		/**
		 * Kept in the adapter only; the activity's copy is mSortSelect.
		 */
		private int mSelectItem = 0;

		SortAdapter(Context context, List<String> list) {
			super(context, list);
		}

		public void setSeclection(int position) {
			mSelectItem = position;
		}

		@Override
		public View getView(int position, View view, ViewGroup group) {
			return getDetailView(view, mList.get(position), position == mSelectItem);
		}
	}

	/**
	 * 星级(多选)
	 */
	class StarAdapter extends BaseListAdapter<String> {

		StarAdapter(Context context, List<String> list) {
			super(context, list);
		}

		public HashMap<Integer, Boolean> getIsSelected() {
			return mIsSelected;
		}

		@Override
		public View getView(int position, View view, ViewGroup group) {
			if (view == null) {
				view = mInflater.inflate(R.layout.item_room_gridview, null);
			}
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
			TextView textView = (TextView) view.findViewById(R.id.tv_item);
			textView.setText(mList.get(position));
			// Background and text color are both set in each branch, so recycled cells do not show
			// stale selection.
			if (isSelected(mIsSelected, position)) {
				layout.setBackgroundResource(R.drawable.block_blue_new);
				textView.setTextColor(getResources().getColor(R.color.white));
			} else {
				layout.setBackgroundResource(R.drawable.border_blue);
				textView.setTextColor(getResources().getColor(R.color.blue));
			}
			return view;
		}
	}

	/**
	 * 酒店列表
	 */
	class HotelAdapter extends BaseListAdapter<HotelList> {

		HotelAdapter(Context context, List<HotelList> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View view, ViewGroup group) {
			if (view == null) {
				view = mInflater.inflate(R.layout.item_hotel_list, null);
			}
			HotelList hotel = mList.get(position);
			ImageView imgHotel = (ImageView) view.findViewById(R.id.img_hotel);
			TextView tvName = (TextView) view.findViewById(R.id.tv_hotel_name);
			TextView tvStar = (TextView) view.findViewById(R.id.tv_star);
			TextView tvDistrict = (TextView) view.findViewById(R.id.tv_district);
			TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
			PriceTextView tvPrice = (PriceTextView) view.findViewById(R.id.tv_price);

			tvName.setText(hotel.getHotelName());
			tvStar.setText(hotel.getHotelTypeName());
			tvDistrict.setText(hotel.getDistrictName());
			tvAddress.setText(hotel.getHotelAddress());
			// An empty lowest price shows nothing, not a bare "¥".
			tvPrice.showPrice(StringUtils.isEmpty(hotel.getLowestPrice()) ? "" : "¥" + hotel.getLowestPrice());
			if (!StringUtils.isEmpty(hotel.getDefaultPhoto())) {
				ImageLoader.getInstance().displayImage(hotel.getDefaultPhoto(), imgHotel, options);
			} else {
				imgHotel.setImageResource(R.drawable.icon_zhanweitu);
			}
			return view;
		}
	}
}
