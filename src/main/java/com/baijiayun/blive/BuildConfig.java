package com.baijiayun.blive;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.baijiayun.blive";
    public static final String BUILD_TYPE = "release";
    // Field from default config.
    public static final String BLIVE_VERSION ="3.2.14";
}
