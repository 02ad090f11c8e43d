package com.solvarex.tdx.widget.calenderlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 日历列表的适配器：从本月起到 getMaxYear() 年 12 月，每项一个月。
 * 点选的日期交给 DatePickerController，并标出入住/离店两天及其间的日期
 */
public class SimpleMonthAdapter extends BaseAdapter implements SimpleMonthView.OnDayClickListener {

    private final Context mContext;
    private final DatePickerController mController;
    private final Calendar mCalendar;
    private final CalendarDay mToday;
    /** 第一次、第二次点选的日期 */
    private CalendarDay mFirst;
    private CalendarDay mLast;

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        mContext = context;
        mController = controller;
        mCalendar = Calendar.getInstance();
        // "Today" is fixed when the adapter is created and does not roll over while it lives.
        mToday = new CalendarDay(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public int getCount() {
        // Counts the rest of this year plus 12 per later year. With month 4 and getMaxYear() one
        // year ahead, that is 8 + 12 = 20.
        return (mController.getMaxYear() - mToday.year) * 12 + (12 - mToday.month);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleMonthView monthView = (SimpleMonthView) convertView;
        if (monthView == null) {
            monthView = new SimpleMonthView(mContext);
            monthView.setOnDayClickListener(this);
        }
        int month = mToday.month + position;
        // month can exceed 11 here. For example, 4 + 10 = 14 gives next year, month 2.
        monthView.setMonthParams(mToday.year + month / 12, month % 12, mToday, mFirst, mLast);
        return monthView;
    }

    /** 某天所在月份在列表中的位置 */
    int getPosition(CalendarDay day) {
        // This is the inverse of the mapping in getView. A day before the current month gives a
        // negative position.
        return (day.year - mToday.year) * 12 + day.month - mToday.month;
    }

    @Override
    public void onDayClick(SimpleMonthView view, CalendarDay day) {
        // The controller is told about every click, before the selection below is updated.
        mController.onDayOfMonthSelected(day.year, day.month, day.day);
        // 已选完两天时重新开始
        if (mFirst == null || mLast != null) {
            mFirst = day;
            mLast = null;
        } else {
            mLast = day;
        }
        notifyDataSetChanged();
    }

    /** 标出已选的两天 */
    public void setSelectedDays(CalendarDay first, CalendarDay last) {
        mFirst = first;
        mLast = last;
        notifyDataSetChanged();
    }

    /** 日期，month 从 0 开始（同 Calendar） */
    public static class CalendarDay implements Serializable {

        private static final long serialVersionUID = 1L;

        public int year;
        public int month;
        public int day;

        public CalendarDay() {
        }

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /** 可比较大小的整数 yyyyMMdd */
        int toInt() {
            // month < 12 and day <= 31 keep the fields from overlapping, so integer order matches
            // date order. Year Y, month 2, day 9 gives Y * 10000 + 209.
            return year * 10000 + month * 100 + day;
        }
    }
}
