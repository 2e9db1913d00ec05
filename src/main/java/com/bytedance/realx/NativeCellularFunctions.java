/*
 * Declares the native entry points through which CellularUtility reports cellular network events;
 * each takes the handle given to init, and name is the network's interface name. CellularUtility
 * calls four of them: available, lost, unavailable and blocked status.
 */
package com.bytedance.realx;

public final class NativeCellularFunctions {
    public static native void nativeOnNetworkAvailable(String name, long callback);
    public static native void nativeOnNetworkLost(String name, long callback);
    public static native void nativeOnNetworkUnavailable(long callback);
    public static native void nativeOnNetworkSuspended(String name, long callback);
    public static native void nativeOnNetworkResumed(String name, long callback);
    public static native void nativeOnBlockedStatusChanged(String name, boolean blocked, long callback);
    public static native void nativeOnCapabilitiesChanged(String name, String capabilities, long callback);
    public static native void nativeOnLinkPropertiesChanged(String name, String linkProperties, long callback);
}
