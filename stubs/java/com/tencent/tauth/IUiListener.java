// Stand-in for the QQ open SDK's result listener (com.tencent.tauth), which is not served here:
// the three outcomes a share reports back.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
