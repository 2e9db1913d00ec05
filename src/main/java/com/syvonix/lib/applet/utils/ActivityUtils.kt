package com.syvonix.lib.applet.utils

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.model.FinAppStreamLoadUnzippedInfo
import com.syvonix.lib.applet.model.FinAppUnzippedInfo
import com.syvonix.lib.applet.modules.common.GSon
import com.syvonix.lib.applet.rest.model.Package
import java.io.File

/**
 * Where the runtime keeps its files: everything lives in one folder under the app's files dir
 * (the same folder AppConfig puts applet packages in).
 */
object ActivityUtils {

    private const val DIR_NAME = "finapplet"

    /** The runtime's folder name under the app's files dir. */
    @JvmStatic
    fun getDirName(): String = DIR_NAME

    /**
     * The folder of one applet: files/<dir>/<appId>, the folder AppConfig resolves the applet's
     * package and finfile:// paths in. Stores share it: an applet id names one applet.
     */
    @JvmStatic
    fun getAppRootDir(context: Context, storeName: String, appId: String): String =
        File(File(context.filesDir, DIR_NAME), appId).absolutePath

    /** The runtime's folder under the app's files dir (files/<dir>); its stores are in its "store" folder. */
    @JvmStatic
    fun getCachePath(context: Context): String = File(context.filesDir, DIR_NAME).absolutePath

    /** The older, per framework version folder of one applet: files/<dir>/<version>/<appId>. */
    @JvmStatic
    fun getAppRootDirForVersion(
        context: Context,
        storeName: String,
        frameworkVersion: String,
        appId: String
    ): String = File(File(File(context.filesDir, DIR_NAME), frameworkVersion), appId).absolutePath

    /**
     * A new trace file of [appId] for [userId] (setTraceEnable), named by [name]:
     * files/<dir>/<appId>/trace/<userId>/<name>.trace; its folder is made here.
     */
    @JvmStatic
    fun getTraceFilePath(context: Context, storeName: String, appId: String, userId: String?, name: String): String {
        val dir = File(File(getAppRootDir(context, storeName, appId), "trace"), userId.orEmpty().ifEmpty { "_" })
        dir.mkdirs()
        return File(dir, "$name.trace").absolutePath
    }

    /** Where the script engine's native library for [abi] is kept: files/<dir>/j2v8/<abi>/libj2v8.so. */
    @JvmStatic
    fun getSoPath(context: Context, abi: String): String =
        File(File(File(File(context.filesDir, DIR_NAME), "j2v8"), abi), "libj2v8.so").absolutePath

    /** The script engine's folder (files/<dir>/j2v8/, with the separator): its download is kept here. */
    @JvmStatic
    fun getJ2V8Dir(context: Context): String =
        File(File(context.filesDir, DIR_NAME), "j2v8").absolutePath + File.separator

    /** Where the downloaded engine for this device's ABI is unpacked (the folder of [getSoPath]). */
    @JvmStatic
    fun getJ2V8UnzipDir(context: Context): String = File(getJ2V8Dir(context), CpuUtils.getCpuAbi()).absolutePath

    /** The folder of the locally installed web engine core (files/<dir>/tbs). */
    @JvmStatic
    fun getTbsCoreDir(context: Context): File = File(File(context.filesDir, DIR_NAME), "tbs")

    /** The url and ETag of the downloaded web engine core, as JSON. */
    @JvmStatic
    fun getTbsCoreInfoFile(context: Context): File = File(getTbsCoreDir(context), "tbs_core_info.json")

    // The applet file layout (<root> = files/<dir>):
    //   <root>/<appId>/source           the unpacked applet and its .ftpkg packages (AppConfig's source path)
    //   <root>/<appId>/{app,temp,store} the unzipped app before merging, cache, data
    //   <root>/archive/<appId>/<type>/<version>/<md5>  downloaded archives
    //   <root>/<store>/js/framework-<version>[-<sequence>].zip, framework.json,
    //   <root>/<store>/js/environment-<version>/framework  the unpacked framework (as FrameworkDownloader)

