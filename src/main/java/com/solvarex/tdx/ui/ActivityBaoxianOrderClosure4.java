/*
 * Lets the user pick a start date from a wheel dialog. On OK it shows that date in mTvStart and
 * sets mTvEnd to that date plus the product's term in days. It shares order.wheelMain,
 * order.mCalendar and order.dateFormat with the birth-date picker, so when one picker's field is
 * empty or not a date, it opens on whatever date the other last parsed.
 */
package com.solvarex.tdx.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.solvarex.tdx.army.R;
import com.widget.time.JudgeDate;
import com.widget.time.ScreenInfo;
import com.widget.time.WheelMain;

import java.text.ParseException;
import java.util.Calendar;

class ActivityBaoxianOrderClosure4 implements View.OnClickListener {
    final ActivityBaoxianOrder order;

    ActivityBaoxianOrderClosure4(ActivityBaoxianOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        View timePickerView = LayoutInflater.from(order.mActivity).inflate(R.layout.timepicker,
                null);
        ScreenInfo typeface = new ScreenInfo(order.mActivity);
        order.wheelMain = new WheelMain(timePickerView, false, 2);
        order.wheelMain.screenheight = typeface.getHeight();
        String time = order.mTvStart.getText().toString();
        // Empty or unparseable start text leaves mCalendar unchanged, so the wheels open on its
        // previous value.
        if (JudgeDate.isDate(time, "yyyy-MM-dd")) {
            try {
                order.mCalendar.setTime(order.dateFormat.parse(time));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        int year = order.mCalendar.get(Calendar.YEAR);
        int month = order.mCalendar.get(Calendar.MONTH);
        int day = order.mCalendar.get(Calendar.DAY_OF_MONTH);
        order.wheelMain.initDateTimePicker(year, month, day);
        new AlertDialog.Builder(order.mActivity)
                .setTitle("选择时间")
                .setView(timePickerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text from getTime is written to the field and then parsed with
                        // dateFormat, so it must match that format for the end date to update.
                        order.mTvStart.setText(order.wheelMain.getTime());

                        Calendar c = Calendar.getInstance();
                        try {
                            c.setTime(order.dateFormat.parse(order.wheelMain.getTime()));
                            // The term is parsed as a whole number of days, and Calendar carries
                            // the result into the next month or year: a term of 30 from the 20th
                            // of a 31-day month gives the 19th of the next month.
                            c.add(Calendar.DAY_OF_YEAR, Integer.parseInt(order.mInsureProdList.getTerm()));
                            order.mTvEnd.setText(order.dateFormat.format(c.getTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    // Cancel does nothing beyond the dialog closing itself.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }
}
