/*
 * Helpers for dropping a map key, rounding doubles, and printing whole floats.
 */
package org.zennevex.compose.utils

import kotlin.math.round

fun <K, V> Map<K, V>.removeKey(key: K): Map<K, V> = HashMap(filterKeys { it != key })

fun Double.round(decimals: Int): Double {
  var multiplier = 1.0
  // 1.2345.round(2) scales by 100, rounds 123.45 to 123 and returns 1.23.
  repeat(decimals) { multiplier *= 10 }
  return round(this * multiplier) / multiplier
}

fun Float.roundToIntOrNon() = if (this % 1 == 0f) toInt().toString() else toString()
