/*
 * Defers inflating the layout resource via baseInflater until invoked; a non-null root gets
 * attached and returned.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.View
import android.view.ViewGroup

private class InflateResourceWithRoot(private val inflater: ObservableLayoutInflater, private val resource: Int, private val root: ViewGroup?) : ()->View{
    override fun invoke(): View {
        return inflater.baseInflater.inflate(resource, root)
    }

}
