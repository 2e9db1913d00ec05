/*
 * Starts a StringBuilder that already holds the given text, ready for further appends.
 */
package net.torlevo.android.player.business.scene.common.coroutine;

/**
 * 创建以给定文本开头的 StringBuilder
 */
public final class LogMessageBuilder {

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }
}
