// Stand-in for the push service's SDK (the push server is not reachable from here): what a push
// result carries.
package com.tencent.android.tpush;

public class XGPushRegisterResult implements java.io.Serializable {
}
