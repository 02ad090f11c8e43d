/*
 * Lists round-trip international flight fares for the outbound leg and lets the user filter, sort
 * and choose one. onCreate reads the search parameters from the intent, shows a login bar when the
 * user is not logged in, binds the header views and sends a round-trip search. The HTTP callback
 * parses the response off the main thread into one GroupItem per result, with one ChildItem per
 * fare option. On success these replace the shared items, lists and resultses, and linkAdapter
 * binds them, takes the snapshots the FlightSelector filters work from, and wires the selector.
 * Tapping a fare opens ActivityGuijiRoundSecond with the chosen group and fare result.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.adapter.GuojiFlightAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.international.ChildItem;
import com.solvarex.tdx.entity.international.FlightRangeTypeEnum;
import com.solvarex.tdx.entity.international.GroupItem;
import com.solvarex.tdx.entity.international.InterFlightRange;
import com.solvarex.tdx.entity.international.InterFlightScheduled;
import com.solvarex.tdx.entity.international.InterFlightSearchRequest;
import com.solvarex.tdx.entity.international.InterFlightSearchResponse;
import com.solvarex.tdx.entity.international.InterFlightSegment;
import com.solvarex.tdx.entity.international.InterFlightSegmentResult;
import com.solvarex.tdx.entity.international.InterFlightSegmentResults;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.SelectorPopUtil;
import com.solvarex.tdx.util.TimeUtils;
import com.solvarex.tdx.widget.FlightSelector;
import com.widget.time.quick.QuickReturnViewType;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGuijiRoundFirst extends BaseActivity {

	private TextView location;
	private TextView date;
	private ImageView back;
	ExpandableListView result_list;
	/**
	 * resultses, items and lists stay parallel: index i in each describes the same result group.
	 * The adapter reads items and lists, and child clicks index resultses by the same group
	 * position.
	 */
	List<InterFlightSegmentResults> resultses = new ArrayList<InterFlightSegmentResults>();
	/**
	 * Reassigned for each group inside the response loop and read by initDatas, so initDatas only
	 * sees the group currently being built.
	 */
	List<InterFlightSegmentResult> segmentResults = new ArrayList<InterFlightSegmentResult>();
	List<GroupItem> items = new ArrayList<GroupItem>();
	List<List<ChildItem>> lists = new ArrayList<List<ChildItem>>();
	FlightSelector layout;
	/**
	 * Used as the minimum footer translation for quick-return scrolling; it stays 0 until the
	 * runnable posted in initView has run.
	 */
	int footerHeight;
	TextView noMessages;
	// 预定信息：离港城市，到港城市，起飞时间，到达时间，是否直飞
	String locationFrom;
	String locationTo;
	String startTime;
	String endTime;
	private boolean isInfoDirect;
	private String locationFromCode;
	private String locationToCode;

	List<List<InterFlightSegmentResult>> segmentResultLists = new ArrayList<List<InterFlightSegmentResult>>();
	List<InterFlightSegmentResult> segmentResults2 = new ArrayList<InterFlightSegmentResult>();
	GuojiFlightAdapter adapter;

	/**
	 * Snapshot taken in linkAdapter before any filtering; selectFlightType22 receives it as the
	 * source it filters from.
	 */
	List<InterFlightSegmentResults> resultsesCopy = new ArrayList<InterFlightSegmentResults>();
	List<GroupItem> itemsCopy = new ArrayList<GroupItem>();

	List<List<ChildItem>> listsCopy = new ArrayList<List<ChildItem>>();

	/**
	 * Position of the one expanded group, or -1 when no group is expanded.
	 */
	int sign = -1;

	/**
	 * Second snapshot holding the data after the flight-type filter. The "more" filters start from
	 * it, a reset restores it, and it supplies the selector's flight-number and stop-city options.
	 */
	List<InterFlightSegmentResults> resultsesCopy2 = new ArrayList<InterFlightSegmentResults>();
	List<GroupItem> itemsCopy2 = new ArrayList<GroupItem>();

	List<List<ChildItem>> listsCopy2 = new ArrayList<List<ChildItem>>();
	private RelativeLayout login_layout;

	// 组表数据的获取
	final void getDatasFromInet() {

		// The request JSON is built by string concatenation: the metadata JSON, then the
		// Gson-serialised search request under the key "AppFlightSearchRequest".
		String requestMetaInfo = getMetaInfo();

		// Two ranges with the round-trip type: outbound from origin to destination on startTime,
		// and return from destination back to origin on endTime.
		InterFlightRange interFlightRange = new InterFlightRange(locationFromCode, locationToCode, startTime);
		InterFlightRange interFlightRange2 = new InterFlightRange(locationToCode, locationFromCode, endTime);
		List<InterFlightRange> rangeList = new ArrayList<>();
		rangeList.add(interFlightRange);
		rangeList.add(interFlightRange2);

		InterFlightSearchRequest interFlightSearchRequest = new InterFlightSearchRequest();
		interFlightSearchRequest.setFlightRangeTypeEnum(FlightRangeTypeEnum.RT);
		interFlightSearchRequest.setCabinRank(getIntentInfo("cabinRank"));
		interFlightSearchRequest.setFlightRanges(rangeList);
		String strRequest = "{\"requestMetaInfo\":" + requestMetaInfo + ",\"AppFlightSearchRequest\":"
				+ gson.toJson(interFlightSearchRequest) + "}";
		LogUtils.i("request==>>>", strRequest);
		// The callback reads its payload from the "AppFlightSearchResponse" key of the response
		// JSON.
		infoFromInternet(strRequest, HttpRequest.HttpMethod.POST,
				Urls.INTERNATIONAL, ActivityGuijiRoundFirst.this,
				"AppFlightSearchResponse");
	}

	private void getInfoFromIntent() {
		locationFrom = getIntentInfo("locationFrom");
		locationTo = getIntentInfo("locationTo");
		startTime = getIntentInfo("startTime");
		endTime = getIntentInfo("endTime");
		Intent intent = getIntent();
		// When the intent carries no "isDirect" extra, isInfoDirect is false and no direct-only
		// filter is applied.
		isInfoDirect = intent.getBooleanExtra("isDirect", false);
		locationFromCode = getIntentInfo("locationFromCode");
		locationToCode = getIntentInfo("locationToCode");
	}

	/**
	 *
	 * 初始化数据
	 * 
	 * @param groupItem
	 * @param start
	 *            航班段的开始
	 * @param end
	 *            航班段的结束
	 * @param direct
	 *            true 直飞，false 经停
	 */
	final void initDatas(GroupItem groupItem, int start, int end, boolean direct) {
		// Both segments come from the group's first fare option. Callers pass start == end for a
		// direct outbound, so scheduled and scheduled2 are the same flight. For a stopover they
		// pass (0, 1): leg 0 supplies the departure tower and leg 1 the arrival tower, and leg 1's
		// departure city becomes the stop city.
		InterFlightSegment segment = segmentResults.get(0).getFlightSegments().get(start);
		InterFlightScheduled scheduled = segment.getScheduledList().get(0);
		InterFlightSegment segment2 = segmentResults.get(0).getFlightSegments().get(end);
		InterFlightScheduled scheduled2 = segment2.getScheduledList().get(0);
		// 直飞
		if (direct) {
			groupItem.setDirect(true);
			groupItem.setFlightNoCN(scheduled.getFlightNoCN());
			groupItem.setFromTower(scheduled.getFromTower());
			groupItem.setToTower(scheduled.getToTower());
			groupItem.setFlightDurationTotal(scheduled.getFlightDuration());
		} else {
			groupItem.setDirect(false);
			groupItem.setFromTower(scheduled.getFromTower());
			groupItem.setToTower(scheduled2.getToTower());
			// Stopover groups show the first leg's flight number, passed through subFlight,
			// followed by "...等".
			groupItem.setFlightNoCN(subFlight(scheduled.getFlightNoCN()) + "...等");
			groupItem.setStopCity(scheduled2.getFromCityCN());
			// 两段飞行时间加上中间停留时间
			String time01 = CommonUtils.getTime(scheduled.getFlightDuration(), scheduled2.getFlightDuration());
			String minute02 = TimeUtils.getTwoDateMin(scheduled.getToDate(), scheduled2.getFromDate(), 1);
			String minute03 = CommonUtils.getTime(time01, minute02);
			groupItem.setFlightDurationTotal(minute03);
		}
		// The end time and arrival airport always come from scheduled2; for a direct flight that
		// is the same flight as scheduled.
		groupItem.setEndTime(scheduled2.getToDate());
		groupItem.setEndAir(scheduled2.getToAirportCN());
	}

	private void initFlightSelector() {
		// 设置筛选的航班号和经停城市
		layout.setGroupList(SelectorPopUtil.getFlightNoCN(itemsCopy2));
		layout.setInterStopCity(SelectorPopUtil.getStopCity(itemsCopy2));

		layout.setListener(new FlightSelector.onSelectedListener() {

			@Override
			public void onFlightType(int size) {
				// Filters from the unfiltered snapshot, then copies the result into the second
				// snapshot so later "more" filters and the stop-city options work on it.
				goneView(noMessages);
				SelectorPopUtil.selectFlightType22(items, lists, resultses, itemsCopy, listsCopy, resultsesCopy, adapter,
						size);
				resultsesCopy2.clear();
				resultsesCopy2.addAll(resultses);
				itemsCopy2.clear();
				itemsCopy2.addAll(items);
				listsCopy2.clear();
				listsCopy2.addAll(lists);
				layout.setInterStopCity(SelectorPopUtil.getStopCity(itemsCopy2));
			}

			@Override
			public void onPriceSelected(boolean flag) {
				SelectorPopUtil.priceSort(items, lists, resultses, flag, adapter);
			}

			@Override
			public void onMoreSelected(List<String> flightType, String[] timeInfo, List<String> flightInfo) {
				SelectorPopUtil.selectorSpecificFligfht(flightType, items, lists, itemsCopy2, listsCopy2, resultsesCopy2,
						resultses, adapter, null, timeInfo, flightInfo);
				// When every "more" filter is at its default (no flight type, a time window of
				// 00:00 to 24:00, no flight info), the shown lists are restored from the second
				// snapshot, which undoes the filtering.
				if ((flightType == null || flightType.size() == 0) && timeInfo[0].equals("00:00")
						&& timeInfo[1].equals("24:00") && (flightInfo == null || flightInfo.size() == 0)) {
					items.clear();
					items.addAll(itemsCopy2);

					lists.clear();
					lists.addAll(listsCopy2);

					resultses.clear();
					resultses.addAll(resultsesCopy2);
					adapter.notifyDataSetChanged();
				}
				// Shows the no-results text when the adapter is left with no groups, and hides it
				// otherwise.
				hasDatas();
			}

			@Override
			public void onMoreAndPriceSelected(boolean flag, boolean isSelected) {
				// Re-sorts by price only when flag is true; the empty-state view is refreshed
				// either way.
				if (flag == true) {
					SelectorPopUtil.priceSort(items, lists, resultses, flag, adapter);
				}

				hasDatas();
			}

			@Override
			public void onMoreAndTypeSelected(boolean flag, boolean isSelected) {

			}

			@Override
			public void onDomesticFlightType(boolean flag) {

			}

		});

	}

	private void initView() {
		back = (ImageView) getId(R.id.back);
		location = (TextView) getId(R.id.location_first);
		date = (TextView) getId(R.id.location_first_date);
		result_list = (ExpandableListView) getId(R.id.search_list);
		location.setText(locationFrom + "-" + locationTo);

		layout = (FlightSelector) findViewById(R.id.selector);
		// Configures the selector for international, round-trip and first-leg use.
		layout.setDomesitc(false);
		layout.setSingle(false);
		layout.setInterFirst(true);
		noMessages = (TextView) findViewById(R.id.noMessge);
		// startTime is parsed with TimeUtils.DATE_FORMAT_DATE to append the weekday. If parsing
		// fails, the trace is printed and the date text is not set.
		SimpleDateFormat simpleDateFormat = TimeUtils.DATE_FORMAT_DATE;
		try {
			Date date2 = simpleDateFormat.parse(startTime);
			date.setText(startTime + " " + TimeUtils.getWeekOfDate(date2));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Posted because the selector's height is only known once layout has run.
		layout.post(new Runnable() {

			@Override
			public void run() {
				footerHeight = layout.getHeight();
			}
		});
		if (isInfoDirect) {
			layout.setFliaghtType();
		}
		// The no-results text also serves as a retry button: tapping it hides the text and sends
		// the search again.
		noMessages.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				goneView(noMessages);
				getDatasFromInet();
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 内容的适配器
	final void linkAdapter() {
		// Called after every successful response, so each response gets a new adapter over the
		// shared items and lists.
		adapter = new GuojiFlightAdapter(ActivityGuijiRoundFirst.this, items, lists);
		result_list.setAdapter(adapter);
		result_list.setGroupIndicator(null);
		result_list.setOnGroupClickListener(new OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// The list's second visible child and groupPosition - 1 are passed to
				// CommonUtils.scroll to bring the tapped group to the top.
				View view = result_list.getChildAt(1);
				int pos = groupPosition - 1;
				// Accordion behaviour with at most one group open. With sign -1, tapping group 3
				// expands it and sets sign to 3. Tapping 3 again collapses it and resets sign to
				// -1. Tapping 5 while 3 is open collapses 3, expands 5 and sets sign to 5.
				// Returning true suppresses the default toggle.
				if (sign == -1) {
					// 展开被选的group
					result_list.expandGroup(groupPosition);
					// 设置被选中的group置于顶端
					CommonUtils.scroll(result_list, pos, view);
					sign = groupPosition;
				} else if (sign == groupPosition) {
					result_list.collapseGroup(sign);
					sign = -1;
				} else {
					// 收缩
					result_list.collapseGroup(sign);
					// 展开被选的group
					result_list.expandGroup(groupPosition);
					// 设置被选中的group置于顶端
					CommonUtils.scroll(result_list, pos, view);
					sign = groupPosition;
				}
				return true;
			}
		});
		result_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Users who are not logged in are sent to the login screen instead of the second
				// leg.
				if (!CommonUtils.isLogin()) {
					CommonUtils.intentToLogin(ActivityGuijiRoundFirst.this);
				} else {
					// groupPosition indexes resultses and items together. childPosition indexes
					// the group's segment results in the same order their ChildItems were built.
					InterFlightSegmentResult interFlightSegmentResult = resultses.get(groupPosition)
							.getSegmentResults().get(childPosition);

					Bundle bundle = new Bundle();
					bundle.putSerializable("groupItem", (Serializable) items.get(groupPosition));

					bundle.putString("date", startTime);
					bundle.putString("endTime", endTime);

					bundle.putString("locationFrom", locationFrom);
					bundle.putString("locationTo", locationTo);
					bundle.putSerializable("result", interFlightSegmentResult);
					CommonUtils.openActivity(ActivityGuijiRoundFirst.this, ActivityGuijiRoundSecond.class, bundle);
				}
				return true;
			}
		});
		// The snapshot is taken before the optional direct-only filter, so selecting the flight
		// type later can still bring back stopover groups.
		resultsesCopy.clear();
		resultsesCopy.addAll(resultses);
		itemsCopy.clear();
		itemsCopy.addAll(items);
		listsCopy.clear();
		listsCopy.addAll(lists);
		// 如果点击了直飞，则不显示经停
		if (isInfoDirect) {
			// A direct-only search applies the flight-type filter at once, with value 1, and marks
			// the selector to match.
			SelectorPopUtil.selectFlightType22(items, lists, resultses, itemsCopy, listsCopy, resultsesCopy, adapter, 1);
			layout.setFliaghtType();
		}

		// Refreshed after the optional direct filter, so it holds exactly what is currently shown.
		resultsesCopy2.clear();
		resultsesCopy2.addAll(resultses);
		itemsCopy2.clear();
		itemsCopy2.addAll(items);
		listsCopy2.clear();
		listsCopy2.addAll(lists);
		QuickReturnViewType QuickReturnViewType;
		QuickReturnViewType = com.widget.time.quick.QuickReturnViewType.FOOTER;

		// The selector footer slides away as the list scrolls. It is wrapped in
		// PauseOnScrollListener so image loading pauses during both scrolling and flinging.
		com.widget.time.quick.QuickReturnListViewOnScrollListener quickReturnOptions = new com.widget.time.quick.QuickReturnListViewOnScrollListener.Builder(QuickReturnViewType).footer(layout)
				.minFooterTranslation(footerHeight).build();
		result_list.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, quickReturnOptions));
		initFlightSelector();
	}

	public void hasDatas() {
		if (adapter.getGroupCount() < 1) {
			showView(noMessages);
		} else {
			goneView(noMessages);
		}
	}

	public void infoFromInternet(String strEntity, HttpRequest.HttpMethod httpMethod, String path, Context context,
			final String flag) {
		// The body is sent as a UTF-8 string entity. An encoding failure is only printed, and the
		// request is still sent.
		RequestParams entity = new RequestParams();
		try {
			entity.setBodyEntity(new StringEntity(strEntity, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// HttpUtils is created with 100000, its connection timeout in milliseconds.
		HttpUtils httpUtils = new HttpUtils(100000);
		httpUtils.send(httpMethod, path, entity, new RequestCallBackWithLoading<String>(context, "正在加载，请稍后...") {
			// The new results are built here and only copied into the shared lists in onSuccess,
			// so the shown data is not changed while parsing.
			List<InterFlightSegmentResults> newResultses;
			List<GroupItem> newItems = new ArrayList<GroupItem>();
			List<List<ChildItem>> newLists = new ArrayList<List<ChildItem>>();
			@Override
			public void onDoInBackground(ResponseInfo<String> responseInfo) {
				super.onDoInBackground(responseInfo);

				String obj;
				try {
					// The payload under the flag key is turned back into a string and parsed by
					// Gson into the response entity.
					obj = new JSONObject(responseInfo.result).get(flag).toString();
					InterFlightSearchResponse fromJson = gson.fromJson(obj, InterFlightSearchResponse.class);
					newResultses = fromJson.getFlightSegmentResultses();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (newResultses != null && newResultses.size() > 0) {
					int count = newResultses.size();
					for (int i = 0; i < count; i++) {
						segmentResults = newResultses.get(i).getSegmentResults();
						int secCount = segmentResults.size();
						GroupItem groupItem = new GroupItem();
						// The first fare option decides the group's shape. With 2 segments, there
						// is one per direction and the outbound is direct. Otherwise, a
						// correspondRange of 1 on segment 1 means it belongs to the outbound
						// range, so the outbound has a stop (segments 0 and 1). flightDirect is 1
						// for direct and 2 for stopover.
						if (segmentResults.get(0).getFlightSegments().size() == 2) {
							initDatas(groupItem, 0, 0, true);
							groupItem.setFlightDirect(1);
						} else {
							// 判断是直飞还是经停选择合适的方式
							if (segmentResults.get(0).getFlightSegments().get(1).getCorrespondRange() == 1) {
								initDatas(groupItem, 0, 1, false);
								groupItem.setFlightDirect(2);
							} else {
								initDatas(groupItem, 0, 0, true);
								groupItem.setFlightDirect(1);
							}
						}

						// Logo, flight numbers, seats and departure come from the first fare
						// option's first flight. The price is that option's first return-point
						// settlement, rounded.
						InterFlightSegment segment = segmentResults.get(0).getFlightSegments().get(0);
						InterFlightScheduled scheduled = segment.getScheduledList().get(0);
						groupItem.setIconUrl(scheduled.getAirlineCompanyLogo());
						groupItem.setDirectFlight(segmentResults.get(0).isDirectFlight());
						groupItem.setFlightNo(scheduled.getFlightNo());
						groupItem.setFlightNoCN2(scheduled.getFlightNoCN());
						groupItem.setPrice(
								CommonUtils.round(segmentResults.get(0).getReturnPoints().get(0).getSettlement()));
						groupItem.setRemainSeatCount(scheduled.getRemainSeatCount());
						groupItem.setFromTime(scheduled.getFromDate());
						groupItem.setFromAir(scheduled.getFromAirportCN());
						newItems.add(groupItem);

						List<ChildItem> list = new ArrayList<ChildItem>();
						for (int j = 0; j < secCount; j++) {
							InterFlightSegmentResult segmentResult = segmentResults.get(j);
							List<InterFlightSegment> flightSegments = segmentResult.getFlightSegments();
							InterFlightSegment segment4 = flightSegments.get(0);
							List<InterFlightScheduled> scheduledList = segment4.getScheduledList();
							ChildItem childItem = new ChildItem();
							// The segment count and segment 1's correspondRange give each fare's
							// shape. singleType describes the outbound and returnType the return,
							// with 1 for direct and 2 for a stop. With 2 segments, both directions
							// are direct. With 3 segments and range 1, the outbound stops and both
							// outbound cabins are joined with "/". With 3 segments and range 2,
							// the return stops and returnCity is segment 1's arrival city. Any
							// other count means both directions stop.
							if (flightSegments.size() == 2) {
								childItem.setCabin(flightSegments.get(0).getCabinCode());
								// 设置子项的各种类型
								childItem.setReturnType(1);
								childItem.setSingleType(1);
							} else if (flightSegments.size() == 3) {
								if (flightSegments.get(1).getCorrespondRange() == 1) {
									childItem.setCabin(flightSegments.get(0).getCabinCode() + "/"
											+ flightSegments.get(1).getCabinCode());
									childItem.setReturnType(1);
									childItem.setSingleType(2);
								} else if (flightSegments.get(1).getCorrespondRange() == 2) {
									InterFlightSegment range2 = flightSegments.get(1);
									InterFlightScheduled range3 = range2.getScheduledList().get(0);

									childItem.setCabin(flightSegments.get(0).getCabinCode());
									childItem.setReturnType(2);
									childItem.setSingleType(1);
									childItem.setReturnCity(range3.getToCityCN());
								}
							} else {
								childItem.setCabin(
										flightSegments.get(0).getCabinCode() + "/" + flightSegments.get(1).getCabinCode());
								childItem.setReturnType(2);
								childItem.setSingleType(2);
								childItem.setReturnCity(flightSegments.get(2).getScheduledList().get(0).getToCityCN());
							}
							childItem.setPrivatePrice(segmentResult.isPrivatePrice());
							// Each child's price, cash and points come from its own option's first
							// return point.
							childItem.setPrice(
									CommonUtils.round(segmentResults.get(j).getReturnPoints().get(0).getSettlement()));
							// 设置ID
							childItem.setFreightRuleQueryID(segmentResult.getFreightRuleQueryID());
							childItem.setRemainSeatCount(scheduledList.get(0).getRemainSeatCount());
							childItem.setRetrunCrash(segmentResult.getReturnPoints().get(0).getReturnCash());
							childItem.setRetrunPoint(segmentResult.getReturnPoints().get(0).getReturnPoint());
							list.add(childItem);
						}
						newLists.add(list);
						segmentResultLists.add(segmentResults2);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A failed request shows the no-results text, which can be tapped to retry.
				super.onFailure(error, msg);
				showView(noMessages);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				// An empty or unparsed result keeps the previous list and shows the retry text.
				if (newResultses != null && newResultses.size() > 0) {
					// resultses is replaced by reference, while items and lists are cleared and
					// refilled in place.
					resultses = newResultses;
					items.clear();
					items.addAll(newItems);
					lists.clear();
					lists.addAll(newLists);
					linkAdapter();
					goneView(noMessages);
				} else {
					showView(noMessages);
				}
			}
		});
	}

	public void isLogin() {
		// When the user is not logged in, the login bar is shown and its clicks go to
		// ActivityGuijiRoundFirstClosure8.
		login_layout = (RelativeLayout) getId(R.id.layout_login);
		if (!CommonUtils.isLogin()) {
			login_layout.setVisibility(View.VISIBLE);
			login_layout.setOnClickListener(new ActivityGuijiRoundFirstClosure8(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_guiji_round_first);
		// The intent is read first because initView and the request use its values. isLogin must
		// run before onResume, which reads login_layout.
		getInfoFromIntent();
		isLogin();
		initView();
		getDatasFromInet();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so the login bar hides after the user returns from logging in.
		if (CommonUtils.isLogin()) {
			login_layout.setVisibility(View.GONE);
		} else {
			login_layout.setVisibility(View.VISIBLE);
		}
	}
}
