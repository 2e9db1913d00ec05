/*
 * Builds click listeners for the finish button. Each built listener reads the meeting item value
 * from the setting view at click time and sends it to the view model with a fixed request.
 */
package com.tencent.wemeet.module.settings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

/**
 * 个人会议设置 - 完成按钮点击监听器工厂
 */
internal class PersonalMeetingSettingViewOnFinishClickListener(
    private val settingView: PersonalMeetingSettingView
) : ()->View.OnClickListener{
    
    override fun invoke(): View.OnClickListener = createClickListener()

    /**
     * 创建点击监听器实例
     * 
     * @return View.OnClickListener 点击监听器
     */
    fun createClickListener(): View.OnClickListener {
        // Each invoke returns a new listener, but every one of them targets the same setting view.
        return View.OnClickListener{ view -> handleFinishClick(settingView, view) }
    }
    
    /**
     * 处理完成按钮点击事件
     * 
     * 获取当前会议项目值并发送到ViewModel
     * 
     * @param settingView 设置视图实例
     * @param view 被点击的视图
     */
    private fun handleFinishClick(settingView: PersonalMeetingSettingView, view: View) {
        // The value is read on every click rather than when the listener is created, so the latest
        // edits are the ones sent.
        val value = settingView.meetingItemValueFromView
        settingView.getViewModel().handle(879243226, value)
    }
}
