package com.tencent.wemeet.sdk.meeting.inmeeting.view.countrylist

import android.icu.text.Transliterator

/**
 * Spells a country name in plain Latin letters (Chinese characters as toneless pinyin), so its
 * first letter can choose the name's index section.
 */
object PinyinConverter {
    private val toLatin by lazy { Transliterator.getInstance("Han-Latin; Latin-ASCII") }

    fun toPinyin(text: String): String = toLatin.transliterate(text)
}
