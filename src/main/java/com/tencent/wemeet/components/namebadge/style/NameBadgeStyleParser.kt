/*
 * Turns nested Variant maps into name-badge style objects. parseStructureStyle passes sub-maps to
 * the background, item and separator parsers, and those call parseGradientStyle for their colors.
 * Every lookup goes through the private getters, so a missing map or key yields null, 0 or 0.0
 * instead of failing. A null input map therefore produces a style built entirely from those
 * defaults. Color strings arrive with alpha last and are reordered so alpha comes first.
 */
package com.tencent.wemeet.components.namebadge.style

import com.tencent.wemeet.components.namebadge.BaseNameBadgeView
import com.tencent.wemeet.components.namebadge.NameBadgeItemView
import com.tencent.wemeet.sdk.appcommon.Variant

object NameBadgeStyleParser {
    /**
     * Accepts a color with or without a leading '#'. A null or empty input returns the fixed
     * fallback, and anything else gets a '#' prefix before the alpha is reordered.
     */
    private fun toHexColor(colorStr: String?): String {
        if (colorStr.isNullOrEmpty()) return "#00000000" // 默认透明色
        return if (colorStr.startsWith("#")) {
            // 已经是 Hex 格式，转换RGBA为ARGB
            convertAlphaToFront(colorStr)
        } else {
            // RGBA 格式: rrggbbaa, 加上 #，转换RGBA为ARGB
            convertAlphaToFront("#$colorStr")
        }
    }

    /**
     * Moves the last two hex digits to the front, e.g. '#11223344' becomes '#44112233'. Only an
     * eight-digit body is rearranged; any other length, such as '#112233', is returned unchanged,
     * with its '#'.
     */
    private fun convertAlphaToFront(colorStr: String): String {
        val processedColorStr = if (colorStr.startsWith("#")) colorStr.substring(1) else colorStr
        if (processedColorStr.length == 8) {
            val alpha = processedColorStr.substring(processedColorStr.length - 2)
            val rgb = processedColorStr.substring(0, processedColorStr.length - 2)
            return "#$alpha$rgb"
        }
        return colorStr
    }

    /**
     * Every sub-parser accepts a null map, so a structure map without background_style, item
     * styles or separate_line still yields a complete Style with default sub-styles.
     */
    fun parseStructureStyle(data: Variant.Map?): BaseNameBadgeView.Style {
        val structureType = getInt(data, "style_structure_type")
        val backgroundStyle = parseBackgroundStyle(getMap(data, "background_style"))
        val mainItemStyle = parseItemStyle(getMap(data, "main_item_style"))
        val secondaryItemStyle = parseItemStyle(getMap(data, "secondary_item_style"))
        val space = getInt(data, "space")
        val separateLine = parseSeparateLine(getMap(data, "separate_line"))
        return BaseNameBadgeView.Style(
            structureType, mainItemStyle, secondaryItemStyle, backgroundStyle, space, separateLine
        )
    }

    fun parseItemStyle(data: Variant.Map?): NameBadgeItemView.ItemStyle {
        val textColorStr = getString(data, "text_color")
        val textColor = toHexColor(textColorStr)
        
        val font = getMap(data, "font")
        // A font map that has font_size takes priority; otherwise the flat text_font key is used,
        // and if neither exists the size is 0.
        val textSize = if (font?.has("font_size") == true) {
            getDouble(font, "font_size")
        } else {
            getDouble(data, "text_font")
        }
        
        val textPadding = getMap(data, "text_padding")
        // Padding is built only when text_padding exists, and a missing side inside it is 0.
        // Values are read as doubles and truncated by toInt, so 3.9 becomes 3; without the map,
        // padding stays null rather than zero.
        val padding = if (textPadding != null) NameBadgeItemView.Padding(
            getDouble(textPadding, "top").toInt(),
            getDouble(textPadding, "bottom").toInt(),
            getDouble(textPadding, "left").toInt(),
            getDouble(textPadding, "right").toInt()
        ) else null
        val backgroundStyle = getMap(data, "background_style")
        return NameBadgeItemView.ItemStyle(textColor, textSize.toFloat(), padding, parseBackgroundStyle(backgroundStyle))
    }

    fun parseBackgroundStyle(data: Variant.Map?): NameBadgeItemView.BackgroundStyle {
        val backgroundColor = getMap(data, "background_color")
        val backgroundImage = getString(data, "background_image")

        val backgroundRadius = getMap(data, "background_radius")
        // Radius stays null when background_radius is absent; when it is present, each missing
        // corner defaults to 0.
        val radius = if (backgroundRadius != null) {
            val topLeft = getDouble(backgroundRadius, "top_left")
            val topRight = getDouble(backgroundRadius, "top_right")
            val bottomLeft = getDouble(backgroundRadius, "bottom_left")
            val bottomRight = getDouble(backgroundRadius, "bottom_right")
            NameBadgeItemView.Radius(topLeft.toFloat(), topRight.toFloat(), bottomLeft.toFloat(), bottomRight.toFloat())
        } else null
        
        return NameBadgeItemView.BackgroundStyle(parseGradientStyle(backgroundColor), backgroundImage, radius)
    }

    fun parseGradientStyle(data: Variant.Map?): NameBadgeItemView.BackgroundColor {
        val type = getInt(data, "type")
        val colorStr = getString(data, "color")
        val color = toHexColor(colorStr)
        val maskImage = getString(data, "mask_image")

        // A missing startPoint or endPoint gives coordinates of 0, because getDouble on a null map
        // returns 0.0.
        val startPoint = getMap(data, "startPoint")
        val endPoint = getMap(data, "endPoint")
        
        val startX = getDouble(startPoint, "x")
        val startY = getDouble(startPoint, "y")
        val endX = getDouble(endPoint, "x")
        val endY = getDouble(endPoint, "y")
        
        // Each entry of the colors list is read as a map holding color and location; when the list
        // is absent, both result lists stay empty.
        val colorArray = data?.get("colors")?.asList()
        val colors = mutableListOf<String>()
        val locations = mutableListOf<Float>()
        
        colorArray?.forEach {
            val colorMap = it.asMap()
            val colorPercentColor = getString(colorMap, "color")
            if (colorPercentColor != null) {
                colors.add(toHexColor(colorPercentColor))
            }
            val location = getDouble(colorMap, "location")
            locations.add(location.toFloat())
        }
        
        return NameBadgeItemView.BackgroundColor(type, color, maskImage, NameBadgeItemView.GradientColor(colors, locations, startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat()))
    }
    
    /**
     * from and to default to 0 when absent, and the line color is parsed like any other gradient
     * map.
     */
    fun parseSeparateLine(data: Variant.Map?): BaseNameBadgeView.SeparateLine {
        val from = getInt(data, "from")
        val to = getInt(data, "to")
        val color = parseGradientStyle(getMap(data, "color"))
        return BaseNameBadgeView.SeparateLine(from, to, color)
    }
    
    /**
     * Each getter checks has() before reading, so absent keys never reach the Variant accessors;
     * callers rely on the defaults null, 0 and 0.0.
     */
    private fun getMap(data: Variant.Map?, key: String): Variant.Map? {
        return if (data?.has(key) == true) data.getMap(key) else null
    }

    private fun getInt(data: Variant.Map?, key: String): Int {
        return if (data?.has(key) == true) data.getInt(key) else 0
    }

    private fun getString(data: Variant.Map?, key: String): String? {
        return if (data?.has(key) == true) data.getString(key) else null
    }

    private fun getDouble(data: Variant.Map?, key: String): Double {
        return if (data?.has(key) == true) data.getDouble(key) else 0.0
    }
}
