/*
 * Converts between Android Bundles, Kotlin maps and lists, and Variant containers by checking each
 * value's runtime type. toBundle goes from a map to a Bundle, recursing into nested maps and
 * throwing on any unsupported value. toMap and toVariant go the other way: they walk the Bundle's
 * keys, widen Float to Double, and pass list values to toList, which recurses into nested lists.
 * On that path unsupported values are logged and skipped rather than thrown, so the output can
 * have fewer entries than the input.
 */
package com.tencent.wemeet.sdk.appcommon

import android.os.Bundle

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import java.util.ArrayList

/**
 * Keys are stored by toString(), so keys 1 and "1" collide and the later entry wins; a null value
 * falls to the else branch and throws.
 */
fun Map<*, *>.toBundle(): Bundle {
    val bundle = Bundle()
    forEach { entry ->
        when (val value = entry.value) {
            is Long -> bundle.putLong(entry.key.toString(), value)
            is Int -> bundle.putInt(entry.key.toString(), value)
            is String -> bundle.putString(entry.key.toString(), value)
            is Boolean -> bundle.putBoolean(entry.key.toString(), value)
            is Double -> bundle.putDouble(entry.key.toString(), value)
            is Map<*, *> -> bundle.putBundle(entry.key.toString(), value.toBundle())
            is List<*> -> {
                // An empty list is still stored, so the key survives the round trip.
                if (value.isEmpty()) {
                    bundle.putStringArrayList(entry.key.toString(), arrayListOf())
                } else {
                    // Nested lists are flattened one level, e.g. [1, [2, 3]] becomes [1, 2, 3];
                    // null elements and elements of other types are dropped silently.
                    val data = arrayListOf<Any?>()
                    value.forEach {
                        when (it) {
                            is Boolean -> data.add(it)
                            is String -> data.add(it)
                            is Int -> data.add(it)
                            is Long -> data.add(it)
                            is Double -> data.add(it)
                            is List<*> -> data.addAll(it)
                            is Map<*, *> -> data.add(it)
                        }
                    }
                    // Every element kind collected above is stored through the string-list slot.
                    bundle.putStringArrayList(entry.key.toString(), data as ArrayList<String>?)
                }
            }
            else -> throw UnsupportedOperationException("unsupported type: key = ${entry.key}, value = ${entry.value}, this = $this")
        }
    }
    return bundle
}

/**
 * The result can be shorter than data, since an unsupported element is logged and skipped instead
 * of ending the loop.
 */
fun toList(data: ArrayList<*>):Variant.List{
    val list = Variant.newList()
    for (index in data.indices) {
        val value = data[index]
        when (value) {
            is Int -> list.add( value.toInt())
            is Boolean -> list.add( value)
            is Float -> list.add( value.toDouble())
            is Double -> list.add( value.toDouble())
            is Long -> list.add( value.toLong())
            is String -> list.add( value)
            is List<*> -> list.add( toList(ArrayList(value)))
            is Map<*,*> -> list.add( Variant.ofMap(value as Map<String, *>))
            is Variant -> list.add( value)
            else -> {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "Unsupported type${value?.javaClass?.name}", null, "unknown_file", "unknown_method", 0)
            }
        }
    }
    return list
}
/**
 * A key whose value is null, or of an unsupported type, is left out of the map.
 */
fun Bundle.toMap(): Map<String, Any> = mutableMapOf<String, Any>().also { map ->
    keySet().forEach {
        when (val value = get(it)) {
            is Int -> map[it] = value
            is Boolean -> map[it] = value
            is Float -> map[it] = value.toDouble()
            is Double -> map[it] = value
            is Long -> map[it] = value
            is String -> map[it] = value
            is List<*> -> {
                // A List that is not an ArrayList makes this cast throw ClassCastException.
                map[it] = toList(data = value as ArrayList<*>)

            }
            is Map<*, *> -> map[it] = value.toMap()
            is Variant -> map[it] = value
            is Bundle -> map[it] = value.toMap()
            else -> {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "Unsupported type${value?.javaClass?.name}", null, "unknown_file", "unknown_method", 0)
            }
        }
    }
}


/**
 * Differs from toMap in that plain Map values are wrapped whole with Variant.ofMap rather than
 * converted entry by entry.
 */
fun Bundle.toVariant(): Variant.Map = Variant.newMap().also { variantsMap ->
    keySet().forEach {
        when (val value = get(it)) {
            is Int -> variantsMap[it] = value
            is Boolean -> variantsMap[it] = value
            is Float -> variantsMap[it] = value.toDouble()
            is Double -> variantsMap[it] = value
            is Long -> variantsMap[it] = value
            is String -> variantsMap[it] = value
            is List<*> -> variantsMap[it] = toList(data = value as ArrayList<*>)
            is Map<*, *> -> variantsMap[it] = Variant.ofMap(value as Map<String, *>)
            is Variant -> variantsMap[it] = value
            is Bundle -> variantsMap[it] = value.toVariant()
            else -> {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "Unsupported type${value?.javaClass?.name}", null, "unknown_file", "unknown_method", 0)
            }
        }
    }
}
