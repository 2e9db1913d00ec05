/*
 * Looks up the layout resource registered under a name in ModuleViewRegistry, sets it on the given
 * ViewStub and inflates it, throwing IllegalArgumentException when the name is unknown.
 */
package com.tencent.wemeet.module.base

import android.content.Context
import android.view.View
import android.view.ViewStub

object ModuleViewInflater {

    fun inflateModuleView(context: Context, stub: ViewStub, name: String): View {
        val layoutId = ModuleViewRegistry.findLayoutId(name)
            ?: throw IllegalArgumentException("ModuleView#$name not found")
        stub.layoutResource = layoutId
        return stub.inflate()
    }
}
