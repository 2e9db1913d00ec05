/*
 * Finds, downloads, unpacks and tracks the code packages of one applet shown in an Activity,
 * reading the applet's metadata and config from the Host on every access. Page requests enter
 * through initPackages or fetchPackages. These map a page path to a package through a page index
 * that is built once, on first use. getPackage then chooses between local assets, a host-supplied
 * offline package, an already unpacked package, a stream-load ftpkg file, or a download through
 * the applet loader's downloader followed by unzipPackage. A non-independent subpackage is fetched
 * only after the __APP__ main package, unless the main package's scripts are already recorded as
 * completed or preDownload is false. Game applets use their own paths: getGameEntryPackage for the
 * entry package and the packRoot overload of getPackage for subpackages.
 */
package com.syvonix.lib.applet.subpackage

import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import android.app.Activity
import android.text.TextUtils
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.getAppletLoader
import com.syvonix.lib.applet.model.FinAppStreamLoadUnzippedInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkStatus
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.isFinishingOrDestroyed
import com.syvonix.lib.applet.modules.ext.isStreamLoadEnabled
import com.syvonix.lib.applet.modules.ext.normalizePagePath
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log.logOfflinePackage
import com.syvonix.lib.applet.modules.offline_package.AbsOfflinePackageFactory
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.InstallListener
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File
import java.util.HashSet

/**
 * The activity supplies the context for file paths, assets and strings. The host supplies appInfo,
 * appConfig and the downloader, so every path getter below reads the current host values on each
 * access instead of caching them.
 */
class PackageManager2(val activity: Activity, val host: Host) {

    companion object {
        /**
         * Name of the config file inside a package archive. unzipPackageWithoutDuplicate maps it
         * to the per-package name from getSubpackageConfigName while unzipping into the shared
         * root.
         */
        val defaultConfigName: String
            get() = "__subPackageConfig.json"

        /**
         * Per-package config name; for example, package "sub1" gives "sub1_subPackageConfig.json".
         */
        fun getSubpackageConfigName(pkg: Package): String {
            return "${pkg.name}_subPackageConfig.json"
        }

        /**
         * Per-package service script name; for example, package "sub1" gives
         * "sub1_appservice.app.js". It is the target that "appservice.app.js" is mapped to during
         * unzip.
         */
        fun getAppserviceName(pkg: Package): String {
            return "${pkg.name}_appservice.app.js"
        }

        /**
         * True when the directory has no entry whose name starts with "finUnZippedPackInfo". Also
         * true when the directory is missing or is not a directory, because list() then returns
         * null and the fallback is false before negation.
         */
        fun hasNoPackInfo(file: File): Boolean {
            return !(file.list()?.any { it.startsWith("finUnZippedPackInfo") } ?: false)
        }

        /**
         * Narrower form of hasNoPackInfo: only marker entries whose names also contain "__APP__"
         * or "independent" count. The result is true while neither the main package nor an
         * independent package has left such an entry.
         */
        fun hasNoAppOrIndependentPackInfo(file: File): Boolean {
            return !(file.list()?.any {
                it.startsWith("finUnZippedPackInfo")
                        && (it.contains("__APP__") || it.contains("independent"))
            } ?: false)
        }
    }

    /**
     * Names of package scripts reported as started, filled by addLoadedPackageJSs and
     * markPackageJSLoaded. This class only logs the set and never reads it otherwise. It is a
     * plain HashSet with no locking.
     */
    private val loadedPackageJSs: HashSet<String> by lazy { hashSetOf<String>() }
    /**
     * Names of package scripts reported as fully loaded. fetchPackages checks "__APP__.js" and
     * "pageframe.js" in this set to decide whether the main package must be fetched before a
     * subpackage.
     */
    private val loadCompletedPackageJSs: HashSet<String> by lazy { hashSetOf<String>() }

    /**
     * Created on first access from the factory class configured in the host's finAppConfig. It is
     * null when no class is configured. loadLocalPackage checks it before fetching a missing
     * archive from the host app.
     */
    internal val localPackageFactory: AbsOfflinePackageFactory? by lazy {
        host.finAppConfig.offlinePackageFactoryClass?.let {
            AbsOfflinePackageFactory.create(it)
        }
    }

    /**
     * Set by indexPackagePages, so the index is built at most once per instance. Later changes to
     * appInfo.packages are not picked up.
     */
    private var packagesIndexed = false
    /**
     * Maps a package name to its page paths, with the page suffixes stripped by indexPackagePages.
     */
    private val pagesByPackage = hashMapOf<String, HashSet<String>>()

    /**
     * Stream-load (ftpkg) file for a package name, under the store, framework version and app id
     * of the current appInfo.
     */
    fun getPackageFile(name: String?): File {
        return ActivityUtils.getFtpkgFile(
            activity,
            appInfo.finStoreConfig?.storeName,
            appInfo.frameworkVersion,
            appInfo.appId,
            name
        )
    }

    /**
     * Temporary ftpkg file. getPackage and getGameEntryPackage rename it onto getPackageFile only
     * when its recorded sha256 matches the package's sha256; otherwise they delete it.
     */
    fun getPackageTempFile(name: String?): File {
        return ActivityUtils.getFtpkgTempFile(
            activity,
            appInfo.finStoreConfig?.storeName,
            appInfo.frameworkVersion,
            appInfo.appId,
            name
        )
    }

    /**
     * Shared directory that unzipPackageWithoutDuplicate unpacks every non-game package into. When
     * the applet has no package list, fetchPackages also looks up page files directly under it.
     */
    val packageRootDir: File
        get() = ActivityUtils.getPackageRootDir(
            activity,
            appInfo.finStoreConfig?.storeName,
            appInfo.frameworkVersion,
            appInfo.appId
        )

