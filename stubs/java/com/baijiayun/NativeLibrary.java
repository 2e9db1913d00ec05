// Stand-in for the live-class SDK's native media library loader: the native engine is not on this
// machine, so it is never loaded.
package com.baijiayun;

public class NativeLibrary {
    public static boolean isLoaded() {
        return false;
    }
}
