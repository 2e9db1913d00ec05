/*
 * Shows an inline upgrade prompt built from a map the view model pushes: an icon, a tip text, a
 * background and an upgrade button. bindBusinessInfo stores business parameters, which go to the
 * view model at once if it is attached, or from onViewModelAttached otherwise. onUpdateGuideInfo
 * renders each update straight away and keeps nothing, so nothing is redrawn on a configuration
 * change.
 */
package com.tencent.wemeet.components.professional.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.components.professional.binding.UpgradeGuideBinding
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.view.visible

open class UpgradeGuideView @JvmOverloads constructor(context: Context,
                                                      attributeSet: AttributeSet,
                                                      defStyle: Int = 0)
    : ConstraintLayout(context, attributeSet, defStyle), MVVMStatefulView {
    private val binding = UpgradeGuideBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Null until bindBusinessInfo runs. While it is null, requestBusinessInfo sends nothing.
     */
    private var businessParams: Variant.Map? = null

    private fun requestBusinessInfo() {
        val params = businessParams ?: return
        viewModel.handle(159337, params)
    }
    /**
     * initiative defaults to false. Each call replaces the previous parameters and, when the view
     * model is attached, sends a new request.
     */
    fun bindBusinessInfo(businessId: Int, initiative: Boolean = false) {
        val params = Variant.ofMap()
        params.set("business_id", businessId)
        params.set("initiative", initiative)
        businessParams = params
        if (isViewModelAttached()) {
            requestBusinessInfo()
        }
    }
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.ofApp(286)
    /**
     * Open so that a subclass can apply the background map elsewhere or differently. By default it
     * styles the root view.
     */
    open fun applyBackground(map: Variant.Map?) =
        ViewStyler.applyBackground(binding.root, map)
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only reports the action to the view model. There is no close callback in this view.
        binding.btnUpgrade.setOnThrottleClickListener {
            viewModel.handle(880311)
        }
    }
    @VMProperty(name = 701779)
    fun onUpdateGuideInfo(info: Variant.Map) {
        Logger2.logInfo(info.toString())
        val guideInfo = info.copy()
        // A missing visible flag counts as false. A hidden view skips the rest of the method, so
        // its children keep their previous styling.
        visible = if(guideInfo.has("visible")) guideInfo.getBoolean("visible") else false
        if(!visible) return
        val background = if((guideInfo.has("background"))) guideInfo.getMap("background") else null
        applyBackground(background)

        // The icon view is hidden for a missing or empty icon, and the image is loaded only
        // otherwise.
        val icon = if(guideInfo.has("icon")) guideInfo.getString("icon") else null
        binding.ivPayIcon.visible = !icon.isNullOrEmpty()
        if (!icon.isNullOrEmpty()) {
            ImageLoader2.with(context).load(icon!!).into(binding.ivPayIcon)
        }

        val content = if(guideInfo.has("content")) guideInfo.getMap("content") else null

        ViewStyler.applyTextStyle(binding.tvPayTip, content)

        val button = if(guideInfo.has("button")) guideInfo.getMap("button") else null

        binding.btnUpgrade.visible = (button != null)
        if(binding.btnUpgrade.visible){
            ViewStyler.applyTextStyle(binding.btnUpgrade, button)
            val buttonBackground = if (button?.has("background") == true) button.getMap("background") else null
            ViewStyler.applyBackground(binding.btnUpgrade, buttonBackground)
        } else {
            return
        }
    }
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        requestBusinessInfo()
    }
}
