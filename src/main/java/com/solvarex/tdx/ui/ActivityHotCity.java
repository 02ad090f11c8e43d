/*
 * Shows a searchable list of domestic cities and airports, with an optional grid header of hot
 * cities, and returns the picked city to the caller as this activity's result. City data is loaded
 * on a background thread from a cached file or the bundled asset, posted through EventBus, and
 * handled in onEventMainThread. That handler builds the list and header and then calls
 * loadCityFromInet with the versions it just read. That call asks the server for newer versions
 * and, through updateList, rewrites the cache and refreshes either list. Search rebuilds allCities
 * from the untouched allCityCopy on each text change.
 */
package com.solvarex.tdx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.CityInfosAdapter;
import com.solvarex.tdx.adapter.HotCityHeadGradeAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotcity.AirPortInfo;
import com.solvarex.tdx.entity.hotcity.CityInfoNew;
import com.solvarex.tdx.entity.hotcity.DomesticCitieyInfo;
import com.solvarex.tdx.entity.hotcity.GetHotDomesticCitiesAndAllCitiesRequest;
import com.solvarex.tdx.entity.hotcity.GetHotDomesticCitiesAndAllCitiesResponse;
import com.solvarex.tdx.util.FileUtil;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.PreferencesUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.GrapeGridview;
import com.solvarex.tdx.widget.SideBar;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHotCity extends BaseActivity {
	/**
	 * Kept as a field so anonymous callbacks and helpers can pass the activity as a context.
	 */
	private BaseActivity mActivity = this;
	private ImageView mBack;
	/**出发or到达*/
	private boolean isStart = true;
	/**活动顶部需要联动隐藏的Tab*/
	private RelativeLayout tabs;
	/**城市输入区域**/
	EditText mTvInput;
	/**获取数据需动态获取的列表**/
	CityInfosAdapter mAdapter;
	/**
	 * Only created in initHeaderGrideView, which runs only when the loaded data has hot cities.
	 */
	HotCityHeadGradeAdapter mHeadGradeAdapter;
	/**城市搜索结果列表**/
	ListView cityListView;
	/**侧边快速选择View**/
	private SideBar mSideBar;
	/**热门城市View**/
	private View headerView;
	private GrapeGridview gridview;
	/**
	 * Both lists are replaced wholesale by onEventMainThread and updateList, and allCities is also
	 * cleared and refilled by every search, so the references can change at runtime.
	 */
	List<DomesticCitieyInfo> hotCities = new ArrayList<>();
	List<DomesticCitieyInfo> allCities = new ArrayList<>();
	/**备份未经筛选的城市列表**/
	List<DomesticCitieyInfo> allCityCopy = new ArrayList<>();
	/**是否存在热门城市**/
	boolean hasHotCities = true;
	/**适配器数据**/
	private List<DomesticCitieyInfo> model = new ArrayList<>();

	
	/**
	 * 处理城市信息
	 * 从已获取到的列表筛选出首字母集合
	 */
	private List<DomesticCitieyInfo> fillDatas(){
		// Shallow copy. The CityInfoNew objects inside are the ones shared with allCities and are
		// changed in place below.
		List<DomesticCitieyInfo> list = new ArrayList<DomesticCitieyInfo>();
		list.addAll(allCities);
		
		int count = list.size();
		for(int i=0; i<count; i++){
			CityInfoNew city = list.get(i).getCity();
			// Replaces the whole pinyin with its first letter as the section key, for example
			// "beijing" becomes "B" and "1abc" becomes "#", so the adapter and SideBar can group
			// by letter.
			String tmp = city.getCityPinyin().substring(0, 1).toUpperCase();
			if(tmp.matches("[A-Z]")){
				city.setCityPinyin(tmp);
			}else{
				city.setCityPinyin("#");
			}
		}
		return list;
	}
	
	/**
	 * 实现从本地获取国内城市列表并通知更新UI
	 */
	private void getDatas(final boolean isFirst){
		// File and asset reads plus JSON parsing run off the main thread, and the result reaches
		// the UI only through the EventBus post.
		new Thread(new Runnable() {
			@Override
			public void run() {
				//从网络的数据包下载下来的保存到SD卡的数据，默认从SD卡读取，没有再加载本地硬编码
				GetHotDomesticCitiesAndAllCitiesResponse res = getDatasFrom(isFirst);
				// If the cached copy is missing a list or fails to parse, it falls back to the
				// bundled asset; a null result from that is not posted.
				if(null == res || isNUll(res.getAllCities()) || isNUll(res.getHotCities())){
					res = getDatasFrom(false);
					if(null != res) EventBus.getDefault().post(res);
				}else{
					/**发送二级数据，分开实现更新热门城市和城市列表**/
					EventBus.getDefault().post(res);
				}
			}
		}).start();
		
	}
	
	final GetHotDomesticCitiesAndAllCitiesResponse getDatasFrom(boolean isFirst){
		String city;
		// On the first run, or when the fallback is forced, the bundled asset is read and written
		// out as domesticCity.txt for later launches.
		if (!isFirst){
			city = FileUtil.readAssets(mActivity, "domesticcity.json");
			FileUtil.writeToSdCard(mActivity, city, "domesticCity.txt");
		}else{
			city = FileUtil.readFile(getCacheDir().getAbsolutePath()+File.separator+"domesticCity.txt");
			if(null == city){
				city = FileUtil.readAssets(mActivity, "domesticcity.json");
				FileUtil.writeToSdCard(mActivity, city, "domesticCity.txt");
			}
		}
		// The JSON is parsed with fastjson here, while the rest of the class uses gson.
		return com.alibaba.fastjson.JSON.parseObject(city, GetHotDomesticCitiesAndAllCitiesResponse.class);
	}
	
	/**
	 * 城市列表初始化，并且完成最基本的交互事件处理
	 */
	private void initCityListView() {
		// fillDatas must run after allCities is set; the copy taken next keeps the full list for
		// restoring after searches.
		mAdapter.updatas(fillDatas());
		allCityCopy.addAll(allCities);

		mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = mAdapter.getPositionForSection(s.charAt(0));
				// getPositionForSection returns -1 when no city starts with that letter, and the
				// list is left where it is.
				if (position != -1) {
					cityListView.setSelection(position);
				}
			}
		});
		// While the hot-city header is attached it takes list position 0, so the position is
		// shifted down by one before indexing allCities.
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//兼容热门必要操作
				if(hasHotCities) -- position;
				/**处理有机场和无机场**/
				CityInfoNew returnCity = allCities.get(position).getCity();
				List<AirPortInfo> airPort = allCities.get(position).getAirPort();
				// When the entry carries an airport with a non-empty code, that code overwrites
				// the city's code on the shared object before it is returned.
				if(null != airPort && airPort.size()>0){
					String code = airPort.get(0).getAirPortCode();
					if(null != code && !code.equals("")){
						returnCity.setCityCode(code);
					}
				}
				returnResult(returnCity);
			}
		});
		

	}
	
	/**
	 * 初始化热门城市的GridView，完成点击事件
	 */
	private void initHeaderGrideView() {
		// The header is inflated again on each call, so each data event produces a fresh header
		// view and grid.
		headerView = View.inflate(this, R.layout.city_list_head, null);
		gridview = (GrapeGridview) headerView.findViewById(R.id.hot_city);
		mHeadGradeAdapter = new HotCityHeadGradeAdapter(this, hotCities);
		gridview.setAdapter(mHeadGradeAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CityInfoNew returnCity = hotCities.get(position).getCity();
				returnResult(returnCity);
			}
		});
	}

	/**
	 * 初始化View，需要在以上方法之前容错初始化
	 */
	private void initView() {
		Intent intent = getIntent();
		// Defaults to true (departure) when the caller passes no flag, and is echoed back in
		// returnResult.
		isStart = intent.getBooleanExtra("isStart", true);

		mBack = (ImageView) findViewById(R.id.back);
		tabs = (RelativeLayout) findViewById(R.id.tabs);
		goneView(tabs);

		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mTvInput = (EditText) findViewById(R.id.search_input);
		cityListView = (ListView) findViewById(R.id.lv_city);
		mSideBar = (SideBar) findViewById(R.id.slideBar);
		
		// Starts with the empty model list; real data arrives later through updatas.
		mAdapter = new CityInfosAdapter(this, model, false);
		cityListView.setAdapter(mAdapter);
		
	}
	
	/**
	 * Treats null and empty lists alike.
	 */
	final boolean isNUll(List<DomesticCitieyInfo> ls){
		return null == ls || ls.size() < 1;
	}
	
	/**
	 * 从网络获取城市列表并通知更新UI，更新的UI和更新方式和getDatas一样，
	 * 需要在getDatas获取到Json并且转换成对象后调用
	 * @param hotCityVersion
	 * @param allCityVerion
	 */
	private void loadCityFromInet(final int hotCityVersion , final int allCityVerion){
		// The request body is hand-built JSON with two top-level keys: the app's request meta info
		// and the version request object, each serialized by gson.
		String userStr = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
		GetHotDomesticCitiesAndAllCitiesRequest tmpRequest = new GetHotDomesticCitiesAndAllCitiesRequest(true, true, hotCityVersion, allCityVerion);
		String tmpUrl = "{\"requestMetaInfo\":" + userStr
				+ ",\"GetHotDomesticCitiesAndAllCitiesRequest\":" + gson.toJson(tmpRequest) + "}";
		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(tmpUrl, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 90000 ms timeout; the empty onSuccess and onFailure mean a failed request leaves the
		// locally loaded lists in place.
		HttpUtils http = new HttpUtils(90000);
		http.send(HttpRequest.HttpMethod.POST, Urls.DOMESTIC, params, new RequestCallBack<String>(mActivity) {
			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
			}

			@Override
			public void onDoInBackground(ResponseInfo<String> info) {
				JSONObject jo;
				try {
					jo = new JSONObject(info.result);
					String json = jo.get("GetHotDomesticCitiesAndAllCitiesResponse").toString();
					GetHotDomesticCitiesAndAllCitiesResponse resp = gson.fromJson(json,
							GetHotDomesticCitiesAndAllCitiesResponse.class);
					if(null != resp){
						int hotCityVersionNew = resp.getHotCityVersionNew();
						int allCityVersionNew = resp.getAllCityVersionNew();
				
						// Type 0 means both versions changed, 1 only hot cities, 2 only all
						// cities. For example, local versions hot 3 and all 5 with server versions
						// 4 and 5 give type 1; if neither changed, nothing is updated.
						if(allCityVersionNew != allCityVerion && hotCityVersionNew != hotCityVersion){
							updateList(resp, 0);
						}else if(allCityVersionNew == allCityVerion && hotCityVersionNew != hotCityVersion){
							updateList(resp, 1);
						}else if(allCityVersionNew != allCityVerion && hotCityVersionNew == hotCityVersion){
							updateList(resp, 2);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}
	

	/**
	 * 第一次加载城市数据
	 */
	private void loadDatas() {
		// This flag is set true in onEventMainThread after the first load, so later launches read
		// the cached file first.
		boolean isFirst = PreferencesUtils.getBoolean(mActivity, "isFirst");
		/**本地加载二级数据**/
		getDatas(isFirst);
	}
	
	
	
	/**
	 * 城市列表,搜索逻辑
	 */
	private void searchCity() {
		mTvInput.addTextChangedListener(new CustomTextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				// Each edit reruns the search against allCityCopy; clearing the input restores the
				// full list and header through searchResultStyle(false).
				String input = mTvInput.getText().toString();
				if(!StringUtils.isEmpty(input)){
					toSearchCity(input);
				}else{
					searchResultStyle(false);
				}
			}
		});
	}
	
	/**
	 * Matches the text against city names, and otherwise against airport names, building
	 * one-airport entries in allCities.
	 */
	private void searchCityByName(String str){
		int count = allCityCopy.size();
		allCities.clear();
		for(int i=0; i<count; i++){
			CityInfoNew city = allCityCopy.get(i).getCity();
			List<AirPortInfo> airPort = allCityCopy.get(i).getAirPort();
			// Cities with no airport are never shown in search results.
			if(airPort == null || airPort.size() == 0) continue;
			int count1 = airPort.size();
			if(city.getCityName().contains(str)){
				// A matched city with several airports gets a summary entry first, holding one
				// placeholder airport with an empty code and a count label, followed by one entry
				// per airport.
				if(count1 > 1){
					DomesticCitieyInfo parent = new DomesticCitieyInfo();
					parent.setCity(new CityInfoNew(city.getCityCode(), city.getCityName(), city.getCityPinyin()));
					List<AirPortInfo> list1 = new ArrayList<>();
					AirPortInfo info = new AirPortInfo("", count1+"个机场");
					list1.add(info);
					parent.setAirPort(list1);
					allCities.add(parent);
					for(int j=0; j<count1; j++){
						DomesticCitieyInfo tmp = new DomesticCitieyInfo();
						tmp.setCity(city);
						List<AirPortInfo> list2 = new ArrayList<>();
						list2.add(airPort.get(j));
						tmp.setAirPort(list2);
						allCities.add(tmp);
					}
				}else{
					allCities.add(allCityCopy.get(i));
				}
			}else{
				// When the city name does not match, only the airports whose names contain the
				// text are listed, each as its own entry.
				for(int j=0; j<count1; j++){
					if(airPort.get(j).getAirPortName().contains(str)){
						DomesticCitieyInfo tmp = new DomesticCitieyInfo();
						tmp.setCity(city);
						List<AirPortInfo> list = new ArrayList<>();
						list.add(airPort.get(j));
						tmp.setAirPort(list);
						allCities.add(tmp);
					}
				}
			}
		}
		
		if(allCities.size() == 0){
			searchResultStyle(false);
		}else{
			LogUtils.e("allCities", allCities.size()+"");
			searchResultStyle(true);
		}
	}
	
	/**
	 * Called for letter-only input, already upper-cased, which is matched against airport codes
	 * only.
	 */
	private void searchCityByWords(String str){
		int count = allCityCopy.size();
		allCities.clear();
		for(int i=0; i<count; i++){
			CityInfoNew city = allCityCopy.get(i).getCity();
			if(allCityCopy.get(i).getAirPort() == null) continue;
			int airPortCount = allCityCopy.get(i).getAirPort().size();
			for(int j=0; j<airPortCount; j++){
				if(allCityCopy.get(i).getAirPort().get(j).getAirPortCode().contains(str)){
					DomesticCitieyInfo tmp = new DomesticCitieyInfo();
					tmp.setCity(city);
					List<AirPortInfo> list = new ArrayList<>();
					list.add(allCityCopy.get(i).getAirPort().get(j));
					tmp.setAirPort(list);
					allCities.add(tmp);
				}
			}
		}
		if(allCities.size() == 0){
			searchResultStyle(false);
		}else{
			searchResultStyle(true);
		}
	
	}

	/**
	 * 搜索结果呈现的样式形式
	 * @param hasResult
	 */
	final void searchResultStyle(boolean hasResult){
		// Results hide the header and side bar; because hasHotCities is now false, list clicks use
		// the position without the header offset.
		if(hasResult){
			hasHotCities = false;
			cityListView.removeHeaderView(headerView);
			goneView(mSideBar);
			mAdapter.updatas(allCities, true);
		}else{
			ToastUtils.show(mActivity, "没有匹配城市");
			// This branch also runs when the input is cleared, so the no-match toast shows then as
			// well.
			if(null != allCities) allCities.clear();
			allCities.addAll(allCityCopy);
			showView(mSideBar);
			// The header is re-added only if a search removed it, which keeps it from being added
			// twice.
			if(!hasHotCities) {
				hasHotCities = true;
				cityListView.addHeaderView(headerView);
				mAdapter.updatas(allCities, false);
			}
		}
	}
	
	final void toSearchCity(String input){
		// Letters only, such as "pek", are treated as an airport code; anything else, including
		// mixed input, searches by name.
		if(input.matches("^[A-Za-z]+$")){
			//城市三字码
			input = input.toUpperCase();
			searchCityByWords(input);
		}else{
			searchCityByName(input);
		}
	}
	/**
	 * 更新列表，同时刷新本地存储的两个列表的城市列表
	 * @param resp
	 * @param type
	 */
	final void updateList(final GetHotDomesticCitiesAndAllCitiesResponse resp, final int type){
		// For a hot-only update, the cached full list is merged back into the response so the file
		// written below keeps both lists.
		if(type == 1){
			if(resp.getHotCities() == null || resp.getHotCities().isEmpty()){
				
			}else{
				GetHotDomesticCitiesAndAllCitiesResponse local = getDatasFrom(true);
				if(null != local) resp.setAllCities(local.getAllCities());
			}
		}else if(type == 2){
			if(resp.getAllCities() == null || resp.getAllCities().isEmpty()){
				
			}else{
				// For a cities-only update, the current hot list is kept in the response for the
				// same reason.
				resp.setHotCities(hotCities);
			}
		}
		String allCityJson = gson.toJson(resp);
		FileUtil.writeToSdCard(mActivity, allCityJson, "domesticCity.txt");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Type 0 refreshes both views, type 1 only the header, and type 2 only the city
				// list and its backup copy.
				if(type != 2){
					hotCities = resp.getHotCities();
					mHeadGradeAdapter.updatas(resp.getHotCities());
				}
				if(type != 1){
					allCities = resp.getAllCities();
					mAdapter.updatas(fillDatas());
					allCityCopy.clear();
					allCityCopy.addAll(allCities);
				}
			}
		});
		
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotcity);
		/***静态数据源加载****/
		
		initView();
		/***动态数据源加载****/
		loadDatas();
		searchCity();
	}
	
	@Override
	public void onEventMainThread(GetHotDomesticCitiesAndAllCitiesResponse resp) {
		super.onEventMainThread(resp);
		// Hot cities are handled first so that hasHotCities is set before initCityListView's click
		// listener reads it.
		if (resp != null) {
		if(null != resp.getHotCities() && resp.getHotCities().size() > 0){
			hotCities = resp.getHotCities();
			hasHotCities = true;
			initHeaderGrideView();
			if(hasHotCities) cityListView.addHeaderView(headerView);
		}else{
			hasHotCities = false;
		}
		
		if(null != resp.getAllCities() && resp.getAllCities().size() > 0){
			allCities = resp.getAllCities();
			initCityListView();
		}
		// The version check runs after each load, using the versions stored with the data just
		// shown.
		PreferencesUtils.putBoolean(mActivity, "isFirst",true);
		/**从网络获取数据，并且比较版本号，不同则更新**/
		int hotVersion = resp.getHotCityVersionNew();
		int allVersion = resp.getAllCityVersionNew();
		loadCityFromInet(hotVersion, allVersion);
		}
	}

	/**
	 * Sends the chosen city back to the caller through setResult and closes; the intent is not
	 * started here.
	 */
	public void returnResult(CityInfoNew smallCity) {
		Intent intent = new Intent(ActivityHotCity.this, ActivityLocationSelect.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("hotCity", smallCity);
		if (isStart)
			bundle.putBoolean("isStart", true);
		else
			bundle.putBoolean("isStart", false);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}
}
