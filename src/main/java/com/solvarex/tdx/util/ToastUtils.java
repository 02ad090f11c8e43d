/*
 * Shows toast messages through one shared Toast, so a new message replaces the text of the one on
 * screen instead of queueing another. Each overload turns a resource id or format string into text
 * and passes it to show(Context, CharSequence, int), using LENGTH_SHORT unless a duration is
 * given.
 */
package com.solvarex.tdx.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Built from the context of the first call and then reused; later calls only supply new text
     * and duration.
     */
    private static Toast toast;

    public static void show(Context context, int resId) {
        show(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    /**
     * Java prefers non-varargs overloads, so show(context, id, someInt) lands here with someInt
     * taken as the duration, not as a format argument.
     */
    public static void show(Context context, int resId, int duration) {
        show(context, context.getResources().getText(resId), duration);
    }

    public static void show(Context context, int format, int duration, Object... args) {
        show(context, String.format(context.getResources().getString(format), args), duration);
    }

    public static void show(Context context, int format, Object... args) {
        show(context, String.format(context.getResources().getString(format), args), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, int duration) {
        // Only the first call creates the Toast. Later calls update the existing one and call show
        // again, which replaces the visible message.
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void show(Context context, String format, int duration, Object... args) {
        show(context, String.format(format, args), duration);
    }

    public static void show(Context context, String format, Object... args) {
        show(context, String.format(format, args), Toast.LENGTH_SHORT);
    }
}
