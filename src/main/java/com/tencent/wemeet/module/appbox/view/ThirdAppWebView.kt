/*
 * A container that holds a web view container, a translucent overlay, a cooperation slot and a
 * placeholder, all controlled by its callers. inflateContent fills the slot with the cooperation
 * layout. applyVariant hides the overlay and hands route parameters to the web view container. The
 * cover callback, registered on attach, shows the overlay again and loads the given string. The
 * other methods pass nav bar state, title resets and popup anchoring on to children.
 */
package com.tencent.wemeet.module.appbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.appbox.R
import com.tencent.wemeet.module.appbox.binding.WebViewCommonContainerBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "appbox")
class ThirdAppWebView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: WebViewCommonContainerBinding =
        WebViewCommonContainerBinding.inflate(LayoutInflater.from(getContext()), this)

    private var ctx: Context? = null

    fun inflateContent(context: Context) {
        ctx = context

        // Clearing first means repeated calls leave only one cooperation layout in the slot.
        binding.cooperationContainer.removeAllViews()
        LayoutInflater.from(context).inflate(
            R.layout.wm_third_app_cooperation,
            binding.cooperationContainer,
            true
        )
    }

    fun backButtonIsBeCovered(isBeCovered: Boolean) {
        binding.webViewContainer.backButtonIsBeCovered(isBeCovered)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registered each time the view is attached to a window.
        binding.webViewContainer.setTransparentCoverCallback { title ->
            binding.translucentContainer.visibility = VISIBLE
            binding.translucentContainer.loadUrlOrBlank(title)
        }
    }

    fun resetTitle() {
        binding.webViewContainer.resetTitle()
    }

    fun setIsJoinedCooperation(isJoined: Boolean) {
        // One flag drives both the close button and the title text.
        binding.webViewContainer.webViewNavBar.setRightCloseBtnVisible(isJoined)
        binding.webViewContainer.webViewNavBar.setTitleTextVisibility(isJoined)
    }

    fun applyVariant(variant: Variant) {
        binding.translucentContainer.visibility = GONE
        binding.webViewContainer.handleRouterParams(variant)
    }

    fun setLayoutVisible(visible: Boolean) {
        binding.placeHolder.setVisible(visible)
    }

    fun attachToRightNav(popup: CollaborationGuidePopup) {
        // Anchors the guide popup to the nav bar's right view.
        popup.showAnchoredTo(binding.webViewContainer.webViewNavBar.getRightView())
    }
}
