/*
 * Runs screen sharing as a video capturer whose setup happens off the caller's thread.
 * startCapture checks state and posts a start message to a private handler thread, which registers
 * a broadcast receiver and opens ScreenCaptureAssistantActivity in a new task. When that activity
 * is created it broadcasts, the receiver asks it for the system screen-capture permission, and its
 * result returns through screenCaptureActivityResult as an init or quit message. A granted result
 * builds a ScreenCapturerAndroid and starts BRTCScreenMediaService with the permission data, while
 * stopCapture, destroy and the MediaProjection stop callback take these pieces down again.
 * captureState, enabled, screenCapturer and the static assistantActivity are shared by the caller
 * thread, the handler thread and the activity, and init must run before startCapture so the
 * handler exists.
 */
package org.jaltavia.sdk.vcap;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.VirtualDisplayHelper;
import com.baijiayun.utils.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;

import org.jaltavia.webrtc.sdk.util.Utils;

public class BRTCScreenCaptureWrapper extends BRTCVideoCapturerWrapper {
    public static final String TAG = "ScreenCaptureWrapper";

    /**
     * Request code given to startActivityForResult for the permission prompt; any other code that
     * comes back is reported as INVALID_MEDIA_PROJECTION_REQUEST_CODE.
     */
    public static final int MEDIA_PROJECTION_REQUEST_CODE = 1001;
    /**
     * captureState only ever holds IDLE or INITIALIZING, and any value other than IDLE makes
     * startCapture refuse.
     */
    public static final int SCREEN_STATE_IDLE = 0;
    public static final int SCREEN_STATE_INITIALIZING = 1;

    /**
     * Message codes for ScreenHandler; the init and quit messages carry requestCode in arg1,
     * resultCode in arg2 and the permission Intent in obj.
     */
    public static final int MSG_SCREEN_INIT_PROJECTION = 2;
    public static final int MSG_SCREEN_START = 3;
    public static final int MSG_SCREEN_STOP = 4;

    public static final int MSG_SCREEN_QUIT = 5;

    /**
     * Broadcast by the helper activity from onCreate and matched case-insensitively by the
     * receiver.
     */
    public static final String ASSISTANT_ACTIVITY_CREATED_INTENT = "BRTCScreenCapture.OnAssistantActivityCreated";

    /**
     * Passed to onScreenCaptureStoped: USER from the stop message, SYSTEM from the projection
     * callback, NOT_EXPECTED from the quit message.
     */
    public enum ScreenStopReason {
        STOP_BY_USER(1000),
        STOP_BY_SYSTEM(1001),
        STOP_NOT_EXPECTED(1002);

        public final int value;

        ScreenStopReason(int v) {
            this.value = v;
        }
    };

    public enum ScreenShareErrorCode {
        NO_ERROR,
        INVALID_STATE,
        ALREADY_START,
        NOT_READY,
        INVALID_MEDIA_PROJECTION_REQUEST_CODE,
        MEDIA_PROJECTION_PERMISSION_DENIED,
    }

    /**
     * The registered flag mirrors whether the receiver is registered with the context, so the
     * start path registers it once and the init, stop and quit paths unregister it only while the
     * flag is set.
     */
    public class BRTCScreenBroadcastReceiver extends BroadcastReceiver {
        public boolean registered = false;
        public BRTCScreenCaptureWrapper wrapper = null;

        public BRTCScreenBroadcastReceiver(BRTCScreenCaptureWrapper wrapper) {
            this.wrapper = wrapper;
        }

        public boolean isRegistered() {
            return registered;
        }

        public void setRegistered(boolean registered) {
            this.registered = registered;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (wrapper != null) {
                // Only the helper activity's creation broadcast starts the permission request.
                if (intent.getAction().equalsIgnoreCase(ASSISTANT_ACTIVITY_CREATED_INTENT)) {
                    wrapper.requestMediaProjectionPermission();
                }
            }
        }
    }

    public final BRTCScreenBroadcastReceiver receiver = new BRTCScreenBroadcastReceiver(this);

