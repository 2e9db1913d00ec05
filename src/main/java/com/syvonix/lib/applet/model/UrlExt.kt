package com.syvonix.lib.applet.model

import android.net.Uri

/**
 * The URL with every character a URI may not hold percent-encoded; the URL's own delimiters and
 * existing escapes are kept.
 */
fun String.encodeUrl(): String = Uri.encode(this, ":/?#[]@!$&'()*+,;=%-._~")
