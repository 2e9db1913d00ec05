// Stand-in for the push service's SDK (the push server is not reachable from here): the answer to
// a push operation (registering this device, binding an account).
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    /** The operation went through; data is its result (the device token for a registration). */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
