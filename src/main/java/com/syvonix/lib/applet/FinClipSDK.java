/*
 * Holds the SDK version string; the private constructor prevents instances.
 */
package com.syvonix.lib.applet;

public final class FinClipSDK {

    public static final String SDK_VERSION = "2.47.9";

    private FinClipSDK() {

    }

}