    /**
     * Exists only to call startActivityForResult for the permission prompt and pass the result
     * back to the wrapper, then finish.
     */
    public static class ScreenCaptureAssistantActivity extends Activity {
        public BRTCScreenCaptureWrapper wrapper = null;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Published in the static field before broadcasting, so
            // requestMediaProjectionPermission finds it when the receiver fires.
            setScreenCaptureActivity(this);
            sendBroadcast(new Intent(ASSISTANT_ACTIVITY_CREATED_INTENT));

        }

        public void setScreenCaptureWrapper(BRTCScreenCaptureWrapper wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (wrapper == null) {
                LogUtil.e(TAG, "ScreenCaptureWrapper is null for BRTCScreenCaptureActivity.onActivityResult");
            } else {
                wrapper.screenCaptureActivityResult(requestCode, resultCode, data);
            }

            // Finishing and clearing the static field after forwarding lets a later startCapture
            // get past its ALREADY_START check.
            finish();
            wrapper = null;
            setScreenCaptureActivity(null);
        }
    }

    /**
     * Static, so it is shared by all wrappers; while it is non-null a permission flow is in
     * progress and startCapture rejects with ALREADY_START.
     */
    public static ScreenCaptureAssistantActivity assistantActivity = null;
    public static void setScreenCaptureActivity(ScreenCaptureAssistantActivity activity) {
        assistantActivity = activity;
    }

    /**
     * Written from the caller thread, the handler thread, the activity result path and the
     * projection callback, hence atomic.
     */
    public final AtomicInteger captureState = new AtomicInteger(SCREEN_STATE_IDLE);

    public MediaProjectionManager projectionManager = null;

    public ScreenCapturerAndroid screenCapturer = null;

    public interface ScreenCapturerEventListener {
        void onScreenCaptureStarted();
        void onScreenCaptureStoped(ScreenStopReason reason);
        void onScreenCaptureError(ScreenShareErrorCode error, String msg);
    }

    public ScreenCapturerEventListener eventListener = null;

    public HandlerThread handlerThread;

    /**
     * Stored by startCapture and read on the handler thread when the capturer is created after
     * permission is granted.
     */
    public int width, height, frameRate;
    public class ScreenHandler extends Handler {

        public ScreenHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on the handler thread. It sets enabled only after the request code is valid and
         * permission is granted.
         */
        public final void processInitProjectionMessage(int requestCode, int resultCode, Intent intent) {
            if (context == null) {
                LogUtil.e(TAG, "Context is null, cannot process screen init projection message");
                return;
            }

            if (intent == null) {
                LogUtil.e(TAG, "intent is null, cannot process screen init projection message");
                return;
            }

            // An existing capturer means projection is already set up, so a repeated init message
            // does nothing.
            if (screenCapturer == null) {
                try {
                    // The receiver is no longer needed once a result has arrived; an
                    // IllegalArgumentException from unregistering is only printed.
                    if (receiver.isRegistered()) {
                        context.unregisterReceiver(receiver);
                        receiver.setRegistered(false);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                if (requestCode != MEDIA_PROJECTION_REQUEST_CODE) {
                    LogUtil.e(TAG, "requestCode(" + requestCode + ") is not MEDIA_PROJECTION_REQUEST_CODE");
                    notifyCaptureError(ScreenShareErrorCode.INVALID_MEDIA_PROJECTION_REQUEST_CODE,
                            ("Unknown media projection requestCode: " + requestCode));
                } else {
                    // A denied prompt returns to IDLE so startCapture can be called again.
                    if (resultCode != Activity.RESULT_OK) {
                        LogUtil.e(TAG, "Screen Cast Permission Denied, resultCode: " + resultCode);
                        notifyCaptureError(ScreenShareErrorCode.MEDIA_PROJECTION_PERMISSION_DENIED, "Screen Cast Permission Denied, resultCode: " + resultCode);
                        captureState.set(SCREEN_STATE_IDLE);
                        enabled = false;
                    } else {
                        enabled = true;
                        screenCapturer = new ScreenCapturerAndroid();
                        screenCapturer.setCaptureFormat(width, height, frameRate);
                        screenCapturer.initialize(surfaceTextureHelper, context, proxyCaptureObserver);

                        // Registers the new capturer as VirtualDisplayHelper's virtual-display
                        // callback.
                        VirtualDisplayHelper.getInstance().setVirtualDisplayCallback(screenCapturer);

                        // The service reads resultCode under "code" and the permission Intent
                        // under "data" and turns them into the MediaProjection.
                        Intent startServiceIntent = new Intent(context, BRTCScreenMediaService.class);
                        startServiceIntent.putExtra("code", resultCode);
                        startServiceIntent.putExtra("data", intent);
                        context.startForegroundService(startServiceIntent);
                        // Only a granted result gives listeners a started event.
                        if (eventListener != null) {
                            eventListener.onScreenCaptureStarted();
                        }
                    }
                }
            }
        }

        /**
         * Runs on the handler thread after startCapture; the flow carries on in the receiver once
         * the opened activity broadcasts its creation.
         */
        public final void processScreenStartMessage() {
            if (context == null) {
                LogUtil.e(TAG, "Context is null");
                return;
            }

            if (projectionManager == null) {
                projectionManager = (MediaProjectionManager)context.getSystemService(
                        Context.MEDIA_PROJECTION_SERVICE);
            }

            if (!receiver.isRegistered()) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ASSISTANT_ACTIVITY_CREATED_INTENT);
                // From Android 14 a runtime-registered receiver must state whether it is exported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                receiver.setRegistered(true);
            }

            Intent captureActivity = new Intent(context, ScreenCaptureAssistantActivity.class);
            // NEW_TASK is required because the context is not necessarily an Activity.
            captureActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(captureActivity);
        }

        /**
         * Stop requested through stopCapture: resets state, reports STOP_BY_USER, then unregisters
         * the receiver, stops the capturer and stops the service, in that order.
         */
        public final void processScreenStopMessage() {
            captureState.set(SCREEN_STATE_IDLE);
            enabled = false;

            if (eventListener != null) {
                eventListener.onScreenCaptureStoped(ScreenStopReason.STOP_BY_USER);
            }

            if (context != null && receiver.isRegistered()) {
                context.unregisterReceiver(receiver);
                receiver.setRegistered(false);
            }

            if (screenCapturer != null) {
                screenCapturer.stopCapture();
            }

            screenCapturer = null;

            if (context != null) {
                Intent startServiceIntent = new Intent(context, BRTCScreenMediaService.class);
                context.stopService(startServiceIntent);
            }
        }

        /**
         * Reached after a result with no data or one that arrives while idle; it resets state and
         * the receiver but does not touch the capturer or the service, and reports
         * STOP_NOT_EXPECTED.
         */
        public final void processScreenQutMessage() {
            captureState.set(SCREEN_STATE_IDLE);
            enabled = false;

            if (eventListener != null) {
                eventListener.onScreenCaptureStoped(ScreenStopReason.STOP_NOT_EXPECTED);
            }

            if (context != null && receiver.isRegistered()) {
                context.unregisterReceiver(receiver);
                receiver.setRegistered(false);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCREEN_INIT_PROJECTION:
                    processInitProjectionMessage(msg.arg1, msg.arg2, (Intent) msg.obj);
                    break;
                case MSG_SCREEN_START:
                    processScreenStartMessage();
                    break;
                case MSG_SCREEN_STOP:
                    processScreenStopMessage();
                    break;
                case MSG_SCREEN_QUIT:
                    processScreenQutMessage();
                    break;
            }
        }
    }

    public ScreenHandler screenHandler;

    /**
     * Called when the system ends the projection; it resets state, stops the capturer and
     * service, and notifies.
     */
    public MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            LogUtil.i(TAG, "MediaProjection.Callback.onStop");

            if (captureState != null) {
                captureState.set(SCREEN_STATE_IDLE);
            }
            enabled = false;

            if (screenCapturer != null) {
                screenCapturer.stopCapture();
            }
            screenCapturer = null;

            if (context != null) {
                context.stopService(new Intent(context, BRTCScreenMediaService.class));
            }

            // Listeners are told last, after the capturer and service are gone.
            if (eventListener != null) {
                eventListener.onScreenCaptureStoped(ScreenStopReason.STOP_BY_SYSTEM);
            }
        }
    };

    /**
     * Registers the context, the surface texture helper's handler and the projection stop callback
     * with the VirtualDisplayHelper singleton.
     */
    public BRTCScreenCaptureWrapper(Context context)
    {
        super(context, true);

        VirtualDisplayHelper.getInstance().setContext(context);

        VirtualDisplayHelper.getInstance().setCallbackHander(surfaceTextureHelper.getHandler());

        VirtualDisplayHelper.getInstance().setMediaProjectionCallback(projectionCallback);
    }

    @Override
    public void createUniqueId() {
        // The unique id is "Screen" followed by hashCode(), e.g. a hash of 12345 gives
        // "Screen12345".
        capturerUniqueId = "Screen" + hashCode();
    }

    @Override
    public void destroy() {
        LogUtil.i(TAG, "destroy BRTCScreenCaptureWrapper");
        // Stopping first queues the stop message before quitSafely, which still delivers messages
        // already due; the join then waits up to 2000 ms for the thread to end.
        stopCapture();

        if (handlerThread != null) {
            handlerThread.quitSafely();

            try {
                handlerThread.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                handlerThread.interrupt();
            }

            handlerThread = null;
        }

        screenHandler = null;
        super.destroy();
    }

    public View floatingView = null;
    /**
     * Without the draw-over-apps permission only a toast is shown and nothing is added; otherwise
     * the view is kept in floatingView so hideFloatingWindow and stopCapture can remove it.
     */
    public void showFloatingWindow(View view) {
        if (view == null) {
            return;
        }

        if (!Settings.canDrawOverlays(view.getContext())) {
            // show toast if has no permission to show floating window
            Toast.makeText(context.getApplicationContext(), "Can't show floating window for no drawing overlay permission", Toast.LENGTH_SHORT).show();
            return;
        }

        floatingView = view;
        // show view as floating window
        WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY is the overlay window type allowed for apps from Android 8.0.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        // Not focusable, so key input keeps going to the window below, while touches outside the
        // view are still reported to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // The window is added on the UI thread because this method may be called from another
        // thread.
        Utils.runOnUiThread(() -> {
            windowManager.addView(view, layoutParams);
        });
    }

    /**
     * Does nothing when no view is shown; floatingView is cleared after removal so a second call
     * has no effect.
     */
    public void hideFloatingWindow() {
        Utils.runOnUiThread(() -> {
            if (floatingView != null) {
                WindowManager windowManager = (WindowManager) floatingView.getContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeViewImmediate(floatingView);
                floatingView = null;
            }
        });
    }

    /**
     * Must run before startCapture: it creates the handler thread and the ScreenHandler that every
     * start, init, stop and quit message passes through.
     */
    @Override
    public void init() {
        super.init();

        handlerThread = new HandlerThread("screen_setup_thread", Thread.NORM_PRIORITY);

        handlerThread.start();

        screenHandler = new ScreenHandler(handlerThread.getLooper());
    }

    /**
     * Set true only on the handler thread after permission is granted; cleared by every stop path.
     */
    public boolean enabled = false;
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns at once; the permission flow continues asynchronously and success is reported
     * through onScreenCaptureStarted. For example, a second call while INITIALIZING reports
     * INVALID_STATE and changes nothing.
     */
    @Override
    public void startCapture(int width, int height, int frameRate)
    {
        if (captureState.get() != SCREEN_STATE_IDLE) {
            notifyCaptureError(ScreenShareErrorCode.INVALID_STATE, "Current state is " + captureState.get() + ", cannot start screen share again");
            return;
        }

        // Reports the error and rejects the start.
        if (assistantActivity != null) {
            notifyCaptureError(ScreenShareErrorCode.ALREADY_START, "Screen capture is already started");
            return;
        }

        captureState.set(SCREEN_STATE_INITIALIZING);

        if (screenHandler == null)
        {
            notifyCaptureError(ScreenShareErrorCode.NOT_READY, "Screen capture handler is null");
        } else {
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;

            // Removing a queued start first keeps at most one start message pending.
            screenHandler.removeMessages(MSG_SCREEN_START);
            screenHandler.sendEmptyMessage(MSG_SCREEN_START);
        }

    }

    @Override
    public void stopCapture()
    {
        // The floating window is hidden on every call, even when capture is already idle.
        hideFloatingWindow();
        if (captureState.get() == SCREEN_STATE_IDLE) {
            return;
        }

        // Without a handler, because init has not run, state is reset directly since no stop
        // message could be handled.
        if (screenHandler != null) {
            screenHandler.removeMessages(MSG_SCREEN_STOP);
            screenHandler.sendEmptyMessage(MSG_SCREEN_STOP);
        } else {
            captureState.set(SCREEN_STATE_IDLE);
        }

        enabled = false;
    }

    /**
     * Returns false until permission is granted, because the capturer only exists after a granted
     * result; pause and resume toggle the stream without tearing capture down.
     */
    public boolean pauseCapture()
    {
        if (screenCapturer == null) {
            return false;
        }

        screenCapturer.enableScreenStream(false);
        return true;
    }

    public boolean resumeCapture()
    {
        if (screenCapturer == null) {
            return false;
        }

        screenCapturer.enableScreenStream(true);
        return true;
    }

    public void setScreenCapturerEventListener(ScreenCapturerEventListener listener)
    {
        this.eventListener = listener;
    }

    /**
     * Called from the receiver once the helper activity exists; linking the activity back to this
     * wrapper lets its onActivityResult forward the result. Does nothing if the activity has
     * already gone.
     */
    public final void requestMediaProjectionPermission() {
        if (assistantActivity != null) {
            assistantActivity.setScreenCaptureWrapper(this);
            if (projectionManager == null) {
                projectionManager = (MediaProjectionManager) assistantActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            }

            Intent intent = projectionManager.createScreenCaptureIntent();
            assistantActivity.startActivityForResult(intent, MEDIA_PROJECTION_REQUEST_CODE);
        }
    }

    public final void screenCaptureActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "screenCaptureActivityResult, requestCode: " + requestCode + ", resultCode: " + resultCode);
        // A non-idle state with data posts INIT_PROJECTION, where resultCode is checked; null
        // data, or an idle state such as after stopCapture ran during the prompt, resets to IDLE
        // and posts QUIT.
        if (captureState != null && captureState.get() != SCREEN_STATE_IDLE) {
            if (data == null) {
                captureState.set(SCREEN_STATE_IDLE);
                Message quitMessage = new Message();
                quitMessage.what = MSG_SCREEN_QUIT;
                quitMessage.arg1 = requestCode;
                quitMessage.arg2 = resultCode;
                quitMessage.obj = data;
                if (screenHandler != null) {
                    screenHandler.removeMessages(MSG_SCREEN_QUIT);
                    screenHandler.sendMessage(quitMessage);
                }
                return;
            }

            Message message = new Message();
            message.what = MSG_SCREEN_INIT_PROJECTION;
            message.arg1 = requestCode;
            message.arg2 = resultCode;
            message.obj = data;

            if (screenHandler != null) {
                screenHandler.removeMessages(MSG_SCREEN_INIT_PROJECTION);
                screenHandler.sendMessage(message);
            }
        } else {

            if (captureState != null) {
                captureState.set(SCREEN_STATE_IDLE);
            }

            Message quitMessage = new Message();
            quitMessage.what = MSG_SCREEN_QUIT;
            quitMessage.arg1 = requestCode;
            quitMessage.arg2 = resultCode;
            quitMessage.obj = data;

            if (screenHandler != null) {
                screenHandler.removeMessages(MSG_SCREEN_QUIT);
                screenHandler.sendMessage(quitMessage);
            }
        }
    }

    /**
     * Callbacks run on the reporting thread: the caller's thread for startCapture errors, the
     * handler thread for errors from the init message.
     */
    public final void notifyCaptureError(ScreenShareErrorCode errorCode, String msg) {
        if (eventListener != null) {
            eventListener.onScreenCaptureError(errorCode, msg);
        }
    }
}
