package com.syvonix.lib.applet.netdisk

/**
 * What an upload reports to its caller: the id of the stored file.
 */
data class UploadResponse(val id: String)
