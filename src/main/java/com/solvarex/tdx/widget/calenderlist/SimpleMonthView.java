package com.solvarex.tdx.widget.calenderlist;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.widget.calenderlist.SimpleMonthAdapter.CalendarDay;

import java.util.Calendar;

/**
 * 一个月的日历：标题、星期行和最多 6 行日期；今天以前的日期不可选
 */
public class SimpleMonthView extends LinearLayout {

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    private TextView mTitle;
    private LinearLayout[] mRows = new LinearLayout[ROWS];
    /**
     * 6 rows of 7 cells cover any month, whatever weekday it starts on.
     */
    private TextView[] mCells = new TextView[ROWS * 7];

    private int mYear;
    private int mMonth;
    private OnDayClickListener mOnDayClickListener;

    public interface OnDayClickListener {
        void onDayClick(SimpleMonthView view, CalendarDay day);
    }

    public SimpleMonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int cellHeight = dp(44);

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitle.setTextColor(getResources().getColor(R.color.text_col));
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));

        LinearLayout weekRow = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView week = new TextView(context);
            week.setText(WEEKS[i]);
            week.setGravity(Gravity.CENTER);
            week.setTextColor(getResources().getColor(R.color.buttongray));
            weekRow.addView(week, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        addView(weekRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(30)));

        OnClickListener cellClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空格和今天以前的日期没有 tag
                if (v.getTag() != null && mOnDayClickListener != null) {
                    mOnDayClickListener.onDayClick(SimpleMonthView.this,
                            new CalendarDay(mYear, mMonth, (Integer) v.getTag()));
                }
            }
        };
        for (int r = 0; r < ROWS; r++) {
            mRows[r] = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                cell.setOnClickListener(cellClick);
                mCells[r * 7 + c] = cell;
                mRows[r].addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            addView(mRows[r], new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        mOnDayClickListener = listener;
    }

    /**
     * 显示 year 年 month 月（month 从 0 开始）；first/last 为已选的两天，可为 null
     */
    public void setMonthParams(int year, int month, CalendarDay today, CalendarDay first, CalendarDay last) {
        mYear = year;
        mMonth = month;
        mTitle.setText(year + "年" + (month + 1) + "月");

        Calendar calendar = Calendar.getInstance();
        // Clearing drops the time fields so only the year, month and day 1 matter.
        calendar.clear();
        calendar.set(year, month, 1);
        // 1 号是星期几（星期日为 0）
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = CalendarUtils.getDaysInMonth(month, year);

        int from = first == null ? -1 : first.toInt();
        // No last day means to = from, so only the first is marked. No first day gives -1, which
        // no real date equals.
        int to = last == null ? from : last.toInt();
        // Swapped so the range works when the second pick is earlier than the first.
        if (to < from) {
            int temp = from;
            from = to;
            to = temp;
        }

        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            // With offset 3, cells 0 to 2 are blank and cell 3 is day 1.
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                // Cells are reused across months, so every state must reset the tag, clickability
                // and background.
                cell.setTag(null);
                cell.setClickable(false);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            int value = new CalendarDay(year, month, day).toInt();
            cell.setText(String.valueOf(day));
            // Days before today get no tag, so the click listener ignores them.
            if (value < today.toInt()) {
                cell.setTag(null);
                cell.setClickable(false);
                cell.setTextColor(getResources().getColor(R.color.buttongray));
                cell.setBackgroundColor(Color.TRANSPARENT);
            } else {
                cell.setTag(day);
                cell.setClickable(true);
                if (value == from || value == to) {
                    cell.setTextColor(getResources().getColor(R.color.white));
                    cell.setBackgroundColor(getResources().getColor(R.color.blue));
                } else if (value > from && value < to) {
                    cell.setTextColor(getResources().getColor(R.color.text_col));
                    cell.setBackgroundColor(getResources().getColor(R.color.bg_color2));
                } else {
                    cell.setTextColor(getResources().getColor(R.color.text_col));
                    cell.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
        // 用不到的最后几行隐藏
        for (int r = 0; r < ROWS; r++) {
            // Row r starts at day r * 7 - offset + 1. A 28-day month starting on Sunday shows 4
            // rows; a 31-day month with offset 6 needs all 6.
            mRows[r].setVisibility(r * 7 - offset + 1 <= days ? View.VISIBLE : View.GONE);
        }
    }
}
