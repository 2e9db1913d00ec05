/*
 * Shows a raise-hand notification tip whose content comes from a view model through
 * VMProperty-annotated binders. One binder shows or hides the tip, and another fills the prefix
 * and suffix text views. Tapping the tip opens the in-meeting activity on the "handup" page and
 * then sends an event to the view model. Orientation from configuration changes and the immersive
 * flag from the view model both feed updateMargins, which reduces the bottom margin only when both
 * landscape and immersive hold.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.databinding.HandupTipsBinding
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "app")
class InMeetingHandupTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    /**
     * Inflated with attachToParent set to true, so the layout's children become children of this
     * view during construction.
     */
    val binding = HandupTipsBinding.inflate(LayoutInflater.from(context), this, true)

    override val viewModelType: Int get() {
        return 179
    }

    @VMProperty(name = 188084)
    fun onBindTipsVisible(data: Variant.Map) {
        val isVisible = data.getBoolean("RaiseHandNotifyTipsVisibleFields_kBooleanVisible")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $isVisible", null, "unknown_file", "unknown_method", 0)
        // Only the inner tip layout is toggled; this container's own visibility is left unchanged.
        binding.handupTipsLayout.isVisible = isVisible
    }

    @VMProperty(name = 864779)
    fun onBindTipsTxt(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        // The summary prefix goes into the user-name view and the suffix into the count view.
        binding.handupTipsUserName.text =
            data.getString("RaiseHandNotifyTipsSummaryInfoFields_kStringSummaryPrefix")
        binding.handupTipsCount.text =
            data.getString("RaiseHandNotifyTipsSummaryInfoFields_kStringSummarySuffix")
    }

    /**
     * Starts as portrait until the first configuration change arrives; updateMargins reads it
     * together with immersive.
     */
    private var mOrientation = Configuration.ORIENTATION_PORTRAIT

    public override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration keeps the previous orientation, but the margins are still
        // recomputed.
        newConfig?.let {
            mOrientation = it.orientation
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "mOrientation = $mOrientation", null, "unknown_file", "unknown_method", 0)
        updateMargins()
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // The activity is started before the view model is told about the click.
        binding.handupTipsLayout.setOnClickListener {
            val intent = Intent(context, BaseModuleConfig.inMeetingActivityClass)
            intent.putExtra("child_view_page", "handup")
            ContextCompat.startActivity(context, intent, null)
            viewModel.handle(418822)
        }
    }

    /**
     * Last immersive flag received from the view model; it starts as false.
     */
    private var immersive = false

    @VMProperty(name = 874003)
    fun onImmersiveStateChange(data: Variant.Map) {
        val isImmersive = data.getBoolean("RaiseHandNotifyTipsUpdateLayoutFields_kBooleanImmersiveMode")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data isImmersive = $isImmersive", null, "unknown_file", "unknown_method", 0)
        if (immersive != isImmersive) {
            immersive = isImmersive
        }
        // Margins are recomputed on every update, whether or not the flag changed.
        updateMargins()
    }

    /**
     * The layoutParams must be RelativeLayout.LayoutParams, otherwise the cast throws. Only the
     * bottom margin changes. For example, a 40 px margin with a 16 px immersive offset gives 24 px
     * in landscape immersive mode and 40 px in every other case.
     */
    fun updateMargins() {
        val params = layoutParams as RelativeLayout.LayoutParams
        val bottomMargin = resources.getDimension(R.dimen.wm_handup_tips_margin_bottom).toInt()
        params.setMargins(
            params.leftMargin, params.topMargin, params.rightMargin,
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE && immersive) {
                bottomMargin - resources.getDimension(R.dimen.wm_handup_tips_margin_bottom_Immersive_offset).toInt()
            } else bottomMargin
        )
    }
}
