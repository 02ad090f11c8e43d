package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.TimeUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.calenderlist.DatePickerController;
import com.solvarex.tdx.widget.calenderlist.DayPickerView;
import com.solvarex.tdx.widget.calenderlist.SimpleMonthAdapter;

import java.util.Calendar;

/**
 * 机票出发/返程日期选择（国内首页、国际机票查询）
 */
public class ActivityCalendarList extends BaseActivity implements DatePickerController {

    private DayPickerView pickerView;
    private ImageView mBack;

    private Activity mActivity = this;

    /** 可选的第一天(yyyy-MM-dd) */
    private String mFirstDay;
    /** 可选的最后一天，为空时不限 */
    private String mLastDay;
    /** 进入时标出的日期 */
    private SimpleMonthAdapter.CalendarDay mSelectDay;

    /**
     *   时间格式处理
     */
    private static String pad(int c) {
        // Pads to two digits, e.g. 7 gives "07", so built dates keep the yyyy-MM-dd shape used in
        // comparisons.
        return c >= 10 ? String.valueOf(c) : "0" + String.valueOf(c);
    }

    /**
     *   日期列表显示到可选最后一天所在的年份，不限时到明年
     */
    @Override
    public int getMaxYear() {
        // With a last day set, the list stops at that day's year. Without one it runs to the end
        // of next year.
        if (mLastDay != null) {
            return getCalendarDay(mLastDay).year;
        }
        return Calendar.getInstance().get(Calendar.YEAR) + 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_list);

        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // 首页传 today，国际机票查询传 datetime，均为当天日期
        mFirstDay = intent.getStringExtra("today");
        // Falls back to the "datetime" extra when "today" is missing or empty.
        if (StringUtils.isEmpty(mFirstDay)) {
            mFirstDay = intent.getStringExtra("datetime");
        }
        // 可预订的天数
        int day = intent.getIntExtra("day", 0);
        // day counts the first day itself, e.g. day 30 ends the range 29 days later. With day 0 or
        // absent, mLastDay stays null and there is no upper bound.
        if (day > 0) {
            mLastDay = TimeUtils.getDefineDate(mFirstDay, day - 1);
        }
        LogUtils.e("calendar first day: ", mFirstDay);
        LogUtils.e("calendar last day: ", mLastDay + "");

        pickerView = (DayPickerView) findViewById(R.id.pickerView);
        pickerView.setmController(this);

        // 默认选中的日期：当天之后的第 selectday 天
        if (intent.hasExtra("selectday")) {
            // selectday is an offset from the first day, e.g. 2 marks the day after tomorrow. It
            // is shown as a one-day range.
            mSelectDay = getCalendarDay(TimeUtils.getDefineDate(mFirstDay, intent.getIntExtra("selectday", 0)));
            pickerView.setDateBetween(mSelectDay, mSelectDay);
        }
    }

    /**
     *   日期转换
     */
    private SimpleMonthAdapter.CalendarDay getCalendarDay(String strDate) {
        String[] tmp = strDate.split("-");

        int yearTmp = Integer.parseInt(tmp[0]);
        // Calendar months are zero-based, so "03" becomes 2.
        int monthTmp = Integer.parseInt(tmp[1]) - 1;
        int dayTmp = Integer.parseInt(tmp[2]);
        return new SimpleMonthAdapter.CalendarDay(yearTmp, monthTmp, dayTmp);
    }

    /**
     *   点击日历日期时的回调：在可选范围内则回传 datetime
     */
    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // month arrives zero-based, so +1 restores the printed month before padding.
        String dd = year + "-" + pad(month + 1) + "-" + pad(day);

        // A day before the first day or after the last shows a hint and returns no result. The
        // screen stays open.
        if (TimeUtils.compareDate(dd, mFirstDay) < 0
                || (mLastDay != null && TimeUtils.compareDate(dd, mLastDay) > 0)) {
            if (mLastDay != null) {
                ToastUtils.show(mActivity, "请选择" + mFirstDay + "至" + mLastDay + "之间的日期");
            } else {
                ToastUtils.show(mActivity, "请选择" + mFirstDay + "以后的日期");
            }
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the picked day from the "datetime" extra as yyyy-MM-dd.
        bundle.putString("datetime", dd);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
