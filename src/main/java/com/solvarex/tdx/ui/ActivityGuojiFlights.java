/*
 * An Android screen that searches one-way international flights and lists the results in an
 * expandable list. Route names, codes, date, cabin and a direct-only flag come from the launching
 * intent, and the search is posted as a JSON body whose response goes to a callback object built
 * in infoFromInternet. The shown rows live in three lists that the adapter and every filter share:
 * resultses, items and lists. Two snapshot sets back them: the Copy set holds everything loaded,
 * and the Copy2 set holds what remains after the stop-type filter. The selector filters and
 * restores the shown lists from these snapshots, and the previous and next day buttons clear the
 * lists and search again.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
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
import com.solvarex.tdx.entity.international.InterFlightSegment;
import com.solvarex.tdx.entity.international.InterFlightSegmentResult;
import com.solvarex.tdx.entity.international.InterFlightSegmentResults;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.SelectorPopUtil;
import com.solvarex.tdx.util.TimeUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.FlightSelector;
import com.widget.time.quick.QuickReturnViewType;
import com.widget.time.quick.QuickReturnListViewOnScrollListener;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 国际航班查询
 *
 */
public class ActivityGuojiFlights extends BaseActivity implements View.OnClickListener {

    private String mLocationFrom;//出发地
    private String mLocationTo;//目的地
    String mSearchCurrentDay;//出发日期
    private String locationFromCode;//出发地三字码
    private String locationToCode;//目的地三字码
    private ImageView back;//返回
    TextView location;
    private TextView nextday, preday;
    private TextSwitcher curday;
    private RelativeLayout login_layout;//游客模式
    private TextView tv_login;//去登陆

    private boolean isInfoDirect;//是否直飞

    RelativeLayout day_layout;//时间控件界面
    int footerHeight, headerHeight;

    ExpandableListView result_list;
    TextView result_item, noMessages;

    GuojiFlightAdapter adapter;
    FlightSelector layout;

    /**
     * The three shown lists are kept index-aligned, because child clicks read resultses at the
     * same group position as the adapter's items and lists. The adapter is built on items and
     * lists, so any in-place change needs notifyDataSetChanged to reach the screen.
     */
    List<InterFlightSegmentResults> resultses = new ArrayList<InterFlightSegmentResults>();
    List<InterFlightSegmentResult> segmentResults = new ArrayList<InterFlightSegmentResult>();
    List<GroupItem> items = new ArrayList<GroupItem>();
    List<List<ChildItem>> lists = new ArrayList<List<ChildItem>>();

    /**
     * Snapshot taken in linkAdapter before any filtering. addAll copies references only, so this
     * is the source that the stop-type filter always starts from.
     */
    List<InterFlightSegmentResults> resultsesCopy = new ArrayList<InterFlightSegmentResults>();
    List<GroupItem> itemsCopy = new ArrayList<GroupItem>();
    List<List<ChildItem>> listsCopy = new ArrayList<List<ChildItem>>();

    /**
     * Snapshot after the stop-type filter. It is the baseline for the airline, time and stop-city
     * filter, for that filter's restore branch and for the selector's option lists.
     */
    List<InterFlightSegmentResults> resultsesCopy2 = new ArrayList<InterFlightSegmentResults>();
    List<GroupItem> itemsCopy2 = new ArrayList<GroupItem>();
    List<List<ChildItem>> listsCopy2 = new ArrayList<List<ChildItem>>();

    /**
     * Holds -1 while no group is expanded, so at most one group is open at a time.
     */
    int sign = -1;//上次点击的groupItem


