package com.pelrinex.foundationsdk.utils;

import java.lang.reflect.Array;

/**
 * Small functional interfaces and helpers used across the SDK: value consumers and suppliers,
 * callbacks, "{}" message formatting, clamping and scaling between ranges.
 */
public final class PLVSugarUtil {

    private PLVSugarUtil() {
    }

    /** Takes a value (null included). */
    public interface Consumer<T> {
        void accept(T t);
    }

    /** Gives a value. */
    public interface Supplier<T> {
        T get();
    }

    /** Told that something happened. */
    public interface Callback {
        void onCallback();
    }

    /** Turns an A into a B. */
    public interface Function<A, B> {
        B apply(A a);
    }

    /** A function over untyped values, for callers that cast themselves. */
    public abstract static class ReifiedFunction implements Function<Object, Object> {
    }

    /**
     * Replaces each "{}" in the pattern by the next argument, in order; extra "{}" stay as they
     * are, extra arguments are left out.
     */
    public static String format(String pattern, Object... args) {
        if (pattern == null) return "null";
        if (args == null || args.length == 0) return pattern;
        StringBuilder out = new StringBuilder(pattern.length() + 16 * args.length);
        int from = 0;
        int next = 0;
        while (next < args.length) {
            int at = pattern.indexOf("{}", from);
            if (at < 0) break;
            out.append(pattern, from, at).append(args[next++]);
            from = at + 2;
        }
        out.append(pattern, from, pattern.length());
        return out.toString();
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Maps value from [fromMin, fromMax] onto [toMin, toMax] linearly (51 of 0..255 is 20 of
     * 0..100). The value is clamped to the source range first.
     */
    public static int scaleToRange(int value, int fromMin, int fromMax, int toMin, int toMax) {
        if (fromMax == fromMin) return toMin;
        int v = clamp(value, Math.min(fromMin, fromMax), Math.max(fromMin, fromMax));
        return toMin + Math.round((float) (v - fromMin) * (toMax - toMin) / (fromMax - fromMin));
    }

    public static float scaleToRange(float value, float fromMin, float fromMax, float toMin, float toMax) {
        if (fromMax == fromMin) return toMin;
        float v = clamp(value, Math.min(fromMin, fromMax), Math.max(fromMin, fromMax));
        return toMin + (v - fromMin) * (toMax - toMin) / (fromMax - fromMin);
    }

    /** Applies the function to every element; the result array's type is that of the first result. */
    @SuppressWarnings("unchecked")
    public static <A, B> B[] transformArray(A[] source, Function<A, B> function) {
        if (source == null) return null;
        Object[] results = new Object[source.length];
        Class<?> type = Object.class;
        for (int i = 0; i < source.length; i++) {
            results[i] = function.apply(source[i]);
            if (type == Object.class && results[i] != null) type = results[i].getClass();
        }
        B[] out = (B[]) Array.newInstance(type, source.length);
        System.arraycopy(results, 0, out, 0, results.length);
        return out;
    }
}
