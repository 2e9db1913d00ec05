/*
 * Turns theme attributes into per-message-type UI data and caches it in a map. getUiData returns
 * the cached entry when present; otherwise it reads the theme's attributes and maps them into
 * MessageUiData. release empties the cache, so the next call reads the theme again.
 */
package com.tencent.wemeet.uikit.loader.message

import android.graphics.drawable.Drawable
import com.tencent.wemeet.uikit.meta.VariantMapper
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.widget.message.MessageType

object MessageUiLoader : LoaderBase {
    // Parsed theme data per message type, dropped again on release
    private val data: MutableMap<MessageType, MessageUiData> = mutableMapOf()

    init {
        // Registers with ThemeManager the first time the object is used, before any lookup runs.
        ThemeManager.addLoader(this)
    }

    fun getUiData(type: MessageType): MessageUiData {
        data[type]?.let {
            return it
        }

        val typeName = when (type) {
            MessageType.INFO -> "info"
            MessageType.WARNING -> "warning"
            MessageType.ERROR -> "error"
            MessageType.SUCCESS -> "success"
        }
        // For example, WARNING reads the attributes under message_mobile#warning.
        val defaultAttrs = ThemeManager.getAttrs("message_mobile#$typeName")
        val uiData = VariantMapper.fromVariantMap(defaultAttrs, MessageUiData::class.java)
        data[type] = uiData
        return uiData
    }

    override fun release() {
        data.clear()
    }

    fun getBgDrawable(type: MessageType): Drawable {
        val uiData = getUiData(type)
        return DrawableFactory.loadGradientDrawable(uiData.bgColor, uiData.bgRadius)
    }
}