    /**
     * 获取网络数据
     *
     * @param requestId 请求标签
     */
    private void getDatasFromInet(int requestId) {
        // The body is built by string concatenation, so meta must already be a JSON fragment.
        // Request id 0 is used for the first load and retries, and 1 for day changes.
        String meta = getMetaInfo();
        LogUtils.e("ActivityGuojiFlights", "locationFromCode=" + locationFromCode + ",locationToCode=" + locationToCode);
        InterFlightRange range = new InterFlightRange(locationFromCode, locationToCode, mSearchCurrentDay);
        List<InterFlightRange> ranges = new ArrayList<InterFlightRange>();
        ranges.add(range);
        InterFlightSearchRequest request = new InterFlightSearchRequest();
        // OW is paired with exactly one range: origin code, destination code and the current
        // search day.
        request.setFlightRangeTypeEnum(FlightRangeTypeEnum.OW);
        request.setCabinRank(getIntentInfo("cabinRank"));
        request.setFlightRanges(ranges);
        String str = "{\"requestMetaInfo\":" + meta + ",\"AppFlightSearchRequest\":" + gson.toJson(request) + "}";
        infoFromInternet(requestId, str, HttpRequest.HttpMethod.POST, Urls.INTERNATIONAL, this, "AppFlightSearchResponse");

    }

    private void infoFromIntent() {
        mLocationFrom = getIntent().getStringExtra("locationFrom");
        mLocationTo = getIntent().getStringExtra("locationTo");
        mSearchCurrentDay = getIntent().getStringExtra("startTime");
        isInfoDirect = getIntent().getBooleanExtra("isDirect", false);
        locationFromCode = getIntentInfo("locationFromCode");
        locationToCode = getIntentInfo("locationToCode");
    }

    /**
     * 初始化信息
     *
     * @param item
     */
    final void initDatas(GroupItem item, int frontPosition, int endPosition, boolean isDirect) {
        // Only the first segment result is read, and frontPosition and endPosition pick its first
        // and last legs. Each leg's first scheduled entry is used, so empty lists or out-of-range
        // positions throw.
        InterFlightSegment list1 = segmentResults.get(0).getFlightSegments().get(frontPosition);
        InterFlightScheduled scheduled = list1.getScheduledList().get(0);
        InterFlightSegment list2 = segmentResults.get(0).getFlightSegments().get(endPosition);
        InterFlightScheduled scheduled2 = list2.getScheduledList().get(0);
        // End airport and end time below come from endPosition in both branches, so a direct item
        // also needs endPosition to point at its leg.
        if (isDirect) {//直飞
            item.setFlightNoCN(scheduled.getFlightNoCN());
            item.setFromTower(scheduled.getFromTower());
            item.setToTower(scheduled.getToTower());
            item.setFlightDurationTotal(scheduled.getFlightDuration());
        } else {//中转 获取航班号、开始机场、结束终端、经停城市
            // For a transfer from leg 0 to leg 1, the row shows leg 0's shortened flight number
            // plus "...等", leg 0's departure tower and leg 1's arrival tower. The stop city is leg
            // 1's departure city.
            item.setFlightNoCN(subFlight(scheduled.getFlightNoCN()) + "...等");
            item.setFromTower(scheduled.getFromTower());
            item.setToTower(scheduled2.getToTower());
            item.setStopCity(scheduled2.getFromCityCN());//为了给筛选用
            // The total time combines both flight durations with the gap between the first leg's
            // arrival and the second leg's departure, as computed by the two helpers.
            item.setFlightDurationTotal(CommonUtils.getTime(CommonUtils.getTime(scheduled.getFlightDuration(), scheduled2.getFlightDuration()), TimeUtils.getTwoDateMin(scheduled.getToDate(), scheduled2.getFromDate(), 1)));
        }
        item.setEndAir(scheduled2.getToAirportCN());//获取最后一个航班的目的地机场
        item.setEndTime(scheduled2.getToDate());//获取最后一个航班的到达时间
    }

