package com.tencent.wemeet.module.warmupmedia.util;

/**
 * 预热工具类
 */
public final class WarmupMediaUtil {
}
