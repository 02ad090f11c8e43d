package com.solvarex.tdx.army;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solvarex.tdx.army";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tdx";
  public static final int VERSION_CODE = 103;
  public static final String VERSION_NAME = "V1.1.1";
}
