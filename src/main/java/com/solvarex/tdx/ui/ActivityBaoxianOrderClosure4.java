package com.solvarex.tdx.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.solvarex.tdx.army.R;
import com.widget.time.a_2;
import com.widget.time.e;
import com.widget.time.g;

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
        e typeface = new e(order.mActivity);
        order.wheelMain = new g(timePickerView, false, 2);
        order.wheelMain.a = typeface.a();
        String time = order.mTvStart.getText().toString();
        if (a_2.a(time, "yyyy-MM-dd")) {
            try {
                order.mCalendar.setTime(order.dateFormat.parse(time));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        int year = order.mCalendar.get(Calendar.YEAR);
        int month = order.mCalendar.get(Calendar.MONTH);
        int day = order.mCalendar.get(Calendar.DAY_OF_MONTH);
        order.wheelMain.a(year, month, day);
        new AlertDialog.Builder(order.mActivity)
                .setTitle("选择时间")
                .setView(timePickerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        order.mTvStart.setText(order.wheelMain.a());

                        Calendar c = Calendar.getInstance();
                        try {
                            c.setTime(order.dateFormat.parse(order.wheelMain.a()));
                            c.add(Calendar.DAY_OF_YEAR, Integer.parseInt(order.mInsureProdList.getTerm()));
                            order.mTvEnd.setText(order.dateFormat.format(c.getTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }
}
