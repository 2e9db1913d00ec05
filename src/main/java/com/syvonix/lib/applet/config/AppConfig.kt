package com.syvonix.lib.applet.config

import android.content.Context
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import java.io.File

/**
 * One applet's place on disk: where its unpacked package is, and where the files it writes live.
 * Paths an applet hands over are either inside its package ("images/a.png", "/images/a.png") or
 * virtual: "finfile://usr/..." (its user files), "finfile://store/..." and "finfile://store_..."
 * (saved files), and any other "finfile://..." (temporary files).
 */
class AppConfig(
    val appId: String,
    private val miniAppSourcePath: String?,
    val finAppletStoreName: String,
    val frameworkVersion: String
) {

    /** Whether the applet follows the system's dark mode ("darkmode" in its app.json). */
    var darkMode: Boolean = false

    /** Whether the applet may let its screens be captured and set how (setVisualEffectOnCapture). */
    var enableScreenShot: Boolean = false

    companion object {
        private const val FIN_FILE_PREFIX = "finfile://"
        private const val DIR_USR = "usr"
        private const val DIR_STORE = "store"
        private const val DIR_TEMP = "temp"
    }

    /** The unpacked package's folder, ending in a separator. */
    fun getMiniAppSourcePath(context: Context): String {
        val path = miniAppSourcePath ?: File(getAppDir(context), "source").absolutePath
        return if (path.endsWith(File.separator)) path else path + File.separator
    }

    /**
     * The real file behind a path an applet gave: virtual paths map to the applet's user, saved
     * and temporary folders, package paths to the unpacked package, web addresses stay as they are.
     */
    fun getLocalFileAbsolutePath(context: Context, path: String): String {
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("data:")) {
            return path
        }
        if (path.startsWith(FIN_FILE_PREFIX)) {
            // The user, temporary and saved folders are the applet's folder providers'; a path
            // that climbs out of its folder has no file.
            val converted = try {
                AbsAppletDirProvider.convertFinFilePath(context, this, path)
            } catch (e: IllegalArgumentException) {
                return ""
            }
            if (converted != path) return converted
            val name = path.removePrefix(FIN_FILE_PREFIX)
            val file = when {
                name == DIR_USR || name.startsWith("$DIR_USR/") ->
                    File(dir(context, DIR_USR), name.removePrefix(DIR_USR).trimStart('/'))
                name == DIR_STORE || name.startsWith("$DIR_STORE/") ->
                    File(dir(context, DIR_STORE), name.removePrefix(DIR_STORE).trimStart('/'))
                name.startsWith("${DIR_STORE}_") -> File(dir(context, DIR_STORE), name)
                name == DIR_TEMP || name.startsWith("$DIR_TEMP/") ->
                    File(dir(context, DIR_TEMP), name.removePrefix(DIR_TEMP).trimStart('/'))
                else -> File(dir(context, DIR_TEMP), name)
            }
            return file.absolutePath
        }
        if (path.startsWith("file://")) {
            return path.removePrefix("file://")
        }
        if (File(path).isAbsolute && File(path).exists()) {
            return path
        }
        return getMiniAppSourcePath(context) + path.trimStart('/')
    }

    /** The file behind an applet path, as [getLocalFileAbsolutePath] finds it. */
    fun getLocalFile(context: Context, path: String): File = File(getLocalFileAbsolutePath(context, path))

    /** The file at [path] in the unpacked package ("images/a.png", "/images/a.png"). */
    fun getMiniAppSourcePendingFile(context: Context, path: String): File =
        File(getMiniAppSourcePath(context), path.trimStart('/'))

    private fun getAppDir(context: Context): File =
        File(File(context.filesDir, "finapplet"), appId)

    private fun dir(context: Context, name: String): File = File(getAppDir(context), name)
}
