package org.zennevex.compose.utils

import java.io.File

/** Deletes this file, or this folder with everything in it; true when nothing of it is left. */
fun File.deleteRecursively(): Boolean =
    walkBottomUp().fold(true) { ok, file -> (file.delete() || !file.exists()) && ok }
