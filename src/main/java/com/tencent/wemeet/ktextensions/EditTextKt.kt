/*
 * Configures an EditText for meeting passwords: letters or digits only, text shown or masked, and
 * a six-character limit plus a regex that the whole resulting text must match.
 */
@file:JvmName("EditTextKt")

package com.tencent.wemeet.ktextensions

import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import java.util.regex.Pattern

fun EditText.setEnablePasswordLetter(enable: Boolean, showPassword: Boolean = true) {
    inputType = if (enable) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_NUMBER
    transformationMethod = if (showPassword) {
        HideReturnsTransformationMethod.getInstance()
    } else {
        PasswordTransformationMethod.getInstance()
    }
}

fun EditText.setMeetingPasswordInputFilter(regex: kotlin.String) {
    // Filters run in order, so the regex filter sees input already trimmed by the six-character
    // length filter.
    filters = arrayOf(InputFilter.LengthFilter(6), object : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): kotlin.CharSequence? {
            // Deletions arrive with an empty source and are accepted without the regex check.
            if (TextUtils.isEmpty(source)) {
                return null
            }
            val builder = StringBuilder()
            if (dest != null) {
                builder.append(dest)
            }
            // Builds the text as it would look after the edit. With regex [0-9]*, typing a after
            // 12 gives 12a, which does not match, so returning the empty string drops the
            // keystroke.
            builder.replace(dstart, dend, source?.subSequence(start, end).toString())
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(builder)
            return if (matcher.matches()) {
                null
            } else {
                ""
            }
        }
    })
}
