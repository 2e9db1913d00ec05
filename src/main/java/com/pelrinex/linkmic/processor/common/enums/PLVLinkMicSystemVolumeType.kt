/*
 * Two system volume modes: chosen automatically, or fixed media volume.
 */
package com.pelrinex.linkmic.processor.common.enums

/**
 * 系统音量模式
 */
enum class PLVLinkMicSystemVolumeType {
    /**
     * 自动
     */
    AUTO,

    /**
     * 媒体音量模式
     */
    MEDIA,
    ;
}
