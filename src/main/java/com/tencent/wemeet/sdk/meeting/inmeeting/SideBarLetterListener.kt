/*
 * Scrolls the country list to the section for the letter touched on the side bar.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.meeting.inmeeting.view.countrylist.SideBar

/**
 * 侧边字母栏的选择监听
 */
class SideBarLetterListener(private val view: ChooseCountyView) : SideBar.TouchLetterListener {

    override fun onLetterChanged(selectedLetter: String) {
        val adapter = view.mAdapter

        // The first character's code is the section key, so "B" gives 66; a result of -1 leaves
        // the list unscrolled.
        val position = adapter.getPositionForSection(selectedLetter[0].code)
        if (position != -1) {
            view.binding.countryList.setSelection(position)
        }
    }
}
