package net.torlevo.android.player.core.api.vo

/**
 * Log level of the player core; [value] is the level number the native player takes
 * (lower logs more).
 */
enum class PLVMediaPlayerLogLevel(val value: Int) {
    LOG_UNKNOWN(0),
    LOG_DEFAULT(1),
    LOG_VERBOSE(2),
    LOG_DEBUG(3),
    LOG_INFO(4),
    LOG_WARN(5),
    LOG_ERROR(6),
    LOG_FATAL(7),
    LOG_SILENT(8)
}
