/*
 * Base for a bottom sheet that slides its content view up over a full-size black background and
 * back down again. attachTo must run first. It fills the lateinit fields, adds the background to
 * the parent and asks the subclass for its root view and content. show and dismiss each start a
 * 300 ms alpha fade on the background and a 300 ms translationY slide on the root view. The
 * animation listeners then move mStatus through SHOWING, SHOW, DISMISSING and DISMISS and report
 * to visibilityListener.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet2

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.view.setVisible
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

abstract class Delegate : View.OnClickListener {
    abstract fun createRootView(): View

    /**
     * Held weakly, so once the parent is collected parentGroup returns null and the addView,
     * slide-in and removal steps are skipped.
     */
    lateinit var mParentVG: WeakReference<ViewGroup>
    lateinit var mRootView: View
    lateinit var mBg: BgView

    var attachListener: AttachListener? = null
    open var showCallback: SweetSheet.SheetCallback? = null
    open var visibilityListener: SweetSheet.SheetVisibilityListener? = null
    var isRemoveOnDismiss = true
    var clickable = true
    val parentGroup get() = mParentVG.get()

    /**
     * Delegates.observable calls onStatusChanged after every assignment, even when the new value
     * equals the old one; the animation listeners make those assignments.
     */
    var mStatus by Delegates.observable(SweetSheet.Status.DISMISS) { _, oldStatus, newStatus ->
        onStatusChanged(oldStatus, newStatus)
    }

    abstract fun populate(lst: List<Any>, checkIndex: Int)

    open fun onItemsChanged(items: Map<MoreAppListType, List<View>>, checkIndex: Int) {

    }

    open fun selectListType(type: Delegate.MoreAppListType) {

    }

    fun resetState() {
        onReset()
    }

    open fun onReset() {
    }

    /**
     * While DISMISSING, toggle calls show, which returns at once because the status is not
     * DISMISS, so a toggle during the hide animation does nothing.
     */
    fun toggle() {
        when (mStatus) {
            SweetSheet.Status.SHOW, SweetSheet.Status.SHOWING -> {
                dismiss()
            }
            SweetSheet.Status.DISMISS, SweetSheet.Status.DISMISSING -> {
                show()
            }
        }
    }

    fun attachTo(group: ViewGroup) {
        mParentVG = WeakReference(group)
        mBg = BgView(this, group.context)
        mBg.setBackgroundColor(Color.BLACK)
        // A tap on the background reaches onClick and dismisses the sheet.
        mBg.setOnClickListener(this)
        mBg.setVisible(false)
        parentGroup?.let {
            // Runs before mBg is added to the parent, so the listener gets the background while it
            // is still detached.
            attachListener?.onAttach(it, mBg)
        }
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        parentGroup?.addView(mBg, params)
        mRootView = createRootView()
        // Content starts invisible and disabled; ShowAnimationListener reveals it when the slide
        // begins.
        hideContent()
        prepareContent()
    }

    open fun registerShowCallback(callback: SweetSheet.SheetCallback?) {
        this.showCallback = callback
    }


    fun hideContent() {
        mRootView.visibility = View.INVISIBLE
        mRootView.isEnabled = false
    }

    fun showContent() {
        mRootView.visibility = View.VISIBLE
        mRootView.isEnabled = true
    }

    open fun notifyDismissed() {
        visibilityListener?.onDismissed()
    }

    open fun notifyShown() {
        visibilityListener?.onShown()
    }

    open fun registerVisibilityListener(listener: SweetSheet.SheetVisibilityListener?) {
        visibilityListener = listener
    }

    open fun dismiss() {
        // Only a fully dismissed sheet is skipped, so a dismiss during SHOWING or DISMISSING still
        // starts a new fade-out and slide-out.
        if (mStatus == SweetSheet.Status.DISMISS) return
        // Stops further background taps from calling dismiss again while the sheet fades.
        mBg.isClickable = false
        fadeOut()
    }

    override fun onClick(v: View) {
        dismiss()
    }

    open fun currentStatus(): SweetSheet.Status {
        return mStatus
    }

    open fun updateUI(data: Variant) {

    }

    private fun slideIn(delegate: Delegate) {
        ObjectAnimator.ofFloat(
                delegate.mRootView, "translationY",
                delegate.mRootView.height.toFloat(), 0f
        ).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
            addListener(ShowAnimationListener(delegate))
            start()
        }
    }

    open fun slideInWhenReady() {
        val group = parentGroup ?: return
        // Posted to the parent's queue so that mRootView.height is read on a later pass, not right
        // after prepareContent; with a height of 600 the content slides from 600 px below its rest
        // position to 0 in 300 ms.
        group.post { slideIn(this) }
    }

    open fun slideOut() {
        // Reverse of slideIn: from 0 to the current height, for example 0 to 600.
        ObjectAnimator.ofFloat(mRootView, "translationY", 0f, mRootView.height.toFloat()).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
            addListener(HideAnimationListener(this@Delegate))
            start()
        }
    }

    /**
     * 支持横竖屏切换
     */
    open fun onConfigurationChanged(newConfig: Configuration) {

    }

    open fun show() {
        // Show is accepted only from DISMISS; calls during SHOWING, SHOW or DISMISSING are
        // ignored.
        if (mStatus != SweetSheet.Status.DISMISS) return

        mBg.isClickable = clickable
        if (isRemoveOnDismiss) {
            // When isRemoveOnDismiss is true, the hide listener removes mRootView from the parent,
            // so the content is prepared again on each show.
            prepareContent()
        }
        fadeIn()
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun fadeIn() {
        // Both views stay invisible until ShowAnimationListener's start callback, so the
        // background's alpha begins rising from 0 while it is still hidden.
        mBg.visibility = View.INVISIBLE
        mRootView.visibility = View.INVISIBLE
        val animator = ObjectAnimator.ofFloat(mBg, "alpha", 0f, 1f).apply {
            duration = 300L
        }
        animator.start()
        slideInWhenReady()
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun fadeOut() {
        val alpha = ObjectAnimator.ofFloat(mBg, "alpha", 1f, 0f).apply {
            duration = 300L
        }
        alpha.start()
        // notifyDismissed follows the end of this alpha fade, while the status change and view
        // removal follow the end of slideOut through HideAnimationListener; both animations last
        // 300 ms.
        alpha.addListener(DismissAnimationListener(this))
        slideOut()
    }

    abstract fun prepareContent()
    open fun onStatusChanged(oldStatus: SweetSheet.Status, newStatus: SweetSheet.Status) {
    }

    /**
     * Full-size background view; because it sits in the hierarchy it receives configuration
     * changes, and it passes them to its delegate.
     */
    class BgView(private val delegate: Delegate, context: Context) : View(context) {
        /**
         * 横竖屏切换
         */
        override fun onConfigurationChanged(newConfig: Configuration) {
            super.onConfigurationChanged(newConfig)
            delegate.onConfigurationChanged(newConfig)
        }
    }

    enum class MoreAppListType {
        OFFICIAL, THIRD_PART
    }

    interface StatusChangeListener {
        fun onStatusChanged(oldStatus: SweetSheet.Status, newStatus: SweetSheet.Status)
    }

    companion object
}