    const val STREAM_FILE_SUFFIX = ".ftpkg"
    const val FILE_SUFFIX = STREAM_FILE_SUFFIX
    private const val MARKER = ".installed"
    private const val UNZIPPED_INFO = "unzipped.json"

    private fun root(context: Context) = File(context.filesDir, DIR_NAME)
    private fun sourceDir(context: Context, appId: String?) = File(File(root(context), appId.orEmpty()), "source")

    @JvmStatic fun getFolderName(): String = DIR_NAME
    @JvmStatic fun getFinRootDir(context: Context): String = root(context).absolutePath
    @JvmStatic fun getAppletsRootDir(context: Context): String = File(root(context), "archive").absolutePath

    /** The archive folder of one applet: <root>/archive/<appId>. */
    @JvmStatic fun getAppletDir(context: Context, storeName: String?, appId: String?): File =
        File(getAppletsRootDir(context), appId.orEmpty())

    /** Where the applet's packages (.ftpkg) are kept: its source folder. */
    @JvmStatic fun getAppletDir(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        sourceDir(context, appId)

    @JvmStatic fun getAppletArchiveDir(
        context: Context, storeName: String?, appId: String?, appletType: String?, version: String?, fileMd5: String?
    ): String = File(File(File(getAppletDir(context, storeName, appId), appletType.orEmpty()), version.orEmpty()), fileMd5.orEmpty())
        .absolutePath

    @JvmStatic fun getArchiveDir(context: Context, info: FinAppInfo): File = File(
        getAppletArchiveDir(context, info.finStoreConfig?.storeName, info.appId, info.appType, info.appVersion, info.md5)
    )

    @JvmStatic fun getArchiveDirPath(context: Context, info: FinAppInfo): String =
        getArchiveDir(context, info).apply { mkdirs() }.absolutePath + File.separator

    @JvmStatic fun appArchive(context: Context, storeName: String?, appId: String?): File = getAppletDir(context, storeName, appId)

    @JvmStatic fun getAppletSourceDir(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        sourceDir(context, appId)
    @JvmStatic fun getUnzipDir(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        sourceDir(context, appId)
    @JvmStatic fun appPath(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        sourceDir(context, appId)
    @JvmStatic fun getPackageRootDir(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        sourceDir(context, appId)
    /** The applet unpacked together with its framework. */
    @JvmStatic fun getFrameworkDir(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        sourceDir(context, appId)

    /** The app's own unzipped files, before they are merged with the framework. */
    @JvmStatic fun getAppDir(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        File(File(root(context), appId.orEmpty()), "app")
    @JvmStatic fun appletDirWithoutFramework(context: Context, storeName: String?, appId: String?): File =
        getAppDir(context, storeName, null, appId)
    @JvmStatic fun getPackageDir(context: Context, storeName: String?, frameworkVersion: String?, appId: String?, name: String?): File =
        File(getAppDir(context, storeName, frameworkVersion, appId), name.orEmpty())
    @JvmStatic fun getPackageEntryFile(context: Context, storeName: String?, frameworkVersion: String?, appId: String?, pkg: Package): File =
        File(getAppDir(context, storeName, frameworkVersion, appId), "${pkg.name}.js")

    @JvmStatic fun getAppletCacheDir(context: Context, storeName: String?, appId: String?): File =
        File(File(root(context), appId.orEmpty()), "temp")
    @JvmStatic fun getAppletDataDir(context: Context, storeName: String?, appId: String?): File =
        File(File(root(context), appId.orEmpty()), "store")

    /** The .ftpkg of package [name] (the applet's id names the main one). */
    @JvmStatic fun getFtpkgFile(context: Context, storeName: String?, frameworkVersion: String?, appId: String?, name: String?): File =
        File(sourceDir(context, appId), name.orEmpty() + STREAM_FILE_SUFFIX)
    @JvmStatic fun getFtpkgTempFile(context: Context, storeName: String?, frameworkVersion: String?, appId: String?, name: String?): File =
        File(sourceDir(context, appId), name.orEmpty() + STREAM_FILE_SUFFIX + ".tmp")
    @JvmStatic fun getAppletStreamFile(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        getFtpkgFile(context, storeName, frameworkVersion, appId, appId)
    @JvmStatic fun getAppletFtpkgFile(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        getAppletStreamFile(context, storeName, frameworkVersion, appId)
    @JvmStatic fun getSubpackageStreamFile(context: Context, storeName: String?, frameworkVersion: String?, appId: String?, pkg: Package): File =
        getFtpkgFile(context, storeName, frameworkVersion, appId, pkg.name)
    @JvmStatic fun getSubpackageFile(context: Context, storeName: String?, frameworkVersion: String?, appId: String?, name: String?): File =
        getFtpkgFile(context, storeName, frameworkVersion, appId, name)
    @JvmStatic fun getLocalSubpackageFile(context: Context, storeName: String?, frameworkVersion: String?, appId: String?, name: String?): File =
        getFtpkgFile(context, storeName, frameworkVersion, appId, name)

    // What was unzipped: <appId>/unzipped.json for the whole app, source/<package>.ftpkg.json per stream package.
    private fun unzippedInfoFile(context: Context, appId: String?) = File(File(root(context), appId.orEmpty()), UNZIPPED_INFO)
    private fun streamInfoFile(context: Context, appId: String?, name: String?) =
        File(sourceDir(context, appId), name.orEmpty() + STREAM_FILE_SUFFIX + ".json")
    private fun write(file: File, value: Any) { file.parentFile?.mkdirs(); file.writeText(GSon.toJson(value)) }
    private fun <T> read(file: File, type: Class<T>): T? =
        if (file.isFile) try { GSon.fromJson(file.readText(), type) } catch (e: Exception) { null } else null

    @JvmStatic fun writeUnzippedInfo(context: Context, storeName: String?, frameworkVersion: String?, appId: String?, info: FinAppUnzippedInfo) =
        write(unzippedInfoFile(context, appId), info)
    @JvmStatic fun readUnzippedInfo(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): FinAppUnzippedInfo? =
        read(unzippedInfoFile(context, appId), FinAppUnzippedInfo::class.java)
    @JvmStatic fun loadUnzippedInfo(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): FinAppUnzippedInfo? =
        readUnzippedInfo(context, storeName, frameworkVersion, appId)
    @JvmStatic fun getUnzippedInfo(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): FinAppUnzippedInfo? =
        readUnzippedInfo(context, storeName, frameworkVersion, appId)

    @JvmStatic fun saveUnzippedInfo(context: Context, storeName: String?, appId: String?, packageName: String?, info: FinAppStreamLoadUnzippedInfo) =
        write(streamInfoFile(context, appId, packageName), info)
    @JvmStatic fun writeStreamUnzippedInfo(context: Context, frameworkVersion: String?, appId: String?, appMd5: String?, info: FinAppStreamLoadUnzippedInfo) =
        write(streamInfoFile(context, appId, info.packageName), info)
    @JvmStatic fun getStreamLoadUnzippedInfo(
        context: Context, storeName: String?, frameworkVersion: String?, packageName: String?, appId: String?
    ): FinAppStreamLoadUnzippedInfo? = read(streamInfoFile(context, appId, packageName), FinAppStreamLoadUnzippedInfo::class.java)

    /**
     * The marker a package's unzip leaves in the source folder: "finUnZippedPackInfo_<name>[_independent]_<md5>"
     * (PackageManager2.hasNoPackInfo/hasNoAppOrIndependentPackInfo look for these names).
     */
    @JvmStatic fun getUnzippedPackInfoName(pkg: Package?): String =
        "finUnZippedPackInfo_${pkg?.name}${if (pkg?.independent == true) "_independent" else ""}_${pkg?.fileMd5.orEmpty()}"
    @JvmStatic fun getUnzippedPackInfoFile(context: Context, info: FinAppInfo, pkg: Package?): File? =
        pkg?.let { File(info.appPath ?: sourceDir(context, info.appId).absolutePath, getUnzippedPackInfoName(it)) }
    @JvmStatic fun isPackageUnzipped(context: Context, info: FinAppInfo, pkg: Package?): Boolean =
        getUnzippedPackInfoFile(context, info, pkg)?.exists() == true

    /** When the applet was last opened: the time of <appId>/.opened. */
    @JvmStatic fun recordAppletOpen(context: Context, storeName: String?, appId: String?) {
        val file = File(File(root(context), appId.orEmpty()), ".opened")
        file.parentFile?.mkdirs()
        file.writeText(System.currentTimeMillis().toString())
    }

    @JvmStatic fun getFrameworkDir(context: Context, storeName: String?): File = File(File(root(context), storeName.orEmpty()), "js")
    @JvmStatic fun getFrameworkVersionDir(context: Context, storeName: String?, version: String?): File =
        File(File(getFrameworkDir(context, storeName), "environment-${version.orEmpty()}"), "framework")
    @JvmStatic fun getFrameworkDir(context: Context, storeName: String?, version: String?): File =
        getFrameworkVersionDir(context, storeName, version)
    @JvmStatic fun getMarkerFileName(): String = MARKER
    @JvmStatic fun isFrameworkReady(context: Context, storeName: String?, version: String?): Boolean =
        File(getFrameworkVersionDir(context, storeName, version), MARKER).exists()
    @JvmStatic fun isFrameworkInstalled(context: Context, storeName: String?, version: String?): Boolean =
        isFrameworkReady(context, storeName, version)
    @JvmStatic fun getFrameworkInfoFile(context: Context, storeName: String?): File =
        File(getFrameworkDir(context, storeName), "framework.json")
    @JvmStatic fun getFrameworkInfoPath(context: Context, storeName: String?): String =
        getFrameworkInfoFile(context, storeName).apply { parentFile?.mkdirs() }.absolutePath
    @JvmStatic fun getFrameworkZipFile(context: Context, storeName: String?, version: String?): File =
        File(getFrameworkDir(context, storeName).apply { mkdirs() }, "framework-${version.orEmpty()}.zip")
    @JvmStatic fun getFrameworkVersionZip(context: Context, storeName: String?, version: String?): File =
        getFrameworkZipFile(context, storeName, version)
    @JvmStatic fun getFrameworkTempFile(context: Context, storeName: String?, version: String?): File =
        File(getFrameworkZipFile(context, storeName, version).path + ".tmp")
    @JvmStatic fun getFrameworkFile(context: Context, storeName: String?, version: String?, sequence: Int): File =
        File(getFrameworkDir(context, storeName).apply { mkdirs() }, "framework-${version.orEmpty()}-$sequence.zip")
    @JvmStatic fun getFrameworkDownloadFile(context: Context, storeName: String?, version: String?, sequence: Int): String =
        getFrameworkFile(context, storeName, version, sequence).absolutePath
    @JvmStatic fun getFrameworkStreamFile(context: Context, storeName: String?, version: String?): String =
        File(getFrameworkDir(context, storeName).apply { mkdirs() }, "framework-${version.orEmpty()}$STREAM_FILE_SUFFIX").absolutePath
    @JvmStatic fun getServiceHtmlFile(context: Context, storeName: String?, version: String?): File =
        File(getFrameworkVersionDir(context, storeName, version), "service.html")

    /** The kind of the applet [activity] runs ("release", "trial", ...), as its player is told; null outside an applet. */
    @JvmStatic fun getEnv(activity: android.app.Activity): String? =
        (activity as? com.syvonix.lib.applet.main.FinAppHomeActivity)?.finAppInfo?.appType
}
