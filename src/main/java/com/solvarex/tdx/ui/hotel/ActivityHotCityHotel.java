package com.solvarex.tdx.ui.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hotel.HotelCity;
import com.solvarex.tdx.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店城市选择(assets/hotelcity.json)，返回城市名 hotCity
 */
public class ActivityHotCityHotel extends BaseActivity {

	BaseActivity mActivity = this;

	private ImageView mImgBack;
	private ListView mLvCity;

	List<HotelCity> mCityList = new ArrayList<HotelCity>();
	List<String> mCityNames = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotcity_hotel);

		mImgBack = (ImageView) findViewById(R.id.back);
		mImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// hotelcity.json
		String json = FileUtil.readAssets(mActivity, "hotelcity.json");
		// The TypeToken lets Gson build List<HotelCity> rather than a list of maps. A null result,
		// as from an empty file, keeps the empty list.
		List<HotelCity> list = gson.fromJson(json, new TypeToken<List<HotelCity>>() {
		}.getType());
		if (list != null) {
			mCityList = list;
		}
		// mCityNames matches mCityList and the adapter rows index for index, so a row position
		// maps straight to its name.
		for (HotelCity city : mCityList) {
			mCityNames.add(city.getCityName());
		}

		mLvCity = (ListView) findViewById(R.id.lv_city);
		mLvCity.setAdapter(new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, mCityNames));
		mLvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Only the city name is returned, under the key "hotCity".
				bundle.putString("hotCity", mCityNames.get(position));
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
