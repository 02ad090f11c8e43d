/*
 * Runs a search screen for orders that the logged-in user can filter by order id, by insured
 * person or by a begin/end date range, and that shows the results in a pull-to-refresh list. The
 * chosen search type comes from preferences and from a popup menu. Typed text, or dates picked in
 * a sliding panel with a wheel picker, are copied into one reused OrderListQueryRequest that is
 * POSTed as JSON to Urls.INSURE. setOrderListQueryValue must run before loadBaoxianList so the
 * request holds the current criteria. currengPage, totalPage and needClear are shared between the
 * pull handlers and the response callback to decide whether a page replaces the list or is
 * appended to it.
 */
package com.solvarex.tdx.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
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
import com.solvarex.tdx.adapter.BaoxianAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.baoxian.OrderItem;
import com.solvarex.tdx.entity.baoxian.OrderListQueryRequest;
import com.solvarex.tdx.entity.baoxian.OrderListQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.PreferencesUtils;
import com.solvarex.tdx.util.ShowKeyUtil;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.SlideView;
import com.widget.time.ScreenInfo;
import com.widget.time.WheelMain;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBaoxianOrderSearch extends BaseActivity implements OnClickListener, OnItemClickListener, SlideView.OnSlideListener {
    
    /**
     * Alias for the activity, used as the Context inside anonymous classes where this would point
     * at the listener.
     */
    Activity mActivity = this;
    
    private ImageView mBack;
    
    private TextView mBeginSearch;
    
    TextView mSearchVal;
    
    private LinearLayout mBeginTimeLayout;
    
    private LinearLayout mEndTimeLayout;
    
    private WheelMain wheelMain;
    
    LinearLayout mSearchNone;
    
    LinearLayout mSearchResult;
    
    TextView mSearchCount;
    
    BaoxianAdapter baoxianAdapter;
    
    /**
     * Backing list shared with BaoxianAdapter; the response callback mutates it in place and then
     * calls notifyDataSetChanged, so it must not be replaced by another list object.
     */
    List<OrderItem> orderItemList = new LinkedList<OrderItem>();
    
    PullToRefreshListView mPullRefreshListView;
    
    TextSwitcher mTopText;
    
    //标题的layput
    private LinearLayout mTopLayout;
    
    //popupwindow信息显示列表
    private ListView mPopDisplay;
    
    //popupwindow
    PopupWindow mPopupWindow;
    
    private View mPopView;
    
    /**
     * Index order matches SEARCH_ORDERID (0), SEARCH_PASSENGER (1) and SEARCH_DATE (2), so a popup
     * position doubles as a search type value.
     */
    String[] mPopupWindowItems = {"搜订单号", "搜被保人", "搜日期"};
    
    EditText mSearchInput;
    
    TextView mBeginDate;
    
    TextView mEndDate;
    
    LinearLayout mDateFloatWindow;
    
    /**
     * Either "begin" or "end"; it picks which label and which container the wheel picker writes
     * into.
     */
    String status = "begin";
    
    /**
     * Page count from the last response; stays 0 until one arrives, so pulling up before any load
     * stops at once because 1 >= 0.
     */
    int totalPage;
    
    private OrderListQueryRequest ol;
    
    /**
     * Page number kept as a decimal string: sent as-is through setPage and parsed with
     * Integer.parseInt only for pull-up arithmetic.
     */
    String currengPage = "1";
    
    Calendar mCalendar = Calendar.getInstance();
    
    /**
     * Pattern that showDateTimeWheelWidget uses to test and parse its incoming string.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:ss");
    
    /**
     * Display pattern of both date labels; setOrderListQueryValue turns it into yyyy-MM-dd by
     * replacing the Chinese characters.
     */
    DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    
    /**
     * Taken once at creation; both labels start at it and every wheel is opened from it.
     */
    Date date = new Date();
    
    /**
     * Kept false, so the wheel offers year, month and day only.
     */
    private boolean hasTime = false;
    
    int mSearchType = 0;
    
    private final int SEARCH_ORDERID = 0;
    
    private final int SEARCH_PASSENGER = 1;
    
    private final int SEARCH_DATE = 2;
    
    private LinearLayout mBeginDateLayout;
    
    private LinearLayout mEndDateLayout;
    
    private Button mDateSure;
    
    /**
     * The one slide item that onSlide currently treats as open, or null.
     */
    private SlideView mLastSlideViewWithStatusOn;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Read before the views are built; isShowDate at the end of onCreate uses it to choose the
        // date panel or the text box.
        mSearchType = PreferencesUtils.getInt(mActivity, "baoxianposition");
        
        // Fade animations for the TextSwitcher that shows the current search option.
        Animation im = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation om = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        setContentView(R.layout.activity_baoxian_order_search);
        
        mBack = (ImageView) findViewById(R.id.back);
        mSearchResult = (LinearLayout) findViewById(R.id.search_result);
        mSearchCount = (TextView) findViewById(R.id.search_count); 
        mSearchNone = (LinearLayout) findViewById(R.id.search_none);
        mBack.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        mSearchVal = (TextView) findViewById(R.id.search_val);
        mSearchVal.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                showDateLayout();
            }
        });
        
        mBeginTimeLayout = (LinearLayout) this.findViewById(R.id.begin_time_layout);
        mEndTimeLayout = (LinearLayout) findViewById(R.id.end_time_layout);
        
        mBeginSearch = (TextView) findViewById(R.id.begin_search);
        mBeginSearch.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // peekDecorView can return null before the window exists, so the keyboard is
                // hidden only when there is a window token.
                View localView = ActivityBaoxianOrderSearch.this.getWindow().peekDecorView();
                if (localView != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
                }
                
                // While the date panel is open a tap on search is ignored; a query is built and
                // sent only once the panel is GONE.
                if (mDateFloatWindow.getVisibility() == View.GONE) {
                    setOrderListQueryValue();
                    // Marks the coming response as a fresh result set, so it replaces the list
                    // instead of being appended.
                    needClear = true;
                    currengPage = "1";
                    loadBaoxianList();
                }
            }
        });
        
        mSearchVal = (TextView) findViewById(R.id.search_val);
        mSearchVal.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                showDateLayout();
            }
        });
        
        mSearchInput = (EditText) findViewById(R.id.search_input);
        
        mTopLayout = (LinearLayout) findViewById(R.id.search_option_ly);
        // Each tap on the option bar toggles the popup of search types.
        mTopLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                initPopupWindow();
            }
        });
        
        mDateSure = (Button) findViewById(R.id.date_sure);
        mDateSure.setOnClickListener(new ActivityBaoxianOrderSearchClosure6(this));
        
        mTopText = (TextSwitcher) findViewById(R.id.search_option);
        mTopText.setFactory(new ActivityBaoxianOrderSearchClosure7(this));
        
        //设置进入及退出动画
        mTopText.setInAnimation(im);
        mTopText.setOutAnimation(om);
        
        // The popup content is inflated once and reused; initPopupWindow only attaches a fresh
        // adapter to its list.
        mPopView = LayoutInflater.from(mActivity).inflate(R.layout.popupwindow_search, null);
        mPopDisplay = (ListView) mPopView.findViewById(R.id.home_popupwindow_display);
        mPopDisplay.setOnItemClickListener(new ActivityBaoxianOrderSearchClosure8(this));
        mSearchInput.addTextChangedListener(new ActivityBaoxianOrderSearchClosure9(this));
        mDateFloatWindow = (LinearLayout) findViewById(R.id.date_float_window);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        baoxianAdapter = new BaoxianAdapter(mActivity, orderItemList);
        // Pull down restarts at page 1; pull up asks for the next page until totalPage is reached.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is reset before setOrderListQueryValue, so the request built here
                // carries page "1".
                needClear = true;
                currengPage = "1";
                setOrderListQueryValue();
                loadBaoxianList();
            }
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: currengPage "2" and totalPage 3 sends page "3" and appends it;
                // currengPage "3" with totalPage 3 sends nothing and just ends the refresh, posted
                // so it runs after this callback returns.
                int currentPage = Integer.parseInt(currengPage);
                if (currentPage >= totalPage) {
                    mPullRefreshListView.post(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    });
                    return;
                } else {
                    currengPage = Integer.toString(currentPage + 1);
                    // Appending mode: the next page is added below the rows already shown.
                    needClear = false;
                }
                setOrderListQueryValue();
                loadBaoxianList();
            }
        });
        // The adapter goes on the inner ListView that the pull-to-refresh wrapper hosts, not on
        // the wrapper itself.
        ListView list = mPullRefreshListView.getRefreshableView();
        registerForContextMenu(list);
        list.setAdapter(baoxianAdapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change while the date panel is open slides the panel away.
                if (mDateFloatWindow.getVisibility() == View.VISIBLE) {
                    hideDateLayout();
                }
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });
        
        list.setOnItemClickListener(this);
        
        mBeginDate = (TextView) findViewById(R.id.b_date);
        // Both labels start on the creation date in the yyyy年MM月dd日 form.
        mBeginDate.setText(format.format(date));
        mEndDate = (TextView) findViewById(R.id.e_date);
        mEndDate.setText(format.format(date));
        mBeginDateLayout = (LinearLayout) findViewById(R.id.begin_date_layout);
        mEndDateLayout = (LinearLayout) findViewById(R.id.end_date_layout);
        
        mBeginDateLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // status is set before the wheel is built so its callback writes into the begin
                // label.
                status = "begin";
                showDateTimeWheelWidget(format.format(date));
            }
        });
        
        mEndDateLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Same as the begin handler, but targets the end label and container.
                status = "end";
                showDateTimeWheelWidget(format.format(date));
                
            }
        });
        // Applies the initial search mode from preferences once all views exist.
        isShowDate();
    }
    
    //判断是显示日期还是输入框
    final void isShowDate() {
        // The visibility checks stop the slide animation from replaying when the panel is already
        // in the wanted state; the non-date branch also calls ShowKeyUtil.showKey.
        if (mSearchType == SEARCH_DATE) {
            mSearchVal.setVisibility(View.VISIBLE);
            mSearchInput.setVisibility(View.GONE);
            if (mDateFloatWindow.getVisibility() == View.GONE) {
                showDateLayout();
            }
        } else {
            mSearchVal.setVisibility(View.GONE);
            mSearchInput.setVisibility(View.VISIBLE);
            if (mDateFloatWindow.getVisibility() == View.VISIBLE) {
                hideDateLayout();
            }
            new ShowKeyUtil().showKey(mActivity);
        }
    }
    
    /**
     * Read by the response callback: true replaces orderItemList, false appends to it.
     */
    boolean needClear = false;
    
    /**
     * Returns false only when bf parses to a later day than af; earlier, equal or unparsable input
     * returns true. Example: bf 2月 10日 and af 2月 9日 of the same year gives false.
     */
    final boolean compareDate(String bf, String af) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy年MM月dd日");
        Date d1;
        Date d2;
        boolean f = true;
        try {
            d1 = sd.parse(bf);
            d2 = sd.parse(af);
            if (d1.getTime() > d2.getTime()) {
                f = false;
            } else if (d1.getTime() < d2.getTime()) {
                f = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }
    
    //popupwindow的adapter
    private class PopupWindowAdapter extends BaseAdapter {
        
        @Override
        public int getCount() {
            return mPopupWindowItems.length;
        }
        
        @Override
        public Object getItem(int position) {
            return mPopupWindowItems[position];
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard holder reuse: a recycled row keeps its TextView in the tag, so findViewById
            // runs once per inflated row.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.popupwindow_search_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.popupwindow_search_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(mPopupWindowItems[position]);
            return convertView;
        }
        
        class ViewHolder {
            
            TextView name;
        }
        
    }
    
    //初始化popupwindow
    final void initPopupWindow() {
        // The popup is built lazily on the first tap, when mTopLayout has been laid out and
        // getWidth is nonzero; its width is twice the option bar and it drops 10 px below it.
        PopupWindowAdapter adapter = new PopupWindowAdapter();
        mPopDisplay.setAdapter(adapter);
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mPopView, mTopLayout.getWidth() * 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // PopupWindow needs a background drawable on older platform versions to close on
            // outside touches and on Back.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAsDropDown(mTopLayout, 0, 10);
        }
    }
    
    final void setOrderListQueryValue() {
        // One request object is reused; the four criteria are cleared first, so switching search
        // type leaves no stale filter and only the active type's field is set.
        if (ol == null) {
            ol = new OrderListQueryRequest();
        }
        ol.setPage(currengPage);
        // Every query is scoped to the logged-in user's account name from TdxApp.
        ol.setSubUserAccount(TdxApp.getInstance().getLoginUsername());
        resetOrderListQueryValue();
        String mSearchStr = mSearchInput.getText().toString();
        switch (mSearchType) {
            case SEARCH_ORDERID:
                ol.setOrderId(mSearchStr);
                break;
            case SEARCH_PASSENGER:
                ol.setInsuree(mSearchStr);
                break;
            case SEARCH_DATE:
                // Example: a label shaped yyyy年MM月dd日 becomes yyyy-MM-dd, the form sent as the
                // start and end days.
                ol.setOpStartDay(mBeginDate.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", ""));
                ol.setOpEndDay(mEndDate.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", ""));
                break;
            default:
                break;
        }
    }
    
    private void resetOrderListQueryValue() {
        if (ol != null) {
            ol.setOrderId(null);
            ol.setInsuree(null);
            ol.setOpStartDay(null);
            ol.setOpEndDay(null);
        }
    }
    
    
    final void loadBaoxianList() {
        // The body is a JSON object with two keys: the app's request meta info and the current ol,
        // both serialized with gson.
        String json = "{" + "\"requestMetaInfo\":"
                + gson.toJson(TdxApp.getInstance().getRequestMetaInfo()) + ","
                + "\"OrderListQueryRequest\":" + gson.toJson(ol) + "}";
        LogUtils.e("请求参数：", json); 
        RequestParams params = new RequestParams();
        try {
            // If UTF-8 were unsupported, the exception is only printed and the request still goes
            // out without this body.
            params.setBodyEntity(new StringEntity(json, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The xUtils client is created per call with a 60,000 ms timeout.
        HttpUtils http = new HttpUtils(60 * 1000);
        http.send(HttpRequest.HttpMethod.POST, Urls.INSURE,
                params, new RequestCallBackWithLoading<String>(mActivity) {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        LogUtils.e("返回结果：", responseInfo.result);
                        try {
                            JSONObject jso = new JSONObject(responseInfo.result);
                            // The payload sits under the OrderListQueryResponse key; a missing key
                            // raises JSONException, and that handler only ends the refresh,
                            // leaving the list unchanged.
                            String res = jso.get("OrderListQueryResponse").toString();
                            OrderListQueryResponse response = gson.fromJson(res, OrderListQueryResponse.class);
                            totalPage = Integer.parseInt(response.getTotalPage());
                            // With needClear the old rows go first, so an empty fresh search
                            // leaves an empty list plus the "no record" toast.
                            if (needClear) {
                                orderItemList.clear();
                            }
                            List<OrderItem> orderList = response.getOrderList();
                            if (orderList != null && orderList.size() > 0) {
                                orderItemList.addAll(orderList);
                            }else {
                                ToastUtils.show(mActivity, getString(R.string.no_record));
                            }
                            baoxianAdapter.notifyDataSetChanged();
                            
                            // totalPage decides which panel shows: a count summary when there is
                            // at least one page, otherwise the empty-result view.
                            if (totalPage > 0) {
                                mSearchCount.setText(response.getTotalCount());
                                mSearchResult.setVisibility(View.VISIBLE);
                                mSearchNone.setVisibility(View.GONE);
                            } else {
                                mSearchResult.setVisibility(View.GONE);
                                mSearchNone.setVisibility(View.VISIBLE);
                            }
                            // The refresh indicator is ended on success, on a JSON error and on
                            // failure, so a pull never stays spinning.
                            mPullRefreshListView.onRefreshComplete();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        mPullRefreshListView.onRefreshComplete();
                    }
                }
                );
    }
    
    @Override
    public void onClick(View v) {
        // Only a view with id holder reacts, and only with a toast; other ids fall through.
        switch (v.getId()) {
            case R.id.holder:
                ToastUtils.show(mActivity, "onClick v=" + v);
                break;
            
            default:
                
                break;
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The code treats list position 0 as not an order: position 1 maps to orderItemList index
        // 0.
        OrderItem item = orderItemList.get(position - 1);
        Bundle bundle = new Bundle();
        // The detail screen receives only the order id, under the key "order".
        bundle.putString("order", item.getOrderId());
        Intent intent = new Intent(mActivity, ActivityBaoxianDetail.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    
    final void hideDateLayout() {
        // Slides the panel 500 px down over 500 ms; GONE is set right after the animation is
        // attached.
        TranslateAnimation myAnimation_Translate = new TranslateAnimation(0.0f, 0.0f, 0.0f, 500.0f); 
        myAnimation_Translate.setDuration(500);
        myAnimation_Translate.setRepeatCount(0);
        mDateFloatWindow.setAnimation(myAnimation_Translate);
        mDateFloatWindow.setVisibility(View.GONE);
    }
    
    final void showDateLayout() {
        mDateFloatWindow.setVisibility(View.VISIBLE);
        // Mirror of hideDateLayout: the panel becomes visible first, then slides up 500 px into
        // place.
        TranslateAnimation myAnimation_Translate = new TranslateAnimation(0.0f, 0.0f, 500.0f, 0.0f);
        myAnimation_Translate.setDuration(500);
        myAnimation_Translate.setRepeatCount(0);
        mDateFloatWindow.setAnimation(myAnimation_Translate);
    }
    
    public static ActivityBaoxianOrderSearch newInstance(Bundle args) {
        return new ActivityBaoxianOrderSearch();
    }
    
    @Override
    public void onSlide(View view, int status) {
        // Only one item stays open: another view's slide collapses the one tracked before it.
        if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }
        
        // A status of 2 makes this view the tracked one.
        if (status == 2){
            mLastSlideViewWithStatusOn = (SlideView) view;
        }
    }
    
    @SuppressLint("SimpleDateFormat")
    final void showDateTimeWheelWidget(String timestring) {
        // Both containers are emptied first, so at most one wheel is on screen.
        mBeginTimeLayout.removeAllViews();
        mEndTimeLayout.removeAllViews();
        final View timepickerview = LayoutInflater.from(mActivity).inflate(R.layout.timepicker, null);
        ScreenInfo timehelper = new ScreenInfo(mActivity);
        wheelMain = new WheelMain(timepickerview, hasTime, 1);
        wheelMain.screenheight = timehelper.getHeight();
        // The string is used only if it matches dateFormat's pattern; otherwise mCalendar keeps
        // its last value, initially the time the screen was created.
        if (com.widget.time.JudgeDate.isDate(timestring, "yyyy-MM-dd hh:ss")) {
            try {
                mCalendar.setTime(dateFormat.parse(timestring));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        // Hour and minute are read every time but passed on only when hasTime is true.
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        if (hasTime) {
            wheelMain.initDateTimePicker(year, month, day, hour, minute);
        } else {
            wheelMain.initDateTimePicker(year, month, day);
        }
        
        wheelMain.a(new WheelMain.a_2() {
            
            @Override
            public void wheelCallback(String date) {
                // status is read when the callback runs, not when the wheel is built, so it
                // follows the field's latest value.
                if (StringUtils.isEquals(status, "begin")) {
                    mBeginDate.setText(date);
                } else if (StringUtils.isEquals(status, "end")){
                    mEndDate.setText(date);
                }
            }
        });
        // The new wheel is added under whichever date, begin or end, status names.
        if (StringUtils.isEquals(status, "begin")) {
            mBeginTimeLayout.addView(timepickerview);
        } else if (StringUtils.isEquals(status, "end")){
            mEndTimeLayout.addView(timepickerview);
        }
    }
}
