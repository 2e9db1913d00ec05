/*
 * Keeps at most one arrow tip bubble for the in-meeting toolbar in a process-wide singleton, along
 * with the view it is anchored to. Callers first call setup with the context, toolbar and
 * more-icon view. They then build a bubble with createBubble or createTipsBubble and register it
 * with setAnchor. postAnchorTips and showMoreIconTips display it, but only in screen modes 2 or 3.
 * Every dismiss path clears the bubble, the anchor and the hash back to -1, and reset also drops
 * the views from setup.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.bubble

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.ActivityController
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.view.MoreIconView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.ViewFilter
import com.tencent.wemeet.sdk.meeting.inmeeting.view.immersive.ImmersiveBarsLayout
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible

/**
 * Views and a context sit in static fields here, so reset has to run before they can be released.
 */
@SuppressLint("StaticFieldLeak")
object BubbleManager {
    /**
     * Where the bubble is actually shown, which may be moreIconView rather than the view passed to
     * setAnchor.
     */
    private var anchorView: View? = null
    private var toolbar: ViewFilter? = null
    private var moreIconView: MoreIconView? = null
    private var currentBubble: ArrowTipsBubbleToolbar? = null
    private var mContext: Context? = null
    /**
     * hashCode of the view passed to setAnchor, or -1 when there is none. Because isShowingFor
     * compares against it, a bubble that was redirected to the more icon still counts as showing
     * for the original view.
     */
    private var anchorHash: Int = -1

    private fun refreshAnchorView() {
        // 当前有锚点view并且有bubble准备显示，进行显示
        anchorView?.let {
            currentBubble?.showAt(it)
        }
    }

    private fun checkContext(context: Context) {
        mContext?.let {
            // A mismatch is only logged; the caller's context is still used afterwards.
            if (context != it) LoggerHolder.log(1, LogTag.DEFAULT.name, "Context in your IconView is not same with Context in ToolBar!", null, "unknown_file", "unknown_method", 0)
        }
    }

    private fun isSpecialScreenMode(context: Context): Boolean {
        checkContext(context)
        // The cast throws if the context does not resolve to a BaseActivity.
        val screenMode = (context.asActivity() as BaseActivity).getScreenMode()
        // Any screen mode other than 2 or 3 makes postAnchorTips and showMoreIconTips return
        // without showing anything.
        return screenMode == 3 || screenMode == 2
    }

    fun reset() {
        mContext = null
        toolbar = null
        moreIconView = null
        currentBubble = null
        anchorView = null
        anchorHash = -1
    }

    /**
     * True only while the current bubble is showing and was anchored through a view whose hashCode
     * equals the more icon's.
     */
    val isMoreIconShowing: Boolean
        get() = moreIconView?.let { isShowingFor(view = it) } ?: false

    fun dismissBubble() {
        currentBubble?.dismiss()
        currentBubble = null
        anchorView = null
        anchorHash = -1
    }

    fun setup(context: Context, toolbar: ViewFilter, moreIconView: MoreIconView) {
        mContext = context
        this.toolbar = toolbar
        this.moreIconView = moreIconView
    }

    fun postAnchorTips(context: Context) {
        checkContext(context)
        if (!isSpecialScreenMode(context)) return
        anchorView?.let {
            // currentBubble is read when the posted runnable runs, so a dismiss before then leaves
            // nothing to show.
            it.post {
                currentBubble?.showAt(it)
            }
        }
    }

    fun showMoreIconTips(context: Context) {
        checkContext(context)
        if (!isSpecialScreenMode(context)) return
        moreIconView?.let {
            // Showing waits until the immersive bars have finished animating on the more icon.
            ImmersiveBarsLayout.runWhenAnimationComplete(it) {
                refreshAnchorView()
            }
        }
    }

    fun isShowingFor(view: View): Boolean {
        val bubble = currentBubble
        if (null == bubble || !bubble.isShowing) return false
        return view.hashCode() == anchorHash
    }

    fun isToolbarTipAnchor(anchorView: View): Boolean {
        checkContext(anchorView.context)
        return toolbar?.isViewEligible(anchorView) ?: false
    }

    fun shouldShowTips(view: View, options: Variant.Map): Boolean {
        // force_show is checked for presence first, while tips_show is read without that check.
        if (options.has("force_show") && options.getBoolean("force_show")) {
            return true
        }
        if (options.getBoolean("tips_show")) {
            return true
        }
        // 当前view需要隐藏bubble
        if (isShowingFor(view)) {
            // Returning false also tears down a bubble already showing for this view, which clears
            // the shared anchor state.
            dismissBubble()
        }
        return false
    }

