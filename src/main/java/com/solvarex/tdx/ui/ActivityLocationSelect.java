/*
 * Runs the domestic flight search home screen, where the user picks departure and arrival cities,
 * travel dates and one-way or round trip, swaps the two cities, and opens the side drawer.
 * onCreate wires every control: city and date taps start picker activities for result, and
 * onActivityResult writes the picks back into the views, the airport-code fields and
 * fromCity/toCity. The reverse flag is shared across these steps and decides which slot and which
 * code a picked city fills. onCreate also registers UpdateVersionBroadCast and starts
 * CheckVersionService, and onDestroy undoes both. A received broadcast goes through MyHandler to
 * the update dialog, which installs a fully cached APK or downloads one on a background thread
 * with a progress dialog.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.download.CheckVersionService;
import com.solvarex.tdx.entity.AppUserInfoResponse;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;
import com.solvarex.tdx.entity.hotcity.CityInfoNew;
import com.solvarex.tdx.entity.version.UpdateAndroidVersionResponse;
import com.solvarex.tdx.exception.NoSdCardException;
import com.solvarex.tdx.thread.KThread;
import com.solvarex.tdx.ui.hotel.ActivityHotelOrderList;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.EventParamKeyEnum;
import com.solvarex.tdx.util.FileUtil;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.PreferencesUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.TimeUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.widget.time.AdjustableRangeDrawerLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 国内机票城市选择activity
 */
public class ActivityLocationSelect extends BaseActivity {

    /**
     * Request codes given to startActivityForResult and switched on in onActivityResult; the city
     * slots choose between the two city codes according to reverse.
     */
    private static final int SELECT_STARTDAY_CALENDARLIST = 1;
    private static final int SELECT_ENDDAY_CALENDARLIST = 2;
    private static final int SELECT_START_CITY = 3;
    private static final int SELECT_END_CITY = 4;
    private Button mShowDrawerLayout;
    ImageView mlocationReverse;
    LinearLayout mRoundTripLayout;
    TextView mOneWay;
    TextView mRoundTrip;
    TextView mLocationFrom;
    TextView mLocationTo;
    Paint mCityPaint;
    DisplayMetrics dm;
    /**
     * Kept as a Context and Activity reference that the anonymous listeners and runnables below
     * can use without qualifying the outer class.
     */
    Activity mActivity = this;
    /**
     * Chosen departure date in the TimeUtils.DATE_FORMAT_DATE form; it starts as today plus 3 days
     * in onCreate and is replaced by the calendar picker result.
     */
    String mStartTimeStr;
    String mEndTimeStr;
    private TextView mStartTime;
    private TextView mEndTime;
    private TextView mStartWeekday;
    private TextView mEndWeekday;
    TextView cabinRank;
    View mLeft;
    View mRight;
    int startLeft;
    /**
     * Held so that onDestroy can stop the same CheckVersionService that
     * registerCheckVersionService started.
     */
    private Intent clientUpIntent;
    /**
     * Public so that onNewIntent and the drawer button can open it; assigned in onCreate.
     */
    public AdjustableRangeDrawerLayout mDrawerLayout;
    /**
     * 搜索的出发机场代码
     */
    String locationFromCode = "CAN";
    /**
     * 搜索的到达机场代码
     */
    String locationToCode = "BJS";
    // 滑动条滑过的时间
    int duration = 500;
    // 判断出发地与到达地的反向是否已执行
    boolean reverse = false;
    // imageview 距离右侧的距离
    int locationReverseDistanceFrom;
    /**
     * Width in pixels for mLocationTo, computed by measureLocationDistance and applied when a
     * one-way or round-trip animation ends.
     */
    int locationReverseDistanceTo;
    // 是否往返
    boolean isRound = false;

