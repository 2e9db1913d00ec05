/*
 * Keeps at most one option per enum key in a mutable map. plus builds a new store from both sides,
 * and the right-hand store wins on shared keys.
 */
package net.torlevo.android.player.core.api.option

class PLVMediaPlayerOptionStorage {
  private val options = mutableMapOf<PLVMediaPlayerOptionEnum, PLVMediaPlayerOption>()

  fun clean() {
    options.clear()
  }

  operator fun get(option: PLVMediaPlayerOptionEnum) = options[option]

  val values: Collection<PLVMediaPlayerOption>
    get() = options.values

  operator fun plus(that: PLVMediaPlayerOptionStorage): PLVMediaPlayerOptionStorage {
    return PLVMediaPlayerOptionStorage().apply {
      options.putAll(this@PLVMediaPlayerOptionStorage.options)
      options.putAll(that.options)
    }
  }

  operator fun set(option: PLVMediaPlayerOptionEnum, value: PLVMediaPlayerOption) {
    options[option] = value
    // A blank value deletes the key instead of being stored.
    if (value.value.isBlank()) {
      options.remove(option)
    }
  }
}
