/*
 * Lets the user pick a check-in and a check-out day on a calendar list and returns them to the
 * calling activity. A range passed in as "datetime_start" and "datetime_end" extras is parsed and
 * pre-marked on the DayPickerView. Each tap arrives in onDayOfMonthSelected: the first fills
 * mStartDay and the second fills mEndDay. compareAndResetSelectDay then orders the pair and checks
 * it. A valid pair is sent back with RESULT_OK, and an invalid one is cleared so the next tap
 * starts over.
 */
package com.solvarex.tdx.ui.hotel;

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

public class ActivityHotelDate extends BaseActivity implements DatePickerController{

    private DayPickerView pickerView;
    private String mStartDay = "";  // 用于存放入住时间选择
    private String mEndDay = "";  // 用于存放退房时间选择

    private Activity mActivity = this;
    private ImageView mBack;

    /**
     * Year-month-day strings received from the caller, used only to seed the picker in onCreate.
     */
    private String mDatetimeStart;
    private String mDatetimeEnd;
    private SimpleMonthAdapter.CalendarDay mFirstCalendarDay;
    private SimpleMonthAdapter.CalendarDay mLastCalendarDay;

    /**
     *   时间格式处理
     *
     */
    private static String pad(int c) {
        // Builds two-digit month and day fields for onDayOfMonthSelected, so 7 gives "07" and 12
        // gives "12".
        return c >= 10 ? String.valueOf(c) : "0" + String.valueOf(c);
    }

    /**
    *   当前年之后1年
    */
    @Override
    public int getMaxYear() {
        // The current calendar year plus one, handed to the DatePickerController contract.
        return Calendar.getInstance().get(Calendar.YEAR) + 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_calander);

        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDatetimeStart = getIntent().getStringExtra("datetime_start");
        mDatetimeEnd = getIntent().getStringExtra("datetime_end");
        LogUtils.e("start day: ", mDatetimeStart);
        LogUtils.e("end day: ", mDatetimeEnd);

        pickerView = (DayPickerView) findViewById(R.id.pickerView);
        // Registers this activity as the callback target, so taps on the calendar reach
        // onDayOfMonthSelected.
        pickerView.setmController(this);

        // 进入日历的时候，需要拿到之前选择的日期，使用其进行初始化
        if(!StringUtils.isEmpty(mDatetimeStart) && !StringUtils.isEmpty(mDatetimeEnd)) {
            mFirstCalendarDay = getCalendarDay(mDatetimeStart);
            mLastCalendarDay = getCalendarDay(mDatetimeEnd);
            // Runs only when both extras are non-empty; if either is missing, the calendar opens
            // without a preselected range.
            pickerView.setDateBetween(mFirstCalendarDay, mLastCalendarDay);
        }

    }

    /**
     *   日期转换
     */
    private SimpleMonthAdapter.CalendarDay getCalendarDay(String strDate) {
        // Expects at least three dash-separated numeric parts in year, month, day order. Fewer
        // parts throw ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String[] tmp = strDate.split("-");

        int yearTmp = Integer.parseInt(tmp[0]);
        // Mirrors the month + 1 in onDayOfMonthSelected, so a "03" month field becomes 2.
        int monthTmp = Integer.parseInt(tmp[1])-1;
        int dayTmp = Integer.parseInt(tmp[2]);
        SimpleMonthAdapter.CalendarDay calendarDay = new SimpleMonthAdapter.CalendarDay(yearTmp, monthTmp, dayTmp);

        return calendarDay;
    }

    /**
    *   实现回调的两个日期只比较：入住日期不能在退房日期之后；当日不能在当日入住
    */
    private boolean compareAndResetSelectDay() {
        boolean returnCode = false;

        // A negative getDate result is treated as reversed order, so the two strings swap before
        // the checks below.
        if(TimeUtils.getDate(mStartDay, mEndDay) < 0) {
            String temp;
            // 将两个日期位置互换
            temp = mStartDay;
            mStartDay = mEndDay;
            mEndDay = temp;
        }
        // getDate is evaluated again after any swap. A zero or a value above 20 clears both
        // fields, shows a toast and returns false, so the selection restarts.
        if (TimeUtils.getDate(mStartDay, mEndDay) == 0) {
            // 当日不能在当日选择
            mStartDay = "";
            mEndDay = "";
            ToastUtils.show(mActivity, "入住时间不得小于一天！");
        } else if (TimeUtils.getDate(mStartDay, mEndDay) > 20) {
            // 不得大于20天
            mStartDay = "";
            mEndDay = "";
            ToastUtils.show(mActivity, "入住时间不得大于20天！");
        } else {
            returnCode = true;
        }

        return returnCode;
    }

    /**
    *   点击日历日期时的回调
    */
    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // The month arrives zero-based, so month 2 and day 5 produce "...-03-05".
        String dd = year + "-" + pad(month + 1) + "-" + pad(day);

        // 判断当前点击的是第一次点击的情况，还是二次点击的情况
        if (StringUtils.isEmpty(mStartDay)) {
            // Start fills first, then end. Once both are set, a valid pair finishes the activity
            // and an invalid one is cleared, so a third tap never overwrites a kept pair.
            mStartDay = dd;
        } else if (StringUtils.isEmpty(mEndDay)) {
            mEndDay = dd;
        }

        // 如果是合法取值，则开始向调用方回传;;当不满足“入住日期不能在退房日期之后”时候需要先进行返回值替换
        if(!StringUtils.isEmpty(mStartDay) && !StringUtils.isEmpty(mEndDay) && compareAndResetSelectDay()) {
            // 向调用方传入 Result StartDate 和 EndDate
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("datetime_start", mStartDay);
            bundle.putString("datetime_end", mEndDay);
            intent.putExtras(bundle);
            // Uses the same keys as the incoming extras, so the caller can pass this result
            // straight back next time.
            setResult(RESULT_OK, intent);

            finish();
        }
    }


}
