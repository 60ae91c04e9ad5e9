package com.android.com;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sy.chef.tap";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "taptap";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "0.14";
  public static final String ApkUpdateUrl = "https://updates.example/android/taptap.release.json";
  public static final String GameConfigUrl = "";
  public static final String NeedOpenPrivacy = "true";
  public static final String PLATFLAG = "taptap";
  public static final String PlatChannel = "taptap";
}
