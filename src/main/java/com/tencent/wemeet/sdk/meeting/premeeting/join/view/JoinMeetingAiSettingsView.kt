/*
 * A panel with a virtual background entry and a beauty face entry, bound to view model type 51.
 * The view model pushes an option list through property 100339, which sets each entry's
 * visibility, texts and colors. Property 100320 starts a permission request through the hosting
 * BaseActivity. On attach the view sends the default camera state and wires both entry clicks.
 * mViewType and mIsDefaultCameraOpen must be set before the view model attaches, since they are
 * read only then.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.join.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.AiSettingsBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper

class JoinMeetingAiSettingsView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), MVVMView<StatefulViewModel> {
    companion object {
        /**
         * Chooses the click action wired in onViewModelAttached: 31 for JOIN_MEETING, 32 for
         * QUICK_MEETING.
         */
        enum class ViewType {
            JOIN_MEETING,
            QUICK_MEETING
        }
    }

    /**
     * Captured into the click listeners at attach time, so changing it later doesn't change the
     * action sent.
     */
    var mViewType = ViewType.JOIN_MEETING
    /**
     * Sent to the view model as action 45 once per attach; later changes are not sent.
     */
    var mIsDefaultCameraOpen = false
    private val binding =
        AiSettingsBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.color.wm_white)
        // A clickable view consumes touches on its own background, so they don't reach views
        // behind the panel.
        isClickable = true
    }

    @VMProperty(name = 100339)
    fun onBeautyFaceOptionUpdate(options: Variant.List) {
        // Each entry is a map carrying type, is_show, disable, name and subtitle, plus enable for
        // type 9; types other than 12 and 9 are ignored.
        options.forEach {
            val isShow = it.asMap().getBoolean("is_show")
            val disable = it.asMap().getBoolean("disable")
            when (it.asMap().getInt("type")) {
                // Type 12 is the virtual background entry. When disabled, its title and subtitle
                // use the disable color and the subtitle is shown; otherwise the title is black
                // and the subtitle hidden.
                12 -> {
                    binding.settingVirtualBgEntryContainer.isVisible = isShow
                    // A hidden entry keeps whatever texts and colors it had before.
                    if (isShow) {
                        val itemTitle =
                            binding.settingVirtualBgEntryContainer.findViewById<TextView>(R.id.tvVirtualBgTitle)!!
                        itemTitle.text = it.asMap().getString("name")
                        itemTitle.setTextColor(
                            if (disable)
                                ContextCompat.getColor(
                                    context,
                                    R.color.wm_ai_setting_statue_disable_text_color
                                )
                            else ContextCompat.getColor(context, android.R.color.black)
                        )

                        val itemContent =
                            binding.settingVirtualBgEntryContainer.findViewById<TextView>(R.id.tvVirtualBgContent)!!
                        if (disable) {
                            itemContent.isVisible = true
                            itemContent.text = it.asMap().getString("subtitle")
                            itemContent.setTextColor(
                                ContextCompat.getColor(
                                    getContext(),
                                    R.color.wm_ai_setting_statue_disable_text_color
                                )
                            )
                        } else {
                            itemContent.isVisible = false
                        }
                    }
                }
                // Type 9 is the beauty face entry. The title color follows disable, while the
                // subtitle text is always set and its color follows enable instead.
                9 -> {
                    binding.settingBeautyFaceEntryContainer.isVisible = isShow
                    if (isShow) {
                        val itemTitle =
                            binding.settingBeautyFaceEntryContainer.findViewById<TextView>(R.id.tvBeautyFaceTitle)!!
                        itemTitle.text = it.asMap().getString("name")
                        itemTitle.setTextColor(
                            if (disable)
                                ContextCompat.getColor(
                                    getContext(),
                                    R.color.wm_ai_setting_statue_disable_text_color
                                )
                            else ContextCompat.getColor(getContext(), android.R.color.black)
                        )
                        val itemContent =
                            binding.settingBeautyFaceEntryContainer.findViewById<TextView>(R.id.tvBeautyFaceContent)!!
                        itemContent.text = it.asMap().getString("subtitle")
                        if (it.asMap().getBoolean("enable")) {
                            itemContent.setTextColor(
                                ContextCompat.getColor(
                                    getContext(),
                                    R.color.wm_ai_setting_statue_enable_text_color
                                )
                            )
                        } else {
                            itemContent.setTextColor(
                                ContextCompat.getColor(
                                    getContext(),
                                    R.color.wm_ai_setting_statue_disable_text_color
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    @VMProperty(name = 100320)
    fun onMediaNotAccessible(data: Variant.Map) {
        // Passes the view model's payload and this view to AiSettingsPermissionCallback.
        MVVMViewHelper.getBaseActivity(this).requestPermissionInfo(AiSettingsPermissionCallback(data, this))
    }

    override val viewModelType: Int get() {
        return 51
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)

        // Sends the current value of mIsDefaultCameraOpen once for each attach.
        getViewModel().handle(45, Variant.ofBoolean(mIsDefaultCameraOpen))
        val beautyClickAction = when (mViewType) {
            ViewType.JOIN_MEETING -> 31
            ViewType.QUICK_MEETING -> 32
        }
        // Listeners are set here rather than in init because they need the view model and the
        // action chosen from mViewType; a new attach replaces them.
        binding.settingVirtualBgEntryContainer.setOnClickListener {
            onVirtualBackgroundClicked(beautyClickAction, it)
        }
        binding.settingBeautyFaceEntryContainer.setOnClickListener {
            onBeautyFaceClicked(beautyClickAction, it)
        }
    }

    private fun onVirtualBackgroundClicked(beautyClickAction: Int, @Suppress("UNUSED_PARAMETER") it:View){
        // Action 11 is sent first, then the view-type action, both carrying type 12.
        getViewModel().handle(
            11,
            Variant.ofMap("type" to 12)
        )
        getViewModel().handle(beautyClickAction,
            Variant.ofMap("type" to 12)
        )
    }

    private fun onBeautyFaceClicked(beautyClickAction: Int, @Suppress("UNUSED_PARAMETER") it:View) {
        // Action 11 gets type 8 here, while the view-type action gets type 9, the beauty face type
        // used in onBeautyFaceOptionUpdate.
        getViewModel().handle(
            11,
            Variant.ofMap("type" to 8)
        )
        getViewModel().handle(beautyClickAction, Variant.ofMap("type" to 9))
    }
}
