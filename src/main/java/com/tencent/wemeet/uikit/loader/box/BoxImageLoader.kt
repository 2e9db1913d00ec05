/*
 * Loads themed icons for text, password and search boxes into image views. Each getter builds its
 * box's UI data once, by passing that component's theme params through VariantMapper, and keeps
 * the result in a private field. The load methods pick an image path from that data, by the view's
 * type or a flag, and hand it to ThemeManager.imageLoader. release() empties all three caches, so
 * later calls rebuild from the params ThemeManager then returns.
 */
package com.tencent.wemeet.uikit.loader.box

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.loader.toast.ToastUiLoader
import com.tencent.wemeet.uikit.meta.VariantMapper
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.box.WMPasswordBox
import com.tencent.wemeet.uikit.widget.box.WMTextBox

object BoxImageLoader : LoaderBase {

    fun loadSearchIcon(context: Context, imageView: ImageView) {
        ThemeManager.imageLoader.loadImage(context, imageView, getSearchBoxData().iconSearchPath)
    }

    /**
     * Any view that is neither a WMTextBox nor a WMPasswordBox gets the search box's clear image.
     */
    fun loadClearIcon(context: Context, view: View, imageView: ImageView) {
        val clearIconPath =
            when (view) {
                is WMTextBox -> getTextBoxData().clearImagePath
                is WMPasswordBox -> getPasswordBoxData().clearImagePath
                else -> getSearchBoxData().clearImagePath
            }

        ThemeManager.imageLoader.loadImage(context, imageView, clearIconPath)
    }

    /**
     * Every view that is not a WMTextBox, a search box included, gets the password box's error
     * image.
     */
    fun loadErrorIcon(context: Context, view: View, imageView: ImageView) {
        val errorIconPath =
            when (view) {
                is WMTextBox -> getTextBoxData().errorImagePath
                else -> getPasswordBoxData().errorImagePath
            }

        ThemeManager.imageLoader.loadImage(context, imageView, errorIconPath)

    }

    /**
     * The text box's progress indicator: the themed loading image of the horizontal toast.
     */
    fun loadLoadingImage(context: Context, view: View, imageView: ImageView) {
        ThemeManager.imageLoader.loadImage(context, imageView, ToastUiLoader.getUiData().horizontalLoadingImage)
    }

    /**
     * When visible is true the show image is loaded, otherwise the hide image.
     */
    fun loadPasswordIcon(context: Context, imageView: ImageView, visible: Boolean) {
        val iconPath =
            if (visible) {
                getPasswordBoxData().showImagePath
            } else {
                getPasswordBoxData().hideImagePath
            }

        ThemeManager.imageLoader.loadImage(context, imageView, iconPath)
    }

    /**
     * Each cache is set to null, so the next getter call builds its data again.
     */
    override fun release() {
        textBoxUiData = null
        passwordBoxUiData = null
        searchBoxUiData = null
    }

    private var textBoxUiData: TextBoxUiData? = null
    private var passwordBoxUiData: PasswordBoxUiData? = null
    private var searchBoxUiData: SearchBoxUiData? = null

    /**
     * The value is mapped only while the cache is null. The cast is needed because a mutable
     * property cannot be smart-cast to non-null.
     */
    fun getTextBoxData(): TextBoxUiData {
        if (textBoxUiData == null) {
            val variantMap = ThemeManager.buildComponentParams("textbox_mobile")
            textBoxUiData = VariantMapper.fromVariantMap(variantMap, TextBoxUiData::class.java)
        }
        return textBoxUiData as TextBoxUiData
    }

    /**
     * Same lazy pattern as getTextBoxData, keyed by "passwordbox_mobile".
     */
    fun getPasswordBoxData(): PasswordBoxUiData {
        if (passwordBoxUiData == null) {
            val variantMap = ThemeManager.buildComponentParams("passwordbox_mobile")
            passwordBoxUiData = VariantMapper.fromVariantMap(variantMap, PasswordBoxUiData::class.java)
        }
        return passwordBoxUiData as PasswordBoxUiData
    }

    /**
     * Same lazy pattern, keyed by "search_box". loadSearchIcon and the fallback branch of
     * loadClearIcon read from this data.
     */
    fun getSearchBoxData(): SearchBoxUiData {
        if (searchBoxUiData == null) {
            val variantMap = ThemeManager.buildComponentParams("search_box")
            searchBoxUiData = VariantMapper.fromVariantMap(variantMap, SearchBoxUiData::class.java)
        }
        return searchBoxUiData as SearchBoxUiData
    }
}
