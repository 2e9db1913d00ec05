/*
 * Installs framework packages on disk for a store name and tracks what was installed. Both install
 * methods follow the same order: delete any zip already stored for that version, derive the
 * archive key, unzip into the version directory, then write a marker file and save the package's
 * FrameworkInfo as JSON on success, or delete the input zip on failure. loadFrameworkInfo reads
 * back what saveFrameworkInfo wrote, and resolveFrameworkVersion and needUpdateFramework build on
 * that saved record. Every path comes from ActivityUtils.
 */
package com.syvonix.lib.applet.framework

import android.content.Context
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.common.GSon
import com.syvonix.lib.applet.modules.ext.decryptPassword
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.InstallListener
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File

/**
 * Keeps no state of its own: every result comes from files under the ActivityUtils paths for a
 * store name and version, so callers on different threads share only that disk state.
 */
object FrameworkHelper {

    /**
     * 解压并安装framework
     */
    fun installFramework(
        context: Context,
        config: FinStoreConfig,
        zipFile: File,
        details: FrameworkInfo
    ): Boolean {
        val storeName = config.storeName
        val version = details.version
        // The install blocks the calling thread until the unzip finishes and returns the unzip
        // result; first the zip stored for this version is removed.
        deleteFrameworkZip(context, storeName, version)

        val zipDirPath =
            ActivityUtils.getFrameworkVersionDir(context, storeName, version).absolutePath
        // The archive key is details.password decrypted with a hash of a fixed prefix joined to
        // the version, so the same password gives a different key for another version string.
        val simpleKey =
            details.password.decryptPassword(HashUtils.hash("miniprogram" + version))
        val result = ZipUtils.unzip(zipFile.absolutePath, zipDirPath, simpleKey, null, null)
        if (result) {
            //创建标记文件
            createMarkerFile(context, storeName, version, zipDirPath)
            // Info is saved only after the marker has been created, so a saved FrameworkInfo
            // follows a completed unzip.
            saveFrameworkInfo(context, storeName, details)
        } else {
            //解压失败，则删除zip
            zipFile.delete()
        }
        return result
    }

    /**
     * Same steps as installFramework, but the marker, info and zip cleanup happen inside the
     * InstallListener, on whatever thread ZipUtils calls it; the callback may be null, in which
     * case the outcome is only visible on disk.
     */
    fun installFrameworkAsync(
        context: Context,
        config: FinStoreConfig,
        zipFile: File,
        details: FrameworkInfo,
        callback: FrameworkInstallCallback?
    ) {
        val storeName = config.storeName
        val version = details.version
        deleteFrameworkZip(context, storeName, version)

        val zipDirPath =
            ActivityUtils.getFrameworkVersionDir(context, storeName, version).absolutePath
        val simpleKey =
            details.password.decryptPassword(HashUtils.hash("miniprogram" + version))

        ZipUtils.unzip(zipFile.absolutePath,
            zipDirPath,
            simpleKey,
            null,
            null,
            object : InstallListener {
                override fun onFailure(error: String?) {
                    zipFile.delete()
                    callback?.onFailure()
                }

                override fun onSuccess() {
                    createMarkerFile(context, storeName, version, zipDirPath)
                    saveFrameworkInfo(context, storeName, details)
                    callback?.onSuccess()
                }
            })
    }

    /**
     * parent defaults to the version directory; createNewFile leaves an existing marker untouched
     * and throws IOException when that directory does not exist.
     */
    fun createMarkerFile(
        context: Context, storeName: String, version: String, parent: String? = null
    ) {
        val parentPath = parent ?: ActivityUtils.getFrameworkVersionDir(context, storeName, version)
            .absolutePath
        File(parentPath, ActivityUtils.getMarkerFileName()).createNewFile()
    }

    /**
     * One JSON file per store name is overwritten each time, so the last FrameworkInfo saved
     * replaces any earlier version's record.
     */
    fun saveFrameworkInfo(context: Context, storeName: String, details: FrameworkInfo) {
        val frameworkInfoPath = ActivityUtils.getFrameworkInfoPath(context, storeName)
        File(frameworkInfoPath).writeText(GSon.toJson(details))
    }

    /**
     * Returns null when the file is absent or cannot be read or parsed; a parse error is only
     * printed, not reported.
     */
    fun loadFrameworkInfo(context: Context, storeName: String): FrameworkInfo? {
        val frameworkInfoFile = ActivityUtils.getFrameworkInfoFile(context, storeName)
        if (frameworkInfoFile.exists()) {
            try {
                return GSon.fromJson(frameworkInfoFile.readText(), FrameworkInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * The applet's own frameworkVersion wins, and the saved store info is read only when that
     * field is null; offline web applets and any empty result give 0.0.0. Example:
     * frameworkVersion null with saved version v gives v, while an empty frameworkVersion gives
     * 0.0.0 without reading the file.
     */
    fun resolveFrameworkVersion(
        applet: FinApplet,
        context: Context,
        storeName: String
    ): String {
        return if (applet.isOfflineWeb) {
            "0.0.0"
        } else {
            val version = applet.frameworkVersion ?: loadFrameworkInfo(context, storeName)?.version
            if (version.isNullOrEmpty()) "0.0.0" else version
        }
    }

    /**
     * Does nothing when no zip exists for that version.
     */
    fun deleteFrameworkZip(context: Context, storeName: String, version: String) {
        val zipFile = ActivityUtils.getFrameworkVersionZip(context, storeName, version)
        if (zipFile.exists()) {
            zipFile.delete()
        }
    }

    /**
     * 兼容 framework-{version}.zip 与 framework-{version}-{后缀}.zip 两种命名
     */
    fun isFrameworkZipName(fileName: String, version: String): Boolean {
        // Example for version v: framework-v.zip matches directly, framework-v-x.zip matches once
        // its last '-' part is cut, and framework-w.zip or a name not ending in .zip does not
        // match.
        if (fileName.endsWith(".zip")) {
            val legacyName = "framework-$version.zip"
            if (fileName == legacyName
                || fileName.substringBeforeLast("-") + ".zip" == legacyName
            ) {
                return true
            }
        }
        return false
    }


    /**
     * Whether [info]'s framework must be fetched: its version is not installed, or (with
     * [checkHash]) the installed one's hashes both differ from it.
     */
    fun needUpdateFramework(context: Context, config: FinStoreConfig, info: FrameworkInfo, checkHash: Boolean): Boolean {
        if (!ActivityUtils.isFrameworkReady(context, config.storeName, info.version)) return true
        if (!checkHash) return false
        val saved = loadFrameworkInfo(context, config.storeName) ?: return true
        // Once the version is ready and the saved record has the same version, one matching hash
        // is enough to skip the update. Example: equal downMd5 with a different ftpkgSha256 gives
        // false, while both hashes differing gives true.
        return saved.version != info.version || (saved.downMd5 != info.downMd5 && saved.ftpkgSha256 != info.ftpkgSha256)
    }

    /**
     * Result of installFrameworkAsync, called from inside the InstallListener after the marker and
     * info have been written, or after the zip was deleted.
     */
    interface FrameworkInstallCallback {
        fun onSuccess()
        fun onFailure()
    }
}
