// Stand-in for the maker's modified WheelMain date picker of com.widget.time (obfuscated as g;
// screenheight, initDateTimePicker and getTime obfuscated as a; members whose real names are not
// known keep their obfuscated names), which no registry serves. It drives the NumberPickers with
// ids year, month, day, hour, min found in the view it is given (layout/timepicker); a picker that
// is missing is skipped and the date is kept in fields. Texts: getTime() in mode 1 is
// "yyyy年MM月dd日", in other modes "yyyy-MM-dd", both followed by " HH:mm" when hasTime; b() is
// "yyyy-MM-dd"; c() is "yyyy-MM-dd HH:mm".
package com.widget.time;

import android.view.View;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WheelMain {

    /** Called with getTime() each time the user turns a wheel. */
    public interface a_2 {
        void wheelCallback(String time);
    }

    /** Screen height set by the callers (a NumberPicker sizes its own text). */
    public int screenheight;

    private final View view;
    private final boolean hasTime;
    private final int mode;
    private int startYear = 1900;
    private int endYear = 2100;

    private int year;
    private int month; // 0-based, as Calendar
    private int day;
    private int hour;
    private int minute;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    private a_2 callback;

    public WheelMain(View timepickerView, boolean hasTime, int mode) {
        this.view = timepickerView;
        this.hasTime = hasTime;
        this.mode = mode;
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        day = now.get(Calendar.DAY_OF_MONTH);
        yearPicker = picker("year");
        monthPicker = picker("month");
        dayPicker = picker("day");
        hourPicker = picker("hour");
        minutePicker = picker("min");
    }

    /** First year on the wheel. */
    public void a(int startYear) {
        this.startYear = startYear;
    }

    /** Last year on the wheel. */
    public void b(int endYear) {
        this.endYear = endYear;
    }

    public void a(a_2 callback) {
        this.callback = callback;
    }

    /** Shows the date (month 0-based). */
    public void initDateTimePicker(int year, int month, int day) {
        initDateTimePicker(year, month, day, 0, 0);
    }

    /** Shows the date and time (month 0-based). */
    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
        this.year = Math.max(startYear, Math.min(endYear, year));
        this.month = month;
        this.day = Math.min(day, daysInMonth());
        this.hour = hour;
        this.minute = minute;

        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readPickers();
                if (callback != null) {
                    callback.wheelCallback(getTime());
                }
            }
        };
        setUp(yearPicker, startYear, endYear, this.year, listener);
        setUp(monthPicker, 1, 12, this.month + 1, listener);
        setUp(dayPicker, 1, daysInMonth(), this.day, listener);
        setUp(hourPicker, 0, 23, hour, listener);
        setUp(minutePicker, 0, 59, minute, listener);
        if (hourPicker != null) {
            hourPicker.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        }
        if (minutePicker != null) {
            minutePicker.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        }
    }

    /** The picked date as the caller's mode writes it. */
    public String getTime() {
        String date = mode == 1 ? "yyyy年MM月dd日" : "yyyy-MM-dd";
        return format(hasTime ? date + " HH:mm" : date);
    }

    /** The picked date, "yyyy-MM-dd". */
    public String b() {
        return format("yyyy-MM-dd");
    }

    /** The picked date and time, "yyyy-MM-dd HH:mm". */
    public String c() {
        return format("yyyy-MM-dd HH:mm");
    }

    private String format(String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hasTime ? hour : 0, hasTime ? minute : 0);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    private void readPickers() {
        if (yearPicker != null) {
            year = yearPicker.getValue();
        }
        if (monthPicker != null) {
            month = monthPicker.getValue() - 1;
        }
        if (dayPicker != null) {
            dayPicker.setMaxValue(daysInMonth());
            day = dayPicker.getValue();
        } else {
            day = Math.min(day, daysInMonth());
        }
        if (hourPicker != null) {
            hour = hourPicker.getValue();
        }
        if (minutePicker != null) {
            minute = minutePicker.getValue();
        }
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private NumberPicker picker(String name) {
        if (view == null) {
            return null;
        }
        int id = view.getResources().getIdentifier(name, "id", view.getContext().getPackageName());
        View child = id == 0 ? null : view.findViewById(id);
        return child instanceof NumberPicker ? (NumberPicker) child : null;
    }

    private static void setUp(NumberPicker picker, int min, int max, int value,
            NumberPicker.OnValueChangeListener listener) {
        if (picker == null) {
            return;
        }
        picker.setOnValueChangedListener(null);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(listener);
    }
}