    /**
     * 筛选弹窗初始化
     */
    private void initFlightSelector() {
        // Options are built from Copy2, so they list everything left after the stop-type filter
        // and not just the rows now shown.
        layout.setGroupList(SelectorPopUtil.getFlightNoCN(itemsCopy2));//得到所有的航班号、航空公司名称
        layout.setInterStopCity(SelectorPopUtil.getStopCity(itemsCopy2));//得到所有的经停城市
        layout.setListener(new FlightSelector.onSelectedListener() {

            @Override
            public void onPriceSelected(boolean isDecending) {//价格排序
                // Sorts the currently shown lists in place; the adapter is passed so the view can
                // be refreshed.
                SelectorPopUtil.priceSort(items, lists, resultses, isDecending, adapter);
            }

            @Override
            public void onMoreSelected(List<String> airComapnies, String[] startAndEndTime, List<String> stopCitys) {//筛选
                // The filter reads from the Copy2 snapshot and writes the shown lists and the
                // count label.
                SelectorPopUtil.selectorSpecificFligfht(airComapnies, items, lists, itemsCopy2, listsCopy2, resultsesCopy2, resultses, adapter, result_item, startAndEndTime, stopCitys);
                // The restore branch runs when the airline list is null. It also runs when that
                // list is empty, the time window is 00:00–24:00 and no stop city is chosen. In
                // those cases the shown lists are rebuilt from Copy2.
                if (airComapnies == null || airComapnies.size() == 0 && startAndEndTime[0].equals("00:00") && startAndEndTime[1].equals("24:00") && (stopCitys == null || stopCitys.size() == 0)) {//恢复
                    items.clear();
                    items.addAll(itemsCopy2);
                    lists.clear();
                    lists.addAll(listsCopy2);
                    resultses.clear();
                    resultses.addAll(resultsesCopy2);
                    adapter.notifyDataSetChanged();
                    result_item.setText("共" + items.size() + "条");
                }
                hasDatas();
            }

            // Nothing happens for these type callbacks on this screen.
            @Override
            public void onMoreAndTypeSelected(boolean isAscendingTime, boolean isDirect) {//类型

            }

            @Override
            public void onMoreAndPriceSelected(boolean isAscendingTime, boolean isDecending) {//价格排序
                SelectorPopUtil.priceSort(items, lists, resultses, isDecending, adapter);
                hasDatas();
            }

            @Override
            public void onFlightType(int type) {//经停筛选
                goneView(noMessages);
                result_item.setText("正在获取");
                SelectorPopUtil.selectFlightType(items, lists, resultses, itemsCopy, listsCopy, resultsesCopy, adapter, type);
                result_item.setText("共" + adapter.getGroupCount() + "条");
                resultsesCopy2.clear();
                resultsesCopy2.addAll(resultses);
                itemsCopy2.clear();
                itemsCopy2.addAll(items);
                listsCopy2.clear();
                listsCopy2.addAll(lists);
                layout.setInterStopCity(SelectorPopUtil.getStopCity(itemsCopy2));
            }

            @Override
            public void onDomesticFlightType(boolean isDirect) {
            }

        });
    }

