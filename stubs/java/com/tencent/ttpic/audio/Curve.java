package com.tencent.ttpic.audio;

/**
 * Stand-in for the picture SDK's sound-level curve (its audio engine can't be had here): the last
 * {@code size} level samples, taken {@code step} milliseconds apart from {@code start}.
 */
public class Curve {
    public int[] values = new int[0];
    public long start;
    public int size;
    public int step;
}
