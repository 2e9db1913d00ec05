/*
 * A layout that shows a meeting's host key row from view-model data and hands taps on the key text
 * back to the view model for copying. After inflation it binds its child views. The view model
 * pushes a map to onBindUiData to set the row's visibility, title and content. When the view model
 * answers the copy event, it pushes a string to onCopyHostKey, which puts that string on the
 * clipboard. Both property callbacks use binding, so the view must be inflated before the view
 * model sends data.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.member.binding.HostKeyMeetingInfoBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "member")
class HostKeyMeetingInfoView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), MVVMStatefulView {

    /**
     * Assigned in onFinishInflate; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: HostKeyMeetingInfoBinding

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(83527974)

    @VMProperty(name = 295673028)
    @Suppress("unused")
    fun onBindUiData(value: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "host_key_event, bind ui data", null, "unknown_file", "unknown_method", 0)
        // Only the container's visibility follows the flag; title and content are filled either
        // way, so they are ready when the row is shown.
        binding.hostKeyMeetingInfo.setVisible(value.getBoolean("item_host_key_show"))
        binding.hostKeyTitle.text = value.getString("item_host_key_title")
        binding.hostKeyContent.text = value.getString("item_host_key_content")
    }

    @VMProperty(name = 226454703)
    @Suppress("unused")
    fun onCopyHostKey(value: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "host_key_event, copy host key", null, "unknown_file", "unknown_method", 0)
        // An empty value is dropped, so the clipboard keeps its old contents.
        value.asString().takeIf { string -> string.isNotEmpty() }?.let { string ->
            ClipboardHelper.copyToClipboard(context, string)
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding happens here because the child views exist only once inflation has finished.
        binding = HostKeyMeetingInfoBinding.bind(this)
        with(binding) {
            // 点击主持人密钥时交给ViewModel处理复制
            hostKeyContent.setOnThrottleClickListener {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "host_key_event, copy host key clicked", null, "unknown_file", "unknown_method", 0)
                // Sends the text currently on screen, so the copied key is whatever onBindUiData
                // last wrote into hostKeyContent.
                getViewModel()
                    .handle(
                        1186878513, Variant.ofString(hostKeyContent.text.toString())
                    )
            }
        }
    }
}
