/*
 * Stores property values in one shared SharedPreferences file, named by FILE. The type of the
 * default picks how a value is read and the type of the value picks how it is written, so the two
 * should agree. Values that are not numbers, text or booleans are written as Base64 text of Java
 * serialization and read back by deserializing it.
 */
package com.github.library.utils.ext

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in SharedPreferences under [name] (the property's own name when null).
 * Numbers, text and booleans are kept as such; any other value (lists ...) is kept serialized.
 * Serializable itself, as a class whose property it holds (the account) is kept serialized.
 */
class Pref<T>(private val name: String?, private val default: T) : ReadWriteProperty<Any?, T>, Serializable {

    companion object {
        const val FILE = "library_pref"

        /** The application whose preferences are used; found from the running app when not set. */
        @JvmStatic
        var context: Context? = null

        /**
         * Built once on first use, so a context set after the first read or write is ignored.
         */
        private val prefs: SharedPreferences by lazy {
            val ctx = context ?: currentApplication()
            ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        }

        private fun currentApplication(): Application {
            val activityThread = Class.forName("android.app.ActivityThread")
            return activityThread.getMethod("currentApplication").invoke(null) as Application
        }

        fun clear() {
            prefs.edit().clear().apply()
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = read(name ?: property.name)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(name ?: property.name, value)

    @Suppress("UNCHECKED_CAST")
    private fun read(key: String): T = with(prefs) {
        // A missing key gives the default, and so does a value written as null, because that write
        // removes the key.
        if (!contains(key)) return default
        val value: Any? = when (default) {
            is Long -> getLong(key, default)
            is String -> getString(key, default)
            is Int -> getInt(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            else -> {
                // Raw stored value. Text is first tried as a serialized object; if that gives
                // nothing, the raw value is returned only when the default is null, otherwise the
                // default.
                val stored = all[key]
                (if (stored is String) deserialize(stored) else null) ?: (if (default == null) stored else default)
            }
        }
        value as T
    }

    private fun write(key: String, value: T) = with(prefs.edit()) {
        when (value) {
            is Long -> putLong(key, value)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            // Null removes the key rather than storing anything.
            null -> remove(key)
            else -> putString(key, serialize(value))
        }
        // apply writes to disk in the background, and reads see the new value at once.
        apply()
    }

    private fun serialize(value: Any): String {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value as Serializable) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    private fun deserialize(text: String?): Any? {
        if (text.isNullOrEmpty()) return null
        return try {
            // NO_WRAP matches the encoding used in serialize, so the text decodes to the same
            // bytes.
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
        } catch (e: Exception) {
            // Bad text or a class that can't be read back gives null, so read falls back to the
            // default.
            null
        }
    }
}
