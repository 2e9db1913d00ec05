/*
 * Displays the cooperation entry's label, icon and a "new" badge, all driven by a stateful view
 * model. onFinishInflate binds the layout and forwards throttled clicks of the whole view to the
 * view model. onCooperationPermissionChanged restyles the label and icon from a map property.
 * While a view model is attached, the view reports whether touch exploration is active: once on
 * attach, then on each accessibility or touch-exploration change. It adds its listeners in
 * onViewModelAttached and removes them in onViewModelDetached.
 */
package com.tencent.wemeet.module.screenshare.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.accessibility.AccessibilityManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.module.screenshare.databinding.CooperationIconBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "screen_share")
class CooperationIconView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), MVVMStatefulView {

    /**
     * Assigned in onFinishInflate. A property callback that arrives before inflation finishes
     * would hit an uninitialized `lateinit`.
     */
    private lateinit var binding: CooperationIconBinding

    /**
     * A new ViewModelMetadata is built on every read of this property.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(71489294)

    //region Accessibility listeners registration

    // Both listeners report to the view model whether touch exploration is active
    private val accessibilityStateListener =
        AccessibilityManager.AccessibilityStateChangeListener {
            // Skips the report when no view model is attached, so a callback arriving outside the
            // attached period does not touch viewModel.
            if (isViewModelAttached()) {
                viewModel.handle(653472612, Variant.ofBoolean(isAccessibilityActive()))
            }
        }
    private val touchExplorationListener =
        AccessibilityManager.TouchExplorationStateChangeListener {
            if (isViewModelAttached()) {
                viewModel.handle(653472612, Variant.ofBoolean(isAccessibilityActive()))
            }
        }

    /**
     * True only when the manager is enabled and touch exploration is on. For example, an enabled
     * service without touch exploration yields false. Also returns false if the system service is
     * unavailable.
     */
    private fun isAccessibilityActive(): Boolean {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
                ?: return false
        return accessibilityManager.isTouchExplorationEnabled && accessibilityManager.isEnabled
    }

    /**
     * The listeners are fields so that the very same instances can later be passed to the remove
     * calls. If the service lookup fails, nothing is registered.
     */
    private fun registerAccessibilityListeners() {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
                ?: return
        accessibilityManager.addAccessibilityStateChangeListener(accessibilityStateListener)
        accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationListener)
    }

    /**
     * Mirrors registration. It does nothing if the service lookup fails.
     */
    private fun unregisterAccessibilityListeners() {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
                ?: return
        accessibilityManager.removeAccessibilityStateChangeListener(accessibilityStateListener)
        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener)
    }

    //endregion

    @VMProperty(name = 1033186014)
    fun onCooperationPermissionChanged(result: Variant.Map) {
        binding.nameText.text = result.getString("cooperation_entrance_text")
        // The gray flag drives only the text color and the icon. The "new" badge is read from a
        // separate field.
        val isGray = result.getBoolean("cooperation_entrance_is_gray")
        //需要显示new
        binding.newIcon.setVisible(result.getBoolean("show_annotation_new_tag"))
        // The gray text is white at alpha 0x40, which is 64/255, or about 25% opacity.
        binding.nameText.setTextColor(if (isGray) "#40ffffff".toColorOrDefault() else Color.WHITE)
        val drawableRes =
            if (isGray) R.drawable.wm_toolbar_icon_postil_disable else R.drawable.wm_toolbar_icon_postil_normal
        // Decoding the drawable can run out of memory. The error is logged and the previous image
        // stays in place.
        try {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
        } catch (e: OutOfMemoryError) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CooperationIconBinding.bind(this)
        // Throttling means rapid taps send fewer handle calls than taps.
        setOnThrottleClickListener {
            viewModel.handle(205648509)
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Sends the current state at once, because the listeners registered next fire only on
        // later changes.
        viewModel.handle(653472612, Variant.ofBoolean(isAccessibilityActive()))
        registerAccessibilityListeners()
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        // Removing the listeners stops the system manager from calling back into this view after
        // the view model is gone.
        unregisterAccessibilityListeners()
    }
}
