package com.pelrinex.livescenes.linkmic.vo

/***
 * 语音降噪预设类型
 */
enum class PLVLinkMicDenoiseType {
    /**
     * 自适应
     */
    ADAPTIVE,

    /**
     * 平衡
     */
    BALANCE;
}