    /**
     * Needs infoFromIntent to have run first, because the title and the date switcher read the
     * intent fields.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        location = (TextView) findViewById(R.id.location_between);
        result_item = (TextView) findViewById(R.id.location_total);
        preday = (TextView) findViewById(R.id.prev_time_text);
        nextday = (TextView) findViewById(R.id.next_time_text);
        curday = (TextSwitcher) findViewById(R.id.current_day);
        login_layout = (RelativeLayout) findViewById(R.id.layout_login);
        tv_login = (TextView) findViewById(R.id.tv_login);

        result_list = (ExpandableListView) findViewById(R.id.lv);
        day_layout = (RelativeLayout) findViewById(R.id.day_layout);
        layout = (FlightSelector) findViewById(R.id.selector);
        layout.setDomesitc(false);
        layout.setSingle(true);
        layout.setInterFirst(true);
        noMessages = (TextView) findViewById(R.id.noMessge);
        location.setText(mLocationFrom + "-" + mLocationTo);
        // Each view the factory makes shows the search day with its weekday. If the date fails to
        // parse, the text stays empty but keeps its styling.
        curday.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView textView = new TextView(ActivityGuojiFlights.this);
                Date date;
                try {
                    date = TimeUtils.DATE_FORMAT_DATE.parse(mSearchCurrentDay);
                    textView.setText(mSearchCurrentDay + " " + TimeUtils.getWeekOfDate(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setTextSize(16);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        });
        // Heights are known only after layout, so they are read in posted runnables. linkAdapter
        // uses them as translation limits, so they matter only once these have run.
        layout.post(new Runnable() {//筛选布局中控件其他view高度
            @Override
            public void run() {
                footerHeight = layout.getHeight();
            }
        });
        day_layout.post(new Runnable() {
            @Override
            public void run() {
                headerHeight = day_layout.getHeight();
            }
        });

        if (isInfoDirect)
            layout.setFliaghtType();
        Animation animation_in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation animation_out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        curday.setInAnimation(animation_in);
        curday.setOutAnimation(animation_out);
        noMessages.setOnClickListener(this);
        back.setOnClickListener(this);
        preday.setOnClickListener(this);
        nextday.setOnClickListener(this);


    }

    /**
     * 连接适配器
     */
    final void linkAdapter() {
        // The header takes list position 0, so group rows start after it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_line, null);
        result_list.addHeaderView(headerView);
        adapter = new GuojiFlightAdapter(this, items, lists);

        result_list.setAdapter(adapter);
        result_list.setGroupIndicator(null);
        result_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View groupView, int groupPosition,
                                        long id) {
                // getChildAt counts only views now on screen. At the top of the list, index 1 is
                // the first group row after the header.
                View view = result_list.getChildAt(1);
                // Trace: clicking group 3 expands it and sets sign to 3. Clicking 3 again
                // collapses it and sets sign back to -1. Clicking 5 while 3 is open collapses 3
                // and expands 5. Returning true stops the list's own toggle from also running.
                if (sign == -1) {//第一次
                    result_list.expandGroup(groupPosition);
                    CommonUtils.scroll(result_list, groupPosition, view);
                    sign = groupPosition;
                } else if (sign == groupPosition) {
                    result_list.collapseGroup(sign);
                    sign = -1;
                } else {
                    result_list.collapseGroup(sign);
                    result_list.expandGroup(groupPosition);
                    CommonUtils.scroll(result_list, groupPosition, view);
                    sign = groupPosition;
                }
                return true;
            }
        });
        result_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View childView, int groupPosition,
                                        int childPosition, long id) {
                // Details need a login. Otherwise the clicked segment result is sent on with the
                // route label and the search day.
                if (!CommonUtils.isLogin()) {//如果未登录
                    CommonUtils.intentToLogin(ActivityGuojiFlights.this);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("location", location.getText().toString());
                    bundle.putString("date", mSearchCurrentDay);
                    bundle.putSerializable("segmentResult", resultses.get(groupPosition).getSegmentResults().get(childPosition));
                    bundle.putString("activity", "ActivityFlights");
                    CommonUtils.openActivity(ActivityGuojiFlights.this, ActivityGuoJiPrice.class, bundle);
                }
                return true;
            }
        });

        // The Copy snapshot has to be taken before the direct-only filter below, since that filter
        // reads from it.
        resultsesCopy.clear();
        resultsesCopy.addAll(resultses);//备份一份原始数据
        itemsCopy.clear();
        itemsCopy.addAll(items);
        listsCopy.clear();
        listsCopy.addAll(lists);
        if (isInfoDirect)//只看直飞时先按直飞筛选
            SelectorPopUtil.selectFlightType(items, lists, resultses, itemsCopy, listsCopy, resultsesCopy, adapter, 1);
        resultsesCopy2.clear();
        resultsesCopy2.addAll(resultses);
        itemsCopy2.clear();
        itemsCopy2.addAll(items);
        listsCopy2.clear();
        listsCopy2.addAll(lists);
        result_item.setText("共" + adapter.getGroupCount() + "条");

        // Builds a listener that moves the day bar and the selector, and hands login_layout to the
        // builder as well. PauseOnScrollListener pauses image loading during scroll and fling and
        // forwards events to it.
        QuickReturnListViewOnScrollListener scrollListener =
                new QuickReturnListViewOnScrollListener
                        .Builder(QuickReturnViewType.BOTH)
                        .header(day_layout).minHeaderTranslation(-headerHeight)
                        .footer(layout).minFooterTranslation(footerHeight)
                        .a(login_layout)
                        .build();
        result_list.setOnScrollListener(new PauseOnScrollListener(ImageLoader
                .getInstance(), true, true, scrollListener));
        // Runs last because the selector options need Copy2 and the callbacks need the adapter.
        initFlightSelector();
    }

    /**
     * 前一天、后一天
     *
     * @param tag 天数偏移
     */
    private void resetday(int tag) {
        // If the search day is today and tag is -1, the new day is before today. compareDate then
        // returns -1, a toast is shown and the old day is put back with nothing reloaded.
        String oldSearchCurrentDay = mSearchCurrentDay;
        mSearchCurrentDay = TimeUtils.getSearchDay(mSearchCurrentDay, tag);
        if (CommonUtils.compareDate(mSearchCurrentDay, TimeUtils.getCurrentDay()) == -1) {
            ToastUtils.show(ActivityGuojiFlights.this, "去程日期不可以小于当天日期");
            mSearchCurrentDay = oldSearchCurrentDay;
        } else {
            result_item.setText("正在获取");
            // The lists are emptied and redrawn before the new request, so old-day rows never show
            // under the new date.
            items.clear();
            lists.clear();
            adapter.notifyDataSetChanged();
            // The label is derived from the previous day and the same offset, matching the day now
            // held in mSearchCurrentDay.
            String new_day = TimeUtils.getCurDay(oldSearchCurrentDay, tag);
            curday.setText(new_day);
            getDatasFromInet(1);
            // The selector is reset so filters chosen for the old day don't seem to apply to the
            // new results.
            layout.resetInitStatus();
        }
    }

    /**
     * 是否有数据显示界面
     */
    public void hasDatas() {
        // The empty-state text also works as a retry button (see onClick).
        if (adapter.getGroupCount() < 1) {
            showView(noMessages);

        } else {
            goneView(noMessages);

        }
    }

    public void infoFromInternet(final int requestId, String str, HttpRequest.HttpMethod method, String host_address, final Context context, final String className) {
        RequestParams ps = new RequestParams();
        try {
            // If UTF-8 encoding fails, the stack trace is printed and the request is still sent
            // without a body.
            StringEntity se = new StringEntity(str, "UTF-8");
            ps.setBodyEntity(se);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // The HttpUtils connection timeout is 100 * 1000 = 100 000 ms.
        HttpUtils httpUtils = new HttpUtils(100 * 1000);
        // The callback gets the loading message, the response key passed in as className and
        // requestId, so it can tell a first load from a day change.
        httpUtils.send(method, host_address, ps, new ActivityGuojiFlightsClosure8(this, context, "正在加载，请稍后...", className, requestId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: intent fields feed initView, initView finds login_layout for isLogin,
        // and only then is the first search sent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_guoji_flights);
        infoFromIntent();
        initView();
        isLogin();
        getDatasFromInet(0);

    }

    /**
     * 是否登录
     */
    public void isLogin() {
        // The login link gets its listener only when the user is logged out at creation.
        if (!CommonUtils.isLogin()) {//如果未登录
            login_layout.setVisibility(View.VISIBLE);
            tv_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.intentToLogin(ActivityGuojiFlights.this);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so the banner hides after coming back from a login
        // started here.
        if (CommonUtils.isLogin()) {
            login_layout.setVisibility(View.GONE);
        } else
            login_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Tapping the empty-state text hides it and repeats the search for the current day
            // with request id 0.
            case R.id.noMessge:
                goneView(noMessages);
                getDatasFromInet(0);//重新获取数据
                break;
            case R.id.prev_time_text://前一天
                resetday(-1);
                break;
            case R.id.next_time_text://后一天
                resetday(1);
                break;
        }
    }
}
