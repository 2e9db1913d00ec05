/*
 * Builds a permission prompt dialog from one inflated layout. Callers chain setters for the texts,
 * the icon and the buttons; each setter fills in and reveals its view, then returns the dialog.
 * Callers then call show with a block. show posts work to the activity through
 * ActivityDialogHelper, runs the block there, and displays the dialog unless the activity is
 * finishing. Both show and dismiss print exceptions from the window instead of rethrowing them,
 * and dismiss does nothing once the activity is finishing.
 */
package com.tencent.wemeet.components.webview.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.components.webview.binding.WebDialogBinding
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.sdk.app.ActivityDialogHelper
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.ImageOptions
import com.tencent.wemeet.sdk.util.ImageViewTarget2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 机器人功能 请求会议流 获得用户权限的自定义弹框
 */
class ThirdAppPermissionDialog(context: Context, width: Int = DensityUtil.dp2px(com.tencent.wemeet.sdk.util.R.dimen.wm_dialog_width)) : Dialog(context) {

    private val view: View = View.inflate(context, R.layout.wm_layout_show_bot_pull_stream_dialog, null)
    /**
     * Construction fails with IllegalArgumentException when the context does not resolve to an
     * Activity. The activity is needed later for posting in show and for the finishing check in
     * dismiss.
     */
    private var mActivity: Activity = context.asActivity() ?: throw IllegalArgumentException("context must be a activity for dialog!")
    /**
     * This binds the same view that setContentView installs below, so edits made through binding
     * change what the dialog displays.
     */
    private val binding = WebDialogBinding.bind(view)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        setContentView(view)
        window?.attributes?.width = width
        // Taps outside the dialog do not cancel it. The back key is not blocked here, because
        // cancelable is left unchanged.
        setCanceledOnTouchOutside(false)
    }

    fun negativeBtn(
        text: String,
        dismiss: Boolean = true,
        function: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    ): ThirdAppPermissionDialog {
        binding.btnNegative.apply {
            this.text = text
            visibility = View.VISIBLE
            setOnClickListener {
                // The dialog is dismissed before the callback runs. With dismiss = false the
                // dialog stays open, and the callback has to close it if needed.
                if (dismiss) {
                    this@ThirdAppPermissionDialog.dismiss()
                }
                if (function == null) {
                    return@setOnClickListener
                }
                function(this@ThirdAppPermissionDialog, DialogInterface.BUTTON_NEGATIVE)
            }
        }
        return this
    }

    fun positiveBtn(
        text: String,
        dismiss: Boolean = true,
        function: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    ): ThirdAppPermissionDialog {
        binding.btnPositive.apply {
            this.text = text
            visibility = View.VISIBLE
            setOnClickListener {
                if (dismiss) {
                    this@ThirdAppPermissionDialog.dismiss()
                }
                if (function == null) {
                    return@setOnClickListener
                }
                function(this@ThirdAppPermissionDialog, DialogInterface.BUTTON_POSITIVE)
            }
        }
        return this
    }

    /**
     * 设置应用名
     */
    fun appName(appName: String) : ThirdAppPermissionDialog {
        binding.tvAppName.run {
            visibility = View.VISIBLE
            text = appName
        }
        return this
    }

    fun content(text: SpannableString) : ThirdAppPermissionDialog{
        binding.tvContent.run {
            visibility = View.VISIBLE
            // Without LinkMovementMethod, any link spans in the text would display but would not
            // respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            this.text = text
        }
        return this
    }

    /**
     * 设置描述信息
     */
    fun descContent(text: String) : ThirdAppPermissionDialog {
        binding.tvDesc.apply {
            this.text = text
            visibility = View.VISIBLE
        }
        return this
    }

    override fun dismiss() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "call dismiss(): activity $mActivity: isDestroyed = ${mActivity.isDestroyed}, isFinishing = ${mActivity.isFinishing} ",
            null, "unknown_file", "unknown_method", 0
        )
        // While the activity is finishing, only the log line above takes effect and the dialog is
        // not dismissed.
        if (mActivity.isFinishing) {
            return
        }
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun icon(iconUrl: String) : ThirdAppPermissionDialog {
        // The image loads with the application context rather than the activity.
        ImageLoaderHolder.defaultInstance
            .loadImage(mActivity.application, iconUrl, ImageViewTarget2(binding.ivAppIcon, 0))
        return this
    }

    /**
     * 当外部需要显示 dialog 时必须要调用 show() 去使其显示
     */
    fun show(func: ThirdAppPermissionDialog.() -> Unit) {
        // The block runs inside the posted callback, just before showing. If the activity is
        // finishing by then, the block still runs but the dialog is not shown.
        ActivityDialogHelper.postWhenReady(mActivity) {
            func(this)
            try {
                if (ActivityDialogHelper.isActivityFinishing(context)) return@postWhenReady
                super.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun title(text: String) : ThirdAppPermissionDialog {
        binding.tvTitle.run {
            visibility = View.VISIBLE
            this.text = text
        }
        return this
    }

}