    private View mLocationSearchStart;
    private View mLocationSearchEnd;
    private Button mSearchAction;
    View moveBg;
    /**
     * Display names of the origin and destination in search order; while reverse is set they are
     * read crosswise from the two text views.
     */
    String fromCity;
    String toCity;
    /**
     * Registered in onCreate and unregistered in onDestroy; the same instance must be passed to
     * both calls.
     */
    UpdateVersionBroadCast broadCast;
    /**
     * Non-null only while the update dialog exists, so repeated broadcasts do not stack dialogs;
     * onDismiss clears it.
     */
    AlertDialog alertDialog;
    private AppUserInfoResponse appUserInfoResponse;
    //两次返回键间隔时长
    long waitTime = 2000;
    /**
     * Starts at 0, so on the first back press currentTime minus 0 is at least 2000 and only the
     * toast is shown.
     */
    long touchTime = 0;

    /**
     * Created during construction, so it uses the thread that builds the activity, and its
     * messages run there.
     */
    MyHandler mMyHandler = new MyHandler();

    /**
     * 当Activity在栈中时，再次启动走到这里：按各页面回首页时带的标记打开对应页面，我的、更多打开侧边栏
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // A single Activity instance is reused, so flags sent by other screens arrive here instead
        // of in onCreate.
        super.onNewIntent(intent);
        // The menu flags return early, so no order list opens in the same call; the later checks
        // are separate ifs, so several set flags each open their screen in turn.
        if (intent.getBooleanExtra("toMoreMenu", false) || intent.getBooleanExtra("toMineMenu", false)) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
            return;
        }
        if (intent.getBooleanExtra("GuoneiDetailCallback", false)) {
            CommonUtils.openActivity(mActivity, ActivityGuoneiOrderList.class);
        }
        if (intent.getBooleanExtra("GuojiDetailCallback", false)) {
            CommonUtils.openActivity(mActivity, ActivityGuojiOrderList.class);
        }
        if (intent.getBooleanExtra("HotelDetailCallback", false)) {
            CommonUtils.openActivity(mActivity, ActivityHotelOrderList.class);
        }
        if (intent.getBooleanExtra("BaoxianDetailCallback", false)) {
            CommonUtils.openActivity(mActivity, ActivityBaoxianList.class);
        }
        if (intent.getBooleanExtra("GuojiLocationSelect", false)) {
            CommonUtils.openActivity(mActivity, ActivityGuojiLocationSelect.class);
        }
    }

    /**
     * 返回获取到的数据响应activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intentResponse) {

        // Only RESULT_OK is handled; a cancelled picker leaves the dates, cities and codes
        // unchanged.
        if (resultCode == RESULT_OK) {
            Bundle b = intentResponse.getExtras();
            String datetime = b.getString("datetime");

            // Read from the returned extras; the city cases below act only when it matches the
            // slot their request code refers to.
            boolean isStart = b.getBoolean("isStart");


            // Used only to turn the returned string into a Date for the weekday label.
            SimpleDateFormat formatter = TimeUtils.DATE_FORMAT_DATE;

            switch (requestCode) {
                // 选择开始时间后刷新界面
                case SELECT_STARTDAY_CALENDARLIST:
                    mStartTimeStr = datetime;
                    try {
                        Date startDate = formatter.parse(mStartTimeStr);
                        mStartWeekday.setText(TimeUtils.getWeekOfDate(startDate));
                        // The offset 0 keeps the picked day, unlike the offsets 3 and 7 used for
                        // the defaults in onCreate; the result is then trimmed to month and day.
                        String defineStart = TimeUtils.getDefineDate(datetime, 0);
                        mStartTime.setText(getChineseFormteDate(defineStart));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case SELECT_ENDDAY_CALENDARLIST:
                    // The string is stored before parsing, so it is kept even when the catch below
                    // skips the label updates.
                    mEndTimeStr = datetime;
                    try {
                        Date endDate = formatter.parse(datetime);
                        mEndWeekday.setText(TimeUtils.getWeekOfDate(endDate));
                        String defineEnd = TimeUtils.getDefineDate(datetime, 0);
                        mEndTime.setText(getChineseFormteDate(defineEnd));
                    } catch (ParseException e) {
                    }
                    break;
                // Reached when the start slot is tapped without a swap, or the end slot is tapped
                // after a swap, because each slot picks its request code from reverse.
                case SELECT_START_CITY:
                    if (isStart) {
                        CityInfoNew hotCityStart = (CityInfoNew) b.getSerializable("hotCity");
                        LogUtils.e("开始---", hotCityStart.getCityCode());
                        mLocationFrom.setText(hotCityStart.getCityName());
                        // The name width has changed, so both text widths are measured again for
                        // the next toggle animation.
                        measureLocationDistance();
                        // After a swap the two views hold each other's cities, so the picked code
                        // goes to locationToCode and fromCity/toCity are read crosswise from the
                        // views.
                        if (reverse) {
                            locationToCode = hotCityStart.getCityCode();
                            // 反向后的城市
                            fromCity = mLocationTo.getText().toString();
                            toCity = mLocationFrom.getText().toString();
                        } else {
                            locationFromCode = hotCityStart.getCityCode();
                            fromCity = mLocationFrom.getText().toString();
                            toCity = mLocationTo.getText().toString();
                            changeCityToFrom(locationFromCode, locationToCode);
                        }
                    }

                    break;
                case SELECT_END_CITY:
                    if (!isStart) {
                        // Mirror of the start-city case: the name goes into mLocationTo and
                        // reverse decides which code field receives the city code.
                        CityInfoNew hotCityEnd = (CityInfoNew) b.getSerializable("hotCity");
                        mLocationTo.setText(hotCityEnd.getCityName());
                        measureLocationDistance();
                        if (reverse) {
                            locationFromCode = hotCityEnd.getCityCode();
                            fromCity = mLocationTo.getText().toString();
                            toCity = mLocationFrom.getText().toString();
                        } else {
                            locationToCode = hotCityEnd.getCityCode();
                            fromCity = mLocationFrom.getText().toString();
                            toCity = mLocationTo.getText().toString();
                            changeCityToFrom(locationFromCode, locationToCode);
                        }
                    }
                    break;
            }

        }

    }

    /**
     * 设置出发、到达城市代码
     */
    final void changeCityToFrom(String locationFromCode, String locationToCode) {
        this.locationFromCode = locationFromCode;
        this.locationToCode = locationToCode;
    }


