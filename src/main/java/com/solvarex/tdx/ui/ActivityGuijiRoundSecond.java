/*
 * Screen for the second leg of an international round trip. It reads a chosen outbound group and a
 * segment result from the intent. It turns that result into exactly one group row with one child,
 * and shows it under a header with the return date, times, flight number and airline logo.
 * onCreate must call getInfoFromIntent before initView, because initView reads groupItem, endTime
 * and the filled items/lists. Tapping the child forwards the same segmentResult to
 * ActivityGuoJiPrice.
 */
package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.adapter.GuojiFlightAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.international.ChildItem;
import com.solvarex.tdx.entity.international.GroupItem;
import com.solvarex.tdx.entity.international.InterFlightScheduled;
import com.solvarex.tdx.entity.international.InterFlightSegment;
import com.solvarex.tdx.entity.international.InterFlightSegmentResult;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityGuijiRoundSecond extends BaseActivity {
	private ImageView back;
	private TextView date;
	private TextView location_way_time;
	private ImageView logo;
	private TextView location_flight_info;
	InterFlightSegmentResult segmentResult; 
	String locationFrom;
	String locationTo;
	private GroupItem groupItem;
	/**
	 * items and lists run in parallel: lists.get(i) holds the children of items.get(i), and
	 * initDatas always appends to both together.
	 */
	private List<GroupItem> items = new ArrayList<GroupItem>();
	private List<List<ChildItem>> lists = new ArrayList<List<ChildItem>>();
	ExpandableListView result_list;
	GuojiFlightAdapter adapter;
	private String endTime;

	private void getInfoFromIntent() {
		locationFrom = getIntentInfo("locationFrom");
		locationTo = getIntentInfo("locationTo");
		groupItem = (GroupItem) getIntentSerializable("groupItem");
		endTime = getIntentInfo("endTime");
		segmentResult = (InterFlightSegmentResult) getIntentSerializable("result");
		// The segment count picks which segment indices describe this leg; any count other than 2,
		// 3 or 4 adds no row, leaving the list empty.
		List<InterFlightSegment> flightSegments = segmentResult.getFlightSegments();

		GroupItem item = new GroupItem();
		int size = flightSegments.size();
		if (size == 2) {
			//直飞
			initDatas(item, flightSegments, 1, 1,false);
		} else if (size == 3) {
			// With three segments, the correspondRange of segment 1 decides the split. If it is 1,
			// segment 2 alone is read as a direct flight. If it is 2, segments 1 and 2 are read as
			// one connection. Any other value adds nothing.
			if (flightSegments.get(1).getCorrespondRange() == 1) {
				//往程经停一次回程直飞
				initDatas(item, flightSegments, 2, 2,false);
			} else if (flightSegments.get(1).getCorrespondRange() == 2) {
				initDatas(item, flightSegments, 1, 2,true);
			}
		}else if(size == 4){
			// Four segments are read as segments 2 and 3 forming a connection.
			initDatas(item, flightSegments, 2, 3,true);
		}
	}

	/**
	 * start_change and end_change are segment indices, and only the first scheduled flight of each
	 * is read. When they are equal, as in the direct cases, first_s and last_s are the same
	 * flight.
	 */
	private void initDatas(GroupItem item, List<InterFlightSegment> flightSegments, int start_change, int end_change,boolean change) {
		InterFlightScheduled first_s = flightSegments.get(start_change).getScheduledList().get(0);
		InterFlightScheduled last_s = flightSegments.get(end_change).getScheduledList().get(0);

		item.setIconUrl(first_s.getAirlineCompanyLogo());
		item.setFromTime(first_s.getFromDate());
		item.setEndTime(last_s.getToDate());
		item.setFromAir(first_s.getFromAirportCN());
		item.setEndAir(last_s.getToAirportCN());
		// The group's seat count comes from segment 0, while the child's seat count further down
		// comes from segment start_change.
		item.setRemainSeatCount(flightSegments.get(0).getScheduledList().get(0).getRemainSeatCount());
		
		if(change == false){
			item.setDirect(true);
			item.setFlightNoCN(first_s.getFlightNoCN());
			item.setCabin(segmentResult.getFlightSegments().get(start_change).getCabinCode());
			item.setFromTower(first_s.getFromTower());
			item.setToTower(first_s.getToTower());
			item.setFlightDurationTotal(first_s.getFlightDuration());
			
		}else{
			item.setDirect(false);
			item.setFromTower(first_s.getFromTower());
			item.setToTower(last_s.getToTower());
			item.setStopCity(last_s.getFromCityCN());
			// Connecting rows show only the shortened first flight number followed by a suffix,
			// and the two cabin codes joined by "/".
			item.setFlightNoCN(subFlight(first_s.getFlightNoCN())+"...等");
			item.setCabin(segmentResult.getFlightSegments().get(start_change).getCabinCode()+"/"+segmentResult.getFlightSegments().get(end_change).getCabinCode());
			// Total time is built in two steps with CommonUtils.getTime: first both flight
			// durations, then the layover. The layover is measured from the first flight's arrival
			// to the last flight's departure.
			String flightDurationTotal = CommonUtils.getTime(first_s.getFlightDuration(), last_s.getFlightDuration());
			String flightDurationStop = TimeUtils.getTwoDateMin(first_s.getToDate(), last_s.getFromDate(), 1);
			flightDurationTotal = CommonUtils.getTime(flightDurationTotal, flightDurationStop);
			item.setFlightDurationTotal(flightDurationTotal);
		}
		
		// Both the group and the child price use the settlement of the first return point, so
		// getReturnPoints must not be empty.
		item.setPrice(CommonUtils.round(segmentResult.getReturnPoints().get(0).getSettlement()));
		items.add(item);
		List<ChildItem> list = new ArrayList<ChildItem>();
		ChildItem ch = new ChildItem();
		ch.setCabin(item.getCabin());
		ch.setPrivatePrice(segmentResult.isPrivatePrice());
		ch.setPrice(CommonUtils.round(segmentResult.getReturnPoints().get(0).getSettlement()));
		ch.setRetrunCrash(segmentResult.getReturnPoints().get(0).getReturnCash());
		ch.setRetrunPoint(segmentResult.getReturnPoints().get(0).getReturnPoint());
		ch.setRemainSeatCount(segmentResult.getFlightSegments().get(start_change).getScheduledList().get(0).getRemainSeatCount());
		list.add(ch);
		lists.add(list);
	}

	private void initView() {
		back = (ImageView) getId(R.id.back);
		date = (TextView) getId(R.id.location_return_time);
		location_way_time = (TextView) getId(R.id.location_way_time);
		location_flight_info = (TextView) getId(R.id.location_flight_info);
		result_list = (ExpandableListView) getId(R.id.search_list);
		logo = (ImageView) getId(R.id.logo);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// If endTime fails to parse, the exception is only printed and the date label keeps its
		// layout text.
		SimpleDateFormat sdf = TimeUtils.DATE_FORMAT_DATE;
		try {
			date.setText(endTime+" "+TimeUtils.getWeekOfDate(sdf.parse(endTime)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Characters 11 to 15 of each time string are used as the clock time, so the strings must
		// be at least 16 characters long or substring throws.
		location_way_time.setText(groupItem.getFromTime().substring(11,16)
				+ locationFrom + "-" + groupItem.getEndTime().substring(11,16)
				+ locationTo);
		location_flight_info.setText(groupItem.getFlightNoCN() 
				+ " "+ groupItem.getFromTime().substring(0,11));
		ImageLoader.getInstance().displayImage(
				Urls.IMAGE_SERVICE+groupItem.getIconUrl(), logo, flightLogoOptions());

		adapter = new GuojiFlightAdapter(this, items, lists);
		result_list.setAdapter(adapter);
		// A null indicator hides the default expand arrow on group rows.
		result_list.setGroupIndicator(null);

		result_list
				.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
					@Override
					public void onGroupExpand(int groupPos) {
						// Collapsing every other group keeps at most one group open at a time.
						for (int i = 0; i < adapter.getGroupCount(); i++) {
							if (i != groupPos) {
								result_list.collapseGroup(i);
							}
						}

					}
				});
		
		result_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
			
				Bundle bundle=new Bundle();
				bundle.putString("location", locationFrom+"-"+locationTo);
				// The "activity" extra tells the price screen which screen launched it.
				bundle.putString("activity", "ActivitySecond");
				bundle.putSerializable("segmentResult", segmentResult);

				CommonUtils.openActivity(ActivityGuijiRoundSecond.this, ActivityGuoJiPrice.class, bundle);
				// Returning true marks the click as handled.
				return true;
			}
		});
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_guiji_round_second);
		getInfoFromIntent();
		initView();
	}

}
