/*
 * Shows a dialog-style upgrade guide whose parts are all driven by a map the view model pushes.
 * bindBusinessInfo stores business parameters, and requestBusinessInfo sends them once the view
 * model is attached. The view model answers through onUpdateGuideInfo, which keeps the map in
 * guideInfo and calls renderGuide. renderGuide runs again on every configuration change. A hidden
 * guide, the close button and the upgrade button all end in the optional OnCloseClickListener.
 */
package com.tencent.wemeet.components.professional.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.tencent.wemeet.components.professional.binding.UpgradeGuideDialogBinding
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.view.setMarginTop
import com.tencent.wemeet.sdk.view.visible

class UpgradeGuideDialogView @JvmOverloads constructor(context: Context,
                                                       attributeSet: AttributeSet,
                                                       defStyle: Int = 0)
    : ConstraintLayout(context, attributeSet, defStyle), MVVMView<StatefulViewModel> {
    /**
     * Callback the host supplies to dismiss the dialog. It is invoked after either button click
     * and whenever a rendered guide map says the dialog is not visible.
     */
    interface OnCloseClickListener {
        fun onCloseClick()
    }
    private val binding = UpgradeGuideDialogBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Last map from onUpdateGuideInfo, kept so renderGuide can redraw after a configuration
     * change. While it is null, renderGuide does nothing.
     */
    private var guideInfo: Variant.Map? = null
    private var closeClickListener: OnCloseClickListener? = null
    /**
     * Parameters built by bindBusinessInfo. While this is null, requestBusinessInfo sends nothing.
     */
    private var businessParams: Variant.Map? = null

    /**
     * Sends the stored parameters to the view model with action 159337. It is called from both
     * bindBusinessInfo and onViewModelAttached, so the request goes out whichever of the two
     * happens last.
     */
    private fun requestBusinessInfo() {
        val params = businessParams ?: return
        viewModel.handle(159337, params)
    }
    private fun applyLayoutMargins() {
        //竖屏或方形分辨率，调整间距
        if ((DeviceInfo2.getScreenWidth() <= DeviceInfo2.getScreenHeight()) && (context == null || resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)) {
            // This branch needs both width <= height and a non-landscape configuration, so a
            // square screen reported as landscape takes the tighter else branch. Here the bottom
            // padding is 42dp and the gaps above the bling row and the button are 32dp.
            setPadding(0, 0, 0, DensityUtil2.dpToPxByDensity(42f))
            val margin = DensityUtil2.dpToPxByDensity(32f)
            binding.viewBlings.setMarginTop(margin)
            binding.btnUpgrade.setMarginTop(margin)
        } else {
            // Landscape or wide screens get no bottom padding, and the gaps shrink to 22dp.
            setPadding(0, 0, 0, 0)
            val margin = DensityUtil2.dpToPxByDensity(22f)
            binding.viewBlings.setMarginTop(margin)
            binding.btnUpgrade.setMarginTop(margin)
        }
    }

    /**
     * Fills one bling slot from entry index of list and hides the whole slot when the list is too
     * short. For example, with one entry, index 1 gives 1 <= 1 and the right slot is hidden. The
     * icon view is hidden for a missing or empty icon, while text and background are always
     * restyled from the entry.
     */
    private fun bindBlingItem(list: Variant.List, index: Int, blingView: View, imageView: ImageView, textView: TextView) {
        if (list.sizeDeprecated() <= index) {
            blingView.visible = false
            return
        }
        blingView.visible = true

        val item = list.get(index)
        val config = item.asMap()
        val icon = if(config.has("icon")) config.getString("icon") else null
        imageView.visible = !icon.isNullOrEmpty()
        if (!icon.isNullOrEmpty()) {
            ImageLoader2.with(context).load(icon!!).into(imageView)
        }
        ViewStyler.applyTextStyle(textView, config)

        ViewStyler.applyBackground(blingView, if((config.has("background"))) config.getMap("background") else null)

    }

    /**
     * A missing or false visible flag hides this view and calls the close listener instead of
     * rendering. Margins are recomputed on each pass, which lets onConfigurationChanged adapt the
     * layout to the new orientation.
     */
    private fun renderGuide() {
        guideInfo?.let {
            visible = if(it.has("visible")) it.getBoolean("visible") else false
            if(!visible) {
                closeClickListener?.onCloseClick()
                return
            }

            applyLayoutMargins()

            val background = if((it.has("background"))) it.getMap("background") else null
            ViewStyler.applyBackground(binding.root, background)

            val closeButton = if(it.has("close_button")) it.getMap("close_button") else null
            // The top-level flag is a boolean, but the close button's visible field is read as an
            // int, and only 1 shows the button. A missing map or field yields 0, which hides it.
            val showClose = if(closeButton != null && closeButton.has("visible")) closeButton.getInt("visible") else 0
            binding.ivClose.visible = showClose == 1

            val title = if(it.has("title")) it.getMap("title") else null
            ViewStyler.applyTextStyle(binding.tvTitle, title)

            val content = if(it.has("content")) it.getMap("content") else null
            ViewStyler.applyTextStyle(binding.tvContent, content)

            val topImage = if(it.has("top_image")) it.getString("top_image") else null
            binding.ivBg.visible = !topImage.isNullOrEmpty()
            if(!topImage.isNullOrEmpty()) {
                // The top image takes the dialog background's border radius, converted from dp to
                // px, on its top-left and top-right corners; the bottom corners get 0. With no
                // border or radius, all corners stay square.
                val border = if(background != null && background.has("border")) background.getMap("border") else null
                val radius = if(border != null && border.has("radius")) border.getInt("radius") else 0
                val radiusInPx = DensityUtil2.dpToPxByDensity(radius.toFloat()).toFloat()
                val oPt = MultiTransformation(
                        CenterCrop(),
                        GranularRoundedCorners(radiusInPx, radiusInPx, 0f, 0f)
                )
                ImageLoader2.with(context).load(topImage).transform(oPt).into(binding.ivBg)
            }

            // A missing button hides it and stops rendering here, so in that case the bling row
            // below is left untouched.
            val button = if(it.has("button")) it.getMap("button") else null
            binding.btnUpgrade.visible = (button != null)
            if(binding.btnUpgrade.visible){
                ViewStyler.applyTextStyle(binding.btnUpgrade, button)
                val buttonBackground = if (button?.has("background") == true) button.getMap("background") else null
                ViewStyler.applyBackground(binding.btnUpgrade, buttonBackground)
            } else {
                return
            }

            // Only index 0 (left slot) and index 1 (right slot) are bound; any further entries are
            // ignored.
            val bling = if(it.has("blings")) it.get("blings").asList() else null
            if(bling != null && bling.isNotEmpty()) {
                binding.viewBlings.visible = true
                bindBlingItem(bling, 0, binding.viewBlingLeft, binding.ivBlingLeft, binding.tvBlingLeft)
                bindBlingItem(bling, 1, binding.viewBlingRight, binding.ivBlingRight, binding.tvBlingRight)
            } else {
                binding.viewBlings.visible = false
            }
        }
    }
    /**
     * Replaces any earlier parameters. If the view model is already attached, the request is sent
     * now; otherwise onViewModelAttached sends it.
     */
    fun bindBusinessInfo(businessId: Int, initiative: Boolean) {
        val params = Variant.ofMap()
        params.set("business_id", businessId)
        params.set("initiative", initiative)
        businessParams = params
        if (isViewModelAttached()) {
            requestBusinessInfo()
        }
    }
    override val viewModelType: Int
        get() = 286

    /**
     * Redraws from the stored guideInfo so that the margins follow the new screen shape.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        renderGuide()
    }
    /**
     * Android calls this only after inflating the view from a layout, so the click handlers exist
     * only in that case. Each button reports its own action to the view model first and then asks
     * the host to close.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.btnUpgrade.setOnThrottleClickListener {
            viewModel.handle(880311)
            closeClickListener?.onCloseClick()
        }
        binding.ivClose.setOnThrottleClickListener {
            viewModel.handle(445534)
            closeClickListener?.onCloseClick()
        }
    }

    @VMProperty(name = 701779)
    fun onUpdateGuideInfo(info: Variant.Map) {
        Logger2.logInfo(info.toString())
        // The result of copy() is stored, and later redraws read from it.
        guideInfo = info.copy()
        renderGuide()
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        requestBusinessInfo()
    }

    fun setOnCloseClickListener(l: OnCloseClickListener?) {
        closeClickListener = l
    }
}
