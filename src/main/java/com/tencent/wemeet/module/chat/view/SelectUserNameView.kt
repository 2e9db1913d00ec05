/*
 * TextView bound to a stateful view model that forwards view-model property updates to a single
 * Listener. Each @VMProperty method receives one property and calls the matching listener method.
 * Updates that arrive before setCallback is called are dropped.
 */
package com.tencent.wemeet.module.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty

@WemeetModule(name = "chat")
@SuppressLint("AppCompatCustomView")
class SelectUserNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : TextView(context, attrs, style), MVVMView<StatefulViewModel> {

    private var callback: Listener? = null

    interface Listener {
        fun onChatModeChanged(isPrivate: Boolean)
        fun showPrivateChatHint(hintText: String)
        fun onChatDisabled()
        fun onUpdateChatTargetLabel(label: String)
    }

    @VMProperty(name = 573407422)
    fun onUpdateChatInfo(isPrivate: Boolean) {
        callback?.onChatModeChanged(isPrivate)
    }

    @VMProperty(name = 121863403)
    fun onAuthorityInfoUpdate(info: Variant.Map) {
        // Only a true disable_chat flag is forwarded; false produces no callback.
        if (info.getBoolean("disable_chat")) {
            callback?.onChatDisabled()
        }
    }

    @VMProperty(name = 1208910694)
    fun onPrivateChatHint(tips: String) {
        callback?.showPrivateChatHint(tips)
    }

    @VMProperty(name = 934930211)
    fun onUpdateChatTargetLabel(label: String) {
        callback?.onUpdateChatTargetLabel(label)
    }

    override val viewModelType: Int
        get() = 1031110940

    /**
     * This replaces any earlier listener, since only one is held at a time.
     */
    fun setCallback(callback: Listener) {
        this.callback = callback
    }
}
