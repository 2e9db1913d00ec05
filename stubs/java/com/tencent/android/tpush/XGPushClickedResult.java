// Stand-in for the push service's SDK (the push server is not reachable from here): a tapped
// notification, with the payload the app's server put in it.
package com.tencent.android.tpush;

public class XGPushClickedResult implements java.io.Serializable {
    /** The app's own payload (JSON) of the notification. */
    private String customContent;

    public String getCustomContent() {
        return customContent;
    }
}
