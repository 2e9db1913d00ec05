/*
 * Moves log delivery off the calling thread: onLog posts each entry to a Handler on a dedicated
 * HandlerThread, where it reaches the current logListener. Entries that arrive before start or
 * after stop are dropped.
 */
package org.jaltavia.webrtc.sdk;

import android.os.Handler;
import android.os.HandlerThread;

public class BRTCCoreDefaultLogCallback implements BRTCCoreLogCallback {
    public BRTCCoreLogCallback logListener;
    public HandlerThread logThread;
    public Handler handler;

    public void setLogListener(BRTCCoreLogCallback listener) {
        this.logListener = listener;
    }

    public void start() {
        if (logThread == null) {
            logThread = new HandlerThread("BRTCCoreDefaultLogCallback");
            logThread.start();
        }
        // A new Handler is built on each call, even when the thread already exists.
        handler = new Handler(logThread.getLooper());
    }

    public void stop() {
        try {
            if (logThread != null) {
                // quit discards messages still waiting in the queue, then join waits at most 2000
                // ms for the thread to end.
                logThread.quit();
                logThread.join(2000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        handler = null;
        logThread = null;
    }

    @Override
    public void onLog(String data, Integer level, String module) {
        // Local copy, so stop nulling the field between the check and the post cannot cause a
        // NullPointerException.
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                if (logListener != null) {
                    logListener.onLog(data, level, module);
                }
            });
        }
    }
}
