/*
 * Shows a webinar preparation-mode panel, made of a tip line, a sub-tip line, an optional button
 * and a full-screen countdown, driven by view model property updates. After inflation every child
 * is hidden, the child views are cached and the panel width is set by orientation. Each map
 * delivered to onUpdateDate then shows and fills, or hides, the child views. The countdown lives
 * in its own window that is created lazily, reused while attached, and removed when the map hides
 * it or the view model detaches. Button clicks go back to the view model.
 */
package com.tencent.wemeet.module.misc.view

import android.content.Context
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.tencent.wemeet.module.misc.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.ReverseLinearLayout
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "misc")
class WebinarPrepareModeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ReverseLinearLayout(context, attrs, defStyleAttr), View.OnClickListener, MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata = ViewModelMetadata.of(932903779)

    /**
     * Cached in onFinishInflate; all are nullable because the layout may lack any of these ids,
     * and each use is null-safe.
     */
    private var contentView: View? = null
    private var iconView: View? = null
    private var tipsView: View? = null
    private var tipsLabel: TextView? = null
    private var audienceLabel: TextView? = null
    private var button: TextView? = null

    // Shown in its own window on top of the content, not as a child of this layout
    private var countdownView: TextView? = null

    /**
     * A view counts as attached when it has a parent. For the countdown view, that parent only
     * exists while the window manager holds it, because it is inflated without being added to this
     * layout.
     */
    private fun isAttached(view: View): Boolean {
        return view.parent != null
    }

    private fun View.takeIfAttached(owner: WebinarPrepareModeView): View? {
        return if (owner.isAttached(this)) this else null
    }

    /**
     * Children start hidden so that nothing shows until the first onUpdateDate call. The click
     * listener must be set after the button lookup.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        this.hideChildrenRecursively(this)
        this.contentView = findViewById(R.id.prepareModeContentView)
        this.iconView = findViewById(R.id.prepareModeIcon)
        this.tipsView = findViewById(R.id.prepareModeTipsView)
        this.tipsLabel = findViewById(R.id.prepareModeLabel)
        this.audienceLabel = findViewById(R.id.prepareModeAudienceLabel)
        this.button = findViewById(R.id.prepareModeButton)
        this.button?.setOnClickListener(this)
        this.updateContentWidth(resources.configuration.orientation)
    }

    /**
     * Landscape orientation, or a screen wider than it is tall, gives wrap-content; otherwise the
     * panel fills the width. For example, a 1080x2340 screen in portrait gets MATCH_PARENT. A null
     * orientation leaves the choice to screen size alone.
     */
    private fun updateContentWidth(orientation: Int?) {
        val width = DeviceInfo2.getScreenWidth()
        val height = DeviceInfo2.getScreenHeight()
        if (width > height || orientation == ORIENTATION_LANDSCAPE) {
            this.contentView?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            this.contentView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Re-runs the width rule on rotation, since onFinishInflate only applied it once.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        this.updateContentWidth(newConfig?.orientation)
    }

    private fun getWindowManager(): WindowManager? {
        return this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    }

    /**
     * The window covers the whole screen with the countdown centred and a translucent background.
     * FLAG_NOT_TOUCHABLE lets touches fall through to the windows underneath, so the meeting UI
     * stays usable while the countdown shows.
     */
    private fun createCountdownLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        params.format = PixelFormat.TRANSLUCENT
        params.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        return params
    }

    /**
     * Passing this layout as the parent with attachToRoot false resolves the layout params without
     * adding the view here. The result is cached so later calls reuse the same instance.
     */
    private fun inflateCountdownView(): TextView {
        val countdownView = LayoutInflater
            .from(context)
            .inflate(R.layout.wm_misc_webinar_prepare_mode_countdown, this, false)
            as TextView
        this.countdownView = countdownView
        return countdownView
    }

    /**
     * Adds the view to a window only when it is not already attached, so repeated countdown
     * updates just change the text. If adding fails, the exception is logged, the view stays
     * detached, and the next call tries again.
     */
    private fun ensureCountdownView(): TextView {
        val countdownView = this.countdownView ?: this.inflateCountdownView()
        if (!this.isAttached(countdownView)) {
            this
                .getWindowManager()
                ?.let {
                    this.runOnWindowManager(it) { manager ->
                        manager.addView(countdownView, this.createCountdownLayoutParams())
                    }
                }
        }
        return countdownView
    }

    /**
     * Does nothing when the view was never created or is not in a window, so it can be called on
     * every update or detach.
     */
    private fun removeCountdownView() {
        this.countdownView
            ?.takeIfAttached(this)
            ?.let {
                val countdownView = it
                this
                    .getWindowManager()
                    ?.let { manager ->
                        this.runOnWindowManager(manager) { wm -> wm.removeView(countdownView) }
                    }
            }
    }

    /**
     * Removes the countdown window so it does not stay on screen after the view model has gone.
     */
    override fun onViewModelDetached() {
        super<MVVMStatefulView>.onViewModelDetached()
        this.removeCountdownView()
    }

    /**
     * Tip visibility decides everything except the countdown. When it is false, all children are
     * hidden and no other fields are read.
     */
    @VMProperty(name = 308771)
    fun onUpdateDate(data: Variant.Map) {
        val isTipsVisible = data.getBoolean(
            "WebinarPreparationUpdateItemInfoFields_kBooleanItemInfoTipsVisible"
        )
        if (isTipsVisible) {
            val isIconVisible = data.getBoolean(
                "WebinarPreparationUpdateItemInfoFields_kBooleanItemInfoIconVisible"
            )
            this.iconView?.setVisible(isIconVisible)
            this.contentView?.setVisible(isTipsVisible)
            this.tipsView?.setVisible(isTipsVisible)
            this.tipsLabel?.let {
                it.setVisible(isTipsVisible)
                if (isTipsVisible) {
                    it.text = data.getString(
                        "WebinarPreparationUpdateItemInfoFields_kStringItemInfoPreparationTipsText"
                    )
                    it.setTextColor(
                        data.getInt(
                            "WebinarPreparationUpdateItemInfoFields_kIntegerItemInfoTipsTextColor"
                        )
                    )
                }
            }
            this.audienceLabel?.let {
                it.setVisible(isTipsVisible)
                if (isTipsVisible) {
                    it.text = data.getString(
                        "WebinarPreparationUpdateItemInfoFields_kStringItemInfoPreparationSubTipsText"
                    )
                    it.setTextColor(
                        data.getInt(
                            "WebinarPreparationUpdateItemInfoFields_kIntegerItemInfoTipsTextColor"
                        )
                    )
                    // Replaces the colour just set with the same colour at a fixed alpha, making
                    // the sub-tip fainter than the main tip.
                    it.setTextColor(it.textColors.withAlpha(204))
                }
            }
            this.button?.let {
                val isButtonVisible = data.getBoolean(
                    "WebinarPreparationUpdateItemInfoFields_kBooleanItemInfoButtonVisible"
                )
                it.setVisible(isButtonVisible)
                if (isButtonVisible) {
                    it.text = data.getString(
                        "WebinarPreparationUpdateItemInfoFields_kStringItemInfoButtonText"
                    )
                    it.setTextColor(
                        data.getInt(
                            "WebinarPreparationUpdateItemInfoFields_kIntegerItemInfoButtonTextColor"
                        )
                    )
                }
            }
            (this.background?.mutate() as? GradientDrawable)?.run {
                setColor(
                    data.getInt(
                        "WebinarPreparationUpdateItemInfoFields_kIntegerItemInfoTipsBgColor"
                    )
                )
            }
        } else {
            this.hideChildrenRecursively(this)
        }
        // Handled after the tip branch and independently of it, so the countdown can show even
        // when every tip child is hidden.
        if (data.getBoolean("WebinarPreparationUpdateItemInfoFields_kBooleanItemInfoCountDownVisible")) {
            this.ensureCountdownView().text = data.getString(
                "WebinarPreparationUpdateItemInfoFields_kStringItemInfoCountDownText"
            )
        } else {
            this.removeCountdownView()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.prepareModeButton -> {
                this.getViewModel().handle(1169237406)
            }
        }
    }

    /**
     * Wraps addView and removeView so that a BadTokenException, thrown for an unusable window
     * token, is logged instead of crashing.
     */
    private fun runOnWindowManager(windowManager: WindowManager, action: (WindowManager) -> Unit) {
        try {
            action(windowManager)
        } catch (ex: WindowManager.BadTokenException) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, null, ex, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * Hides every descendant at any depth but leaves the root itself visible. A group with no
     * children is left unchanged.
     */
    private fun hideChildrenRecursively(viewGroup: ViewGroup) {
        val childCount = viewGroup.childCount
        if (childCount > 0) {
            for (i in 0 ..< childCount) {
                val child = viewGroup.getChildAt(i)
                if (child != null) {
                    child.setVisible(false)
                    if (child is ViewGroup) {
                        this.hideChildrenRecursively(child)
                    }
                }
            }
        }
    }
}
