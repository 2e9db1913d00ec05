/*
 * Lets any object declare a Pref delegate; with a null key, the property name is used.
 */
@file:JvmName("PrefKt")

package org.zennevex.compose.utils

inline fun <reified AnyClz, reified T : Any> AnyClz.pref(
  defaultValue: T,
  key: String? = null,
  noinline callback: ((T) -> Unit)? = null
) = Pref(key, defaultValue, callback)
