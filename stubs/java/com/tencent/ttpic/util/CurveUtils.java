package com.tencent.ttpic.util;

import android.util.Pair;

import java.util.List;

/**
 * Stand-in for the picture SDK's curve helper (the SDK can't be had here): piecewise-linear
 * interpolation over a curve of (x, y) points sorted by x.
 */
public final class CurveUtils {
    private CurveUtils() {
    }

    /**
     * The curve's value at {@code x}, searching from point {@code fromIndex}: points before the
     * first and after the last take the end values; {@code defaultValue} when the curve is empty.
     */
    public static double interpolate(int fromIndex, float x, List<Pair<Float, Double>> curve, double defaultValue) {
        if (curve == null || curve.isEmpty() || fromIndex >= curve.size()) {
            return defaultValue;
        }
        int start = Math.max(fromIndex, 0);
        Pair<Float, Double> first = curve.get(start);
        if (x <= first.first) {
            return first.second;
        }
        for (int i = start + 1; i < curve.size(); i++) {
            Pair<Float, Double> left = curve.get(i - 1);
            Pair<Float, Double> right = curve.get(i);
            if (x <= right.first) {
                float span = right.first - left.first;
                if (span <= 0f) {
                    return right.second;
                }
                double t = (x - left.first) / span;
                return left.second + (right.second - left.second) * t;
            }
        }
        return curve.get(curve.size() - 1).second;
    }
}
