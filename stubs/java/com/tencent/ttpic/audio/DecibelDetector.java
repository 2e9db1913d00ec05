package com.tencent.ttpic.audio;

import java.util.Arrays;

/**
 * Stand-in for the picture SDK's microphone level detector (the microphone and its audio engine
 * can't be had here). Nothing records on its own: levels handed to {@link #feed(int)} are kept as
 * the current decibel value and in a curve of the most recent samples.
 */
public class DecibelDetector {
    private static final int MAX_SAMPLES = 64;
    private static final int STEP_MILLIS = 100;
    private static final DecibelDetector INSTANCE = new DecibelDetector();

    private final int[] samples = new int[MAX_SAMPLES];
    private int count;
    private long firstSampleTime;
    private int decibel;
    private boolean started;

    public static DecibelDetector getInstance() {
        return INSTANCE;
    }

    public synchronized void startIfNeeded() {
        if (!started) {
            started = true;
            count = 0;
            decibel = 0;
        }
    }

    public synchronized void stop() {
        started = false;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /** One level sample; ignored while the detector is stopped. */
    public synchronized void feed(int level) {
        if (!started) {
            return;
        }
        if (count == 0) {
            firstSampleTime = System.currentTimeMillis();
        }
        if (count == MAX_SAMPLES) {
            System.arraycopy(samples, 1, samples, 0, MAX_SAMPLES - 1);
            samples[MAX_SAMPLES - 1] = level;
            firstSampleTime += STEP_MILLIS;
        } else {
            samples[count++] = level;
        }
        decibel = level;
    }

    public synchronized int getDecibel() {
        return decibel;
    }

    /** The recorded samples as a curve, or null before the first one. */
    public synchronized Curve getLevelHolder() {
        if (count == 0) {
            return null;
        }
        Curve curve = new Curve();
        curve.values = Arrays.copyOf(samples, count);
        curve.size = count;
        curve.start = firstSampleTime;
        curve.step = STEP_MILLIS;
        return curve;
    }
}
