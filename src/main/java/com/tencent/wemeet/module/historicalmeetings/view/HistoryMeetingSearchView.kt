/*
 * A search bar whose hint and clipboard recognition result are pushed in by a view model through
 * VMProperty methods. A successful, non-empty recognition puts the first result into the input.
 * setEditable toggles the input and the cancel button. While it runs, focusableViewAvailable stops
 * focus notifications from children here instead of passing them to ancestors.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.historicalmeetings.binding.HistoryMeetingSearchBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "historical_meetings")
class HistoryMeetingSearchView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), MVVMStatefulView {
    override val viewModelMetadata = ViewModelMetadata(1203921361)

    val binding = HistoryMeetingSearchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * True only during the body of setEditable.
     */
    private var suppressFocus = false

    @VMProperty(name = 279046)
    fun hintText(hintText: String) {
        binding.searchInput.hint = hintText
    }

    override fun focusableViewAvailable(v: View?) {
        if (!suppressFocus) {
            super.focusableViewAvailable(v)
        }
    }

    @VMProperty(name = 230421)
    fun handleClipBoardContentResult(result: Variant.Map) {
        // 识别成功时，将第一条识别结果设置给 editText
        if (result.getBoolean("HistoryMeetingSearchClipBoardContentResultFields_kBooleanClipBoardContentRecognitionResultRecognitionSuccess") &&
            result.has("recognition_list") &&
            result.get("recognition_list").asList().isNotEmpty()
        ) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "handleClipBoardContentResult：setText", null, "unknown_file", "unknown_method", 0)
            // Only the first recognized entry is used; any others are ignored.
            val editable = result.get("recognition_list").asList()[0].asString()
            binding.searchInput.setTextWithPasteRecognition(editable)
        }
    }

    fun setEditable(editable: Boolean) {
        // 修改可编辑状态期间屏蔽 focusableViewAvailable
        suppressFocus = true
        binding.searchInput.isEnabled = editable
        binding.cancelText.isClickable = editable
        suppressFocus = false
    }
}
