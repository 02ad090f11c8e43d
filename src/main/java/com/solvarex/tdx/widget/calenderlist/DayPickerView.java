package com.solvarex.tdx.widget.calenderlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 竖向滚动的月份列表，点选日期回调 DatePickerController
 */
public class DayPickerView extends ListView {

    private DatePickerController mController;
    private SimpleMonthAdapter mAdapter;

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    public void setmController(DatePickerController controller) {
        mController = controller;
        mAdapter = new SimpleMonthAdapter(getContext(), mController);
        setAdapter(mAdapter);
    }

    /** 标出之前选好的入住、离店日期，并滚到入住日期所在的月份 */
    public void setDateBetween(SimpleMonthAdapter.CalendarDay first, SimpleMonthAdapter.CalendarDay last) {
        mAdapter.setSelectedDays(first, last);
        // setmController must have been called first. A date before the current month gives a
        // negative position, clamped to 0.
        setSelection(Math.max(0, mAdapter.getPosition(first)));
    }
}
