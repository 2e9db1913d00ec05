/*
 * Hosts a stack of panels from one layout in a ViewAnimator, showing one at a time.
 * setTargetViewId moves the chosen panel just after the displayed one and slides forward. Back
 * buttons and consumeBackPress slide backward, and back on the first panel closes the owning
 * fragment. Every switch goes through setDisplayedChild, which hides the keyboard, stops the old
 * panel and starts the new one.
 */
package com.tencent.wemeet.sdk.base.widget.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewAnimator
import androidx.annotation.IdRes
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.sdk.view.visible

@SuppressLint("ViewConstructor")
internal class BottomSheetContainer(
    context: Context,
    layoutRes: Int,
    private val fragment: BottomSheetFragment2
) : ViewAnimator(context), BottomSheetController {
    private val slideInFromLeft: Animation = AnimationUtils.loadAnimation(
        context,
        R.anim.wm_chat_setting_slide_in_from_left
    )
    private val slideInFromRight: Animation = AnimationUtils.loadAnimation(
        context,
        R.anim.wm_chat_setting_slide_in_from_right
    )
    private val slideOutToLeft: Animation = AnimationUtils.loadAnimation(
        context,
        R.anim.wm_chat_setting_slide_out_to_left
    )
    private val slideOutToRight: Animation = AnimationUtils.loadAnimation(
        context,
        R.anim.wm_chat_setting_slide_out_to_right
    )

    /**
     * Back on the first panel ends in attachTargetView, which dismisses the fragment directly;
     * unlike the close button, this path never calls onDismissRequested2.
     */
    private val backClickListener = View.OnClickListener {
            v:View ->
        /**
         * back 按钮可能嵌套在面板内部的 wrapper 中，需要先找到它所属的直接 child，
         * 再根据该 child 的索引判断是回退到上一个面板还是关闭。
         */
        findContainerChild(v)?.apply { attachTargetView(this) }
        Unit
    }
    private val closeClickListener = View.OnClickListener {
            _:View ->
        dismissFragment()
    }

    /**
     * Inflating with this container as root adds the layout's views as children, and onViewAdded
     * wires each panel's buttons as it arrives.
     */
    init {
        View.inflate(context, layoutRes, this)
        updateCloseButtons()
    }

    /**
     * Detaches and reattaches instead of removing, which keeps the view's layout params; moving
     * from 2 to 1 turns [A,B,C] into [A,C,B].
     */
    private fun moveChild(fromIndex: Int, toIndex: Int) {
        if (fromIndex == toIndex) return
        val view = getChildAt(fromIndex)
        view.visible()

        detachViewFromParent(fromIndex)
        attachViewToParent(view, toIndex, view.layoutParams)
    }

    private fun updateCloseButtons() {
        // 关闭按钮只在竖屏时显示
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        for (i in 0..childCount) {
            val child = getChildAt(i).asPanel() ?: continue
            val closeButton = child.getPanelCloseButton()
            if (!child.hidesCloseButton() && closeButton != null) {
                closeButton.setVisible(isPortrait)
            }
        }
    }

    private fun dismissFragment() {
        fragment.dismissWithCallback()
    }

    private fun showNextPanel() {
        outAnimation = slideOutToLeft
        inAnimation = slideInFromRight
        showNext()
    }

    private fun showPreviousPanel() {
        outAnimation = slideOutToRight
        inAnimation = slideInFromLeft
        showPrevious()
    }

    private fun View?.asPanel(): BottomSheetPanel? = this as? BottomSheetPanel

    /**
     * 沿父 view 向上查找，直到父 view 是容器本身，返回该直接 child.
     */
    private tailrec fun findContainerChild(p: View?): View? {
        val parent = p?.parent ?: return null
        return if (parent is BottomSheetContainer) p else findContainerChild(parent as View)
    }

    /**
     * True means the press was handled here: an unknown view only logs, a panel that is not
     * displayed is ignored, and a displayed panel at index 1 or more slides back. False means the
     * first panel is showing, so the caller should close instead.
     */
    private fun navigateBack(activeChild: View): Boolean {
        val targetChildIndex = indexOfChild(activeChild)
        if (targetChildIndex < 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "invalid panel view", null, "unknown_file", "unknown_method", 0)
            return true
        }
        if (targetChildIndex != displayedChild) {
            return true
        } else if (displayedChild > 0) {
            showPreviousPanel()
            return true
        }
        return false
    }

    /**
     * The displayed panel gets first say; false means neither that panel nor panel navigation took
     * the press.
     */
    fun consumeBackPress(): Boolean {
        val panel = currentView.asPanel()
        var shouldConsume = panel?.consumeBackPress()
        if (shouldConsume == true) {
            return true
        }
        val displayedChildView = getChildAt(displayedChild)
        shouldConsume = displayedChildView?.let { navigateBack(it) }
        if (shouldConsume == true) {
            return true
        }
        return false
    }

    override fun setTargetViewId(@IdRes targetViewId: Int) {
        // 把目标面板移到当前面板之后，再切换过去
        val currentIndex = displayedChild + 1
        val count = childCount
        if (currentIndex < count) {
            for (i in currentIndex until count) {
                if (getChildAt(i)?.id == targetViewId) {
                    moveChild(i, currentIndex)
                    showNextPanel()
                    break
                }
            }
        }
    }

    override fun attachTargetView(view: View) {
        if (!navigateBack(view)) {
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateCloseButtons()
    }

    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        view.asPanel()?.getPanelBackButton()?.setOnClickListener(backClickListener)
        view.asPanel()?.getPanelCloseButton()?.setOnClickListener(closeClickListener)
    }

    fun notifyPanelStart() {
        currentView.asPanel()?.onPanelStart()
    }

    /**
     * Stops the displayed panel and every panel before it, from displayedChild down to 0, while
     * notifyPanelStart starts only the displayed one.
     */
    fun notifyPanelStop() {
        val i = displayedChild
        for (j in i downTo 0) {
            getChildAt(j)?.let { it.asPanel()?.onPanelStop() }
        }
    }

    /**
     * showNext and showPrevious reach here, so each switch hides the keyboard, stops the old
     * panel, changes the index and starts the new one. Reselecting the current index skips all of
     * these steps.
     */
    override fun setDisplayedChild(whichChild: Int) {
        val shouldUpdate = whichChild in 0..childCount && whichChild != displayedChild
        if (shouldUpdate) {
            KeyboardHelper.hideKeyboardFromView(this)
        }

        if (shouldUpdate) {
            currentView.asPanel()?.onPanelStop()
        }
        super.setDisplayedChild(whichChild)

        if (shouldUpdate) {
            currentView.asPanel()?.onPanelStart()
        }
    }

    fun getFragment(): BottomSheetFragment2 = fragment
}
