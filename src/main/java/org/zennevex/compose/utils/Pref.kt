/*
 * Keeps one typed preference in multiplatform Settings and mirrors it in a Compose MutableState,
 * usable as a property delegate or through get and set. The storage method is chosen from the
 * runtime class of defaultValue: primitives and String are stored directly, and NoProguard models
 * are stored as JSON from their serializer. Each keyed read overwrites the state with the stored
 * value. Each write stores the value, updates the state and then calls the callback, so asFlow
 * follows both. If Settings cannot be created, reads return the current state and writes are
 * dropped.
 */
package org.zennevex.compose.utils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import com.russhwolf.settings.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KProperty
import org.zennevex.compose.models.NoProguard

class Pref<T : Any>(
  private val key: String?,
  private val defaultValue: T,
  private val callback: ((T) -> Unit)? = null
) {
  /**
   * The getter makes a new Lazy on each access, so the instance is cached only by the settings
   * field that getOrCreateSettings fills.
   */
  private val lazySettings get() = lazy { getOrCreateSettings() }
  private var settings: Settings? = null
  private var state: MutableState<T>

  init {
    state = mutableStateOf(defaultValue)
    // With a key this loads the stored value; without one, get returns the default just set.
    state.value = get()
  }

  companion object {
    private fun <T : Any> Pref<T>.getOrCreateSettings(): Settings? {
      // A failed creation returns null and is tried again on the next access.
      return settings ?: try {
        settings = Settings()
        settings
      } catch (e: Exception) {
        null
      }
    }

    private fun <T : Any> Pref<T>.getStateValue() = state.value
  }

  /**
   * Emits only when this Pref reads or writes, so storage changed by other code shows up only
   * after the next read.
   */
  fun asFlow(): Flow<T> = snapshotFlow { getStateValue() }

  private fun Pref<T>.readValue(name: String): T {
    val settings = getOrNull() ?: return state.value
    // Dispatches on the runtime class of defaultValue, so T must be one of these exact classes or
    // a NoProguard model, or an exception is thrown.
    state.value = when (if (defaultValue is NoProguard) NoProguard::class else defaultValue::class) {
      Int::class -> {
        if (settings.hasKey(name)) {
          // A missing key, a null result or a failed read of the wrong type all give defaultValue;
          // the other primitive branches follow the same rule.
          try { settings.getIntOrNull(name) ?: defaultValue } catch (e: Exception) { defaultValue }
        } else {
          defaultValue
        }
      }

      Long::class -> {
        if (settings.hasKey(name)) {
          try { settings.getLongOrNull(name) ?: defaultValue } catch (e: Exception) { defaultValue }
        } else {
          defaultValue
        }
      }

      String::class -> {
        if (settings.hasKey(name)) {
          try { settings.getStringOrNull(name) ?: defaultValue } catch (e: Exception) {
            defaultValue
          }
        } else {
          defaultValue
        }
      }

      Float::class -> {
        if (settings.hasKey(name)) {
          try { settings.getFloatOrNull(name) ?: defaultValue } catch (e: Exception) { defaultValue }
        } else {
          defaultValue
        }
      }

      Double::class -> {
        if (settings.hasKey(name)) {
          try { settings.getDoubleOrNull(name) ?: defaultValue } catch (e: Exception) {
            defaultValue
          }
        } else {
          defaultValue
        }
      }

      Boolean::class -> {
        if (settings.hasKey(name)) {
          try { settings.getBooleanOrNull(name) ?: defaultValue } catch (e: Exception) {
            defaultValue
          }
        } else {
          defaultValue
        }
      }

      // Any model implementing NoProguard is stored as JSON by its own serializer.
      NoProguard::class -> {
        // No stored string, a failed decode, a missing serializer (requireNotNull throws inside
        // the try) or a stored JSON null all fall back to defaultValue.
        settings.getStringOrNull(name)?.run {
          try {
            Json.decodeFromString(
              deserializer = requireNotNull(defaultValue::class.serializerOrNull())
                .nullable,
              string = this
            )
          } catch (e: Exception) {
            null
          }
        }
          ?: defaultValue
      }

      else -> throw IllegalArgumentException("Invalid type!")
    } as T
    return state.value
  }

  operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
    writeValue(key ?: property.name, value)
  }

  /**
   * Delegate access uses the property name when no key was given, so unlike get it always reads
   * storage.
   */
  operator fun getValue(thisRef: Any, property: KProperty<*>): T {
    return readValue(key ?: property.name)
  }

  private fun Pref<T>.getOrNull(): Settings? {
    return lazySettings.value
  }

  fun get(): T {
    val key = key ?: return getStateValue()
    return readValue(key)
  }

  private fun Pref<T>.writeValue(name: String, value: T) {
    val settings = getOrNull() ?: return
    when (if (defaultValue is NoProguard) NoProguard::class else defaultValue::class) {
      Int::class -> settings.putInt(name, value as Int)
      Long::class -> settings.putLong(name, value as Long)
      String::class -> settings.putString(name, value as String)
      Float::class -> settings.putFloat(name, value as Float)
      Double::class -> settings.putDouble(name, value as Double)
      Boolean::class -> settings.putBoolean(name, value as Boolean)
      NoProguard::class -> {
        // Without a serializer nothing is stored, yet the state and callback below still get the
        // new value; an encoding failure is printed and has the same result.
        defaultValue::class.serializerOrNull()?.run {
          try {
            settings.putString(
              name,
              Json.encodeToString(
                serializer = this as SerializationStrategy<T>,
                value = value
              )
            )
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
      
      else -> throw IllegalArgumentException("Invalid type!")
    }
    state.value = value
    callback?.invoke(value)
  }

  fun set(value: T) {
    // Without a key, the write, the state update and the callback are all skipped.
    val key = key ?: return
    writeValue(key, value)
  }
}
