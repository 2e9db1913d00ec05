/*
 * Converts device angles from OrientationEventListener into BRTCVideoRotation buckets and notifies
 * one listener when the bucket changes. Each bucket change also records the current display
 * rotation from Utils, and checkDisplayRotation can be polled to send a notice when only the
 * display rotation has moved. Angle events arrive only after the base class's enable() is called.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.view.OrientationEventListener;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.webrtc.sdk.util.Utils;

/**
 * A class to detect the change of orientation of display.
 */
public class DisplayOrientationDetector extends OrientationEventListener {

    public static final String TAG = "DisplayOrientationDetec";

    public final Context context;

    /**
     * Last display rotation read from Utils; checkDisplayRotation compares against it.
     */
    public int displayRotation = 0;
    /**
     * Starts at 0, so a first reading near 0 degrees sends no notice and any other first bucket
     * does.
     */
    public BRTCDef.BRTCVideoRotation rotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;

    public OrientationListener listener;


    public DisplayOrientationDetector(Context context) {
        super(context);

        this.context = context;

    }

    public final int getDisplayRotation() {
        return Utils.getDisplayRotation(context);
    }

    /**
     * Buckets are 90 degrees wide around each quarter turn, upper bounds inclusive, and map to the
     * opposite rotation: 90 gives 270, 180 gives 180, 270 gives 90. For example 45 gives 0, 46
     * gives 270, 315 gives 90, and angles above 315 give 0.
     */
    public final BRTCDef.BRTCVideoRotation rotationFromAngle(int angle) {
        BRTCDef.BRTCVideoRotation newRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
        if (45 < angle && angle <= 135) {
            newRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270;
        } else if (135 < angle && angle <= 225) {
            newRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180;
        } else if (225 < angle && angle <= 315) {
            newRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90;
        }
        return newRotation;
    }


    /**
     * Notifies only when Utils returns a display rotation different from the stored one; the value
     * sent is the current angle bucket, not the display rotation.
     */
    public void checkDisplayRotation() {
        int newDisplayRotation = getDisplayRotation();
        if (displayRotation == newDisplayRotation) {
            return;
        }
        displayRotation = newDisplayRotation;
        if (listener != null) {
            listener.onOrientationUpdated(rotation);
        }
    }

    /**
     * ORIENTATION_UNKNOWN, which arrives when the device lies near flat, is dropped. Angles in the
     * current bucket are ignored, so each bucket change is sent once; the display rotation is
     * refreshed first so a later checkDisplayRotation does not report the same turn again.
     */
    @Override
    public void onOrientationChanged(int orientation) {

        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }

        BRTCDef.BRTCVideoRotation newRotation = rotationFromAngle(orientation);

        if (rotation == newRotation) {
            return;
        }

        displayRotation = getDisplayRotation();

        rotation = newRotation;

        if (listener != null) {
            listener.onOrientationUpdated(rotation);
        }
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

}
