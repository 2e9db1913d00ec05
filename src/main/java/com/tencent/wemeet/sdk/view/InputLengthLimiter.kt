/*
 * Chooses how to cap an EditText's length. On devices matched by either FeatureSwitches check, it
 * turns off suggestions and attaches a MaxWeightedLengthWatcher; otherwise it installs a
 * MaxCharInputFilter with the same limit.
 */
package com.tencent.wemeet.sdk.view

import android.text.InputType
import android.widget.EditText
import com.tencent.wemeet.sdk.security.DeviceModel
import com.tencent.wemeet.sdk.util.FeatureSwitches

object InputLengthLimiter {
    fun apply(text: EditText, maxLength: Int) {
        if (FeatureSwitches.isHonorOrHuawei() || DeviceModel.model.let { FeatureSwitches.isInSpecialModels(it) }) {
            text.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            // The watcher registers itself on the EditText in its init block, so the instance need
            // not be kept.
            MaxWeightedLengthWatcher(maxLength, text)
        } else {
            MaxCharInputFilter(maxLength).installFilter(text)
        }
    }
}
