/*
 * Keeps one shared running average of integer samples and maps an input around it, using an offset
 * and a gain read from two point curves. addSample feeds the window and refreshes the average, and
 * mapValue reads it. getInstance rebuilds both curves on every call, and mapValue depends on it
 * having run at least once.
 */
package com.tencent.ttpic.level;

import android.util.Pair;

import com.tencent.ttpic.util.CurveUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public enum AdaptiveSmoother {

    INSTANCE;

    private Queue<Integer> window;
    private int sum;
    private int lastInput;
    private int average;
    private long lastUpdate;

    private static List<Pair<Float, Double>> offsetCurve;
    private static List<Pair<Float, Double>> gainCurve;

    AdaptiveSmoother() {
        window = new LinkedList<>();
        average = 65;
    }

    public static AdaptiveSmoother getInstance() {
        initCurves();
        return INSTANCE;
    }

    private static void initCurves() {
        offsetCurve = new ArrayList<>();
        gainCurve = new ArrayList<>();

        offsetCurve.add(Pair.create(0.0f, 65.));
        offsetCurve.add(Pair.create(120.0f, -55.));
        gainCurve.add(Pair.create(0.0f, 1.));
        gainCurve.add(Pair.create(65.0f, 1.));
        gainCurve.add(Pair.create(120.0f, 1.));
    }

    // 最近 10 个样本的滑动平均，至少间隔 400ms 才刷新
    public void addSample(final int input) {
        // Consecutive repeats are dropped; because lastInput starts at 0, a first sample of 0 is
        // ignored too.
        if (lastInput == input) {
            return;
        }
        window.offer(input);
        sum += input;
        while (window.size() > 10) {
            sum -= window.poll();
        }
        long nowMs = System.currentTimeMillis();
        if (nowMs - lastUpdate >= 400) {
            // Integer division truncates: samples 60 and 61 sum to 121 and give an average of 60.
            average = sum / Math.max(window.size(), 1);
            lastUpdate = nowMs;
        }
        lastInput = input;
    }

    public int mapValue(final int input) {
        double offset = CurveUtils.interpolate(0, average, offsetCurve, 0.0);
        double gain = CurveUtils.interpolate(0, average, gainCurve, 1.0);
        // With a gain of 1 this reduces to input plus offset, so input 70 with offset 5 gives 75.
        return (int) ((input - average) * gain + average + offset);
    }
}
