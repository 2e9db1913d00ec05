/*
 * Unwraps a Result, throwing the failure after passing it through mapper.
 */
package net.torlevo.android.player.business.library

inline fun <T> Result<T>.getOrThrow(
  mapper: (Throwable) -> Throwable
): T {
  return recover { t -> throw mapper(t) }.getOrThrow()
}
