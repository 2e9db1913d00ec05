package com.syvonix.lib.applet.utils

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.main.host.Host
import java.io.ByteArrayInputStream
import java.io.File

/**
 * Files of an applet's package. The package is either unpacked in the applet's source folder or
 * kept there as one or more ".ftpkg" containers (when the applet's ftpkg flag is set); a file read
 * from a container is written out into the source folder, so callers always get a real file.
 */
object AppFileUtils {

    const val PACKAGE_FILE_EXTENSION = ".ftpkg"

    /** The containers in a package folder, main package first. */
    private fun packageFiles(packageRootDir: String): List<File> =
        File(packageRootDir).listFiles { f -> f.isFile && f.name.endsWith(PACKAGE_FILE_EXTENSION) }
            ?.sortedBy { it.name }
            .orEmpty()

    /** The bytes of [path] read from the containers in [packageRootDir], or null when none holds it. */
    fun readPackageFileBytes(host: Host, path: String, packageRootDir: String): ByteArray? {
        val name = path.trimStart('/')
        for (file in packageFiles(packageRootDir)) {
            val handle = FtpkgCache.getHandle(file.absolutePath)
            if (handle == 0L) continue
            val data = FtpkgCache.readFile(handle, name)
            if (data != null) return data
        }
        return null
    }

    /**
     * The web view's answer for [url], a file of the applet's source folder, read from its
     * containers; null (the web view loads it itself) when no container holds it.
     */
    fun getFtpkgWebResourceResponse(host: Host, url: String, appConfig: AppConfig): WebResourceResponse? {
        val root = appConfig.getMiniAppSourcePath(host.activity)
        val path = Uri.parse(url).path?.substringAfter(root.trimEnd('/'), "") ?: return null
        if (path.isEmpty()) return null
        val data = readPackageFileBytes(host, path, root) ?: return null
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.', ""))
        return WebResourceResponse(type ?: "application/octet-stream", "UTF-8", ByteArrayInputStream(data))
    }

    /**
     * The package's file-system record of [path] (the native "fs json": a node with "files" for a
     * folder, with "size" for a file), read from the first container that knows it; null when the
     * applet does not run from containers or no container holds it.
     */
    fun getPackageFileInfo(host: Host, path: String): String? {
        val localPath = getPackageLocalPath(host.activity, path, host.appConfig) ?: return null
        if (!FtpkgCache.isFlagSet(host.appId)) return null
        for (file in packageFiles(host.appConfig.getMiniAppSourcePath(host.activity))) {
            val handle = FtpkgCache.getHandle(file.absolutePath)
            if (handle == 0L) continue
            val json = FtpkgCache.getSdkManager().makeGetFsJson(handle, localPath)
            if (!json.isNullOrEmpty()) return json
        }
        return null
    }

    /**
     * The path inside the package of an applet path ("images/a.png", "/images/a.png"), or null for
     * a virtual ("finfile://"), local ("file://") or web path, which no package holds.
     */
    fun getPackageLocalPath(context: Context, path: String, appConfig: AppConfig): String? {
        if (path.isEmpty() || path.contains("://") || path.startsWith("data:")) return null
        val root = appConfig.getMiniAppSourcePath(context)
        val name = if (path.startsWith(root)) path.removePrefix(root) else path
        return "/" + name.trimStart('/')
    }

    /** The container that holds [localPath], or null. */
    fun getPackageAbsolutePath(host: Host, localPath: String): String? {
        val root = host.appConfig.getMiniAppSourcePath(host.activity)
        val name = localPath.trimStart('/')
        return packageFiles(root).firstOrNull { file ->
            val handle = FtpkgCache.getHandle(file.absolutePath)
            handle != 0L && FtpkgCache.readFile(handle, name) != null
        }?.absolutePath
    }

    /**
     * The package file at [path] in the source folder; when it is not there and the applet runs
     * from containers, it is extracted from them first.
     */
    fun extractFile(host: Host, path: String): File {
        val root = host.appConfig.getMiniAppSourcePath(host.activity)
        val file = File(root, path.trimStart('/'))
        if (!file.exists() && FtpkgCache.isFlagSet(host.appId)) {
            val data = readPackageFileBytes(host, path, root)
            if (data != null) {
                file.parentFile?.mkdirs()
                file.writeBytes(data)
            }
        }
        return file
    }

    fun getSourceFile(host: Host, path: String): File = extractFile(host, path)

    fun resolveFile(host: Host, path: String): File = extractFile(host, path)

    fun getAppletFile(host: Host, path: String): File = extractFile(host, path)

    // The names the page, worker and container code use for the functions above.
    fun readFile(host: Host, path: String, packageRootDir: String): ByteArray? = readPackageFileBytes(host, path, packageRootDir)
    fun prepareFile(host: Host, path: String): File = extractFile(host, path)
    fun prepareSourceFile(host: Host, path: String): File = extractFile(host, path)
    fun extractFtpkgFile(host: Host, path: String): File = extractFile(host, path)
    fun interceptAppRequest(host: Host, url: String, appConfig: AppConfig): WebResourceResponse? =
        getFtpkgWebResourceResponse(host, url, appConfig)
    fun loadAppSourceResource(host: Host, url: String, appConfig: AppConfig): WebResourceResponse? =
        getFtpkgWebResourceResponse(host, url, appConfig)

    /** Whether the applet's framework is kept as a stream package (.ftpkg) with content. */
    fun isStreamLoadEnabled(info: FinAppInfo, context: Context): Boolean =
        File(ActivityUtils.getFrameworkStreamFile(context, info.finStoreConfig?.storeName, info.frameworkVersion)).length() > 0

    private fun readStreamFramework(context: Context, storeName: String?, version: String?, path: String): ByteArray? {
        val handle = FtpkgCache.getHandle(ActivityUtils.getFrameworkStreamFile(context, storeName, version))
        return if (handle == 0L) null else FtpkgCache.readFile(handle, path.trimStart('/'))
    }

    /** The bytes of [path] in the framework's stream package; null when it holds none. */
    fun readFrameworkFile(context: Context, info: FinAppInfo, path: String): ByteArray? =
        readStreamFramework(context, info.finStoreConfig?.storeName, info.frameworkVersion, path)

    fun hasFile(info: FinAppInfo, context: Context, path: String): Boolean = readFrameworkFile(context, info, path) != null

    /** The web view's answer for [url], a file of the framework folder, read from the framework's stream package. */
    fun interceptFrameworkRequest(context: Context, url: String, appConfig: AppConfig): WebResourceResponse? {
        val root = ActivityUtils.getFrameworkVersionDir(context, appConfig.finAppletStoreName, appConfig.frameworkVersion).absolutePath
        val path = Uri.parse(url).path?.substringAfter(root, "")?.takeIf { it.isNotEmpty() } ?: return null
        val data = readStreamFramework(context, appConfig.finAppletStoreName, appConfig.frameworkVersion, path) ?: return null
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.', ""))
        return WebResourceResponse(type ?: "application/octet-stream", "UTF-8", ByteArrayInputStream(data))
    }

    fun loadFrameworkResource(context: Context, url: String, appConfig: AppConfig): WebResourceResponse? =
        interceptFrameworkRequest(context, url, appConfig)
    fun getBuiltinWebResourceResponse(context: Context, url: String, appConfig: AppConfig): WebResourceResponse? =
        interceptFrameworkRequest(context, url, appConfig)
}
