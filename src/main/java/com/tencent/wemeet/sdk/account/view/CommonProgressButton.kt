/*
 * Inflates a button layout holding a text label and a loading indicator into itself, and forwards
 * label text, label color and indicator visibility to those bound views.
 */
package com.tencent.wemeet.sdk.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.base.binding.CommonProgressButtonBinding

/**
 * 通用样式的进度加载按钮
 */
class CommonProgressButton(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding: CommonProgressButtonBinding

    init {
        // Passes this view as the parent, so the inflated views end up as its children.
        binding = CommonProgressButtonBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * 启用进度加载
     * @param enable true为显示加载进度，false为隐藏加载进度
     */
    fun setProgressEnable(enable: Boolean) {
        binding.loading.visibility = if (enable) VISIBLE else GONE
    }

    fun setText(text: String) {
        binding.name.text = text
    }

    fun setTextColor(@ColorInt textColor: Int) {
        binding.name.setTextColor(textColor)
    }
}
