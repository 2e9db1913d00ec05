/*
 * Defers inflating the layout resource via baseInflater until invoked; attachToRoot is explicit,
 * and when true with non-null root, root is returned.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.View
import android.view.ViewGroup

private class InflateResourceWithRootAttach(
    private val inflater: ObservableLayoutInflater,
    private val resource: Int,
    private val root: ViewGroup?,
    private val attachToRoot: Boolean
) : () -> View {
    override fun invoke(): View {
        return inflater.baseInflater.inflate(resource, root, attachToRoot)
    }
}
