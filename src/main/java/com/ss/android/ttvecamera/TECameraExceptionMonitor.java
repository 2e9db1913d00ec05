/*
 * Reports throwables to one registered monitor, held through a weak reference so registering it
 * does not keep it alive. If none is registered or it has been collected, reports are dropped.
 */
package com.ss.android.ttvecamera;

import java.lang.ref.WeakReference;

public class TECameraExceptionMonitor {
    public static WeakReference<IExceptionMonitor> monitorRef;                 //异常检测接口，用于上报异常。

    public interface IExceptionMonitor {
        void onException(Throwable throwable);
    }

    public static void monitorException(Throwable throwable) {
        IExceptionMonitor monitor = monitorRef == null? null : monitorRef.get();
        if (monitor != null) {
            monitor.onException(throwable);
        }
    }

    public static void register(IExceptionMonitor monitor) {
        // Passing null clears the registration.
        monitorRef = monitor == null ? null : new WeakReference<>(monitor);
    }
}
