package com.tencent.tbs.tbsfile;

public final class BuildConfig {

  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.tbs.tbsfile";
  @Deprecated /** 请不要再使用它。 **/
  public static final String APPLICATION_ID = "com.tencent.tbs.tbsfile";

  /**
   * 构建类型。
   */
  public static final String BUILD_TYPE = "release";
  /**
   * 味道或空字符串。
   */
  public static final String FLAVOR = "";
  public static final int UNSET_CODE = -1;
  public static final String FLAVOR_SUFFIX = "";
  public static final String ASSET_MODE = "buildinAssetsOnly";
  public static final String VERSION_NAME = "1.0.8.6000094.20250604183426";
  public static final int VERSION_CODE = 108;
  public static final Boolean ENABLED = true;
}