    /**
     * Maps progress codes to loader events: 101 download start, 102 download done, 103 unzip start
     * and 104 unzip done. Any other code, such as the 1 sent by unzipPackageWithoutDuplicate, is
     * ignored. Start codes carry just the package name. Done codes carry "name&size"; for example,
     * "sub1&20480" yields the event name "sub1" with packageSize 20480.
     */
    private fun reportSubpackageProgress(status: Int, info: String?) {
        when (status) {
            101 -> host.getAppletLoader()
                .onEvent(
                    "download_sub_package_start",
                    info ?: "",
                    result = true,
                    data = mapOf("packageSize" to null)
                )
            102 -> host.getAppletLoader()
                .onEvent(
                    "download_sub_package_done",
                    info?.substringBefore("&") ?: "",
                    result = true,
                    data = mapOf("packageSize" to info?.substringAfter("&")?.toLong())
                )
            103 -> host.getAppletLoader()
                .onEvent(
                    "unzip_sub_package_start",
                    info ?: "",
                    result = true,
                    data = mapOf("packageSize" to null)
                )
            104 -> host.getAppletLoader()
                .onEvent(
                    "unzip_sub_package_done",
                    info?.substringBefore("&") ?: "",
                    result = true,
                    data = mapOf("packageSize" to info?.substringAfter("&")?.toLong())
                )
        }
    }

    /**
     * Unpacked state is decided by ActivityUtils for the current appInfo. getPackage and the local
     * loaders use it to skip unzipping.
     */
    fun isPackageUnzipped(pkg: Package?): Boolean {
        return ActivityUtils.isPackageUnzipped(activity, appInfo, pkg)
    }

    /**
     * Only this getter substitutes "0.0.0" for a blank framework version. The other path getters
     * pass the version through unchanged.
     */
    val frameworkDir: File
        get() = ActivityUtils.getFrameworkDir(
            activity,
            appInfo.finStoreConfig?.storeName,
            if (TextUtils.isEmpty(appInfo.frameworkVersion)) "0.0.0" else appInfo.frameworkVersion,
            appInfo.appId
        )

    /**
     * The main package is recognized purely by the name "__APP__". findAppPackage and
     * getGameEntryPackage use the same name.
     */
    fun isAppPackage(pkg: Package): Boolean {
        return pkg.name == "__APP__"
    }

    /**
     * Archive path inside the archive directory of info, or of the current appInfo when info is
     * null. A blank or null filename falls back to "<name>.zip"; for example, package "sub1" with
     * no filename gives "sub1.zip".
     */
    fun resolvePackageFile(pkg: Package, info: FinAppInfo? = null): File {
        return File(
            ActivityUtils.getArchiveDir(
                activity,
                info ?: appInfo
            ), pkg.filename.orEmpty().takeIf { !it.isNullOrBlank() } ?: "${pkg.name}.zip"
        )
    }

    /**
     * A null or empty list is ignored. Logging happens only when at least one name was new to the
     * set.
     */
    fun addLoadedPackageJSs(pages: List<String>?) {
        if (!pages.isNullOrEmpty() && loadedPackageJSs.addAll(pages)) {
            FLog.d("PackageManager", "onPackageJSLoad $loadedPackageJSs")
        }
    }

    fun addCompletedPackageJSs(pages: List<String>?) {
        if (!pages.isNullOrEmpty() && loadCompletedPackageJSs.addAll(pages)) {
            FLog.d("PackageManager", "onPackageJSLoadCompleted $loadCompletedPackageJSs")
        }
    }

    /**
     * Returns false for a null or empty list, even though containsAll on an empty list would be
     * true.
     */
    fun areAllPackageJSsLoaded(pages: List<String>?): Boolean {
        return !pages.isNullOrEmpty() && loadCompletedPackageJSs.containsAll(pages)
    }

    val appConfig: AppConfig get() = host.appConfig

    /**
     * A null or blank name always counts as not completed.
     */
    fun isPackageJSLoadCompleted(name: String?): Boolean {
        return !name.isNullOrBlank() && loadCompletedPackageJSs.contains(name)
    }

    /**
     * Every download started directly in this class goes through downloadSubpackageForApp on this
     * loader-owned downloader.
     */
    val streamLoader: FinAppDownloader get() = host.getAppletLoader().finAppDownloader

    fun markPackageJSLoaded(name: String?) {
        if (!name.isNullOrBlank() && loadedPackageJSs.add(name)) {
            FLog.d("PackageManager", "onPackageJSLoad $loadedPackageJSs")
        }
    }

    /**
     * Read through the host on every access, so changes to the host's app info are seen
     * immediately.
     */
    val appInfo: FinAppInfo get() = host.finAppInfo
    /**
     * The list may hold null entries, which is why every lookup below guards each element against
     * null.
     */
    val packages2: List<Package?>? get() = appInfo.packages

    fun hasPackages(): Boolean {
        return !packages2.isNullOrEmpty()
    }

