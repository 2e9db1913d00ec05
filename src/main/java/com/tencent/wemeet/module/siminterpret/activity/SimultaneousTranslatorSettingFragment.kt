/*
 * Bottom sheet that hosts the in-meeting translator setting view behind a back button.
 * onViewCreated installs two callbacks on that view: one closes the sheet, and the other resizes
 * it. The resize callback also stores a content height, which fixedHeight adds to a 360dp base.
 */
package com.tencent.wemeet.module.siminterpret.activity

import android.os.Bundle
import android.view.View
import com.tencent.wemeet.module.siminterpret.R
import com.tencent.wemeet.module.siminterpret.view.InMeetingTranslatorSettingView
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment2
import com.tencent.wemeet.sdk.view.DimenUtils

class SimultaneousTranslatorSettingFragment : BottomSheetFragment2() {
    override fun getLayoutRes(): Int = R.layout.wm_sim_interpret_fragment_translator_setting

    override val isIndicatorVisible: Boolean get() = false

    private val baseHeight: Int = DimenUtils.dpToPxByAppContext(360)
    private var contentHeight: Int = 0

    override val fixedHeight: Int get() {
        return baseHeight + contentHeight
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The `!!` makes a layout without btnBack fail at once with an exception instead of later.
        view.findViewById<View>(R.id.btnBack)!!.setOnClickListener(::onBackClicked)

        view.findViewById<InMeetingTranslatorSettingView>(R.id.settingView)
            .also {
                it.exitCallback = SettingExitCallback(this)
                it.updateHeightCallback = SettingHeightCallback(this, it)
            }
    }

    private class SettingExitCallback(private val fragment: SimultaneousTranslatorSettingFragment) :
        () -> Unit {
        override fun invoke() {
            fragment.dismissWithCallback()
        }
    }

    private class SettingHeightCallback(
        private val fragment: SimultaneousTranslatorSettingFragment,
        private val view: InMeetingTranslatorSettingView
    ) : (Int) -> Unit {
        override fun invoke(height: Int) {
            fragment.setSheetHeight(height)
            // Keeps the reported height minus 48dp, so fixedHeight becomes 360dp plus that. For
            // example, a report of 500px on a 3x screen, where 48dp is 144px, gives a
            // contentHeight of 356.
            fragment.contentHeight = height - DimenUtils.dpToPxByAppContext(48)
        }
    }

    private fun onBackClicked(view: View) {
        dismissWithCallback()
    }
}
