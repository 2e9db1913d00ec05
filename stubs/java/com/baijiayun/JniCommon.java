// Stand-in for the live-class SDK's WebRTC JNI helpers (the native library is not on this machine):
// no native object exists, so a release has nothing to free.
package com.baijiayun;

public class JniCommon {
    public static void nativeReleaseRef(long nativeRefCountedPointer) {
    }
}
