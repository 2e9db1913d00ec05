// Stand-in for the third-party share library (me.shaohui.shareutil), which is not served here:
// the callbacks a share reports to.
package me.shaohui.shareutil.share;

public abstract class ShareListener {
    public abstract void shareSuccess();

    public abstract void shareFailure(Exception e);

    public abstract void shareCancel();

    /** A share that reports its result later (QQ, QZone) reports the request first. */
    public void shareRequest() {
    }

    public void onWarning(int ret) {
    }
}
