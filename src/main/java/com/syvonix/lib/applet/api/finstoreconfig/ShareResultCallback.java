/*
 * Binder callback that receives the share outcome from the main process. Every outcome (success,
 * failure or cancel) brings the applet's task back to the front. Only success records the share
 * event.
 */
package com.syvonix.lib.applet.api.finstoreconfig;

import com.syvonix.lib.applet.ipc.ICommunicate;

class ShareResultCallback extends ICommunicate.Stub {
    public final ShareAppMessageAction action;

    public ShareResultCallback(ShareAppMessageAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(String appIds) {
        ShareAppMessageModule.reportEvent(action.module, action.appInfo);
        bringAppToFront();
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        bringAppToFront();
    }

    @Override
    public void onCancel() {
        bringAppToFront();
    }

    private void bringAppToFront() {
        ShareAppMessageModule.getHost(action.module).moveTaskToFront();
    }
}
