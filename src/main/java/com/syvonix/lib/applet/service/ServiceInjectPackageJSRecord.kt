/*
 * Holds one package-script injection request: its key, the scripts, and the callback for the
 * result.
 */
package com.syvonix.lib.applet.service

import android.webkit.ValueCallback

internal data class ServiceInjectPackageJSRecord(
        val key: String,
        val packageJSs: List<String>,
        val valueCallback: ValueCallback<String>
)
