/*
 * Three noise filtering levels, ordered from LOW to HIGH.
 */
package com.pelrinex.linkmic.processor.common.enums

/**
 * 背景噪音过滤等级
 */
enum class PLVLinkMicANCLevel {
    LOW, MEDIUM, HIGH;
}
