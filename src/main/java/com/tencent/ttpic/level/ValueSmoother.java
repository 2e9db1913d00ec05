/*
 * Throttles a single shared value for display. update keeps a new value only after more than 500
 * ms have passed, and getDisplayValue polls DecibelDetector while not initialized and returns the
 * value rescaled as text.
 */
package com.tencent.ttpic.level;

import com.tencent.ttpic.audio.DecibelDetector;

public enum ValueSmoother {

    INSTANCE;

    private static final String TAG = ValueSmoother.class.getSimpleName();
    private boolean enabled = false;
    private int value;
    private long lastUpdate = 0;
    private boolean initialized = false;

    public static ValueSmoother getInstance() {
        return INSTANCE;
    }

    private int remap(final int raw) {
        // Raw 50 gives 32.5 + 40 = 72.5, truncated to 72; raw 0 gives 40.
        return (int) (raw * 0.65 + 40);
    }

    public void reset() {
        enabled = false;
        initialized = false;
        // Zeroing lastUpdate lets the next update through at once, while value itself is kept.
        lastUpdate = 0;
    }

    public void setEnabled(final boolean en) {
        enabled = en;
    }

    public String getDisplayValue() {
        if (!initialized) {
            DecibelDetector.getInstance().startIfNeeded();
            int d = DecibelDetector.getInstance().getDecibel();
            if (d != 0) {
                ValueSmoother.this.update(d);
            }
        }
        return String.valueOf(remap(value));
    }

    public void update(int val) {
        long nowMs = System.currentTimeMillis();
        if (nowMs - lastUpdate > 500) {
            value = val;
            lastUpdate = nowMs;
        }
    }
}
