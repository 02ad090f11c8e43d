/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.solvarex.tdx.army;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.solvarex.tdx.army.permission.JPUSH_MESSAGE";
  }
}