    /**
     * Shows a horizontal progress dialog that the user cannot cancel, runs getFileFromServer
     * through KThread off the UI thread, and then installs the file on the UI thread. Any
     * exception during the download dismisses the dialog and shows a failure toast instead.
     */
    private void downLoadApk(final String url) {

        final ProgressDialog pd = new ProgressDialog(mActivity);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置进度条的形式为横向进度条
        pd.setMessage("正在下载，请稍后...");
        // A null format hides the count text under the bar, leaving only the bar and percentage.
        pd.setProgressNumberFormat(null);
        pd.setCancelable(false);
        pd.show();// 显示进度条

        // 后台下载apk，完成后在主线程安装
        KThread.threadExecute(new Runnable() {

            @Override
            public void run() {
                try {
                    // Stored in a field so the UI-thread Runnable below can reach the downloaded
                    // file.
                    mFile = getFileFromServer(url, pd);
                    pd.dismiss();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            installApk(mFile);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            pd.dismiss();
                            ToastUtils.show(mActivity, "下载失败，请稍后重试");
                        }
                    });
                }
            }
        });

    }

    /**
     * 将日期格式化为MM月dd日
     */
    private String getChineseFormteDate(String str) {
        // Drops the first five characters, a four-digit year and its dash, then turns each
        // remaining dash into 月 and appends 日, so "yyyy-MM-dd" becomes "MM月dd日". An input shorter
        // than five characters throws StringIndexOutOfBoundsException.
        String defineDate = str.substring(5, str.length());
        defineDate = defineDate.replaceAll("-", "月") + "日";
        return defineDate;
    }

    File mFile;

    /**
     * 下载apk
     */
    final File getFileFromServer(String path, ProgressDialog pd) throws NoSdCardException, IOException {
        // Only the connect timeout is set; reads have no timeout here. Any IOException, or a
        // NoSdCardException from FileUtil.getApkFile, goes to the caller, and downLoadApk turns it
        // into the failure toast.
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(10000);
        // 获取到文件的大小
        pd.setMax(conn.getContentLength());
        PreferencesUtils.putLong(this, "apkLength", conn.getContentLength());

        InputStream is = conn.getInputStream();

        File file = new File(
                FileUtil.getApkFile());
        // 判断文件目录是否存在
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(is);
        byte[] buffer = new byte[1024];
        int len;
        int total = 0;
        // Copies 1024 bytes at a time, and total holds the running byte count shown on the bar.
        // For example, three reads of 1024, 1024 and 300 bytes set the progress to 1024, 2048 and
        // then 2348.
        while ((len = bis.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
            total += len;
            pd.setProgress(total);
        }
        fos.close();
        bis.close();
        is.close();
        return file;

    }

    /**
     * Packs the origin, destination and both dates into a map keyed by the EventParamKeyEnum keys.
     */
    private HashMap<String, Object> getSearch(String from, String to, String startDate, String endDate) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put(EventParamKeyEnum.LOCATIONFROM.getKey(), from);
        param.put(EventParamKeyEnum.LOCATIONTO.getKey(), to);
        param.put(EventParamKeyEnum.DATEFROM.getKey(), startDate);
        param.put(EventParamKeyEnum.DATETO.getKey(), endDate);
        return param;
    }


    /**
     * 安装apk
     */
    final void installApk(File file) {
        // A VIEW intent with the APK MIME type hands the file to the package installer.
        // FLAG_ACTIVITY_NEW_TASK starts the installer as a new task.
        Intent intent = new Intent();

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setAction("android.intent.action.VIEW");

        intent.setDataAndType(Uri.fromFile(file),

        "application/vnd.android.package-archive");

        mActivity.startActivity(intent);
    }

    /**
     * 测量机场字符串长度 求得左侧imageview移动距离
     */
    private void measureLocationDistance() {
        // Both measurements are posted to the views' message queue, so they run after the current
        // work on the UI thread, including the setText just done by the caller. The two results
        // are written to separate fields read by the toggle animations.
        mLocationFrom.post(new Runnable() {
            @Override
            public void run() {
                String fromCity = mLocationFrom.getText().toString();
                // 文字宽度，最多按4个字计算
                float fTextWidth = 0;
                // At most the first four characters are measured with mCityPaint, whose size is 25
                // dp, so longer names are capped at four characters' width.
                if (fromCity.length() > 4) {
                    fTextWidth = mCityPaint.measureText(fromCity, 0, 4);
                } else {
                    fTextWidth = mCityPaint.measureText(fromCity);
                }
                // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 299.6
                // becomes 300.1 and then 300.
                fTextWidth = (float) (fTextWidth + 0.5);
                // 测量左右两侧的距离和
                locationReverseDistanceFrom = dm.widthPixels
                        - CommonUtils.dip2px(mActivity, 25) * 2 - (int) fTextWidth;
            }
        });

        mLocationTo.post(new Runnable() {
            @Override
            public void run() {
                String toCity = mLocationTo.getText().toString();
                // 文字宽度，最多按4个字计算
                float fTextWidth = 0;
                if (toCity.length() > 4) {
                    fTextWidth = mCityPaint.measureText(toCity, 0, 4);
                } else {
                    fTextWidth = mCityPaint.measureText(toCity);
                }
                fTextWidth = (float) (fTextWidth + 0.5);
                // 测量左右两侧的距离和
                locationReverseDistanceTo = dm.widthPixels
                        - CommonUtils.dip2px(mActivity, 25) * 2 - (int) fTextWidth;
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // The receiver is registered before the service starts, so it is already listening when
        // the service can broadcast.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        registerCheckVersionReceiver();
        registerCheckVersionService();
        mCityPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // measureLocationDistance measures city names with this paint, so widths are computed at a
        // 25 dp text size.
        mCityPaint.setTextSize(CommonUtils.dip2px(mActivity, 25));

        mLocationSearchStart = (View) findViewById(R.id.location_search_start);
        mLocationSearchEnd = (View) findViewById(R.id.location_search_end);
        mRoundTripLayout = (LinearLayout) findViewById(R.id.round_trip_layout);
        mOneWay = (TextView) findViewById(R.id.oneway);
        mRoundTrip = (TextView) findViewById(R.id.roundtrip);
        mLocationFrom = (TextView) findViewById(R.id.location_from);
        mLocationTo = (TextView) findViewById(R.id.location_to);
        mStartWeekday = (TextView) findViewById(R.id.start_weekday);
        mEndWeekday = (TextView) findViewById(R.id.end_weekday);
        // 起始出发城市
        fromCity = mLocationFrom.getText().toString();

        cabinRank = (TextView) findViewById(R.id.tv_cabinRank);
        cabinRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddguojiPassenger.showCabinRank(cabinRank, mActivity);
            }
        });
        // 起始到达城市
        toCity = mLocationTo.getText().toString();


        // After a swap the start slot asks for the end city, with isStart false and
        // SELECT_END_CITY. This keeps the request code and flag matched to the case in
        // onActivityResult that checks them.
        mLocationSearchStart.setOnClickListener(new SkipAdapter(mActivity) {

                    public void onValidClick(View v) {
                        Intent intent = new Intent(mActivity,
                                ActivityHotCity.class);
                        Bundle b = new Bundle();
                        b.putBoolean("isStart", !reverse);
                        intent.putExtras(b);
                        startActivityForResult(intent, reverse ? SELECT_END_CITY : SELECT_START_CITY);
                        overridePendingTransition(R.anim.in_from_down,
                                R.anim.out_from_up);
                    }


                }
        );

        // Mirror of the start slot: isStart is reverse, and the request code flips the same way.
        mLocationSearchEnd.setOnClickListener(new SkipAdapter(mActivity) {

                    @Override
                    public void onValidClick(View v) {
                        Intent intent = new Intent(mActivity,

                                ActivityHotCity.class);
                        Bundle b = new Bundle();
                        b.putBoolean("isStart", reverse);
                        intent.putExtras(b);

                        startActivityForResult(intent, reverse ? SELECT_START_CITY : SELECT_END_CITY);
                        overridePendingTransition(R.anim.in_from_down,
                                R.anim.out_from_up);
                    }

                }

        );

        mSearchAction = (Button) findViewById(R.id.search_action);
        mSearchAction.setOnClickListener(new SkipAdapter(mActivity) {


            @Override
            public void onValidClick(View v) {
                // 单程打开ActivityLocationSingle；往返先检查返程不早于去程，再打开ActivityLocationRoundFirst
                new ActivityLocationSelectClosure4(ActivityLocationSelect.this).onClick(v);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_from_left);
            }


        });

        moveBg = (View) findViewById(R.id.move_bg);

        dm = CommonUtils.getScreenParams(mActivity);

        // The sliding background is half the screen wide, so a RELATIVE_TO_SELF shift of 1 moves
        // it exactly onto the other half.
        moveBg.getLayoutParams().width = dm.widthPixels / 2;
        moveBg.requestLayout();

        mStartTime = (TextView) findViewById(R.id.start_time);
        mEndTime = (TextView) findViewById(R.id.end_time);

        // The defaults are today plus 3 days for departure and plus 7 days for return, both in the
        // TimeUtils.DATE_FORMAT_DATE form, and they match what onActivityResult stores.
        Date mTime = new Date();

        SimpleDateFormat simpleDateFormat = TimeUtils.DATE_FORMAT_DATE;
        // Final so that both calendar listeners can capture it; it is sent to the picker as
        // "today".
        final String formatTime = simpleDateFormat.format(mTime);

        String defineStart = TimeUtils.getDefineDate(formatTime, 3);
        String defineEnd = TimeUtils.getDefineDate(formatTime, 7);

        mStartTimeStr = defineStart;
        mEndTimeStr = defineEnd;


        // 格式转换为MM月dd日
        String defineStartChinese = getChineseFormteDate(defineStart);
        String defineEndChinese = getChineseFormteDate(defineEnd);

        mStartTime.setText(defineStartChinese);
        mEndTime.setText(defineEndChinese);

        // Opens the calendar for the departure date; the result arrives under
        // SELECT_STARTDAY_CALENDARLIST.
        mStartTime.setOnClickListener(new SkipAdapter(mActivity) {


                                          public void onValidClick(View v) {
                                              Intent intent = new Intent(
                                                      mActivity,
                                                      ActivityCalendarList.class);

                                              Bundle b = new Bundle();
                                              b.putInt("day", 330);
                                              b.putInt("selectday", 3);

                                              b.putBoolean("isAir", false);
                                              b.putString("today", formatTime);
                                              intent.putExtras(b);
                                              startActivityForResult(intent,
                                                      SELECT_STARTDAY_CALENDARLIST);
                                              overridePendingTransition(
                                                      R.anim.in_from_down,
                                                      R.anim.out_from_up);

                                          }
                                      }
        );
        // Opens the calendar for the return date with the same extras except "selectday" 7, which
        // matches the 7-day default offset.
        mEndTime.setOnClickListener(new SkipAdapter(mActivity) {


            @Override
            public void onValidClick(View v) {

                Intent intent = new Intent(
                        mActivity,
                        ActivityCalendarList.class);

                Bundle b = new Bundle();
                b.putInt("day", 330);
                b.putInt("selectday", 7);

                b.putBoolean("isAir", false);
                b.putString("today", formatTime);
                intent.putExtras(b);

                startActivityForResult(intent,
                        SELECT_ENDDAY_CALENDARLIST);

                overridePendingTransition(
                        R.anim.in_from_down,
                        R.anim.out_from_up);


            }
        }

        );

        try {
            // Weekday labels are set only if both defaults parse; on ParseException both stay at
            // their layout text.
            Date startDay = simpleDateFormat.parse(defineStart);
            Date endDay = simpleDateFormat.parse(defineEnd);
            mStartWeekday.setText(TimeUtils.getWeekOfDate(startDay));
            mEndWeekday.setText(TimeUtils.getWeekOfDate(endDay));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Measures the initial layout names so the first toggle animation has widths to apply.
        measureLocationDistance();

        mlocationReverse = (ImageView) findViewById(R.id.location_reverse);
        mlocationReverse.setOnClickListener(new SkipAdapter(mActivity) {

                    @Override
                    public void onValidClick(View v) {
                        // 出发地与到达地互换位置：城市、代码与fromCity/toCity一起反向
                        new ActivityLocationSelectClosure7(ActivityLocationSelect.this).onClick(v);
                    }


                }

        );

        /**
         * 点击单程 左移动条图片向左移动
         */
        mOneWay.setOnClickListener(new SkipAdapter(mActivity) {


            @Override
            public void onValidClick(View v) {

                // 已是单程时移动条不再移动
                if (!isRound) {
                    return;
                }

                // Slides the bar from one own width to the right back to its starting position,
                // over duration milliseconds.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                translateAnimation.setDuration(duration);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // layout改变必须在点击事件之后，初始化遮盖文字的长度
                        mLocationFrom.setLayoutParams(new LinearLayout.LayoutParams(locationReverseDistanceFrom, CommonUtils.dip2px(mActivity, 30)));
                        mLocationTo.setLayoutParams(new LinearLayout.LayoutParams(locationReverseDistanceTo, CommonUtils.dip2px(mActivity, 30)));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // 单程时隐藏到达城市、反向按钮与往返栏
                mLocationTo.setVisibility(View.GONE);
                mlocationReverse.setVisibility(View.GONE);
                mRoundTripLayout.setVisibility(View.GONE);

                moveBg.startAnimation(translateAnimation);
                moveBg.setBackgroundResource(R.drawable.location_r);
                mOneWay.setTextColor(getResources().getColor(R.color.blue));
                mRoundTrip.setTextColor(getResources().getColor(R.color.white));
                // Set after the animation starts, so a second tap on either option sees the new
                // mode.
                isRound = false;
            }

        }

        );

        /**
         * 点击往返 左移动条图片向右移动
         */
        mRoundTrip.setOnClickListener(new SkipAdapter(mActivity) {


                                          @Override
                                          public void onValidClick(View v) {

                                              // 已是往返时移动条不再移动
                                              if (isRound) {
                                                  return;
                                              }

                                              // The reverse of the one-way animation: the bar
                                              // moves from its starting position to one own width
                                              // to the right.
                                              TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                                              translateAnimation.setDuration(duration);
                                              translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                  @Override
                                                  public void onAnimationStart(Animation animation) {
                                                  }

                                                  @Override
                                                  public void onAnimationEnd(Animation animation) {
                                                      // layout改变必须在点击事件之后，初始化遮盖文字的长度
                                                      mLocationFrom.setLayoutParams(new LinearLayout.LayoutParams(locationReverseDistanceFrom, CommonUtils.dip2px(mActivity, 30)));
                                                      mLocationTo.setLayoutParams(new LinearLayout.LayoutParams(locationReverseDistanceTo, CommonUtils.dip2px(mActivity, 30)));
                                                  }

                                                  @Override
                                                  public void onAnimationRepeat(Animation animation) {

                                                  }
                                              });
                                              // 往返时显示到达城市、反向按钮与往返栏
                                              mLocationTo.setVisibility(View.VISIBLE);
                                              mlocationReverse.setVisibility(View.VISIBLE);
                                              mRoundTripLayout.setVisibility(View.VISIBLE);

                                              moveBg.startAnimation(translateAnimation);
                                              moveBg.setBackgroundResource(R.drawable.location_l);
                                              mOneWay.setTextColor(getResources().getColor(R.color.white));
                                              mRoundTrip.setTextColor(getResources().getColor(R.color.blue));
                                              isRound = true;

                                          }

                                      }

        );
        mLeft = findViewById(R.id.left_layout);
        mRight = findViewById(R.id.right_layout);
        mDrawerLayout = (AdjustableRangeDrawerLayout) findViewById(
                R.id.drawer_layout);

        /**
         * 设置可触摸范围，来控制侧边栏打开范围 */
        mDrawerLayout.setDrawerLeftEdgeSize(.3f);
        // On every slide step the content view is laid out again starting at the drawer's right
        // edge and spanning the full display, so the content moves along with the drawer.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                mRight.layout(mLeft.getRight(), 0, mLeft.getRight() + display.getWidth(),
                        display.getHeight());
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

        });

        mShowDrawerLayout = (Button) findViewById(R.id.show_drawerlayout);
        // Called after mShowDrawerLayout is assigned; otherwise its null check would skip the
        // update.
        setLoginInfo();
        mShowDrawerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });


    }

    /**
     * 判断已下载的apk是否完整，完整则安装，否则重新下载
     */
    final void Update(UpdateAndroidVersionResponse upVersion) {
        // Installs the cached APK only when its size is nonzero and equals the saved "apkLength";
        // otherwise it deletes the file and downloads again. For example, a saved length of 1024
        // with a 512-byte file means a partial download. A NoSdCardException from
        // FileUtil.getApkFile is only printed, and nothing is downloaded.
        try {
            final File file = new File(FileUtil.getApkFile());
            if (file.exists()) {
                //检查apk长度是否一样,判断apk是否下载完毕
                //  不同的话重新下载,相同则安装
                long apkLength = PreferencesUtils.getLong(mActivity, "apkLength");
                if (apkLength == file.length() && file.length() != 0) {
                    installApk(file);
                } else {
                    file.delete();
                    downLoadApk(upVersion.getDownloadUrl());
                }
            } else {
                downLoadApk(upVersion.getDownloadUrl());
            }

        } catch (NoSdCardException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations from onCreate, in the opposite order.
        stopService(clientUpIntent);
        unregisterReceiver(broadCast);
    }

    public void setLoginInfo() {
        // Does nothing until onCreate has found the button. The login icon with no text is used
        // when user info exists and TdxApp.apiUserName differs from the instance's API username;
        // otherwise the button shows the 登录 label with the other icon.
        if (mShowDrawerLayout != null) {
            appUserInfoResponse = TdxApp.getInstance().getUserLoginResponse().getAppUserInfoResponse();
            if (appUserInfoResponse != null && !StringUtils.isEquals(TdxApp.apiUserName, TdxApp.getInstance().getApiUsername())) {
                mShowDrawerLayout.setText("");
                mShowDrawerLayout.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.user_login), null, null, null);
            } else {
                mShowDrawerLayout.setText("登录");
                mShowDrawerLayout.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.user_unlogin), null, null, null);
            }
        }
    }

    /**
     * 版本更新广播接收者
     */
    public class UpdateVersionBroadCast extends BroadcastReceiver {

        public static final String UPDATE_ACTION = "android.tdx.upversion";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored; the "upVersion" extra becomes msg.obj, so the dialog is
            // built on the handler's thread.
            if (intent.getAction().equals(UPDATE_ACTION)) {
                mMyHandler.obtainMessage(1,
                        intent.getSerializableExtra("upVersion")).sendToTarget();
            }
        }

    }


    private void registerCheckVersionReceiver() {
        broadCast = new UpdateVersionBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(UpdateVersionBroadCast.UPDATE_ACTION);
        registerReceiver(broadCast, filter);
    }

    private void registerCheckVersionService() {
        clientUpIntent = new Intent(this, CheckVersionService.class);
        startService(clientUpIntent);
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message code 1 is not checked here; msg.obj is cast to the update response for
            // every message.
            showUpdateVersionDialog((UpdateAndroidVersionResponse) msg.obj);
        }

    }

    /**
     * 显示升级app对话框
     */
    private void showUpdateVersionDialog(final UpdateAndroidVersionResponse version) {
        // When a dialog already exists the call does nothing, so one update prompt is shown at a
        // time.
        if (alertDialog == null) {
            //确认下载apk
            alertDialog = new AlertDialog.Builder(mActivity).setMessage("有新的版本，是否更新？").setPositiveButton(
                    "确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            //判断是否连接wifi
                            NetworkInfo wifiInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            // Wi-Fi alone starts Update directly, and mobile data alone asks for
                            // confirmation first. When both or neither are connected, neither
                            // branch runs, so the dialog closes without downloading.
                            boolean wifi = wifiInfo != null && wifiInfo.isConnected();
                            //判断是否连接mobile network
                            NetworkInfo mobileInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                            boolean mobile = mobileInfo != null && mobileInfo.isConnected();
                            //连接到wifi网络
                            if (wifi && !mobile) {
                                Update(version);
                            }
                            //连接到mobile network
                            else if (!wifi && mobile) {
                                // In this confirmation the positive button is labelled 取消 and
                                // finishes the activity only for forced updates, while the
                                // negative button labelled 确定 runs Update.
                                AlertDialog d = new AlertDialog.Builder(mActivity).setMessage("当前使用流量状态,是否要继续更新？").setPositiveButton(
                                        "取消",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (StringUtils.isEquals(version.getUpdateVersionStatus(), "强制更新")) finish();
                                            }
                                        }).setNegativeButton(
                                        "确定",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                Update(version);
                                            }
                                        }).create();
                                d.setCanceledOnTouchOutside(false);
                                d.show();
                            }
                        }
                    }).setNegativeButton(
                    "取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // When the status is "强制更新", cancelling closes the activity, so the
                            // user cannot continue without updating.
                            if (StringUtils.isEquals(version.getUpdateVersionStatus(), "强制更新")) finish();
                        }
                    }).create();
            //点击空白区域不取消
            alertDialog.setCanceledOnTouchOutside(false);
            //点击对话框区域及返回键不取消
            alertDialog.setCancelable(false);

            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the field lets a later broadcast show a fresh dialog.
                    alertDialog = null;
                }
            });

            alertDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A second press within waitTime (2000 ms) exits. For example, a press at 10000 ms shows
        // the toast, and a press at 11500 ms is 1500 ms later, so defaultFinish runs; a press at
        // 12500 ms would show the toast again.
        if ((currentTime - touchTime) >= waitTime) {
            ToastUtils.show(this, "再按一次退出惠军机票");
            touchTime = currentTime;
        } else {
            defaultFinish();
        }
    }
}
