/*
 * Caches the text field's themed UI data and registers itself with ThemeManager as an observer
 * when the object is first initialized.
 */
package com.tencent.wemeet.uikit.loader.box

import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper
import com.tencent.wemeet.uikit.theme.ThemeManager

object TextFieldUiLoader : LoaderBase {

    init {
        ThemeManager.addObserver(this)
    }

    /**
     * Dropping the cache makes the next getTextFieldData call map fresh params.
     */
    override fun release() {
        textFieldUiData = null
    }

    private var textFieldUiData: TextFieldUiData? = null

    /**
     * The data is built only while the cache is null, then reused until release().
     */
    fun getTextFieldData(): TextFieldUiData {
        if (textFieldUiData == null) {
            textFieldUiData =
                VariantMapper.fromVariantMap(
                    ThemeManager.buildComponentParams("text_field"),
                    TextFieldUiData::class.java,
                )
        }
        return textFieldUiData as TextFieldUiData
    }
}
