/*
 * Works as a (View) -> Unit click listener and turns any click into a select request to the view
 * model.
 */
package com.tencent.wemeet.module.meetingroom.view

import android.view.View

import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class ScheduleMeetingRoomSettingViewClickHandler(private val settingView: ScheduleMeetingRoomSettingView) :
    Function1<View, Unit> {

    override fun invoke(v: View) {
        clickSelectAction()
    }

    /**
     * While the meetingRoom view is not clickable, nothing is sent.
     */
    fun clickSelectAction() {
        if (settingView.binding.meetingRoom.isClickable) {
            settingView.viewModel.handle(30234758)
        }
    }

}
