/*
 * Wraps a Context so that requests for the layout inflater service get one
 * ObservableLayoutInflater, built on first request and then reused; any other service name falls
 * through to the wrapped context.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater

/**
 * 拦截[LayoutInflater]的ContextWrapper。
 *
 * @property ctx 基础[Context]
 */
internal class InflaterContextWrapper(private val ctx: Context) : ContextWrapper(ctx) {
    /**
     * [ObservableLayoutInflater]，在需要时初始化。
     */
    private val layoutInflater by lazy {
        with(ObservableLayoutInflater) {
            // Asks baseContext, not this wrapper, because this override would hand back the lazy
            // value still being built; the clone makes inflated views see the wrapper.
            ObservableLayoutInflater(
                getBaseInflater(baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).cloneInContext(
                    this@InflaterContextWrapper
                ), this@InflaterContextWrapper
            )
        }
    }

    override fun getSystemService(name: String): Any? {
        if (name == Context.LAYOUT_INFLATER_SERVICE) {
            return layoutInflater
        }
        return super.getSystemService(name)
    }
}
