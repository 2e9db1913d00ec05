package com.bytedance.bpea.entry.api.ve;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String sdkName = "com.bytedance.bpea:bpea-entry-ve";
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.bytedance.bpea.entry.api.ve";
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.bpea.entry.api.ve";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 30055;
  public static final String VERSION_NAME = "0.3.0-rc.5";
}
