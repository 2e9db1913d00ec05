/*
 * Relays SurfaceTexture frame notifications to the holder's current EventCallback, passing the
 * holder along, and drops them once that callback field has been cleared.
 */
package com.tencent.xcast;

import android.graphics.SurfaceTexture;

class FrameAvailableForwarder implements SurfaceTexture.OnFrameAvailableListener {
    final SurfaceTextureHolder holder;

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (holder.mEventCallback != null) {
            holder.mEventCallback.onFrameAvailable(holder, surfaceTexture);
        }
    }


    public FrameAvailableForwarder(SurfaceTextureHolder holder) {
        this.holder = holder;
    }

}
