// Stand-in for the maker's date check of the com.widget.time picker, JudgeDate (obfuscated as a_2;
// isDate obfuscated as a), which no registry serves: tells whether a text is a date in a given
// SimpleDateFormat pattern.
package com.widget.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class JudgeDate {

    /** True when {@code date} parses with {@code pattern}, the way the callers parse it next. */
    public static boolean isDate(String date, String pattern) {
        if (date == null || pattern == null) {
            return false;
        }
        try {
            new SimpleDateFormat(pattern).parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
