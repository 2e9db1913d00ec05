// Stand-in for the live-class provider's web-page bridge (its jsbridge library is not served): the
// answer to one call, from the page or to it.
package net.plv.android.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
