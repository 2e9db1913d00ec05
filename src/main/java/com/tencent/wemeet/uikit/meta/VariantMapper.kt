/*
 * Builds an object from a Variant.Map by reflection, guided by field annotations. fromVariantMap
 * first creates an instance with placeholder constructor arguments chosen per parameter type, then
 * walks the class's declared fields. For each annotated field, the matching bind function checks
 * the field's exact type, reads the key from the map or falls back to the annotation's default,
 * converts the value and writes it into the field. Fields carrying none of the four annotations
 * keep whatever the constructor gave them.
 */
package com.tencent.wemeet.uikit.meta

import android.text.TextUtils
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.uikit.loader.ColorResourceLoader
import com.tencent.wemeet.uikit.loader.TypefaceLoader
import java.lang.reflect.Field

object VariantMapper {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> fromVariantMap(map: Variant.Map, c: Class<T>): T {

        // 创建一个默认实例
        val defaultArgs = mutableListOf<Any?>()
        // Takes whichever constructor comes first in the reflected array and fills its parameters
        // with placeholders from addDefaultValue.
        val defaultCons = c.constructors[0]
        defaultCons.parameterTypes.forEach {
            addDefaultValue(it, defaultArgs)
        }
        val t = c.constructors[0].newInstance(*(defaultArgs.toTypedArray()))

        // Only fields declared on c itself are bound, not inherited ones.
        c.declaredFields.forEach {
            bindField(map, t, it)
        }
        if (c.isAssignableFrom(t.javaClass)) {
            return t as T
        } else {
            throw IllegalStateException("cannot convert from:$map to ${c.name}, check your data class")
        }
    }

    @JvmStatic
    private fun <T> bindField(map: Variant.Map, t: T, field: Field) {
        // The annotations are tried in this order, and the first one present alone decides how the
        // field is filled.
        field.getAnnotation(ColorAttr::class.java)?.run {
            return bindColorField(this, map, t, field)
        }
        field.getAnnotation(FloatAttr::class.java)?.run {
            return bindFloatField(this, map, t, field)
        }
        field.getAnnotation(StringAttr::class.java)?.run {
            return bindStringField(this, map, t, field)
        }
        field.getAnnotation(FontWeightAttr::class.java)?.run {
            return bindFontWeightField(this, map, t, field)
        }
    }

    @JvmStatic
    private fun <T> bindColorField(attr: ColorAttr, map: Variant.Map, t: T, field: Field) {
        // Requires primitive int, so a boxed Integer field fails here with TypeCastException.
        checkFieldType(field, java.lang.Integer.TYPE)
        // 获取颜色值
        var value: Int = attr.defaultValue

        // Without an alphaKey, the color string is used as is. With one, the main key must still
        // be present; otherwise the default stays even when the alpha key exists.
        if (TextUtils.isEmpty(attr.alphaKey)) {
            if (map.has(attr.key)) {
                value = ColorResourceLoader.getColor(map.getString(attr.key))
            }
        } else {
            if (map.has(attr.key)) {
                var color = map.getString(attr.key)
                // Alpha is a 0..1 fraction turned into a hex prefix: 0.5 gives 127, "7f", so
                // "#ff0000" becomes "#7fff0000". Below about 0.0625 the hex is padded to two
                // digits with a leading zero.
                val alpha = map.getString(attr.alphaKey).toFloat()
                val newAlpha = (255 * alpha).toInt().toString(16).padStart(2, '0')
                // Any '#' in the base color is removed before the alpha is prefixed, so "ff0000"
                // and "#ff0000" give the same result.
                val alphaColor = "#$newAlpha${color.replace("#", "")}"
                value = ColorResourceLoader.getColor(alphaColor)
            }
        }
        // Private fields cannot be set by reflection until they are made accessible.
        if (!field.isAccessible) {
            field.isAccessible = true
        }
        field.set(t, value)
    }

    @JvmStatic
    private fun <T> bindStringField(attr: StringAttr, map: Variant.Map, t: T, field: Field) {
        checkFieldType(field, String::class.java)
        var value = attr.defaultValue
        if (map.has(attr.key)) {
            value = map.getString(attr.key)
        }
        if (!field.isAccessible) {
            field.isAccessible = true
        }
        field.set(t, value)
    }

    @JvmStatic
    private fun <T> bindFloatField(attr: FloatAttr, map: Variant.Map, t: T, field: Field) {
        checkFieldType(field, java.lang.Float.TYPE)
        var value = attr.defaultValue
        if (map.has(attr.key)) {
            // The value is stored as a string and parsed, so a non-numeric entry throws
            // NumberFormatException.
            value = map.getString(attr.key).toFloat()
        }
        if (!field.isAccessible) {
            field.isAccessible = true
        }
        field.set(t, value)
    }

    @JvmStatic
    private fun <T> bindFontWeightField(attr: FontWeightAttr, map: Variant.Map, t: T, field: Field) {
        checkFieldType(field, java.lang.Integer.TYPE)
        var value: Int = attr.defaultValue

        if (map.has(attr.key)) {
            val weightStr = map.getString(attr.key)
            value = TypefaceLoader.getWeight(weightStr)
        }
        if (!field.isAccessible) {
            field.isAccessible = true
        }
        field.set(t, value)
    }

    @JvmStatic
    private fun checkFieldType(field: Field, expectType: Class<*>) {
        // Exact class comparison with no boxing, so a java.lang.Float field is rejected where
        // primitive float is expected.
        if (field.type != expectType) {
            throw TypeCastException("cannot assign $expectType to ${field.type} field is ${field.name}")
        }
    }

    @JvmStatic
    private fun addDefaultValue(c: Class<*>, defaultArgs: MutableList<Any?>) {
        when (c) {
            // Matches only primitive int; java.lang.Integer parameters fall through to null, as do
            // all unlisted types.
            Integer.TYPE -> {
                defaultArgs.add(0)
            }
            String::class.java -> {
                defaultArgs.add("")
            }
            java.lang.Float.TYPE -> {
                defaultArgs.add(0f)
            }
            else -> {
                defaultArgs.add(null)
            }
        }
    }

}