    private fun onBubbleDismissed(listener: PopupWindow.OnDismissListener) {
        currentBubble = null
        anchorView = null
        anchorHash = -1
        listener.onDismiss()
    }

    fun setAnchor(bubble: ArrowTipsBubbleToolbar, view: View) {
        // The identity check keeps a bubble alive when it is re-anchored to a new view.
        if (currentBubble !== bubble) currentBubble?.dismiss()
        currentBubble = bubble
        // For example, a view that the toolbar filter accepts, or one that is not visible, moves
        // the bubble onto moreIconView. If setup never ran, that leaves a null anchor and nothing
        // to show.
        anchorView = if (isToolbarTipAnchor(view) || !view.visible) moreIconView else view
        // The hash always comes from the passed view, even when anchorView was redirected.
        anchorHash = view.hashCode()
    }

    fun updatePosition(x: Int, y: Int) {
        currentBubble?.setPopupSize(x, y)
    }

    private fun resolveContext(): Context {
        // Fallback order: the setup context, then the top activity including PiP if it is an
        // in-meeting activity, then any top activity, and finally the application context with a
        // log entry.
        return mContext
            ?: ActivityController.getTopActivity(withPip = true)?.takeIf { BaseModuleConfig.inMeetingActivityClass.isInstance(it) }
            ?: ActivityController.getTopActivity()
            ?: run {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "cannot find an activity context!", null, "unknown_file", "unknown_method", 0)
                AppContextHolder.applicationContext
            }
    }



    fun onLifecycleEvent(context: Context, event: Lifecycle.Event) {
        when (event) {
            // Both resume and pause retry showing the tip on the more icon.
            Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_PAUSE -> showMoreIconTips(context)
            else -> {}
        }
    }

    fun createBubble(
        options: Variant.Map,
        dismissListener: PopupWindow.OnDismissListener,
        clickListener: View.OnClickListener? = null,
        gravity: Int = Gravity.TOP,
        resourceId: Int = R.layout.wm_layout_arrow_tips_bubble_toolbar,
        autoDismissMillis: Long = 5000L,
    ): ArrowTipsBubbleToolbar {
        // Only an ArrowTipsBubble is reused. A plain ArrowTipsBubbleToolbar is dismissed and
        // replaced, and when a bubble is reused the gravity and resourceId of this call are
        // ignored.
        if (currentBubble == null || currentBubble !is ArrowTipsBubble) {
            currentBubble?.dismiss()
            currentBubble = ArrowTipsBubble(resolveContext(), gravity, resourceId)
        }
        // Fields are read from a copy of options.
        options.copy().run {
            currentBubble!!.apply {
                this.autoDismissMillis = autoDismissMillis
                setMemberInfo(
                    getString("tips_title"),
                    getString("sender_label"),
                    getString("tips_content")
                )
                // Clears the shared state first and then calls the caller's listener.
                onDismissListener = PopupWindow.OnDismissListener { onBubbleDismissed(dismissListener) }
                onClickListener = clickListener
            }
            return currentBubble!!
        }
    }

    fun createTipsBubble(
        options: Variant.Map,
        dismissListener: PopupWindow.OnDismissListener,
        clickListener: View.OnClickListener? = null,
        gravity: Int = Gravity.TOP,
        resourceId: Int = R.layout.wm_layout_arrow_tips_bubble_toolbar,
        autoDismissMillis: Long = 5000L,
        textGravity: Int = Gravity.TOP or Gravity.START,
        leftIcon: Int = -1
    ): ArrowTipsBubbleToolbar {
        // Always builds a fresh bubble without storing it; it becomes currentBubble only through
        // setAnchor.
        return ArrowTipsBubbleToolbar(resolveContext(), gravity, resourceId).apply {
            text = options.getString("tips_content")
            this.autoDismissMillis = autoDismissMillis
            // Dismissing this bubble clears currentBubble, whichever bubble that field holds at
            // the time.
            onDismissListener = PopupWindow.OnDismissListener { onTipsDismissed(dismissListener) }
            onClickListener = clickListener
            this.textGravity = textGravity
            setLeftIcon(leftIcon)
        }
    }

    private fun onTipsDismissed(dismissListener: PopupWindow.OnDismissListener) {
        currentBubble = null
        anchorView = null
        anchorHash = -1
        dismissListener.onDismiss()
    }

    /**
     * Used as a type marker so that createBubble can tell which bubbles it may reuse.
     */
    class ArrowTipsBubble(context: Context, gravity: Int, resourceID: Int) :
        ArrowTipsBubbleToolbar(context, gravity, resourceID)

}
