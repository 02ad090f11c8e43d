/*
 * Lets the user pick a city from an international tab and a domestic tab, or by typing a search,
 * and hands the picked city back to the calling screen. On creation a background thread loads both
 * city lists, from a cached file or from a bundled asset. The international result goes through
 * EventBus to onEventMainThread and the domestic one through runOnUiThread, and both end in
 * parserDatas. parserDatas fills the hot-city grid header and the alphabetic list, adds every city
 * to allCityCopy for searching, then asks the server for newer data. updateList and updateByTag
 * write changed lists back to the cache files.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.CityInfosAdapter;
import com.solvarex.tdx.adapter.HotCityHeadGradeAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotcity.AirPortInfo;
import com.solvarex.tdx.entity.hotcity.CityInfoNew;
import com.solvarex.tdx.entity.hotcity.DomesticCitieyInfo;
import com.solvarex.tdx.entity.hotcity.GetHotDomesticCitiesAndAllCitiesResponse;
import com.solvarex.tdx.entity.hotcity.GetHotInternationalCitiesAndAllCitiesRequest;
import com.solvarex.tdx.util.AnimUtil;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.FileUtil;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.PreferencesUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.GrapeGridview;
import com.solvarex.tdx.widget.SideBar;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

import de.greenrobot.event.EventBus;

public class ActivityGuojiHotCity extends BaseActivity {

	private ImageView mBack;

	private SideBar mSideBar;
	private SideBar mSideBarDomestic;
	/**
	 * mAdapter and mInterHeadAdapter hold the international list and hot grid; mDomesticAdapter
	 * and mDomesticHeadAdapter hold the domestic ones. updateByTag reads lists back from these, so
	 * they must be set before it runs.
	 */
	CityInfosAdapter mAdapter, mDomesticAdapter;

	HotCityHeadGradeAdapter mInterHeadAdapter, mDomesticHeadAdapter;
	private View headerView, headerDomestic;
	private GrapeGridview gridview, deomesticGrid;
	TextView domestic, internet;
	private DisplayMetrics dm;
	LinearLayout domesticLayout, interLayout;
	ListView cityListView, domesticListView;
	EditText mTvInput;
	private RelativeLayout tabs;

	private CityInfosAdapter searchAdapter;
	private ListView seacherListView;

	private BaseActivity mActivity = this;
	View moveBg;
	/**
	 * X offset the tab indicator animation starts from. initView sets it to half the screen width,
	 * and the tab listeners overwrite it after each move.
	 */
	int startLeft;
	/**
	 * Read from the launching intent (default true) and echoed unchanged in the result bundle.
	 */
	private boolean isStart = true;

	/**
	 * Reused for every search: cleared at the start of each one and shown through a new adapter.
	 */
	List<DomesticCitieyInfo> searchResult = new ArrayList<DomesticCitieyInfo>();
	/**
	 * Holds every city from both the international and domestic responses, since parserDatas
	 * appends each one. Search reads only this list.
	 */
	List<DomesticCitieyInfo> allCityCopy = new ArrayList<DomesticCitieyInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotcity);
		initView();
		loadDatas();
		changeTabs();
		searchCity();
	}

	private void searchCity() {
		mTvInput.addTextChangedListener(new ActivityGuojiHotCityClosure3(this));

	}

	/**
	 * Input made only of ASCII letters is treated as an airport code, so "ab" becomes "AB".
	 * Anything else, including mixed letters and digits, is matched against city and airport
	 * names.
	 */
	final void toSearchCity(String input) {
		if (input.matches("^[A-Za-z]+$")) {
			searchCityByWords(input.toUpperCase());
		} else {
			searchCityByName(input);
		}
	}

	/**
	 * Each airport whose code contains the input becomes its own row with a one-airport list and
	 * the parent's nation and city object. A city with two matching airports therefore gives two
	 * rows, and cities with null or empty airport lists give none.
	 */
	private void searchCityByWords(String s) {
		int total = allCityCopy.size();
		searchResult.clear();
		for (int i = 0; i < total; i++) {
			CityInfoNew cin = allCityCopy.get(i).getCity();
			List<AirPortInfo> list = allCityCopy.get(i).getAirPort();
			if (list != null && list.size() > 0) {
				int totalChilds = list.size();
				for (int j = 0; j < totalChilds; j++) {
					if (allCityCopy.get(i).getAirPort().get(j).getAirPortCode()
							.contains(s)) {
						DomesticCitieyInfo d = new DomesticCitieyInfo();
						d.setNation(allCityCopy.get(i).getNation());
						d.setCity(cin);
						List<AirPortInfo> l = new ArrayList<AirPortInfo>();
						l.add(allCityCopy.get(i).getAirPort().get(j));
						d.setAirPort(l);
						searchResult.add(d);
					}
				}

			}
		}

		// With no match, the tab views come back and a toast appears. The old search list is
		// hidden but its adapter is left in place.
		if (searchResult.size() == 0) {
			searchResultStyle(false);
			ToastUtils.show(mActivity, "没有匹配城市");
		} else {
			searchResultStyle(true);
			initSearcherList();
		}

	}

	/**
	 * Cities with no airports are skipped. When the city name contains the input, a single-airport
	 * city is added as it is. A multi-airport city adds a summary row plus one row per airport.
	 * When the city name does not match, only airports whose names contain the input are added.
	 */
	private void searchCityByName(String s) {

		int total = allCityCopy.size();
		searchResult.clear();
		for (int i = 0; i < total; i++) {
			CityInfoNew cin = allCityCopy.get(i).getCity();
			List<AirPortInfo> list = allCityCopy.get(i).getAirPort();
			if (list == null || list.size() == 0) {
				continue;
			}

			int totalChilds = list.size();
			if (cin.getCityName().contains(s)) {

				if (totalChilds > 1) {
					// 搜索的名称和城市名称一样
					// 先放入城市
					DomesticCitieyInfo d = new DomesticCitieyInfo();
					d.setNation(allCityCopy.get(i).getNation());
					d.setCity(new CityInfoNew(cin.getCityCode(), cin
							.getCityName(), cin.getCityPinyin()));
					List<AirPortInfo> l0 = new ArrayList<AirPortInfo>();
					l0.add(new AirPortInfo("", totalChilds + "个机场"));
					d.setAirPort(l0);
					searchResult.add(d);

					for (int j = 0; j < totalChilds; j++) {

						DomesticCitieyInfo dd = new DomesticCitieyInfo();
						dd.setNation(allCityCopy.get(i).getNation());
						AirPortInfo aport = list.get(j);
						// The row's city code is replaced by the airport code, so picking this row
						// returns the airport rather than the whole city. New CityInfoNew objects
						// keep the shared city from being changed.
						dd.setCity(new CityInfoNew(aport.getAirPortCode(), cin
								.getCityName(), cin.getCityPinyin()));
						List<AirPortInfo> l = new ArrayList<AirPortInfo>();
						l.add(list.get(j));
						dd.setAirPort(l);
						searchResult.add(dd);
					}

				} else {
					searchResult.add(allCityCopy.get(i));
				}
			} else {

				for (int j = 0; j < totalChilds; j++) {
					if (list.get(j).getAirPortName().contains(s)) {
						DomesticCitieyInfo d = new DomesticCitieyInfo();
						d.setNation(allCityCopy.get(i).getNation());
						AirPortInfo aport = list.get(j);
						d.setCity(new CityInfoNew(aport.getAirPortCode(), cin
								.getCityName(), cin.getCityPinyin()));
						List<AirPortInfo> l = new ArrayList<AirPortInfo>();
						l.add(list.get(j));
						d.setAirPort(l);
						searchResult.add(d);
					}
				}
			}
		}

		if (searchResult.size() == 0) {
			searchResultStyle(false);

			ToastUtils.show(mActivity, "没有匹配城市");
		} else {
			searchResultStyle(true);
			initSearcherList();
		}

	}

	/**
	 * When results exist, both tab layouts and the tab bar are hidden. Otherwise the layout for
	 * the tab last chosen (isInterTabs) is shown again.
	 */
	private void searchResultStyle(boolean isSearching) {
		if (isSearching) {
			goneView(domesticLayout);
			goneView(interLayout);
			goneView(tabs);
			showView(seacherListView);
		} else {
			if (isInterTabs)
				showView(interLayout);
			else
				showView(domesticLayout);
			goneView(seacherListView);
			showView(tabs);

		}
	}

	private void initSearcherList() {
		showView(seacherListView);
		searchAdapter = new CityInfosAdapter(this, searchResult, true, true);
		seacherListView.setAdapter(searchAdapter);

		seacherListView
				.setOnItemClickListener(new ActivityGuojiHotCityClosure4(this));
	}

	private void initView() {
		isStart = getIntent().getBooleanExtra("isStart", true);
		mBack = (ImageView) findViewById(R.id.back);
		tabs = (RelativeLayout) findViewById(R.id.tabs);
		showView(tabs);
		domestic = (TextView) findViewById(R.id.oneway);
		internet = (TextView) findViewById(R.id.roundtrip);
		moveBg = findViewById(R.id.move_bg);
		dm = CommonUtils.getScreenParams(mActivity);
		// Example: a screen 1080 px wide makes the indicator 540 px wide and starts it at x = 540.
		startLeft = dm.widthPixels / 2;
		ViewGroup.LayoutParams para = moveBg.getLayoutParams();
		para.width = (dm.widthPixels / 2);
		// requestLayout is needed so the changed width in the existing LayoutParams takes effect.
		moveBg.requestLayout();
		mBack.setOnClickListener(new ActivityGuojiHotCityClosure2(this));
		domesticLayout = (LinearLayout) findViewById(R.id.layout_domestic);
		interLayout = (LinearLayout) findViewById(R.id.layout_interCity);
		mTvInput = (EditText) findViewById(R.id.search_input);
		cityListView = (ListView) findViewById(R.id.lv_city);
		domesticListView = (ListView) findViewById(R.id.lv_city2);
		seacherListView = (ListView) findViewById(R.id.seachList);

		mSideBar = (SideBar) findViewById(R.id.slideBar);
		mSideBarDomestic = (SideBar) findViewById(R.id.slideBar2);

	}

	/**
	 * Set by the tab listeners and read by searchResultStyle to decide which layout to bring back
	 * after an empty search.
	 */
	boolean isInterTabs = true;

	private void changeTabs() {

		domestic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				domestic.setTextColor(getResources().getColor(
						R.color.bar_color));
				internet.setTextColor(getResources()
						.getColor(R.color.font_nor));
				interLayout.setVisibility(View.GONE);
				domesticLayout.setVisibility(View.VISIBLE);
				isInterTabs = false;
				// Slides the indicator from its current offset to minus its own width, then
				// records that offset as the new start.
				AnimUtil.move(moveBg, startLeft, -moveBg.getWidth(), 0, 0);
				startLeft = -moveBg.getWidth();

			}
		});
		internet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				internet.setTextColor(getResources()
						.getColor(R.color.bar_color));
				domestic.setTextColor(getResources().getColor(
						R.color.font_nor));
				interLayout.setVisibility(View.VISIBLE);
				domesticLayout.setVisibility(View.GONE);
				// Marks the international tab as active so a cleared search brings back
				// interLayout.
				isInterTabs = true;

				if (isInterTabs) {
					startLeft = 0;
				} else {
					startLeft = moveBg.getWidth();
				}
				AnimUtil.move(moveBg, -startLeft, 0, 0, 0);
				startLeft = 0;

			}
		});
	}

	/**
	 * The stored flags choose between the cache and the bundled asset; both null-data arguments
	 * are always true here. Both keys are set true right after, so later launches use the cache
	 * path.
	 */
	private void loadDatas() {
		getDatas(PreferencesUtils.getBoolean(mActivity, "isFirstEnter"),
				PreferencesUtils.getBoolean(mActivity, "isFirst"), true, true);
		PreferencesUtils.putBoolean(mActivity, "isFirst", true);
		PreferencesUtils.putBoolean(mActivity, "isFirstEnter", true);

	}

	/**
	 * Builds the domestic hot-city header. A tap returns the city of the tapped position in the
	 * given list.
	 */
	private void dometicHeaderGrideView(final List<DomesticCitieyInfo> list) {
		headerDomestic = View.inflate(this, R.layout.city_list_head, null);
		deomesticGrid = (GrapeGridview) headerDomestic.findViewById(R.id.hot_city);

		mDomesticHeadAdapter = new HotCityHeadGradeAdapter(this, list);
		deomesticGrid.setAdapter(mDomesticHeadAdapter);

		deomesticGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				CityInfoNew city = list.get(position).getCity();
				returnResult(city);
			}
		});

	}

	/**
	 * The adapter gets a copy from fillDatas, but the click closure gets the original list. Both
	 * share the same element objects.
	 */
	private void domestciCityListView(final List<DomesticCitieyInfo> list) {
		mDomesticAdapter = new CityInfosAdapter(this, fillDatas(list), false);
		domesticListView.setAdapter(mDomesticAdapter);

		mSideBarDomestic.setOnTouchingLetterChangedListener(new ActivityGuojiHotCityClosure7(this));

		domesticListView.setOnItemClickListener(new ActivityGuojiHotCityClosure8(this, list));
	}

	private void initCityListView(final List<DomesticCitieyInfo> list) {
		mAdapter = new CityInfosAdapter(this, fillDatas(list), true, false);
		cityListView.setAdapter(mAdapter);

		mSideBar.setOnTouchingLetterChangedListener(new ActivityGuojiHotCityClosure5(this));

		cityListView.setOnItemClickListener(new ActivityGuojiHotCityClosure6(this, list));
	}

	/**
	 * Same as dometicHeaderGrideView but for the international tab, with its own header view and
	 * adapter.
	 */
	private void initHeaderGrideView(final List<DomesticCitieyInfo> list) {
		headerView = View.inflate(this, R.layout.city_list_head, null);
		gridview = (GrapeGridview) headerView.findViewById(R.id.hot_city);

		// 填充内容
		mInterHeadAdapter = new HotCityHeadGradeAdapter(this, list);
		gridview.setAdapter(mInterHeadAdapter);

		// 添加点击监听事件
		gridview.setOnItemClickListener(new ActivityGuojiHotCityClosure9(this, list));

	}

	/**
	 * Puts the chosen city under "hotCity" with the isStart flag, sets RESULT_OK and closes, so
	 * the caller gets it in its activity result.
	 */
	public void returnResult(CityInfoNew cityForBack) {

		Intent tata = new Intent(mActivity, ActivityLocationSelect.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("hotCity", cityForBack);
		if (isStart) {
			bundle.putBoolean("isStart", true);
		} else {
			bundle.putBoolean("isStart", false);
		}
		tata.putExtras(bundle);
		setResult(RESULT_OK, tata);
		finish();
	}

	/**
	 * Runs on the background thread from getDatas. It copies the raw asset text into the cache
	 * file before parsing, so the next load can read the cache instead.
	 */
	final GetHotDomesticCitiesAndAllCitiesResponse getCityFromAsserts(String assertsFile,
			final String cacheFile) {
		LogUtils.e("getCityFrom==", "getCityFromAsserts");
		final String response = FileUtil.readAssets(mActivity, assertsFile);
		FileUtil.writeToSdCard(mActivity, response, cacheFile);
		return com.alibaba.fastjson.JSON.parseObject(response,
				GetHotDomesticCitiesAndAllCitiesResponse.class);
	}

	/**
	 * The response is rebuilt from the bundled asset when the cached text does not parse or has an
	 * empty hot or all-city list. index 1 picks the international asset; any other value picks the
	 * domestic one.
	 */
	final GetHotDomesticCitiesAndAllCitiesResponse getDatasFromSD(String filePath, int index) {
		GetHotDomesticCitiesAndAllCitiesResponse response = null;
		LogUtils.e("getCityFrom==", "getCityFromSDCard");
		final String cacheString = getCacheDir().getAbsolutePath()
				+ File.separator + filePath;
		String cacheStr = FileUtil.readFile(cacheString);
		response = com.alibaba.fastjson.JSON.parseObject(cacheStr,
				GetHotDomesticCitiesAndAllCitiesResponse.class);

		if (response == null || isNUll(response.getHotCities()) || isNUll(response.getAllCities())) {
			if (index == 1)
				response = getCityFromAsserts("internetcity.json", "interCity.txt");
			else
				response = getCityFromAsserts("domesticcity.json", "domesticCity.txt");
		}

		return response;
	}

	private boolean isNUll(List<DomesticCitieyInfo> cities) {
		if (cities == null || cities.size() < 1) {
			return true;
		}
		return false;
	}

	private void getDatas(final boolean isFirstEnter, final boolean fristLoad,
			final boolean isInterCityNull, final boolean isDomesticCityNull) {

		// Both loads do file input and output off the UI thread. The international result is
		// posted to EventBus and the domestic one is parsed through runOnUiThread. Either way,
		// parserDatas touches views only on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isFirstEnter || !isInterCityNull) {
					EventBus.getDefault().post(getDatasFromSD("interCity.txt", 1));
				} else {
					EventBus.getDefault().post(getCityFromAsserts("internetcity.json", "interCity.txt"));
				}
				if (fristLoad || !isDomesticCityNull) {
					final GetHotDomesticCitiesAndAllCitiesResponse response = getDatasFromSD("domesticCity.txt", 0);
					runOnUiThread(new Runnable(){

						@Override
						public void run() {
							parserDatas(response, 0);
						}});
					
				} else {
					final GetHotDomesticCitiesAndAllCitiesResponse response = getCityFromAsserts("domesticcity.json", "domesticCity.txt");
					runOnUiThread(new Runnable(){

						@Override
						public void run() {
							parserDatas(response, 0);
						}});
				}

			}
		}).start();

	}

	/**
	 * The request body is built by hand: {"requestMetaInfo": ..., "<request name>": ...}. The
	 * request name and URL depend on index, where 1 means international and anything else
	 * domestic. parserDatas passes the response's hot-city version first and its all-city version
	 * second.
	 */
	private void loadCityFromInet(final int internetCityVersion,
			final int domesticCityVersion, final int index) {

		String str = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		GetHotInternationalCitiesAndAllCitiesRequest request = new GetHotInternationalCitiesAndAllCitiesRequest(
				true, true, internetCityVersion, domesticCityVersion);
		String jsonString = "{\"requestMetaInfo\":" + str + ","
				+ (index == 1 ? "\"GetHotInternationalCitiesAndAllCitiesRequest\":" : "\"GetHotDomesticCitiesAndAllCitiesRequest\":")
				+ gson.toJson(request) + "}";

		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(jsonString, "UTF-8"));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 90 * 1000 = 90000 ms timeout handed to HttpUtils.
		HttpUtils http = new HttpUtils(90 * 1000);

		String url = null;
		if (index == 1)
			url = Urls.INTERNATIONAL;
		else
			url = Urls.DOMESTIC;
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new ActivityGuojiHotCityClosure13(this, mActivity, index,
						domesticCityVersion, internetCityVersion));

	}

	/**
	 * Receives the response posted from the loader thread. Only the international load is posted,
	 * so it is parsed with flag 1.
	 */
	public void onEventMainThread(
			GetHotDomesticCitiesAndAllCitiesResponse response) {
		super.onEventMainThread(response);
		parserDatas(response, 1);

	}

	/**
	 * 刷新列表
	 * 
	 * **/
	public void updateList(GetHotDomesticCitiesAndAllCitiesResponse response,
			int dataHeadOrList, int index) {
		// index 1 means the international adapters and interCity.txt; any other value means the
		// domestic ones and domesticCity.txt.
		if (index == 1)
			updateByTag(1, dataHeadOrList, response, "interCity.txt");
		else
			updateByTag(2, dataHeadOrList, response, "domesticCity.txt");
	}

	/**
	 * flag 1 fills the international views and any other value the domestic ones. The same flag is
	 * passed on as the network index. A null response, or empty lists, leave the views untouched
	 * and skip the network request.
	 */
	final void parserDatas(
			GetHotDomesticCitiesAndAllCitiesResponse response, int flag) {
		if (response != null) {
			if (response.getHotCities() != null
					&& response.getHotCities().size() > 0) {
				if (flag == 1) {
					initHeaderGrideView(response.getHotCities());
					// The header is added before initCityListView sets the adapter. Older Android
					// versions reject addHeaderView on a ListView that already has an adapter.
					cityListView.addHeaderView(headerView);
				} else {
					dometicHeaderGrideView(response.getHotCities());
					domesticListView.addHeaderView(headerDomestic);
				}

			}
			if (response.getAllCities() != null
					&& response.getAllCities().size() > 0) {
				if (flag == 1) {
					initCityListView(response.getAllCities());
				} else {
					domestciCityListView(response.getAllCities());
				}

				// Appended, not replaced, so search covers both tabs once both responses are in.
				allCityCopy.addAll(response.getAllCities());

				loadCityFromInet(response.getHotCityVersionNew(),
						response.getAllCityVersionNew(), flag);

			}
		}
	}

	/**
	 * dataHeadOrList 1 fills the response's all-city list from the current list adapter, and 2
	 * fills its hot list from the grid adapter. Any other value leaves both lists as they came.
	 * The merged response is then serialised and written under fileName for the next cached load.
	 */
	private void updateByTag(final int index, final int dataHeadOrList,
			final GetHotDomesticCitiesAndAllCitiesResponse response, String fileName) {

		if (index == 1) {
			if (dataHeadOrList == 1) {
				response.setAllCities(mAdapter.getList());
			} else if (dataHeadOrList == 2) {
				response.setHotCities(mInterHeadAdapter.getList());
			}
		} else {
			if (dataHeadOrList == 1) {
				response.setAllCities(mDomesticAdapter.getList());
			} else if (dataHeadOrList == 2) {
				response.setHotCities(mDomesticHeadAdapter.getList());
			}
		}

		runOnUiThread(new ActivityGuojiHotCityClosure14(this, index, response));

		String jsonString = gson.toJson(response);

		FileUtil.writeToSdCard(mActivity, jsonString, fileName);

	}

	/**
	 * The list is copied shallowly, so each city's pinyin is changed in the caller's objects too.
	 * The pinyin is cut to its upper-cased first letter, so "beijing" becomes "B", and a
	 * non-letter start becomes "#". Each pinyin must be non-empty.
	 */
	private List<DomesticCitieyInfo> fillDatas(List<DomesticCitieyInfo> list) {
		List<DomesticCitieyInfo> fillDatas = new ArrayList<DomesticCitieyInfo>();
		fillDatas.addAll(list);
		int size = fillDatas.size();
		for (int i = 0; i < size; i++) {
			CityInfoNew city = fillDatas.get(i).getCity();
			String str = city.getCityPinyin().substring(0, 1).toUpperCase();
			if (str.matches("[A-Z]")) {
				city.setCityPinyin(str);
			} else {
				city.setCityPinyin("#");
			}
		}
		return fillDatas;
	}
}
