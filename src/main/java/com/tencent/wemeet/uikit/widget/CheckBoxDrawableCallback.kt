/*
 * Shows a loaded checkbox image pair on a WMCheckBox. The loader calls onImagesLoaded with both
 * drawables, and only the one matching the box's checked state at that moment goes into its icon.
 * A failed load is only logged.
 */
package com.tencent.wemeet.uikit.widget

import android.graphics.drawable.Drawable
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.loader.checkbox.CheckBoxLoader

class CheckBoxDrawableCallback(private val checkBox: WMCheckBox) : CheckBoxLoader.ImageCallback {

    override fun onNoImages() {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "check box Drawable load Failed!", null, "unknown_file", "unknown_method", 0)
    }

    override fun onImagesLoaded(checkedDrawable: Drawable, unCheckedDrawable: Drawable) {
        if(checkBox.isChecked) {
            checkBox.binding.checkBoxIcon.setImageDrawable(checkedDrawable)
        } else {
            checkBox.binding.checkBoxIcon.setImageDrawable(unCheckedDrawable)
        }
    }

}
