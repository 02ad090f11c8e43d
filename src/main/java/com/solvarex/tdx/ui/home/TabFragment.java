/*
 * Builds one tab of hotel cards from a group of hot hotels passed in as JSON. newInstance stores
 * the tab title and the JSON in the arguments, and onCreate reads them back and sets up the image
 * options. onCreateView then inflates the list and calls setHotelItems, which parses the group and
 * adds one clickable card per hotel. resetHotelPrice can later rewrite the price labels in place,
 * using the same rule and the hotel list kept by setHotelItems.
 */
package com.solvarex.tdx.ui.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.hothotel.HotHotel;
import com.solvarex.tdx.entity.hothotel.HotHotelGroup;
import com.solvarex.tdx.ui.BaseContainerFragment;
import com.solvarex.tdx.ui.hotel.ActivityHotelDetail;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;

import java.util.List;

public class TabFragment extends BaseContainerFragment {

	/**
	 * Argument keys shared by newInstance and onCreate.
	 */
	public static final String TITLES = "HOT_HOTEL_TITLE";
	public static final String HOT_HOTEL_GROUP = "HOT_HOTEL_GROUP";
	/**
	 * These defaults stay only when the fragment has no arguments, and newInstance always sets
	 * both keys.
	 */
	private String mHotHotelTitle = "Defaut Title";
	private String mHotHotelGroup = "Defaut Group";
	private View hotelView;
	/**
	 * Kept from setHotelItems so that resetHotelPrice can match card i to hotel i.
	 */
	private List<HotHotel> hotHotelList;
    public DisplayImageOptions options;
    Activity mActivity;
    
	/**
	 * hotHotelGroup must be the JSON form of a HotHotelGroup, because setHotelItems parses it with
	 * gson.
	 */
	public static TabFragment newInstance(String titles, String hotHotelGroup) {
		TabFragment fragment = new TabFragment();
		Bundle args = new Bundle();
		args.putString(TITLES, titles);
		args.putString(HOT_HOTEL_GROUP, hotHotelGroup);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mHotHotelTitle = getArguments().getString(TITLES);
			mHotHotelGroup = getArguments().getString(HOT_HOTEL_GROUP);
		}
		// Images are cached in memory and on disk, decoded as RGB_565, cleared from the view
		// before each load and drawn with rounded corners of radius 300.
		options = new DisplayImageOptions.Builder()
         .cacheInMemory(true)
         .cacheOnDisk(true)
         .imageScaleType(ImageScaleType.EXACTLY)
         .bitmapConfig(Bitmap.Config.RGB_565)
         .resetViewBeforeLoading(true)
         .displayer(new RoundedBitmapDisplayer(300)).build();
		
		// Saved for inflating the cards and for starting the detail screen from the click
		// listeners.
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		hotelView = inflater.inflate(R.layout.fragment_home_hotel_list, container, false);
		setHotelItems(hotelView);
		return hotelView;
	}
	
	/**
	 * Must run after onCreateView, which sets hotelView and hotHotelList. It assumes the
	 * container's children are exactly the cards that setHotelItems added, in list order. An empty
	 * price leaves the label's current text unchanged, so an earlier "- -  " stays.
	 */
	public void resetHotelPrice() {
		LinearLayout ll = (LinearLayout) hotelView.findViewById(R.id.id_stickynavlayout_innerscrollview);
		for (int i = 0; i < ll.getChildCount(); i++) {
			TextView price = (TextView) ll.getChildAt(i).findViewById(R.id.tv_hotel_price);
			if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance()
					.getApiUsername()))
				price.setText("- -  ");
			else if(!StringUtils.isEmpty(hotHotelList.get(i).getLowestPrice()))
				price.setText("￥"+hotHotelList.get(i).getLowestPrice());
		}
	}

	public void setHotelItems(View v) {
		LinearLayout ll = (LinearLayout) v.findViewById(R.id.id_stickynavlayout_innerscrollview);
		// gson is inherited from the base fragment, and the group is parsed again each time the
		// view is created.
		HotHotelGroup hotHotelGroup = gson.fromJson(mHotHotelGroup, HotHotelGroup.class);
		hotHotelList = hotHotelGroup.getHotHotels();
		
		// A null or empty list adds no cards and leaves the container as it was inflated.
		if(hotHotelList!=null && hotHotelList.size() > 0){
			
			// hotel is final so that the click listener can read its id.
			for (final HotHotel hotel: hotHotelList) {
				View itemView = View.inflate(mActivity, R.layout.fragment_home_hotel_item, null);
				TextView hotelName = (TextView) itemView.findViewById(R.id.tv_hotelname);
				TextView hotelPrice = (TextView) itemView.findViewById(R.id.tv_hotel_price);
				KenBurnsView hotelPhoto = (KenBurnsView) itemView.findViewById(R.id.hot_hotel_img);
				//拼接TextView显示内容
				String nameStr = "［" + mHotHotelTitle + "］" + hotel.getHotelName();
				String priceStr = hotel.getLowestPrice();
				hotelName.setText(nameStr);
				// When TdxApp's stored apiUserName equals the app instance's current API user
				// name, the price shows as "- -  ". Otherwise a non-empty price such as "199"
				// shows as "￥199", and an empty one keeps the layout's text.
				if (StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance()
						.getApiUsername()))
					hotelPrice.setText("- -  ");
				else if(!StringUtils.isEmpty(priceStr))
					hotelPrice.setText("￥"+priceStr);
				
				// 加载图片
				ImageLoader.getInstance().displayImage(hotel.getDefaultPhoto(), hotelPhoto, options);
				
				itemView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						String hotelId = hotel.getHotelId();
						LogUtils.e("hotelId", hotelId);
						Bundle extras = new Bundle();
						extras.putString("hotelId", hotelId);
						// The detail screen gets the hotel id under the "hotelId" extra.
						CommonUtils.openActivity(mActivity, ActivityHotelDetail.class, extras);
					}
				});
				// Cards are appended in list order, which resetHotelPrice relies on.
				ll.addView(itemView);
			}
		}
	}

}
