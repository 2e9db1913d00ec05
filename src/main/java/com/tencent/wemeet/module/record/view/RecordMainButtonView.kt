/*
 * Receives UI data that the view model pushes through an annotated property and passes data.copy()
 * to a single registered listener. The listener has to be set through setOnUiDataUpdate before
 * data arrives. Until then, each update is only logged and dropped.
 */
package com.tencent.wemeet.module.record.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * “录制”主按钮，收到 UI 数据后转发给监听者
 */
@WemeetModule(name = "record")
class RecordMainButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(383173615)

    @VMProperty(name = 1083469)
    fun onUiDataUpdate(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onUiDataUpdate:$data", null, "unknown_file", "unknown_method", 0)
        // When uiDataListener is null, the elvis branch returns, so a missing listener is not an
        // error.
        uiDataListener?.onUiDataChanged(data.copy()) ?: return
    }

    interface UiDataListener {
        /**
         * UI回显
         */
        fun onUiDataChanged(data: Variant.Map)
    }

    /**
     * This holds at most one listener, and each call to setOnUiDataUpdate replaces the previous
     * one.
     */
    private var uiDataListener: UiDataListener? = null

    fun setOnUiDataUpdate(listener: UiDataListener) {
        this.uiDataListener = listener
    }
}
