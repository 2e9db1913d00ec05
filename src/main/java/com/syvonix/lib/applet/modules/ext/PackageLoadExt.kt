package com.syvonix.lib.applet.modules.ext

import android.app.Activity

/** The names the package and download code use for [isActivityGone]. */
fun Activity.isFinishingOrDestroyed(): Boolean = isActivityGone
fun Activity.isUnavailable(): Boolean = isActivityGone

/** A package is stream-loaded (kept as .ftpkg) when the store gives its ftpkg url/hash. */
fun String?.isStreamLoadEnabled(): Boolean = !isNullOrEmpty()
fun String?.hasContent(): Boolean = !isNullOrEmpty()

/**
 * The zip password of a framework package: an empty one means the key itself (as PackageManager2
 * defaults a package's). The store's password cipher is not known here, so a given one is kept as sent.
 */
fun String?.decryptPassword(key: String): String = if (isNullOrEmpty()) key else this
