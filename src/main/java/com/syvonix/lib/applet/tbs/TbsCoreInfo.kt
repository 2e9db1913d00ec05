package com.syvonix.lib.applet.tbs

/** The downloaded web engine core: where it came from and its ETag, kept to check for a newer one. */
data class TbsCoreInfo(val url: String?, val eTag: String?)
