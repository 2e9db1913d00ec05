/*
 * Callback interface that hands the chosen expression model, possibly null, to its listener.
 */
package com.baijiayun.livebase.widgets.emoji;

import androidx.annotation.Nullable;

/**
 * 上屏回调，参数为表情model类
 */
public interface EmojiSelectCallBack {
    void onEmojiSelected(@Nullable IExpressionModel iExpressionModel);
}
