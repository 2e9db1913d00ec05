// Stand-in for the live-class provider's web-page bridge (its jsbridge library is not served): a
// native handler the page calls by name.
package net.plv.android.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
