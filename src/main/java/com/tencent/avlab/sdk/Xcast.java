/*
 * Declares the Java side of a native SDK: every member is a static native method, so all behaviour
 * lives in the native library. Structured arguments and results travel as XcastVariant, and many
 * calls return an int status. The private constructor keeps the class from being instantiated.
 */
package com.tencent.avlab.sdk;

public class Xcast {
    /**
     * Callers implement this and pass it to handleEvent; each event arrives as an XcastVariant
     * with an Object user data.
     */
    public interface EventHandler {
        public void onEventCallback(XcastVariant event, Object userData);
    }

    private Xcast() {}

    //SDK Initialize/UnInitialize
    public static native int initialize();
    public static native void shutdown();
    //SDK Message loop
    public static native void cycle(boolean infinite);
    public static native void cycleBreak();
    //SDK Startup/Cleanup
    public static native int startup(XcastVariant config);
    public static native int setProperty(String key, XcastVariant val);
    public static native XcastVariant getProperty(String key);
    public static native int startChannel(String type, XcastVariant config);
    public static native int stopChannel(String type);
    public static native int handleEvent(String filter, EventHandler handler, Object user_data);
    //Version & last error
    public static native String version();
    public static native String errMsg();
    //SDK command
    public static native int execute(String name, XcastVariant args);
};
