/*
 * Builds a checked and an unchecked state-list drawable for a checkbox image from theme-supplied
 * nine-patch image paths. Theme parameters for "checkbox_android" are mapped once into a
 * CheckBoxUiData and cached until release clears them. At init the object registers itself with
 * ThemeManager as a UI listener. Image loading runs in a job tied to the view, and its outcome
 * goes to an ImageCallback.
 */
package com.tencent.wemeet.uikit.loader.checkbox

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.tencent.wemeet.uikit.binding.CoroutineJobHelper
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper
import com.tencent.wemeet.uikit.theme.ThemeManager

object CheckBoxLoader : LoaderBase {
    fun loadCheckBoxImage(
        context: Context,
        view: ImageView,
        width: Int,
        height: Int,
        callback: ImageCallback
    ) {
        if (cachedUiData == null) {
            getUiData()
        }

        // Reads the cache into a local, so the job keeps this snapshot even if release later
        // clears the field.
        val uiData = cachedUiData ?: return
        // Order matters: checked then unchecked, each as disabled, pressed, normal, matching the
        // sub-lists 0 to 3 and 3 to 6 below.
        val cpList = listOf(
            uiData.checkedDisabledPath,
            uiData.checkedPressedPath,
            uiData.checkedNormalPath,
            uiData.unCheckedDisabledPath,
            uiData.unCheckedPressedPath,
            uiData.unCheckedNormalPath,
        )
        CoroutineJobHelper.launchViewJob(view) {
            // A null result is treated like an empty one, so both reach onNoImages.
            val drawables = ThemeManager.getImageLoader().loadNinePatchDrawables(context, cpList, width, height) ?: emptyList()

            // Only emptiness is checked, so a non-empty result must hold all six drawables in
            // request order.
            if (drawables.isNotEmpty()) {
                // Disabled first, then pressed, with the empty set last as the fallback for any
                // other state.
                val stateSet = listOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf()
                )
                // First three drawables are the checked states, last three the unchecked ones,
                // each ordered disabled, pressed, normal to match the state set.
                val checkedDrawable = DrawableFactory.createStateListDrawable(stateSet, drawables.subList(0, 3))
                val uncheckedDrawable = DrawableFactory.createStateListDrawable(stateSet, drawables.subList(3, 6))
                callback.onImagesLoaded(checkedDrawable, uncheckedDrawable)
            } else {
                callback.onNoImages()
            }
        }
    }

    interface ImageCallback {
        fun onImagesLoaded(
            checkedDrawable: Drawable,
            uncheckedDrawable: Drawable
        )

        fun onNoImages()
    }

    init {
        ThemeManager.addUiListener(this)
    }

    private var cachedUiData: CheckBoxUiData? = null

    private fun loadUiData(): CheckBoxUiData{
        return VariantMapper.fromVariantMap(ThemeManager.buildComponentParams("checkbox_android"), CheckBoxUiData::class.java)
    }

    override fun release() {
        cachedUiData = null
    }

    /**
     * Maps the theme parameters on the first call and returns the same cached instance after that,
     * until release sets it to null.
     */
    fun getUiData(): CheckBoxUiData {
        if (cachedUiData == null) {
            cachedUiData = loadUiData()
        }
        return cachedUiData!!
    }
}
