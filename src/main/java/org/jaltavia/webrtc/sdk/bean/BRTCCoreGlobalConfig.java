/*
 * Supplies native code with fixed client identification strings and a device description read from
 * android.os.Build. It also provides a version string built from sdkVersion, and reports whether
 * built-in echo cancellation, gain control and noise suppression are supported, by asking
 * JavaAudioDeviceModule.
 */
package org.jaltavia.webrtc.sdk.bean;

import android.os.Build;

import com.baijiayun.CalledByNative;
import com.baijiayun.audio.JavaAudioDeviceModule;

public class BRTCCoreGlobalConfig {
    public final String userAgent = "BRTC_Android_UA";
    public final String openglVersion = "";
    public String sdkVersion;
    public final String hardCodecInfo = "BuiltIn";

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @CalledByNative
    public String getDeviceInfo() {
        // Builds a label of the form MANUFACTURER_MODEL/Android_RELEASE(SDK_INT). For example,
        // maker X, model M1, release 13 and API 33 give X_M1/Android_13(33).
        StringBuilder deviceInfoBuilder = new StringBuilder();
        deviceInfoBuilder
                .append(Build.MANUFACTURER)
                .append("_")
                .append(Build.MODEL)
                .append("/")
                .append("Android_")
                .append(Build.VERSION.RELEASE)
                .append("(")
                .append(Build.VERSION.SDK_INT)
                .append(")");
        return deviceInfoBuilder.toString();
    }

    @CalledByNative
    public String getHardCodecInfo() {
        return hardCodecInfo;
    }

    @CalledByNative
    public String getOpenglVersion() {
        return openglVersion;
    }

    @CalledByNative
    public String getUserAgent() {
        return userAgent;
    }

    @CalledByNative
    public String getVersion() {
        try {
            // An empty sdkVersion yields just the core version. Otherwise the two are joined with
            // a double underscore, so sdkVersion 1.0 gives 1.0__3.2.3005.
            if (sdkVersion.isEmpty()) {
                return "3.2.3005";
            }
            return sdkVersion + "__" + "3.2.3005";
        }  catch (Exception e) {
            return "";
        }
    }

    @CalledByNative
    public boolean isSupportBuiltInAEC() {
        return JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported();
    }

    @CalledByNative
    public boolean isSupportBuiltInAGC() {
        return JavaAudioDeviceModule.isBuiltInAutomaticGainControlSupported();
    }

    @CalledByNative
    public boolean isSupportBuiltInNS() {
        return  JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported();
    }
}
