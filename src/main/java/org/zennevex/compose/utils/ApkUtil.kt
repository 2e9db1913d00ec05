/*
 * Checks that a file looks like an APK, then hands it to the system installer through a content
 * URI. installFromPath builds a FileProvider URI, grants access to every activity that opens the
 * package-archive type, and starts one. It reports a success flag and a message through a deferred
 * that is completed inside the IO block and awaited after it.
 */
package org.zennevex.compose.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ApkUtil {

    /**
     * @param path 安装包路径
     *
     * @return Pair
     *      - first: 是否成功（true:成功,false:失败）
     *      - second: 提示信息
     */
    suspend fun installFromPath(activity: Activity, path: String): Pair<Boolean, String> {
        // Both the early return and the normal path complete the deferred before the block ends,
        // so the await below returns at once.
        val completableDeferred = CompletableDeferred<Pair<Boolean, String>>()
        withContext(Dispatchers.IO) {
            val file = File(path)
            if (!isAPK(file)) {
                completableDeferred.complete(Pair(false, "安装包不合法"))
                return@withContext
            }

            val intent = Intent(Intent.ACTION_VIEW)
            val uri: Uri = try {
                FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".FileProvider",
                    file,
                )
            } catch (e: Exception) {
                // Any failure to build the URI, such as no provider under packageName plus
                // ".FileProvider" or a path outside its roots, escapes as IllegalArgumentException
                // instead of a false pair.
                throw IllegalArgumentException("FileProvider \"${activity.packageName}.FileProvider\" not exist")
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // 给目标应用一个临时授权
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            // Each app whose activity resolves the intent gets three separate grants.
            for (resolveInfo in activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                val targetPackage = resolveInfo.activityInfo.packageName
                activity.grantUriPermission(
                    targetPackage,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION,
                )
                activity.grantUriPermission(
                    targetPackage,
                    uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                )
                activity.grantUriPermission(
                    targetPackage,
                    uri,
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION,
                )
            }

            // These flags on the intent hand URI access to whichever app handles it; the
            // grantUriPermission calls above name each package that can handle the intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            // Success is reported before startActivity, so the pair means installation began, not
            // that it finished.
            completableDeferred.complete(Pair(true, "开始安装${file.absolutePath}"))
            activity.startActivity(intent)
        }
        return completableDeferred.await()
    }

    /**
     * 是否是APK，判断依据是是否存在 classes.dex 和 AndroidManifest.xml
     *
     * @param file File
     * @return
     */
    fun isAPK(file: File): Boolean {
        // The ZipFile is closed when the scan finishes, so its handle does not stay open.
        try {
            ZipFile(file).use { zipFile ->
            val entries = zipFile.entries()
            var dexfile = false
            var manifest = false
            // The scan stops once both entries are seen. Whole entry paths are compared ignoring
            // case, so "CLASSES.DEX" counts but "lib/classes.dex" does not.
            while (entries.hasMoreElements() && (dexfile == false || manifest == false)) {
                val entry = entries.nextElement()
                if (entry.name.equals("classes.dex", ignoreCase = true)) {
                    dexfile = true
                } else if (entry.name.equals("AndroidManifest.xml", ignoreCase = true)) {
                    manifest = true
                }
            }
            return dexfile && manifest
            }
        } catch (e: IOException) {
            // A file that cannot be opened as a zip counts as not an APK.
            return false
        }
    }
}
