/*
 * Reads and writes one preference key through Kotlin property delegation, choosing the typed
 * accessor at run time.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in the runtime's shared preferences under [key] (a String, Long, Int or Boolean). */
class PreferenceDelegate<T>(context: Context, private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    private val prefs = context.getSharedPreferences("fin_applet_prefs", Context.MODE_PRIVATE)

    /**
     * The branch follows the default's runtime type, so a null default takes the String branch; a
     * stored value of another type makes SharedPreferences throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Long -> prefs.getLong(key, default)
        is Int -> prefs.getInt(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        else -> prefs.getString(key, default as String?)
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The branch follows the new value's type, and apply() commits the edit asynchronously.
        prefs.edit().apply {
            when (value) {
                is Long -> putLong(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value as String?)
            }
        }.apply()
    }
}