    /**
     * Looks up the preload rule for the page, reports its package names, and splits them into
     * known packages and names that match no package. It then hands both lists to
     * SubpackageDownloader off the calling thread. It returns quietly when the applet has no
     * packages, no rule applies, or the rule lists no packages.
     */
    fun preDownloadSubpackages(path: String?) {

        FLog.d("PackageManager", "checkPreDownloadSubpackages $path")

        if (!hasPackages()) return

        val preloadRuleItem = appConfig.getPreloadRuleItem(path)

        FLog.d("PackageManager", "checkPreDownloadSubpackages preloadRuleItem : $preloadRuleItem")

        if (preloadRuleItem == null) return

        val packs = preloadRuleItem.packages

        FLog.d("PackageManager", "checkPreDownloadSubpackages packages : $packs")

        if (packs.isNullOrEmpty()) return

        val reporter = PreloadMessageSender(this)
        // The first report is the comma-joined list of names from the rule, sent before any
        // network check.
        reporter(preloadRuleItem.packages.joinToString())

        val newPacks = mutableListOf<String>()
        val preDownloadPackages = mutableListOf<Package>()

        // Each rule name lands in exactly one list: matched packages go to preDownloadPackages,
        // and unmatched names go to newPacks.
        packs.forEach { nameOrRoot ->
            val pack = findPackageByNameOrRoot(nameOrRoot)
            if (pack == null) {
                newPacks.add(nameOrRoot)
            }
            pack?.let { preDownloadPackages.add(it) }
        }

        FLog.d("PackageManager", "checkPreDownloadSubpackages preDownloadPackages : $preDownloadPackages")

        // Only a rule network of "wifi" is enforced; any other value proceeds on any network. The
        // failure report names the current network type, or "none" when it is null.
        if (preloadRuleItem.network == "wifi" && NetworkStatus.getNetworkType(activity) != "wifi") {
            //当前网络不是WiFi
            FLog.d("PackageManager", "checkPreDownloadSubpackages current network is not WiFi")
            reporter("fail: network type does not match, '${NetworkStatus.getNetworkType(
                activity) ?: "none"}' !== 'wifi'")
            return
        }

        // total counts every name from the rule, matched or not. The two result lists are shared,
        // still empty, with the batch reporter.
        val total = packs.size
        val finishedPacks = mutableListOf<String>()
        val preloadFinishedPackages = mutableListOf<String>()

        val batchReporter = SubpackageBatchReporter(
            this,
            finishedPacks,
            preloadFinishedPackages,
            total,
            packs,
            reporter
        )

