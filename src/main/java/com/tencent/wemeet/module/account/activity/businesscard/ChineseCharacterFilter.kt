package com.tencent.wemeet.module.account.activity.businesscard

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class ChineseCharacterFilter : InputFilter {
    // Drops input made up only of CJK unified ideographs; anything else is accepted unchanged.
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Compiled again on every keystroke or paste that reaches this filter.
        val pattern = Pattern.compile("^[\u4E00-\u9FA5]+$")
        // Whole-chunk match: "中文" is dropped, but "中a" passes untouched. Returning "" removes the
        // chunk, while null keeps it.
        return if (pattern.matcher(source.toString()).matches()) {
            ""
        } else {
            null
        }
    }
}
