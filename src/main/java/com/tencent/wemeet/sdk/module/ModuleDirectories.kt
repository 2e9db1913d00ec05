/*
 * Maps numeric directory codes to paths, nearly all under the app's files directory, and caches
 * that base path on first use. getDirectory wraps the path in a File, and
 * getDirectoryPathWithSeparator adds one trailing separator. Both call getDirectoryPath, which
 * fills the base directory from the given context the first time it is needed.
 */
package com.tencent.wemeet.sdk.module

import android.content.Context
import com.tencent.wemeet.sdk.util.constant.PathConstants
import com.tencent.wemeet.sdk.wmp.PlatformExt
import java.io.File

@Suppress("MemberVisibilityCanBePrivate")
object ModuleDirectories {

    /**
     * Empty until the first lookup; later lookups reuse it even when a different context is
     * passed.
     */
    private var baseDir: String = ""

    private fun ensureTrailingSeparator(str: String): String {
        // Adds a separator only when one is missing, so "/data/files" and "/data/files/" both
        // become "/data/files/".
        return if (str.last() == File.separatorChar) str else str + File.separatorChar
    }

    // Maps a numeric directory code to its path; unknown codes resolve to the base directory itself.
    private fun getDirectoryPath(context: Context, directory: Int): String {
        if (baseDir.isEmpty()) {
            baseDir = PathConstants.filesDir(context).absolutePath
        }
        return when(directory) {
            3 -> ensureTrailingSeparator(baseDir) + "strings"
            4 -> ensureTrailingSeparator(baseDir) + "colors"
            5 -> ensureTrailingSeparator(baseDir) + "raw"
            7 -> ensureTrailingSeparator(baseDir) + "router"

            8 -> ensureTrailingSeparator(baseDir) + "modules_assets"
            9 -> ensureTrailingSeparator(baseDir) + "modules_ext"

            10 -> ensureTrailingSeparator(baseDir) + "features"
            11 -> ensureTrailingSeparator(baseDir) + "features_ext"

            // Code 12 is the only path not built from the base directory.
            12 -> PlatformExt.getLogDir()

            13 -> ensureTrailingSeparator(baseDir) + "xcast_audio"
            14 -> ensureTrailingSeparator(baseDir) + "tencent_meeting_sdk/mmkv"
            else -> baseDir
        }
    }

    fun getDirectory(context: Context, directory: Int): File {
        return File(getDirectoryPath(context, directory))
    }

    fun getDirectoryPathWithSeparator(context: Context, directory: Int): String {
        return getDirectoryPath(context, directory) + File.separatorChar
    }
}
