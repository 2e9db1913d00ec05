// Stand-in for the live-class SDK's WebRTC reference counter (not in the tree): runs its release
// action when the last reference is released.
package com.baijiayun;

import java.util.concurrent.atomic.AtomicInteger;

public class RefCountDelegate {
    private final AtomicInteger refCount = new AtomicInteger(1);
    private final Runnable releaseCallback;

    public RefCountDelegate(Runnable releaseCallback) {
        this.releaseCallback = releaseCallback;
    }

    public void retain() {
        refCount.incrementAndGet();
    }

    public void release() {
        if (refCount.decrementAndGet() == 0 && releaseCallback != null) {
            releaseCallback.run();
        }
    }
}
