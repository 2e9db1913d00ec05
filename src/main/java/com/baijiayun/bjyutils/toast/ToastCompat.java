/*
 * Shows text or custom-view toasts through the application context, and does nothing when the
 * context is null. Separately, hook uses the shared static reflective fields to fetch an inner
 * object from a Toast. It then swaps that object's Handler for SafelyHandlerWrapper, which
 * forwards messages to the old handler while catching exceptions.
 */
package com.baijiayun.bjyutils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastCompat {

    /**
     * Both must be set before hook runs: tnField is read from the Toast, and handlerField from the
     * object that returns.
     */
    public static Field tnField;
    public static Field handlerField;

    public static class SafelyHandlerWrapper extends Handler {

        public Handler delegate;

        public SafelyHandlerWrapper(Handler delegate) {
            this.delegate = delegate;
        }

        /**
         * Handler.dispatchMessage runs posted Runnables itself and passes other messages to
         * handleMessage below; exceptions from either path are dropped silently.
         */
        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                delegate.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The wrapper uses Handler's no-argument constructor, so the calling thread needs a Looper. If
     * it has none, or any reflective step fails, the exception is swallowed and the toast keeps
     * its original handler.
     */
    public static void hook(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafelyHandlerWrapper(preHandler));
        } catch (Exception e) {

        }
    }

    public static void showCustomToast(Context ctx, View customView, int gravity, int xOffset, int yOffset, int duration) {
        if (ctx == null)
            return;
        // Using the application context stops the toast from holding the caller's context, such as
        // an Activity.
        Toast toast = new Toast(ctx.getApplicationContext());
        toast.setView(customView);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showToast(Context ctx, CharSequence message) {
        showToast(ctx, message, Toast.LENGTH_SHORT);
    }

    public static void showToastCenter(Context ctx, CharSequence message) {
        showToastCenter(ctx, message, Toast.LENGTH_SHORT);
    }


    public static void showToast(Context ctx, CharSequence message, int duration) {
        if (ctx == null)
            return;
        Toast toast = Toast.makeText(ctx.getApplicationContext(), message, duration);
        toast.show();
    }

    public static void showToastCenter(Context ctx, CharSequence message, int duration) {
        if (ctx == null)
            return;
        Toast toast = Toast.makeText(ctx.getApplicationContext(), message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
