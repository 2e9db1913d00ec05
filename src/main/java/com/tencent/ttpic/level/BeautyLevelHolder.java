/*
 * Holds one shared level and its own copy of a Curve. Until initialized is set, each getter starts
 * the DecibelDetector if needed and pulls from it. getLevel passes a nonzero decibel reading to
 * applyLevel, which also feeds AdaptiveSmoother, and getCurve copies the detector's curve into the
 * held one.
 */
package com.tencent.ttpic.level;

import com.tencent.ttpic.audio.Curve;
import com.tencent.ttpic.audio.DecibelDetector;

import java.util.Arrays;

public enum BeautyLevelHolder {
    INSTANCE;

    private static final String TAG = BeautyLevelHolder.class.getSimpleName();

    private int level;
    private Curve curve;

    private boolean curveFetched = false;

    BeautyLevelHolder() {
        curve = new Curve();
    }

    public static BeautyLevelHolder getInstance() {
        return INSTANCE;
    }

    public int getLevel() {
        if (initialized) {
            return level;
        }
        if (!curveFetched) {
            DecibelDetector.getInstance().startIfNeeded();
            int d = DecibelDetector.getInstance().getDecibel();
            // A zero reading counts as no data and leaves the previous level in place.
            if (d != 0) {
                applyLevel(d);
            }
        }
        return level;
    }

    public Curve getCurve() {
        if (initialized) {
            return curve;
        }
        if (!curveFetched) {
            DecibelDetector.getInstance().startIfNeeded();
            Curve curve = DecibelDetector.getInstance().getLevelHolder();
            if (curve != null) {
                copyCurve(curve);
            }
        }
        // The block's local is out of scope here, so this returns the holder's copy, not the
        // detector's object.
        return curve;
    }


    private boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    public void applyLevel(int lv) {
        AdaptiveSmoother.getInstance().addSample(lv);
        setLevel(lv);
    }

    public void copyCurve(Curve curve) {
        if (curve == null) {
            return;
        }
        // Only the first size entries go into a fresh array, so later changes to the source array
        // do not reach the holder.
        this.curve.values = Arrays.copyOf(curve.values, curve.size);
        this.curve.start = curve.start;
        this.curve.size = curve.size;
        this.curve.step = curve.step;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
