package org.zennevex.compose.base

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * A system service by its class (ActivityManager::class.java and the like). Throws when the system
 * has no such service, which callers don't expect for the standard ones.
 */
fun <T : Any> getSystemServiceCompat(context: Context, serviceClass: Class<T>): T =
    requireNotNull(ContextCompat.getSystemService(context, serviceClass)) {
        "No system service ${serviceClass.name}"
    }
