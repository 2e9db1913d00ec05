/*
 * Maps a country name to its index letter. Null or blank names give null. A trimmed name whose
 * first character, upper-cased in the system locale, is A-Z gives that letter. Anything else gives
 * "#".
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.countrylist

import com.tencent.wemeet.sdk.base.LocaleManager

object SectionNameResolver {
    fun getSectionLetter(countryName: String?): String? {
        if (countryName == null) {
            return null
        }
        if ("" == countryName.trim { it <= ' ' }) {
            return null
        }
        val trimmed = countryName.trim { it <= ' ' }
        val raw = trimmed.substring(0, 1).uppercase(LocaleManager.getSystemLocale())
        return if (raw.matches("[A-Z]".toRegex())) {
            raw.uppercase(LocaleManager.getSystemLocale())
        } else {
            "#"
        }
    }
}
