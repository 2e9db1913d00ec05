package net.torlevo.android.player.business;

public final class BuildConfig {
    // 版本号
    public static final String BUILD_VERSION = "2.0.1";
    // 调试标识
    public static final boolean DEBUG = false;
    // 库包名
    public static final String LIBRARY_PACKAGE_NAME = "net.torlevo.android.player.business";
    // 构建时间
    public static final String BUILD_TIME = "20231207";
    // 构建类型
    public static final String BUILD_TYPE = "release";
}
