/*
 * A rounded white panel inflated from a binding, holding a message, a progress bar and a close
 * icon; callers set the text, the progress and the close listener after construction. The message
 * is kept in a field and written into the text view each time the theme is applied, which also
 * resets the background. The lifecycle overrides only forward to LifecycleView's defaults.
 */
package com.tencent.wemeet.components.webview.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.components.webview.binding.SnackProgressBarBinding
import com.tencent.wemeet.sdk.app.ActivityDialogHelper
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.LifecycleView

/**
 * 带进度条、消息文本和关闭按钮的自定义提示框
 */
@SuppressLint("ViewConstructor")
class SnackProgressBarView constructor(
    context: Context,
    private var messageText: String
) : ConstraintLayout(context), LifecycleView {

    override var currentTheme: Theme = ThemeManager.currentTheme

    private val binding: SnackProgressBarBinding

    init {
        initLayout()
        binding = SnackProgressBarBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        // This must run after binding is assigned, because applyTheme calls updateContent, which
        // reads binding.
        applyTheme()
    }

    private fun updateContent() {
        TextViewUtils.setTextIfChanged(binding.tvMessage, messageText)
        setBackgroundResource(R.drawable.wm_bg_white_radius_4)
    }

    override fun postOnViewReady(callback: () -> Unit) {
        ActivityDialogHelper.postWhenReady(context) { callback() }
    }

    override fun applyTheme() {
        super.applyTheme()
        updateContent()
    }

    override fun onAttach() {
        super.onAttach()
    }

    override fun initLayout() {
        super.initLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    fun setCloseClickListener(closeListener: View.OnClickListener) {
        // 给叉号设置一下事件
        binding.ivClose.setOnClickListener(closeListener)
    }

    fun setMessageText(messageText: String) {
        // The new text is stored so that a later applyTheme writes this text again rather than the
        // constructor's.
        this.messageText = messageText

        TextViewUtils.setTextIfChanged(binding.tvMessage, this.messageText)
    }

    fun setProgress(progress: Int) {
        binding.progressBar.setProgress(progress)
    }

    companion object
}
