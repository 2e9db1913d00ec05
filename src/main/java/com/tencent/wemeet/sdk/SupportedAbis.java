/*
 * Lists the two ARM ABI names supported by this SDK.
 */
package com.tencent.wemeet.sdk;

public final class SupportedAbis {
    public static final String[] SUPPORTED_ABIS = {"armeabi-v7a", "arm64-v8a"};
}
