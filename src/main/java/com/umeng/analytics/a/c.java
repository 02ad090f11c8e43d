/*
 * Holds a public JSONObject plus a boolean, two ints and a String.
 */
package com.umeng.analytics.a;

import org.json.JSONObject;

import u.aly.g;

public class c extends g {
    public JSONObject a;
    boolean b;
    int c;
    int d;
    String e;
}
