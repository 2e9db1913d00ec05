/*
 * Resolves a switch's themed images and colors and caches the parsed theme data per type group.
 * NORMAL and TEXT types share one SwitchUiData built from the "switch_mobile1" component params.
 * Every other type shares a second one built from "switch_mobile2". The drawable, text-color and
 * loading-image methods all read it through selectData, which fills the cache on first use.
 * release() clears both entries, so the next call rebuilds them from ThemeManager.
 */
package com.tencent.wemeet.uikit.loader.switch_

import android.content.Context
import android.widget.ImageView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.uikit.binding.CoroutineJobHelper
import com.tencent.wemeet.uikit.loader.DrawableTarget
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.WMViewState
import com.tencent.wemeet.uikit.widget.switchbutton.SwitchType
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

object SwitchLoader : LoaderBase {
    init {
        // Registered so that the cached data can be dropped through release()
        ThemeManager.addObserver(this)
    }

    /**
     * Cache for NORMAL and TEXT; null until first requested and again after release().
     */
    private var normalData: SwitchUiData? = null
    /**
     * Cache for every SwitchType other than NORMAL and TEXT.
     */
    private var otherData: SwitchUiData? = null
    /**
     * Repeats getData's null check, so it returns the same cached instance getData would.
     */
    private fun selectData(type: SwitchType): SwitchUiData {
        return when (type) {
            SwitchType.NORMAL, SwitchType.TEXT -> {
                if (normalData == null) {
                    normalData = getData(type)
                }
                normalData!!
            }
            else -> {
                if (otherData == null) {
                    otherData = getData(type)
                }
                otherData!!
            }
        }
    }

    /**
     * Fills each SwitchUiData field from the map entry named by that field's attribute annotation.
     */
    private fun parse(map: Variant.Map): SwitchUiData {
        return VariantMapper.fromVariantMap(map, SwitchUiData::class.java)
    }

    /**
     * Builds on the first call only. For example, getData(TEXT) after getData(NORMAL) returns the
     * same object without re-reading the theme.
     */
    fun getData(type: SwitchType): SwitchUiData {
        return when (type) {
            SwitchType.NORMAL, SwitchType.TEXT -> {
                if (normalData == null) {
                    val map = ThemeManager.buildComponentParams("switch_mobile1")
                    normalData = parse(map)
                }
                normalData as SwitchUiData
            }
            else -> {
                if (otherData == null) {
                    val map = ThemeManager.buildComponentParams("switch_mobile2")
                    otherData = parse(map)
                }
                otherData as SwitchUiData
            }
        }
    }

    override fun release() {
        normalData = null
        otherData = null
    }

    fun loadSwitchDrawable(
        context: Context,
        wms: WMSwitch,
        widthPx: Int,
        heightPx: Int,
        callback: DrawableTarget
    ) {
        val data = selectData(wms.type)
        // Chooses by state, then by on/off: a disabled switch that is off gets
        // switchOffDisablePath. Any state not listed gives null.
        val imgPath = when (wms.viewState) {
            WMViewState.STATE_NORMAL -> {
                if (wms.isSwitchOn) data.switchOnNormalPath else data.switchOffNormalPath
            }
            WMViewState.STATE_DISABLED -> {
                if (wms.isSwitchOn) data.switchOnDisablePath else data.switchOffDisablePath
            }
            WMViewState.STATE_LOADING -> {
                if (wms.isSwitchOn) data.switchOnLoadingPath else data.switchOffLoadingPath
            }
            else -> null
        }
        // The image is loaded inside a job launched for this switch. A null result calls reset()
        // instead of setDrawable().
        CoroutineJobHelper.launchViewJob(wms) {
            val image =
                ThemeManager.getImageLoader().loadDrawable(context, imgPath ?: "", widthPx, heightPx)
            if (image != null) {
                callback.setDrawable(image)
            } else {
                callback.reset()
            }
        }
    }

    /**
     * When on, the color ignores state. When off, only STATE_NORMAL gets the normal color, so off
     * and loading gets the disabled color.
     */
    fun getTextColor(
        isOn3: Boolean,
        type: SwitchType,
        state: WMViewState
    ): Int {
        val data = selectData(type)
        if (isOn3) {
            return data.switchOnTextColor
        }
        if (state == WMViewState.STATE_NORMAL) {
            return data.switchOffNormalTextColor
        }
        return data.switchOffDisabledTextColor
    }

    fun loadLoadingImage(
        context: Context,
        type: SwitchType,
        view: ImageView
    ) {
        val data = selectData(type)
        ThemeManager.getImageLoader().loadImage(context, view, data.loadingImagePath)
    }
}
