// Stand-in for the RTC SDK's video view (the SDK's own class is not in the tree): a handle on the
// Android view a stream is drawn in, with the render settings a canvas applies to it and the main
// thread handler its view work runs on.
package org.jaltavia.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class BRTCVideoView {
    public WeakReference<Context> mContext;
    public View view;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The name of the stream renderer this view is attached to, for the log. */
    public String attachedName;
    public BRTCDef.BRTCVideoFillMode renderMode = BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fill;
    public int renderRotation;
    public boolean horizontalMirror;
    public boolean verticalMirror;
    public boolean enableVideoColored;

    public BRTCVideoView(Context context) {
        mContext = new WeakReference<>(context);
    }

    public Context getContext() {
        return mContext.get();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void setEnableVideoColored(boolean enable) {
        enableVideoColored = enable;
    }

    public View getView() {
        return view;
    }

    public String getAttachedName() {
        return attachedName;
    }

    public void setAttachedName(String attachedName) {
        this.attachedName = attachedName;
    }
}
