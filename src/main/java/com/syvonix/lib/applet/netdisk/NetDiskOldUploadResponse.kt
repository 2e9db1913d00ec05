/*
 * Holds the response of the older upload call, used by the compatibility fallback.
 */
package com.syvonix.lib.applet.netdisk

data class NetDiskOldUploadResponse(
  val netdiskID: String,
  val resourceID: String
)
