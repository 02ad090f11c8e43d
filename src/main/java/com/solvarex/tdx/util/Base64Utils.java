package com.solvarex.tdx.util;

import android.util.Base64;

/**
 * Base64编码、解码
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        // NO_WRAP keeps the output on one line. DEFAULT decoding also accepts line-wrapped input.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
