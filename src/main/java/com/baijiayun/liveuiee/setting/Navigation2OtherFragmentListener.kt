package com.baijiayun.liveuiee.setting

/**
 * The settings window's side menu asks its window to show one settings page.
 */
interface Navigation2OtherFragmentListener {
    fun toCamera()

    fun toMic()

    fun toRoomControl()

    fun toCoursewareRelated()

    fun toRoomBeauty()

    fun toOther()
}
