/*
 * Shows a meeting watermark over its parent, either as a single text line or as a tiled multi-row
 * background, driven by a stateful view model. onShowWaterMark sets this view's own visibility and
 * stores the id and type. It then calls setWaterMarkContent, which wraps the text, draws the
 * background and picks which child to show, all inside an addViewObserver block. While a view
 * model is attached, every global layout runs setWaterMarkContent again with the stored id and
 * type, so the watermark is rebuilt when the layout changes. In picture-in-picture mode,
 * pipWatermarkType replaces the type that was pushed.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.tencent.wemeet.module.settings.binding.WatermarkViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.WatermarkBackgroundDrawable
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.util.SystemBarHelper
import com.tencent.wemeet.sdk.util.WatermarkTextHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.addViewObserver
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(name="settings")
class InMeetingGlobalWatermarkView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle), ViewTreeObserver.OnGlobalLayoutListener, MVVMStatefulView {
    /**
     * Inflated at construction. The two children, inMeetingSingleWatermark and
     * inMeetingMultRowsWatermark, are shown or hidden as the type requires.
     */
    val binding = WatermarkViewBinding.inflate(LayoutInflater.from(context), this)
    private var statusBarHeight = 0
    private var immersiveMode = false  // 是否处于沉浸模式

    private var watermarkHidden = false

    // 小窗时水印形态
    private var pipWatermarkType = 0

    // 当前形态
    private var watermarkType = -1

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        statusBarHeight = SystemBarHelper.getStatusBarHeight()
    }

    /**
     * is_show controls this whole view. The id and type are stored so that onGlobalLayout can
     * replay them. If the id is empty, both children are hidden even when is_show is true.
     */
    @VMProperty(name = 101000)
    fun onShowWaterMark(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data:$data", null, "unknown_file", "unknown_method", 0)
        if (data.getBoolean("is_show")) {
            this.visibility = VISIBLE
        } else {
            this.visibility = GONE
        }
        watermarkId = data.getString("watermark_id")
        watermarkType = data.getInt("watermark_type")
        setWaterMarkContent(watermarkId, watermarkType)
    }

    @VMProperty(name = 101002)
    fun onImmersiveMode(isImmersiveMode: Boolean) {
        immersiveMode = isImmersiveMode
    }

    private var watermarkId: String = ""
    private var watermarkTextList = mutableListOf<String>()

    /**
     * Empty wrap output clears the single line. One piece is shown as it is. Several pieces are
     * joined by joinWords. The pieces are also kept in watermarkTextList, which
     * drawWatermarkBackground reads, so this must run before the background is drawn.
     */
    private fun setWatermarkText(watermarkText: String) {
        with(WatermarkTextHelper) {
            val splitList = wrapText(watermarkText, context)
            when {
                splitList.isEmpty() -> binding.inMeetingSingleWatermark.text = ""
                splitList.size == 1 -> binding.inMeetingSingleWatermark.text = splitList.first()
                else -> {
                    binding.inMeetingSingleWatermark.text = joinWords(splitList)
                }
            }
            // Cleared first so the list holds only the latest text and does not grow across
            // repeated layouts.
            watermarkTextList.clear()
            watermarkTextList.addAll(splitList)
        }

    }

    /**
     * 1 selects the multi-row background view and 0 the single line. Any other value, including
     * the initial -1, hides both.
     */
    private fun showWatermarkView(type: Int) {
        when (type) {
            1 -> {
                binding.inMeetingSingleWatermark.gone()
                binding.inMeetingMultRowsWatermark.visible()
            }

            0 -> {
                binding.inMeetingMultRowsWatermark.gone()
                binding.inMeetingSingleWatermark.visible()
            }

            else -> {
                binding.inMeetingSingleWatermark.gone()
                binding.inMeetingMultRowsWatermark.gone()
            }
        }
    }

    private fun setWaterMarkContent(watermarkContent: String, type: Int) {
        // Returns before watermarkType is updated, so an empty id leaves the previous type stored.
        if (watermarkContent.isEmpty()) {
            binding.inMeetingSingleWatermark.visibility = GONE
            binding.inMeetingMultRowsWatermark.visibility = GONE
            return
        }
        watermarkType = type
        // Order matters: the text step fills watermarkTextList, the background reads it, and
        // visibility is decided last.
        addViewObserver {
            setWatermarkText(watermarkContent)
            drawWatermarkBackground()
            updateVisibility()
        }
    }

    /**
     * This runs on every global layout while registered, and it replays the last pushed id and
     * type.
     */
    override fun onGlobalLayout() {
        setWaterMarkContent(watermarkId, watermarkType)
    }

    private fun updateVisibility() {
        if (watermarkId.isEmpty()) {
            return
        }
        // watermarkHidden is set here but not read anywhere else in this class.
        if (isInPictureInPicture()) {
            watermarkHidden = false
            showWatermarkView(pipWatermarkType)
        } else {
            watermarkHidden = true
            showWatermarkView(watermarkType)
        }
    }

    private fun isInPictureInPicture(): Boolean {
        // Returns false when the context is not an InMeetingView2 or has no pipController.
        return (context as? InMeetingView2)?.pipController?.isInPipMode() ?: false
    }

    private fun drawWatermarkBackground() {
        // In landscape the tiled text is right-aligned, and in portrait it is left-aligned.
        val textGravity = if (isLandscape(resources)) {
            Gravity.RIGHT
        } else {
            Gravity.LEFT
        }
        binding.inMeetingMultRowsWatermark.background = WatermarkBackgroundDrawable(
            context,
            watermarkTextList,
            13,
            textGravity
        )
    }

    private fun isLandscape(resources: Resources): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata(232027453)

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Registered only while a view model is attached, and paired with the removal in
        // onViewModelDetached. Without that removal, layouts after detach would keep rebuilding
        // the watermark.
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
