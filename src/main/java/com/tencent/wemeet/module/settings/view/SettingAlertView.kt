/*
 * An alert body whose title, content, button labels and optional top image come from the view
 * model's ui data map. The sure and cancel buttons each send a fixed request back to the view
 * model. The view model can also ask this view to open the system notification settings. When an
 * image path is present, the image is shown with only its top corners rounded and the texts are
 * centred; otherwise the image is hidden and the texts align to the start.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.tencent.wemeet.module.settings.databinding.SettingAlertBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.NotificationHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.RoundedCornersTransformation
import com.tencent.wemeet.sdk.view.dpToPxByAppContext

@WemeetModule(name = "settings")
class SettingAlertView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    MVVMView<StatefulViewModel> {
    override val viewModelType: Int get() = 372268493

    /**
     * The binding is inflated into this layout during construction, so its buttons already exist
     * when onFinishInflate wires them.
     */
    val binding: SettingAlertBinding = SettingAlertBinding.inflate(LayoutInflater.from(context), this)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Clicks are only forwarded as fixed requests; the view model decides what sure and cancel
        // do.
        binding.sureButton.setOnClickListener { onSureClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
    }

    @VMProperty(name = 870052)
    fun onReceiveUiData(data: Variant.Map) {
        // The whole incoming map is logged, which is useful for checking which fields arrived.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on receive ui data:$data", null, "unknown_file", "unknown_method", 0)
        val title = data.getString("SettingActivityAlertUiDataFields_kStringUiDataTitle")
        val content = data.getString("SettingActivityAlertUiDataFields_kStringUiDataContent")
        val sureButtonTitle =
            data.getString("SettingActivityAlertUiDataFields_kStringUiDataSureButtonTitle")
        val cancelButtonTitle =
            data.getString("SettingActivityAlertUiDataFields_kStringUiDataCancelButtonTitle")
        val topImagePath =
            data.getString("SettingActivityAlertUiDataFields_kStringUiDataTopImagePath")

        // Labels are assigned exactly as received; a key missing from the map is not checked for
        // here.
        binding.cancelButton.text = cancelButtonTitle
        binding.sureButton.text = sureButtonTitle
        binding.contentText.text = content
        binding.titleText.text = title

        // Any non-empty path switches to the image layout, while an empty path takes the else
        // branch.
        if (topImagePath.length > 0) {
            // 仅下方两个角不做圆角处理
            val options = RequestOptions().transform(
                CenterCrop(), RoundedCornersTransformation(
                    context, dpToPxByAppContext(20).toFloat(), leftBottom = false, rightBottom = false
                )
            )

            binding.topImage.visibility = View.VISIBLE
            // Glide loads the image into topImage asynchronously, so the picture may appear after
            // the texts.
            Glide.with(context).load(topImagePath).apply(options).into(binding.topImage)
            binding.titleText.gravity = Gravity.CENTER
            binding.contentText.gravity = Gravity.CENTER
        } else {
            // GONE removes the image's space as well, so the title moves up in the layout.
            binding.topImage.visibility = View.GONE
            binding.titleText.gravity = Gravity.START
            binding.contentText.gravity = Gravity.START
        }
    }

    private fun onSureClick(view: View) {
        getViewModel().handle(614627)
    }

    private fun onCancelClick(view: View) {
        getViewModel().handle(1017161)
    }

    @VMProperty(name = 465710)
    fun openSetting(open: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "open=$open", null, "unknown_file", "unknown_method", 0)

        // A false value does nothing; only true opens the notification settings for the hosting
        // activity.
        if (open) {
            NotificationHelper.openNotificationSettings(getActivity())
        }
    }
}
