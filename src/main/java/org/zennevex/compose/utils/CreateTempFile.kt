package org.zennevex.compose.utils

import android.content.Context
import java.io.File
import java.security.MessageDigest

/**
 * The file a download is saved to: [fileName] in a folder of its own, named from the download's
 * [key], under the app's download folder (on the app's external storage when the storage
 * permission is granted, else in its own files). Null when there is no such folder.
 */
fun Context.createTempFile(launcher: StorageLauncher, key: String, fileName: String): File? {
    val root = (if (launcher.isStoragePermission) getExternalFilesDir(null) else null) ?: filesDir ?: return null
    val folder = MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
    return File(File(File(root, "downloads"), folder), fileName)
}
