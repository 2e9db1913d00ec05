/*
 * A floating small-video overlay that mirrors view-model state: the view model pushes values into
 * the annotated setters, which cache the latest user data, toggle visibility and paint the cell
 * background. Data pushed while the view is hidden is stored but not drawn, and showing the view
 * replays the last push. A balloon tip is built lazily, reused across pushes, dropped when
 * dismissed and dismissed on every position change. binding must be bound in onFinishInflate
 * before any setter reaches the cell.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.ktextensions.getMarginParams
import com.tencent.wemeet.module.api.CollectController
import com.tencent.wemeet.module.api.VideoOverlay
import com.tencent.wemeet.module.video.binding.SmallVideoExtensionBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup

@WemeetModule(name = "video")
class SmallVideoExtensionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SmallVideoBaseView(context, attrs, defStyleAttr), VideoOverlay, MVVMView<StatefulViewModel> {
    // 固定的最小 margin 间距
    private val minTopMargin = DimenUtils.dpToPxByAppContext(55)

    private lateinit var binding: SmallVideoExtensionBinding
    var data: Variant? = null

    private fun clearTipPopup() {
        tipPopup = null
    }

    private var tipPopup: BalloonPopup? = null

    private fun applyStreamBackground(view: View?, data: Variant.Map?) {
        view ?: return
        data ?: return

        // Only a present, true video_stream key counts, so a map without the key gets the dark
        // gray background.
        val hasVideoStream = data.has("video_stream") && data.getBoolean("video_stream")
        val backgroundColor = if (hasVideoStream) Color.TRANSPARENT else Color.DKGRAY
        view.setBackgroundColor(backgroundColor)
    }

    /**
     * Starts true, so data pushed before the first hidden=false is cached but not applied.
     */
    var smallVideoHidden = true
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SmallVideoExtensionBinding.bind(this)
    }

    override fun onTap() {
        viewModel.handle(1214967319)
    }

    override val iCollectVisibleVideoCallback: CollectController.CollectCallback get() =
        SmallVideoDataProvider(this)

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Kept hidden on attach until the view model pushes hidden=false.
        setVisible(false)
    }

    override val viewModelType: Int
        get() = 1044825883

    @VMProperty(name = 1007903980)
    fun fixSmallVideoLocationShowWebApp(show: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "fix sv location, show = $show", null, "unknown_file", "unknown_method", 0)
        if (!show) {
            return
        }
        val params = getMarginParams() ?: return
        LoggerHolder.log(6, LogTag.DEFAULT.name, "fix sv location, topMargin = ${params.topMargin}", null, "unknown_file", "unknown_method", 0)
        // Because the check uses <=, a top margin of 120 px is raised to a 165 px minimum, while
        // 200 px is left unchanged.
        if (params.topMargin <= minTopMargin) {
            marginVertical = minTopMargin
        }
    }

    @VMProperty(name = 981074642)
    fun setSmallViewHidden(hidden: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hidden = $hidden", null, "unknown_file", "unknown_method", 0)
        smallVideoHidden = hidden
        if (hidden) {
            setVisible(false)
            return
        }
        setVisible(true)
        // Replays the data cached by setSmallViews, because pushes made while hidden were never
        // applied to the cell.
        val data = this.data ?: return
        binding.smallVideoCell.root.setUser(data)
        applyStreamBackground(binding.smallVideoCell.root, data.asMap())
    }

    @VMProperty(name = 1098452137)
    fun setSmallViews(info: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "info = $info", null, "unknown_file", "unknown_method", 0)
        // Cached even while hidden, so that a later setSmallViewHidden(false) can apply it.
        data = info.copy()

        // ignore if hidden
        if (smallVideoHidden) {
            return
        }
        val data = this.data ?: return
        binding.smallVideoCell.root.setUser(data)
        applyStreamBackground(binding.smallVideoCell.root, data.asMap())
    }

    // 网页分享提示
    @VMProperty(name = 472254239)
    fun showWebShareTips(data: Variant.Map) {
        // Returns once the hosting activity is destroyed, before any popup is built.
        if (activity.isDestroyed) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "destroyed, ignore", null, "unknown_file", "unknown_method", 0)
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)

        val tips = data.getString("tips")
        val isShow = data.getBoolean("visible")
        val duration = data.getInteger("duration")

        // The dismiss delay is set only when the popup is created, so a new duration takes effect
        // only after the old popup is dismissed and cleared.
        if (tipPopup == null) {
            tipPopup = BalloonPopup(context, 48, false).apply {
                setDismissDelay(duration) // 多久隐藏
            }
        }
        tipPopup?.apply {
            setText(tips)
            // Clearing on dismiss makes the next push build a fresh popup with its own duration.
            setOnDismissListener { clearTipPopup() }
            if (isShow) {
                showAt(this@SmallVideoExtensionView)
            } else {
                dismiss()
            }
        }
    }

    override fun onPositionChanged() {
        super.onPositionChanged()
        // The tip is anchored to this view, so it is dismissed rather than left at the previous
        // position.
        tipPopup?.dismiss()
    }
}
