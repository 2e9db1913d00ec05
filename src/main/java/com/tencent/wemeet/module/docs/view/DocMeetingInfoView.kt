/*
 * Shows the meeting's docs entry as one row tied to a view model: the model pushes a count label
 * and a visibility flag through numbered properties, the initial data supplies the row title, and
 * a throttled tap sends an action back to the model. The binding is created only in
 * onFinishInflate, so any property update or init data arriving before inflation would hit an
 * uninitialized lateinit field.
 */
package com.tencent.wemeet.module.docs.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.docs.binding.DocMeetingInfoBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule("docs")
class DocMeetingInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr),
    MVVMStatefulView {
    private lateinit var binding: DocMeetingInfoBinding
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(326812378)

    @VMProperty(name = 1201)
    fun onDocsCountUpdate(count: String) {
        // An empty count leaves the previous description in place rather than blanking it.
        if (!TextUtils.isEmpty(count)) {
            binding.docItem.descText = count
        }
    }

    @VMProperty(name = 1202)
    fun onDocViewUpdate(visibility: Boolean) {
        binding.docItem.setVisible(visibility)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DocMeetingInfoBinding.bind(this)

        // Throttled so rapid repeated taps don't each send the action.
        binding.docItem.setOnThrottleClickListener {
            getViewModel().handle(5804861)
        }
    }

    override fun onStatelessInit(data: Variant.Map) {
        super.onStatelessInit(data)
        binding.docItem.tableTitleText = data.getString("text_meeting_docs")
    }

}
