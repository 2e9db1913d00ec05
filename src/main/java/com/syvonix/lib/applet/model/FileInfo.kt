package com.syvonix.lib.applet.model

import android.net.Uri

/** A picked or captured file: its content address and, where known, its local path. */
data class FileInfo(val uri: Uri?, val path: String?)
