/*
 * Looks up LayoutInflater's private mFactory field and makes it accessible; each invoke redoes the
 * lookup, and NoSuchFieldException propagates when absent.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.LayoutInflater
import java.lang.reflect.Field

/**
 * 表示反射[LayoutInflater]内部属性mFactory的方法。
 */
private object LayoutInflaterMFactoryField : () -> Field {
    override fun invoke(): Field {
        return LayoutInflater::class.java.getDeclaredField("mFactory").apply {
            isAccessible = true
        }
    }
}
