/*
 * Builds and caches the table's TableUiData from the table_mobile theme params and registers
 * itself with ThemeManager on first use. On release it drops the cache, so the next read rebuilds
 * the data.
 */
package com.tencent.wemeet.uikit.loader.table

import android.graphics.drawable.Drawable
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper
import com.tencent.wemeet.uikit.theme.ThemeManager

object TableUiDataManager : LoaderBase {
    init {
        ThemeManager.addUiListener(this)
    }

    override fun release() {
        cachedUiData = null
    }

    private var cachedUiData: TableUiData? = null

    fun getTableUiData(): TableUiData {
        if (cachedUiData == null) {
            cachedUiData = VariantMapper.fromVariantMap(
                ThemeManager.buildComponentParams("table_mobile"),
                TableUiData::class.java
            )
        }
        return cachedUiData as TableUiData
    }

    fun createBackgroundDrawable(): Drawable {
        val uiData = getTableUiData()
        // Disabled is checked first, so a disabled row keeps bgColorDisable even while pressed.
        // The empty set comes last and catches every other case, giving bgColorNormal.
        val states = listOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(),
        )
        val values = listOf(
            uiData.bgColorDisable,
            uiData.bgColorPress,
            uiData.bgColorNormal
        )
        return DrawableFactory.createColorStateListDrawable(states, values)
    }
}
