/*
 * A function object for orientation changes: it stores the new value on the fragment, then
 * refreshes the channel with selectedChannel only when the setting view's configuration reports
 * portrait. A null resources or configuration skips the refresh.
 */
package com.tencent.wemeet.module.siminterpret.activity

import android.content.res.Configuration
import com.tencent.wemeet.module.siminterpret.view.InMeetingTranslatorSettingView

internal class SimultaneousTranslatorSettingOrientation1 constructor(
    private val fragment: SimultaneousTranslatorSettingFragment,
    private val settingView: InMeetingTranslatorSettingView
) : (Int) -> Unit {
    fun onOrientationChanged(it: Int) {
        fragment.orientation = it
        if (settingView.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fragment.updateChannel(fragment.selectedChannel)
        }

    }

    override fun invoke(p1: Int) = onOrientationChanged(p1)
}
