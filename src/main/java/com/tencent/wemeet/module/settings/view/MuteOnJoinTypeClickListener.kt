/*
 * Sends one fixed request to the setting view's view model on every click; the clicked view itself
 * is never read.
 */
package com.tencent.wemeet.module.settings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

/**
 * 个人会议设置 - 点击处理
 */
internal class MuteOnJoinTypeClickListener(
    private val settingView: PersonalMeetingSettingView
) : (View) -> Unit {

    /**
     * Lets an instance be passed directly wherever a (View) -> Unit click callback is expected.
     */
    override fun invoke(view: View) {
        handleViewClick(view)
    }
    
    /**
     * 处理视图点击事件
     *
     * 通过ViewModel处理点击事件
     *
     */
    fun handleViewClick(view: View) {
        settingView.getViewModel().handle(54004362)
    }
}