        // The work runs inside doAsync. The doAsync block's receiver is passed on to the
        // downloader's invoke.
        doAsync {
            SubpackageDownloader(this@PackageManager2, newPacks, batchReporter, preDownloadPackages)(this)
        }
    }

    /**
     * Resolves the packages needed to show path and hands them to callback in load order. Game
     * applets are diverted to getGameEntryPackage. A blank path gives 13001. With no package list,
     * the result is an empty list if path exists under packageRootDir, and 13001 otherwise. The
     * method is synchronized on this instance for the length of the call.
     */
    @Synchronized
    fun fetchPackages(
        path: String?,
        callback: FinCallback<List<Package>>,
        loadAllPages: Boolean = false,
        preDownload: Boolean = true,
    ) {
        FLog.d("PackageManager", "getPackages path:$path isGame=${appInfo.isGame}")
        if (appInfo.isGame) {
            getGameEntryPackage(callback)
            return
        }

        if (path.isNullOrBlank()) {
            callback.onError(
                13001,
                activity.getString(R.string.fin_applet_page_not_found_notice).replaceAppletNameWithText()
            )
            return
        }

        val rootDir = packageRootDir
        if (!hasPackages()) {
            if (File(rootDir, path).exists()) {
                callback.onSuccess(emptyList())
            } else {
                callback.onError(
                    13001,
                    activity.getString(R.string.fin_applet_page_not_found_notice).replaceAppletNameWithText()
                )
            }
            return
        }

        // With loadAllPages the path is treated as a package name or root rather than a page; for
        // example, "sub/" also matches the name or root "sub_".
        val pack: Package? = if (loadAllPages) {
            findPackageByNameOrRoot(path)
        } else {
            findPackageByPage(path)
        }

        if (pack == null) {
            callback.onError(
                13001,
                activity.getString(R.string.fin_applet_page_not_found_notice).replaceAppletNameWithText()
            )
            return
        }

        val isAppPackage = isAppPackage(pack)
        val isIndependent = pack.independent ?: false
        FLog.d(
            "PackageManager",
            "getPackages isAppPackage=$isAppPackage independent=$isIndependent"
        )

        // Fetches only pack. The Package that getPackage returns is ignored, and the caller
        // receives a one-element list holding pack itself.
        fun loadPackage() {
            getPackage(pack, object : FinCallback<Package> {
                override fun onSuccess(result: Package?) {
                    callback.onSuccess(mutableListOf<Package>().apply { add(pack) })
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback.onError(errorCode, errorMessage)
                }

                override fun onProgress(status: Int, info: String?) {
                    callback.onProgress(status, info)
                }
            })
        }

        // The main package and independent packages do not depend on anything else, so only pack
        // is fetched.
        if (isAppPackage || isIndependent) {
            loadPackage()
            return
        }

        val appPackage = findAppPackage()
        if (appPackage == null) {
            callback.onError(
                13001,
                activity.getString(R.string.fin_applet_page_not_found_notice).replaceAppletNameWithText()
            )
            return
        }

        // "__APP__.js" 和 "pageframe.js" 加载没有完成，就去下载 "__APP__" 包
        if ((!(isPackageJSLoadCompleted("__APP__.js") && isPackageJSLoadCompleted("pageframe.js")))
            && preDownload) {
            // The main package is fetched first and pack only after it succeeds, giving the list
            // [appPackage, pack]. An error at either step ends the chain, and progress from both
            // steps is forwarded.
            getPackage(appPackage, object : FinCallback<Package> {
                override fun onSuccess(result: Package?) {
                    getPackage(pack, object : FinCallback<Package> {
                        override fun onSuccess(result: Package?) {
                            callback.onSuccess(mutableListOf<Package>().apply {
                                add(appPackage)
                                add(pack)
                            })
                        }

                        override fun onError(errorCode: Int, errorMessage: String?) {
                            callback.onError(errorCode, errorMessage)
                        }

                        override fun onProgress(status: Int, info: String?) {
                            callback.onProgress(status, info)
                        }
                    })
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback.onError(errorCode, errorMessage)
                }

                override fun onProgress(status: Int, info: String?) {
                    callback.onProgress(status, info)
                }
            })
        } else {
            loadPackage()
        }
    }

    /**
     * Result of the packRoot overload of getPackage. from is 1 when the subpackage was already on
     * disk, 2 when a download was started, and 0 when no package has that root. localZipSize is
     * non-zero only when a local zip was unpacked. Equality and hash use both mutable fields.
     */
    class GameSubpackageTaskInfo(var from: Int, var localZipSize: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GameSubpackageTaskInfo) return false
            return this.from == other.from && this.localZipSize == other.localZipSize
        }

        override fun hashCode(): Int {
            var result = from
            result = 31 * result + localZipSize
            return result
        }

        override fun toString(): String {
            return "GameSubpackageTaskInfo(from=$from, localZipSize=$localZipSize)"
        }

        companion object GameSubpackageTaskInfoCompanion
    }

    /**
     * Returns the first package, in list order, whose name or root equals the input or its "_"
     * variant. Returns null for a null or blank input or a null list.
     */
    fun findPackageByNameOrRoot(nameOrRoot: String?): Package? {
        if (nameOrRoot.isNullOrBlank()) return null

        // 以 "/" 结尾的 root 改为以 "_" 结尾再查找
        val nameOrRootFind = if (nameOrRoot.endsWith("/")) {
            "${nameOrRoot.removeSuffix("/")}_"
        } else {
            nameOrRoot
        }

        FLog.d("PackageManager", "checkPreDownloadSubpackages nameOrRoot : $nameOrRoot ; nameOrRootFind : $nameOrRootFind")

        return packages2?.find {
            it?.name == nameOrRoot || it?.root == nameOrRoot
                    || it?.name == nameOrRootFind || it?.root == nameOrRootFind
        }
    }

    /**
     * Picks the "__APP__" entry package for a game. Both branches search the same way; the
     * startParams branch only adds logging. If a stream-load file already exists, success is
     * reported without unzipping. Otherwise the mini app source directory is cleared, and a cached
     * archive is unzipped when valid or the package is downloaded and then unzipped. Unzip
     * progress is not forwarded.
     */
    private fun getGameEntryPackage(callback: FinCallback<List<Package>>) {
        if (!appInfo.isGame) {
            return
        }
        if (packages2.isNullOrEmpty()) {
            callback.onError(
                13001,
                activity.getString(R.string.fin_applet_page_not_found_notice).replaceAppletNameWithText()
            )
            return
        }

        val startParams = appInfo.startParams
        FLog.d("PackageManager", "getGameEntryPackage startParams=$startParams")
        val mainPkg = if (startParams != null) {
            val pageURL = startParams.pageURL
            FLog.d(
                "PackageManager",
                "getGameEntryPackage path=${pageURL} packages.size=${packages2!!.size}"
            )
            var pkg: Package? = null
            for (item in packages2!!) {
                if (item == null) continue
                FLog.d("PackageManager", "getGameEntryPackage pkg=${item}")
                if (item.name == "__APP__") {
                    pkg = item
                    break
                }
            }
            pkg
        } else {
            packages2!!.firstOrNull {
                it?.name == "__APP__"
            }
        }
        FLog.d("PackageManager", "getGameEntryPackage mainPkg=$mainPkg")
        if (mainPkg == null) {
            callback.onError(-3, activity.getString(R.string.fin_game_no_entry_package))
            return
        }

        val appPkgFile = getPackageFile(mainPkg.name)
        // This branch needs the ftpkg file to exist already. A stream-enabled package with no file
        // yet falls through to the archive path below.
        if (appPkgFile.exists() && mainPkg.ftpkgUrl.isStreamLoadEnabled()) {
            val ftpkgInfo: FinAppStreamLoadUnzippedInfo? = ActivityUtils.getStreamLoadUnzippedInfo(
                activity,
                appInfo.finStoreConfig?.storeName,
                appInfo.frameworkVersion,
                mainPkg.name.orEmpty(),
                appInfo.appId
            )

            val ftpkgFile = getPackageTempFile(mainPkg.name)
            // A non-empty temp file is promoted only when the package's sha256 equals the recorded
            // one. A mismatched temp file is deleted, and the existing ftpkg file is still used.
            if (ftpkgInfo != null && ftpkgFile.exists() && ftpkgFile.length() > 0) {
                if (mainPkg.ftpkgSha256 == ftpkgInfo.appFtpkgSha256) {
                    ftpkgFile.renameTo(appPkgFile)
                } else {
                    ftpkgFile.delete()
                }
            }

            // The stream flag is set for this app id and cached handles are reset before success
            // is reported with the single entry package.
            FtpkgCache.resetHandles()
            FtpkgCache.setFlag(appInfo.appId, true)
            callback.onSuccess(listOf(mainPkg))
            return
        }

        // Unlike resolvePackageFile, there is no "<name>.zip" fallback here. A null filename
        // throws at this point.
        val pkgFile = File(
            ActivityUtils.getArchiveDir(
                activity,
                appInfo
            ), mainPkg.filename!!
        )
        // Game entries unpack into the mini app source path from appConfig, not into
        // packageRootDir.
        val appTargetDir = File(appConfig.getMiniAppSourcePath(activity))

        // always reset the mini app source dir.
        appTargetDir.deleteRecursively()

        // A cached archive is reused only when it exists, its md5 equals the package's fileMd5,
        // and the package has no ftpkgUrl. The null lookup table and null filters mean the archive
        // is unpacked with its names unchanged.
        if (pkgFile.exists() && mainPkg.fileMd5 == FileUtils2.getFileMd5(pkgFile) && mainPkg.ftpkgUrl.isNullOrEmpty()) {
            unzipPackage(mainPkg, pkgFile, appTargetDir, null, null, object : FinCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    callback.onSuccess(listOf(mainPkg))
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback.onError(errorCode, errorMessage)
                }

                override fun onProgress(status: Int, info: String?) {}
            })
        } else {
            // A stale or mismatched archive is removed before the fresh download.
            if (pkgFile.exists()) {
                pkgFile.delete()
            }
            streamLoader.downloadSubpackageForApp(appInfo, mainPkg, object : FinSimpleCallback<File>() {
                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback.onError(errorCode, errorMessage)
                }

                override fun onSuccess(result: File) {
                    unzipPackage(
                        mainPkg,
                        result,
                        appTargetDir,
                        null,
                        null,
                        object : FinCallback<Any?> {
                            override fun onSuccess(result: Any?) {
                                callback.onSuccess(listOf(mainPkg))
                            }

                            override fun onError(errorCode: Int, errorMessage: String?) {
                                callback.onError(errorCode, errorMessage)
                            }

                            override fun onProgress(status: Int, info: String?) {}
                        })
                }
            })
        }
    }

    /**
     * Order of steps: an already unpacked package succeeds at once. A missing archive is copied
     * from the asset named "<name>.zip" to the path from resolvePackageFile; note that the asset
     * name ignores pkg.filename. Then the archive is unzipped into the shared root. A failed copy
     * reports 13020.
     */
    private fun loadLocalAssetsPackage(pkg: Package, callback: FinCallback<Package>) {
        if (isPackageUnzipped(pkg)) {
            callback.onSuccess(pkg)
            return
        }

        val pkgFile = resolvePackageFile(pkg)
        if (!pkgFile.exists()) { // 包文件不存在时从 assets 复制
            try {
                FileUtils2.copyStream(
                    activity.assets.open("${pkg.name}.zip"),
                    pkgFile.absolutePath
                )
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onError(
                    13020,
                    activity.getString(R.string.fin_applet_error_code_get_local_subpackage_file_failed)
                )
                return
            }
        }
        unzipPackageWithoutDuplicate(pkg, pkgFile, callback)
    }

    /**
     * Each package's success and its error both advance the countdown, so one failing package does
     * not stall it. The final callback always gets code 0 and a null message.
     */
    fun loadLocalAssetsPackages(list: List<Package>, callback: (Boolean, Int, String?) -> Unit) {
        val count = list.size
        val action = CountdownAction(kotlin.jvm.internal.Ref.IntRef(), count) { ok, _, _ -> callback(ok, 0, null) }
        list.forEach { pack ->
            loadLocalAssetsPackage(pack, object : FinCallback<Package> {
                override fun onSuccess(result: Package?) {
                    FLog.d("PackageManager", "getLocalAssetsPackage onSuccess $result")
                    action.invoke()
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    FLog.e("PackageManager", "getLocalAssetsPackage onError $errorCode, $errorMessage")
                    action.invoke()
                }

                override fun onProgress(status: Int, info: String?) {
                    FLog.d("PackageManager", "getLocalAssetsPackage onProgress $status, $info")
                }
            })
        }
    }

    /**
     * For applets whose packages come from the host app: an already unpacked package succeeds, an
     * existing archive is unzipped, and otherwise PackageFileFetcher is given the archive path to
     * obtain.
     */
    private fun loadLocalPackage(pack: Package, callback: FinCallback<Package>) {
        val onError: (Int, String?) -> Unit = { errorCode, errorMessage ->
            callback.onError(errorCode, errorMessage)
        }

        val fileFetcher = PackageFileFetcher(this, pack, onError, callback)

        logOfflinePackage("尝试获取分包：${pack.filename}")
        if (isPackageUnzipped(pack)) {
            logOfflinePackage("分包文件解压后的目录及相关文件已存在，开始加载")
            callback.onSuccess(pack)
            return
        }
        logOfflinePackage("分包文件解压后的目录及相关文件不存在，开始检查分包文件")
        val file = resolvePackageFile(pack)
        if (file.exists()) {
            logOfflinePackage("分包文件已存在，开始解压并加载")
            unzipPackageWithoutDuplicate(pack, file, callback)
            return
        }
        logOfflinePackage("分包文件不存在，开始从宿主应用获取")
        if (localPackageFactory == null) {
            logOfflinePackage("宿主应用分包工厂类实例化失败，错误")
            onError(
                13018,
                activity.getString(R.string.fin_applet_error_code_no_package_factory)
            )
        }
        fileFetcher(file)
    }

    /**
     * Decision order: local-assets applets, local applets, then the fast path where the archive
     * exists, there is no ftpkgUrl, and the package is already unpacked. After that, stream-load
     * checks decide whether to download. The stream flag is kept per app id; once set, it sends
     * every later package of the same app through the stream branch.
     */
    @Synchronized
    fun getPackage(pack: Package, callback: FinCallback<Package>) {
        if (appInfo.isLocalAssetsApplet) {
            loadLocalAssetsPackage(pack, callback)
            return
        }
        if (appInfo.isLocalApplet) {
            loadLocalPackage(pack, callback)
            return
        }
        val packFile = resolvePackageFile(pack)
        if (packFile.exists() && pack.ftpkgUrl.isNullOrEmpty() && isPackageUnzipped(pack)) {
            callback.onSuccess(pack)
            return
        }
        if (pack.ftpkgUrl.isStreamLoadEnabled()) {
            FtpkgCache.setFlag(appInfo.appId, true)
        }
        var ftpkgSuccess = false
        val fileMd5 = pack.fileMd5
        // The archive md5 is computed even in stream mode, where it is not used. In the archive
        // branch a null or blank value forces a download.
        val packFileMd5 = FileUtils2.getFileMd5(packFile)
        // Starts empty and takes the recorded sha256 from the stream unzipped info when that info
        // exists. An empty value disables the mismatch test in needDownload.
        var ftpkgSha256 = ""
        val isStreamLoad = FtpkgCache.isFlagSet(appInfo.appId)
        if (isStreamLoad && pack.ftpkgSha256.isStreamLoadEnabled()) {
            val ftpkgInfo: FinAppStreamLoadUnzippedInfo? = ActivityUtils.getStreamLoadUnzippedInfo(
                activity,
                appInfo.finStoreConfig?.storeName,
                appInfo.frameworkVersion,
                pack.name.orEmpty(),
                appInfo.appId
            )
            if (ftpkgInfo != null) {
                ftpkgSha256 = ftpkgInfo.appFtpkgSha256
            }

            val ftpkgFileTemp = getPackageTempFile(pack.name)
            val ftpkgFile = getPackageFile(pack.name)
            // A non-empty temp file with a mismatched sha256 is deleted, leaving ftpkgSuccess
            // false. A matching one is renamed onto the ftpkg file. Without a temp file, a
            // non-empty existing ftpkg file counts as ready.
            if (ftpkgFileTemp.exists() && ftpkgFileTemp.length() > 0) {
                if (pack.ftpkgSha256 != ftpkgSha256) {
                    ftpkgFileTemp.delete()
                } else {
                    ftpkgSuccess = ftpkgFileTemp.renameTo(ftpkgFile)
                }
            } else if (ftpkgFile.exists() && ftpkgFile.length() > 0) {
                ftpkgSuccess = true
            }

            if (ftpkgSuccess) {
                FtpkgCache.resetHandles()
            }
        }
        // Stream case: a download is needed without a ready file, or when the recorded sha256 is
        // non-blank and differs. For example, pack "b" against recorded "a" downloads even if the
        // file is present. When the flag is set but this package's sha256 does not enable stream
        // load, ftpkgSuccess stays false, so a download follows. Archive case: a download is
        // needed unless the archive's non-blank md5 equals pack.fileMd5.
        val needDownload = if (isStreamLoad) {
            !ftpkgSuccess || (pack.ftpkgSha256 != ftpkgSha256 && ftpkgSha256.isNotBlank())
        } else {
            !(packFile.exists() && packFileMd5.isNullOrBlank().not() && fileMd5 == packFileMd5)
        }

        FLog.d(
            "PackageManager",
            "getPackage name:${pack.name} needDownload:$needDownload pack:$pack"
        )
        if (needDownload) {
            // Removes the file that getUnzippedPackInfoFile returns for this package, when
            // present, before downloading. unzipPackage creates the file named by
            // getUnzippedPackInfoName after a later successful unzip.
            val unZippedDir = ActivityUtils.getUnzippedPackInfoFile(activity, appInfo, pack)
            if (unZippedDir?.exists() == true) {
                unZippedDir.delete()
            }

            val packageName = pack.name.orEmpty()
            // Progress 101 carries the package name, and 102 carries "name&bytes" of the
            // downloaded file, the format that reportSubpackageProgress splits on "&".
            callback.onProgress(101, packageName)
            streamLoader.downloadSubpackageForApp(appInfo, pack, object : FinSimpleCallback<File>() {
                override fun onSuccess(result: File) {
                    callback.onProgress(
                        102,
                        "$packageName&${result.length()}"
                    )

                    // The archive path is resolved again because the download may have just
                    // created it.
                    val packFile = resolvePackageFile(pack)
                    // In stream mode success is reported when the ftpkg file exists; without it the
                    // package is handled as an archive, whose absence is reported as an error.
                    if (FtpkgCache.isFlagSet(appInfo.appId) && getPackageFile(pack.name).exists()) {
                        callback.onSuccess(pack)
                        FtpkgCache.resetHandles()
                    } else {
                        if (packFile.exists()) {
                            if (isPackageUnzipped(pack)) {
                                callback.onSuccess(pack)
                            } else {
                                unzipPackageWithoutDuplicate(pack, packFile, callback)
                            }
                        } else {
                            callback.onError(
                                9000,
                                activity.getString(R.string.fin_applet_error_code_subpackage_file_not_exist)
                            )
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback.onError(errorCode, errorMessage)
                }
            })
        } else {
            // 已下载
            if (ftpkgSuccess) {
                // No download is needed: a ready stream file succeeds directly. Otherwise the
                // cached archive is unzipped unless the package is already unpacked.
                callback.onSuccess(pack)
            } else {
                if (isPackageUnzipped(pack)) {
                    callback.onSuccess(pack)
                } else {
                    unzipPackageWithoutDuplicate(pack, packFile, callback)
                }
            }
        }
    }

    /**
     * Unzips into the shared packageRootDir. Once any unpacked-info entry exists there,
     * view-lazy.html and view.html are passed as name filters. Once the main or an independent
     * package is unpacked, common.app.js, pageframe.js and webview.app.js are added. Progress
     * status 1 is sent first, and reportSubpackageProgress ignores that status.
     */
    internal fun unzipPackageWithoutDuplicate(
        pack: Package,
        zipFile: File,
        callback: FinCallback<Package>
    ) {
        callback.onProgress(1, "unzipPackageSyncWithoutDuplicate start")

        val dstRootDir = packageRootDir
        val extraNames = mutableListOf<String>()
        if (!hasNoPackInfo(dstRootDir)) {
            extraNames += listOf("view-lazy.html", "view.html")
        }
        if (!hasNoAppOrIndependentPackInfo(dstRootDir)) {
            extraNames += listOf("common.app.js", "pageframe.js", "webview.app.js")
        }
        // The null result from unzipPackage is replaced by pack when success is reported to the
        // caller.
        unzipPackage(
            pack,
            zipFile,
            dstRootDir,
            // 解压时把这两个文件映射为分包专属的文件名
            mapOf(
                defaultConfigName to getSubpackageConfigName(pack), // subPackageConfig.json
                "appservice.app.js" to getAppserviceName(pack) // appservice.app.js
            ),
            extraNames,
            object : FinCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    callback.onSuccess(pack)
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback.onError(errorCode, errorMessage)
                }

                override fun onProgress(status: Int, info: String?) {
                    callback.onProgress(status, info)
                }
            })
    }

    /**
     * Returns the first non-null package named "__APP__". Returns null when there is none or the
     * list is null.
     */
    fun findAppPackage(): Package? {
        return packages2?.firstOrNull {
            it?.let { pack ->
                isAppPackage(pack)
            } ?: false
        }
    }

    /**
     * Game subpackage lookup by root, with every match unpacked into the mini app source path. A
     * ready stream file is passed to onSuccess at once, giving (1, 0). A local zip without
     * ftpkgUrl is unzipped, giving (1, size). Otherwise a download starts, giving (2, 0). No
     * matching root gives (0, 0). If several packages share the root, the last one sets the
     * result.
     */
    fun getPackage(
        packRoot: String,
        callback: FinCallback<File>
    ): GameSubpackageTaskInfo {
        val subpackageUnzipper = SubpackageUnzipper(this, callback)
        // 流式包已存在则直接返回；压缩包存在则直接解压，否则去下载
        var gameSubpackageTaskInfo = GameSubpackageTaskInfo(0, 0)
        packages2?.forEach {
            if (it != null && it.root == packRoot) {
                val subpackageZipFile = File(
                    ActivityUtils.getArchiveDir(
                        activity,
                        appInfo
                    ), it.filename!!
                )
                val subpackageTargetDir = File(appConfig.getMiniAppSourcePath(activity))
                var subpackageZipFileSize = 0
                val saveFile = getPackageFile(it.name)
                if (it.ftpkgUrl.isStreamLoadEnabled() && saveFile.exists()) {
                    callback.onSuccess(saveFile)
                    gameSubpackageTaskInfo = GameSubpackageTaskInfo(1, subpackageZipFileSize)
                } else if (subpackageZipFile.exists() && it.ftpkgUrl.isNullOrEmpty()) {
                    subpackageUnzipper(it, subpackageZipFile, subpackageTargetDir)
                    // The Long size is narrowed to Int, so an archive larger than Int.MAX_VALUE
                    // bytes wraps to a wrong value.
                    subpackageZipFileSize = subpackageZipFile.length().toInt()
                    gameSubpackageTaskInfo = GameSubpackageTaskInfo(1, subpackageZipFileSize)
                } else {
                    streamLoader.downloadSubpackageForApp(appInfo, it, SubpackageFileCallback(it, subpackageTargetDir,
                        this,
                        packRoot,
                        callback,
                        gameSubpackageTaskInfo,
                        subpackageUnzipper
                    ))
                    gameSubpackageTaskInfo = GameSubpackageTaskInfo(2, 0)
                }
            }
        }
        return gameSubpackageTaskInfo
    }

    /**
     * Reports 103 with the package name, then unzips with pack.password, falling back through
     * orDefault to a hash of the fixed text plus the app id. On success it creates the
     * unpacked-info file in targetDir, reports 104 as "name&zipBytes", and passes null to
     * onSuccess. On failure it logs and reports 13005 without sending 104.
     */
    internal fun unzipPackage(
        pack: Package,
        zipFile: File,
        targetDir: File,
        lookupTable: Map<String, String>?,
        nameFilters: List<String>?,
        callback: FinCallback<Any?>
    ) {
        val packageName = pack.name.orEmpty()
        callback.onProgress(103, packageName)

        val zipFileName = zipFile.name
        ZipUtils.unzip(
            zipFile.absolutePath,
            targetDir.absolutePath,
            pack.password.orDefault(HashUtils.hash("miniprogram" + appInfo.appId)),
            lookupTable,
            nameFilters,
            object : InstallListener {

                override fun onSuccess() {
                    FLog.d("PackageManager", "unzipFile onSuccess $zipFileName")
                    File(targetDir, ActivityUtils.getUnzippedPackInfoName(pack)).createNewFile()
                    callback.onProgress(
                        104,
                        "$packageName&${zipFile.length()}"
                    )
                    callback.onSuccess(null)
                }

                override fun onFailure(message: String?) {
                    FLog.d(
                        "PackageManager",
                        "unzipFile onFailure $zipFileName : $message"
                    )
                    callback.onError(
                        13005,
                        activity.getString(R.string.fin_applet_error_code_subpackage_unzip_failed)
                    )
                }
            })
    }

    /**
     * Normalizes the path, builds the index on first use, and returns the first package whose page
     * set contains the path. HashMap iteration order is unspecified, so a page listed in two
     * packages may resolve to either one. Returns null for a blank path or when no package
     * matches.
     */
    fun findPackageByPage(path: String?): Package? {
        val normPath = path.normalizePagePath()
        if (normPath.isBlank()) {
            return null
        }

        if (!packagesIndexed) {
            indexPackagePages()
        }

        for ((packName, pagePaths) in pagesByPackage) {
            if (pagePaths.contains(normPath)) {
                packages2!!.firstOrNull {
                    it?.name == packName
                }?.let { return it }
            }
        }
        return null
    }

    /**
     * After plugin URL replacement, one suffix is stripped from each page: ".html", ".webview.js"
     * or ".appservice.js". For example, "pages/a/index.webview.js" becomes "pages/a/index".
     * Packages with no pages or no name are not indexed, and a later package with the same name
     * replaces an earlier entry.
     */
    private fun indexPackagePages() {
        if (!packages2.isNullOrEmpty()) {
            packages2!!.forEach {
                val pagePaths = it?.pages
                if (pagePaths != null) {
                    val packPaths = hashSetOf<String>()
                    pagePaths.forEach { page ->
                        val replacePluginUrl = appConfig.replacePluginUrl(page)
                        when {
                            replacePluginUrl.endsWith(".html") -> {
                                packPaths.add(replacePluginUrl.removeSuffix(".html"))
                            }
                            replacePluginUrl.endsWith(".webview.js") -> {
                                packPaths.add(replacePluginUrl.removeSuffix(".webview.js"))
                            }
                            replacePluginUrl.endsWith(".appservice.js") -> {
                                packPaths.add(replacePluginUrl.removeSuffix(".appservice.js"))
                            }
                            else -> {
                                packPaths.add(replacePluginUrl)
                            }
                        }
                    }
                    it?.name?.let { name ->
                        pagesByPackage[name] = packPaths
                    }
                }
            }
        }
        packagesIndexed = true
    }

    /**
     * Local applets return without calling the callback at all. The start path is the config root
     * path, replaced by a non-blank startParams pageURL. If it is still blank, the main package's
     * first page is used, and a null first entry becomes "". The chosen pack only decides whether
     * to proceed, because fetchPackages resolves the package again from path.
     */
    fun initPackages(callback: FinCallback<List<Package>>?) {
        if (appInfo.isLocalApplet) {
            return
        }

        var path = appConfig.getRootPath()

        val startParams = appInfo.startParams
        FLog.d("PackageManager", "initPackages startParams : $startParams")
        startParams?.let {
            val pageURL = it.pageURL
            if (!pageURL.isNullOrBlank()) {
                path = pageURL
            }
        }

        // Only one leading "/" is removed; for example, "//a" becomes "/a".
        path = path.removePrefix("/")

        if (path.isBlank()) {
            val appPackage = findAppPackage()
            val appFirstPage = appPackage?.let { pack ->
                pack.pages?.let { pages ->
                    if (pages.isNotEmpty()) {
                        pages[0] ?: ""
                    } else {
                        null
                    }
                }
            }
            if (appFirstPage != null) {
                path = appFirstPage
            }
        }

        FLog.d("PackageManager", "initPackages path : $path")

        // Defaults to the main package, and a page match overrides it. If path is still blank here
        // but a main package exists, fetchPackages receives the blank path and reports 13001 for
        // non-game applets.
        var pack = findAppPackage()
        if (path.isNotBlank()) {
            val newPack = findPackageByPage(path)
            if (newPack != null) {
                pack = newPack
            }
        }

        FLog.d("PackageManager", "initPackages pack : $pack")

        if (pack != null) {
            // Packages are fetched off the calling thread. Results and errors are dropped once the
            // activity is finishing or destroyed.
            doAsync {
                fetchPackages(path, object : FinCallback<List<Package>> {
                    override fun onSuccess(result: List<Package>?) {
                        FLog.d("PackageManager", "initPackages getPackages onSuccess")
                        if (!activity.isFinishingOrDestroyed()) {
                            callback?.onSuccess(result)
                        }
                    }

                    override fun onError(errorCode: Int, errorMessage: String?) {
                        if (!activity.isFinishingOrDestroyed()) {
                            callback?.onError(errorCode, errorMessage)
                        }
                    }

                    override fun onProgress(status: Int, info: String?) {
                        if (activity.isFinishingOrDestroyed()) return
                        callback?.onProgress(status, info)
                        // Progress reaches both the caller and the loader's event stream; codes
                        // other than 101 to 104 produce no event.
                        reportSubpackageProgress(status, info)
                    }
                })
            }
        } else {
            callback?.onError(
                13001,
                activity.getString(R.string.fin_applet_page_not_found_notice).replaceAppletNameWithText()
            )
        }
    }

    /** The package file of [pkg] for the applet [info] names (its store, framework and id). */
    fun getPackageFile(pkg: Package, info: FinAppInfo): File {
        return ActivityUtils.getFtpkgFile(activity, info.finStoreConfig?.storeName, info.frameworkVersion, info.appId, pkg.name)
    }

    /** Whether the applet's package brings its own service page and no framework is installed for it (ServiceLoadState loads the package's page then). */
    fun isCustomPackage(): Boolean =
        !ActivityUtils.isFrameworkReady(activity, appInfo.finStoreConfig?.storeName, appInfo.frameworkVersion) &&
            File(appConfig.getMiniAppSourcePath(activity), "service.html").exists()
}
