package net.torlevo.android.player.core.api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "net.torlevo.android.player.core.api";
    public static final String BUILD_TYPE = "release";

    /**
     * 发版日期
     */
    public static final String BUILD_TIME = "20231207";

    /**
     * 版本
     */
    public static final String BUILD_VERSION = "2.0.1";
}
