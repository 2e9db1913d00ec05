package com.syvonix.lib.applet.netdisk

/**
 * Body data returned by the sliced upload endpoint: the stored file's path (its id is the last
 * segment).
 */
data class NetDiskUploadResponse(val path: String?)
