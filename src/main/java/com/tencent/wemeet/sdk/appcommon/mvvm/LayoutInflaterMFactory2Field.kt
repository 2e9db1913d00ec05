/*
 * Looks up LayoutInflater's private mFactory2 field and makes it accessible; each invoke repeats
 * the lookup, and an absent field throws NoSuchFieldException.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.LayoutInflater
import java.lang.reflect.Field

/**
 * 表示反射[LayoutInflater]内部属性mFactory2的方法。
 */
private object LayoutInflaterMFactory2Field : () -> Field {
    override fun invoke(): Field {
        return LayoutInflater::class.java.getDeclaredField("mFactory2").apply {
            isAccessible = true
        }
    }
}
