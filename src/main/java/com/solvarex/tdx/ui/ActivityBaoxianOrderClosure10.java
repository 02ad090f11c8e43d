/*
 * Shows a wheel date picker in a dialog for a birth-date field, and starts the wheels at the date
 * already in that field when it parses as yyyy-MM-dd. The picker and the calendar it reads from
 * belong to the enclosing ActivityBaoxianOrder. The OK handler is given this instance, so it can
 * reach the stored views and read the chosen value from order.wheelMain.
 */
package com.solvarex.tdx.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.app.AlertDialog;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.widget.DateSelectTextView;
import com.widget.time.JudgeDate;
import com.widget.time.ScreenInfo;
import com.widget.time.WheelMain;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Holds the views passed in by the activity, so the dialog button handlers built here can reach
 * them through this object.
 */
class ActivityBaoxianOrderClosure10 implements View.OnClickListener {
    final ActivityBaoxianOrder order;
    final EditText mEtNameToubao;
    final EditText mEtIDNumToubao;
    final EditText mEtPhoneToubao;
    final TextView mTvDate;
    final DateSelectTextView mTvDateToubao;
    final LinearLayout mLayoutToubao;

    ActivityBaoxianOrderClosure10(ActivityBaoxianOrder order, TextView tvDate, EditText etNameToubao, EditText etIDNumToubao, EditText etPhoneToubao, DateSelectTextView tvDateToubao, LinearLayout layoutToubao) {
        this.order = order;
        this.mTvDate = tvDate;
        this.mEtNameToubao = etNameToubao;
        this.mEtIDNumToubao = etIDNumToubao;
        this.mEtPhoneToubao = etPhoneToubao;
        this.mTvDateToubao = tvDateToubao;
        this.mLayoutToubao = layoutToubao;
    }

    @Override
    public void onClick(View v) { /// 出生日期
        View timePickerView = LayoutInflater.from(order.mActivity).inflate(R.layout.timepicker,
                null);
        ScreenInfo typeface = new ScreenInfo(order.mActivity);
        // Each click builds a new WheelMain and replaces order.wheelMain with it, so later reads
        // of order.wheelMain get this dialog's picker.
        order.wheelMain = new WheelMain(timePickerView, false, 2);
        order.wheelMain.screenheight = typeface.getHeight();
        String time = mTvDate.getText().toString();
        // If the text is empty or is not a yyyy-MM-dd date, mCalendar keeps its old value. The
        // wheels then start from whatever date the shared calendar last held, which may have been
        // set by the start-date picker.
        if (JudgeDate.isDate(time, "yyyy-MM-dd")) {
            try {
                order.mCalendar.setTime(order.dateFormat.parse(time));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        int year = order.mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January arrives here as 0 and is passed on unchanged.
        int month = order.mCalendar.get(Calendar.MONTH);
        int day = order.mCalendar.get(Calendar.DAY_OF_MONTH);
        order.wheelMain.initDateTimePicker(year, month, day);
        new AlertDialog.Builder(order.mActivity)
                .setTitle("选择时间")
                .setView(timePickerView)
                .setPositiveButton("确定", new ActivityBaoxianOrderClosure10x2(this))
                .setNegativeButton("取消", new ActivityBaoxianOrderClosure10x1(this))
                .show();
    }
}
