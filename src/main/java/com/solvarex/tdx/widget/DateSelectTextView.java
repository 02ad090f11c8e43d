/*
 * A TextView that, when tapped, opens a dialog with a wheel date or date-time picker seeded from
 * its own text, then writes the picked value back and reports it to an optional callback. The
 * picker and dialog are rebuilt on every tap, reading hasTime, startYear and endYear at that
 * moment, while mCalendar carries the last parsed value from one tap to the next. The shown format
 * comes from the mode read from XML when the view is created.
 */
package com.solvarex.tdx.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.util.LogUtils;
import com.widget.time.JudgeDate;
import com.widget.time.ScreenInfo;
import com.widget.time.WheelMain;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 用来展示日期选择的TextView
 */
public class DateSelectTextView extends NewTextView {

    /**
     * Replaced on each showDateTimeWheelWidget call; the OK handler reads this field, so it reads
     * the wheel of the most recently opened dialog.
     */
    WheelMain wheelMain;

    OnTimeSelected onTimeSelected;

    public interface OnTimeSelected {
        void callbak(String time);
    }

    public OnTimeSelected getOnTimeSelected() {
        return onTimeSelected;
    }

    /** 获得选择时间回调 */
    public void setOnTimeSelected(OnTimeSelected onTimeSelected) {
        this.onTimeSelected = onTimeSelected;
    }

    /**
     * Kept across dialogs: when the text does not match the pattern, the wheel opens at the last
     * parsed value, or at the creation time if nothing was parsed yet.
     */
    Calendar mCalendar = Calendar.getInstance();

    /**
     * Must agree with the pattern passed to JudgeDate.isDate below, because parse runs only after
     * that check passes.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:ss");

    /**
     * 用于当前时间是否带有该时间 True：带有
     */
    public boolean hasTime = false;
    private Context context;
    int dateMode;

    public DateSelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The finally block recycles the TypedArray even if one of the reads throws.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.dateTextView);
        try {
            // 判断日期选择类别（索引1为日期模式，索引0为是否带时间）
            dateMode = arr.getInt(1, 1);
            hasTime = arr.getBoolean(0, false);

        } finally {
            arr.recycle();
        }
        // The click opens the dialog with the current dateMode, which is 1 when the attribute is
        // absent.
        DateSelectTextView.this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimeWheelWidget(dateMode);
            }
        });
    }

    /** 按mode(1,2,3)决定确定后显示的时间文本，默认为1 */
    public void showDateTimeWheelWidget(final int mode) {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.timepicker, null);
        // context must be an Activity because it is cast for ScreenInfo; any other Context throws
        // ClassCastException here.
        ScreenInfo helper = new ScreenInfo((Activity)context);
        wheelMain = new WheelMain(dialogView, hasTime, 2);
        // The year bounds are read only here, so setStartYear and setEndYear take effect from the
        // next opened dialog.
        wheelMain.a(startYear);
        wheelMain.b(endYear);
        wheelMain.screenheight = helper.getHeight();

        // 获取当前时间
        String dateStr = getText().toString();
        // Unmatched text, such as an empty label on the first tap, skips the parse and keeps
        // mCalendar's previous value.
        if (JudgeDate.isDate(dateStr, "yyyy-MM-dd hh:ss")) {
            try {
                mCalendar.setTime(dateFormat.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        if (hasTime)
            wheelMain.initDateTimePicker(year, month, day, hour, minute);
        else
            wheelMain.initDateTimePicker(year, month, day);

        new AlertDialog.Builder(context)
                .setTitle("选择时间")
                .setView(dialogView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Mode 1, 2 or 3 picks the shown text; any other mode leaves the text as
                        // it was, yet the callback below still fires.
                        if (mode == 1)
                            setText(wheelMain.b());
                        else if (mode == 2)
                            setText(wheelMain.c());
                        else if (mode == 3) {
                            LogUtils.e("SSS", "TIME:" + wheelMain.getTime());
                            setText(wheelMain.getTime());
                        }

                        if (onTimeSelected != null) {
                            // The callback gets getTime() whichever mode chose the displayed text.
                            onTimeSelected.callbak(wheelMain.getTime());
                        }

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }

    /** 设置年份开始区间默认1896 */
    private int startYear = 1896;
    /** 设置年份结束区间默认2100 */
    private int endYear = 2100;

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public boolean isHasTime() {
        return hasTime;
    }

    public void setHasTime(boolean hasTime) {
        this.hasTime = hasTime;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }
}
