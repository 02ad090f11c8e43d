package com.solvarex.tdx.util;

import android.text.Html;

/**
 * 将html内容转为纯文本
 */
public class Html2Text {

    public static String htmlToText(String html) {
        // trim drops the trailing newlines that block tags add.
        return Html.fromHtml(html).toString().trim();
    }
}
