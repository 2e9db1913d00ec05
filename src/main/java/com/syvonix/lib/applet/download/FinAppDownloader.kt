/*
 * Downloads applet archives and subpackages over HTTP, checks their integrity and hands the
 * resulting files to a caller's FinCallback through DownloadHelper. Public entry points build an
 * OkHttp request with platform headers and an organId header, then queue it with
 * DownloadHelper.enqueue. Each queued job then runs either a plain-file path, which streams to a
 * ".downloading" temp file, renames it and checks MD5, or a streamed ftpkg path, which feeds bytes
 * to FtpkgCache's decompressor while hashing them with SHA-256. Every failure goes back through
 * DownloadHelper.handleError with a lambda that re-runs the same download with the request it is
 * given. The class also finds cached applets and old archive files for the same store.
 */
package com.syvonix.lib.applet.download

import android.app.Application
import android.text.TextUtils
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.convert.toFetchAppletInfo
import com.syvonix.lib.applet.convert.LocalAppletHandlerLoader
import com.syvonix.lib.applet.model.FinAppStreamLoadUnzippedInfo
import com.syvonix.lib.applet.modules.common.getEventRecorder
import com.syvonix.lib.applet.modules.ext.addLoggingInterceptor
import com.syvonix.lib.applet.modules.ext.trustAllCertificates
import com.syvonix.lib.applet.modules.ext.collectFiles
import com.syvonix.lib.applet.modules.ext.deleteFiles
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.orEmptyString
import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import com.syvonix.lib.applet.modules.ext.addPlatformHeaders
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log.logDownloadRequest
import com.syvonix.lib.applet.modules.log.logDownloadResponse
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.net2.download.DownloadHelper
import com.syvonix.lib.applet.request.model.DownloadResult
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchPackage
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.StreamUtil
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.net2.HexUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Holds the app and store configuration that every download path reads: storeConfig supplies the
 * store name used in all on-disk paths, plus the header values and API server, and appConfig
 * supplies the debug flag and the local-interface handler class.
 */
class FinAppDownloader(
    val application: Application,
    private val appConfig: FinAppConfig,
    private val storeConfig: FinStoreConfig
) {

    /**
     * Built on first use and then shared by every request this instance makes, so all downloads
     * use the same timeouts and interceptors; the logging interceptor is set up from
     * appConfig.isDebugMode.
     */
    private val client: OkHttpClient by lazy {
        val unit = TimeUnit.SECONDS
        // 100-second timeouts
        OkHttpClient.Builder()
            .connectTimeout(100L, unit)
            .readTimeout(100L, unit)
            .writeTimeout(100L, unit)
            .addLoggingInterceptor(appConfig.isDebugMode)
            .trustAllCertificates()
            .build()
    }

    /**
     * Runs one network attempt for a whole applet and is what enqueueApplet re-runs on error. With
     * isStream true, the body is decompressed into the stream file and checked by SHA-256 in
     * handleAppletStreamFile. With isStream false, the body is saved as "<id>.zip" in the archive
     * directory and checked against applet.fileMd5. Success ends in DownloadHelper.handleSuccess;
     * every failure ends in enqueueApplet.
     */
    private fun downloadAppletFile(
        from: Int,
        applet: FinApplet,
        url: String,
        frameworkVersion: String,
        isStream: Boolean,
        finRequest: DownloadResult<File>
    ) {
        // The applet's fields are read once, with empty-string defaults and -1 for a missing
        // sequence, so the callbacks below log, build paths and record events from the same
        // values.
        val id = applet.id.orEmptyString()
        val appVersion = applet.version.orEmptyString()
        val sequence = applet.sequence.orDefault(-1)
        val appletType = applet.appletType.orEmptyString()
        val fileMd5 = applet.fileMd5.orEmptyString()
        val inGrayRelease = applet.inGrayRelease
        val groupId = applet.groupId.orEmptyString()
        FLog.d(TAG, "downloadApplet frameworkVersion:$frameworkVersion;finRequest:$finRequest")
        logDownloadRequest(id, url)
        // The call runs asynchronously on OkHttp's threads, so both callbacks below, including the
        // file I/O, run off the caller's thread.
        client.newCall(finRequest.request).enqueue(object : Callback {
            // A transport failure is re-queued with code 12024 and the download-failed string, and
            // it keeps the original isStream flag. A failure event is recorded after that, and
            // only for release applets (see recordDownloadEvent).
            override fun onFailure(call: Call, e: IOException) {
                val errorMsg = e.message.orEmptyString()
                logDownloadResponse(false, id, url, null, errorMsg)
                enqueueApplet(
                    from, 12024,
                    application.getLocalResString(R.string.fin_applet_error_code_download_applet_file_failed),
                    applet, url, frameworkVersion, isStream, finRequest
                )
                recordDownloadEvent(
                    id,
                    appVersion,
                    sequence,
                    appletType,
                    inGrayRelease,
                    frameworkVersion,
                    groupId,
                    url,
                    errorMsg,
                    from
                )
            }

            // Only status 200 is treated as a body to save. Any other status is turned into an
            // ApiError, and its code and message are re-queued in the else branch.
            override fun onResponse(call: Call, response: Response) {
                val statusCode = response.code
                FLog.d(TAG, "statusCode : $statusCode")
                if (statusCode == 200) {
                    if (isStream) {
                        // The stream file path needs a framework version, so an empty one is
                        // replaced by "0.0.0". The same substituted value is later used for the
                        // final ftpkg path in handleAppletStreamFile.
                        val streamFrameworkVersion =
                            if (TextUtils.isEmpty(frameworkVersion)) "0.0.0" else frameworkVersion
                        val absolutePath = ActivityUtils.getAppletStreamFile(
                            application,
                            storeConfig.storeName,
                            streamFrameworkVersion,
                            id
                        ).absolutePath
                        val streamFile = File(absolutePath)
                        // Makes sure the parent directory and the file itself exist before
                        // decompressAndDigest passes the file's path to the decompressor.
                        if (!streamFile.exists()) {
                            val parentFile = streamFile.parentFile
                            if (parentFile == null || !parentFile.exists()) {
                                streamFile.parentFile?.mkdirs()
                            }
                            streamFile.createNewFile()
                        }
                        val sha256 = decompressAndDigest(
                            response,
                            finRequest,
                            applet.ftpkgSha256.orEmptyString(),
                            applet.name.orEmptyString(),
                            id,
                            url,
                            absolutePath,
                            streamFile
                        )
                        // A null digest means decompressAndDigest hit an IOException and deleted
                        // the file. The empty hex string plus the now-empty file leads
                        // handleAppletStreamFile to its 12024 re-queue.
                        val sha256Hex = if (sha256 != null) HexUtils.toHexString(sha256) else ""
                        handleAppletStreamFile(
                            from,
                            streamFile,
                            applet,
                            sha256Hex,
                            applet.ftpkgSha256,
                            url,
                            streamFrameworkVersion,
                            finRequest
                        )
                        // The stream path hands off entirely to handleAppletStreamFile, so none of
                        // the zip-file code below runs for it.
                        return
                    }
                    // The archive directory depends on id, type, version and fileMd5, so each
                    // distinct build gets its own folder.
                    val appletFileDir =
                        ActivityUtils.getAppletArchiveDir(
                            application,
                            storeConfig.storeName,
                            id,
                            appletType,
                            appVersion,
                            fileMd5
                        )
                    val appletFileDirFile = File(appletFileDir)
                    if (!appletFileDirFile.exists()) {
                        try {
                            appletFileDirFile.mkdirs()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    var tmpFilePath: File? = null
                    var filePath: File? = null
                    var inputStream: InputStream? = null
                    var outputStream: FileOutputStream? = null
                    try {
                        // The body is written to "<id>.zip.downloading" first, so a partly written
                        // download is never left under the final name. For example, id "app1"
                        // gives a temp file "app1.zip.downloading" and a final file "app1.zip".
                        val filePathString = appletFileDir.joinPath(zipFileName(id))
                        filePath = File(filePathString)
                        tmpFilePath = File("$filePathString.downloading")
                        inputStream = response.body!!.byteStream()
                        outputStream = FileOutputStream(tmpFilePath)
                        val bytes = ByteArray(4096)
                        while (true) {
                            val size = inputStream.read(bytes)
                            if (size < 0) break
                            outputStream.write(bytes, 0, size)
                        }
                        outputStream.flush()
                        // An older file under the final name is removed so that renameTo does not
                        // fail because the target already exists.
                        if (filePath.exists()) {
                            filePath.delete()
                        }
                        when {
                            // A zero-length temp file, or a rename that fails, both set filePath
                            // to null. That makes the check below re-queue with 12024 instead of
                            // reporting success.
                            tmpFilePath.length() <= 0 -> {
                                tmpFilePath.delete()
                                filePath = null
                            }
                            !tmpFilePath.renameTo(filePath) -> {
                                tmpFilePath.delete()
                                filePath.delete()
                                filePath = null
                            }
                        }
                    } catch (e: Throwable) {
                        // Any Throwable, including a missing body from body!!, is logged, and both
                        // the temp file and the final file are deleted. The null filePath then
                        // routes the result to the 12024 re-queue.
                        e.printStackTrace()
                        logDownloadResponse(
                            false, id, url, filePath?.name, e.localizedMessage
                        )
                        tmpFilePath?.delete()
                        filePath?.delete()
                        filePath = null
                    } finally {
                        // Both streams are closed on every path, including after the early break
                        // and after exceptions.
                        StreamUtil.closeQuietly(inputStream, outputStream)
                    }
                    // This check runs on the result of the try block, so it covers the empty,
                    // renamed and exception outcomes in one place.
                    if (filePath != null && filePath.length() > 0) {
                        // The MD5 check is skipped when the applet has no fileMd5. Otherwise a
                        // mismatch is logged and re-queued with code 12018, while the bad file is
                        // left on disk for the next attempt to overwrite.
                        if (fileMd5.isNotEmpty() && FileUtil.getFileHash(filePath) != fileMd5) {
                            logDownloadResponse(
                                false,
                                id,
                                url,
                                filePath.name,
                                application.getLocalResString(R.string.fin_applet_applet_md5_failed)
                            )
                            // isStream is passed as false here because only the zip path reaches
                            // this branch.
                            enqueueApplet(
                                from, 12018,
                                application.getLocalResString(R.string.fin_applet_applet_md5_failed)
                                    .replaceAppletNameWithText(),
                                applet, url, frameworkVersion, false, finRequest
                            )
                        } else {
                            logDownloadResponse(true, id, url, filePath.name, null)
                            DownloadHelper.handleSuccess(finRequest, filePath)
                        }
                    } else {
                        enqueueApplet(
                            from, 12024,
                            application.getLocalResString(
                                R.string.fin_applet_error_code_download_applet_file_failed
                            ),
                            applet, url, frameworkVersion, false, finRequest
                        )
                    }
                } else {
                    // The HTTP error is converted with 12024 and the download-failed string as its
                    // fallback. The resulting local code and message are what the caller sees if
                    // DownloadHelper gives up.
                    val error = ApiError.convert(response).translateSpecificError(
                        12024,
                        application.getLocalResString(
                            R.string.fin_applet_error_code_download_applet_file_failed
                        ), application
                    )
                    val errorMsg = error.getErrorMsg(application).orEmptyString()
                    logDownloadResponse(false, id, url, null, errorMsg)
                    // The original isStream flag is kept, so a later attempt takes the same stream
                    // or zip path as this one.
                    enqueueApplet(
                        from,
                        error.getErrorLocalCode(application),
                        errorMsg,
                        applet,
                        url,
                        frameworkVersion,
                        isStream,
                        finRequest
                    )
                    recordDownloadEvent(
                        id,
                        appVersion,
                        sequence,
                        appletType,
                        inGrayRelease,
                        frameworkVersion,
                        groupId,
                        url,
                        errorMsg,
                        from
                    )
                }
            }
        })
    }

    /**
     * Runs one network attempt for a subpackage and is what enqueueSubpackage re-runs. The
     * independent flag chooses the route: true decompresses an ftpkg into the subpackage stream
     * file and checks SHA-256 in installSubpackage; false saves the body under the given filename
     * and checks pkg.fileMd5 in handleSubpackageFile.
     */
    private fun downloadSubpackage(
        from: Int,
        applet: FinApplet,
        appId: String,
        version: String,
        sequence: Int,
        appletType: String,
        fileMd5: String,
        inGrayRelease: Boolean,
        frameworkVersion: String,
        groupId: String,
        pkg: Package,
        url: String,
        filename: String,
        independent: Boolean,
        isLocal: Boolean,
        finRequest: DownloadResult<File>
    ) {
        FLog.d(TAG, "downloadSubpackage finRequest : $finRequest")
        logDownloadRequest(appId, url)
        client.newCall(finRequest.request).enqueue(object : Callback {
            // A transport failure is re-queued with 12017 and the subpackage-failed string, and
            // the independent flag is kept, so the next attempt uses the same route.
            override fun onFailure(call: Call, e: IOException) {
                val errorMsg = e.message.orEmptyString()
                logDownloadResponse(false, appId, url, null, errorMsg)
                enqueueSubpackage(
                    from,
                    12017,
                    application.getLocalResString(
                        R.string.fin_applet_error_code_download_applet_subpackage_failed
                    ).replaceAppletNameWithText(),
                    applet,
                    appId,
                    version,
                    sequence,
                    appletType,
                    fileMd5,
                    inGrayRelease,
                    frameworkVersion,
                    groupId,
                    pkg,
                    url,
                    filename,
                    independent,
                    isLocal,
                    finRequest
                )
                recordDownloadEvent(
                    appId,
                    version,
                    sequence,
                    appletType,
                    inGrayRelease,
                    frameworkVersion,
                    groupId,
                    url,
                    errorMsg,
                    from
                )
            }

            override fun onResponse(call: Call, response: Response) {
                val statusCode = response.code
                FLog.d(TAG, "statusCode : $statusCode")
                if (statusCode == 200) {
                    // On the independent route, the stream file path comes from
                    // ActivityUtils.getSubpackageStreamFile, and the framework version is used as
                    // given, without the "0.0.0" substitution that the whole-applet path applies.
                    if (independent) {
                        val filePath =
                            ActivityUtils.getSubpackageStreamFile(
                                application, storeConfig.storeName, frameworkVersion, appId, pkg
                            )
                        // As on the applet stream path, the file and its parent directory are
                        // created before decompression starts with this path.
                        if (!filePath.exists()) {
                            val parentFile = filePath.parentFile
                            if (parentFile == null || !parentFile.exists()) {
                                filePath.parentFile?.mkdirs()
                            }
                            filePath.createNewFile()
                        }

                        // pkg.filename is only used for logging inside decompressAndDigest, but
                        // the !! throws if it is null.
                        val sha256 = decompressAndDigest(
                            response,
                            finRequest,
                            pkg.ftpkgSha256.orEmptyString(),
                            pkg.filename!!,
                            appId,
                            url,
                            filePath.absolutePath,
                            filePath
                        )
                        // A missing expected hash is passed as "". If the download succeeded, the
                        // computed hex is not empty, so it will not match "" and the result is
                        // re-queued as a check failure.
                        installSubpackage(
                            from,
                            filePath,
                            applet,
                            appId,
                            version,
                            sequence,
                            appletType,
                            fileMd5,
                            inGrayRelease,
                            groupId,
                            filename,
                            if (sha256 != null) HexUtils.toHexString(sha256) else "",
                            pkg,
                            pkg.ftpkgSha256 ?: "",
                            url,
                            frameworkVersion,
                            finRequest,
                            isLocal
                        )
                        return
                    }
                    // The non-independent route requires pkg.fileMd5 to be non-null, and the !!
                    // throws here before any bytes are read. An empty value is allowed and turns
                    // off the MD5 check.
                    val realSubpackageFileMd5 = pkg.fileMd5!!
                    // Returns the saved file, or null on an empty body, a failed rename or an
                    // exception. handleSubpackageFile turns null into a 12017 re-queue.
                    val filePath = downloadSubpackageFile(
                        response,
                        finRequest,
                        appId,
                        url,
                        filename,
                        appletType,
                        version,
                        fileMd5
                    )
                    handleSubpackageFile(
                        from,
                        filePath,
                        applet,
                        appId,
                        version,
                        sequence,
                        appletType,
                        fileMd5,
                        realSubpackageFileMd5,
                        inGrayRelease,
                        groupId,
                        filename,
                        pkg,
                        url,
                        frameworkVersion,
                        finRequest,
                        isLocal
                    )
                } else {
                    // A non-200 status uses 12017 and the subpackage-failed string as the fallback
                    // error. The converted code and message are re-queued with the original
                    // independent flag.
                    val error = ApiError.convert(response).translateSpecificError(
                        12017,
                        application.getLocalResString(
                            R.string.fin_applet_error_code_download_applet_subpackage_failed
                        ).replaceAppletNameWithText(), application
                    )
                    val errorMsg = error.getErrorMsg(application).orEmptyString()
                    logDownloadResponse(false, appId, url, null, errorMsg)
                    enqueueSubpackage(
                        from,
                        error.getErrorLocalCode(application),
                        errorMsg,
                        applet,
                        appId,
                        version,
                        sequence,
                        appletType,
                        fileMd5,
                        inGrayRelease,
                        frameworkVersion,
                        groupId,
                        pkg,
                        url,
                        filename,
                        independent,
                        isLocal,
                        finRequest
                    )
                    recordDownloadEvent(
                        appId,
                        version,
                        sequence,
                        appletType,
                        inGrayRelease,
                        frameworkVersion,
                        groupId,
                        url,
                        errorMsg,
                        from
                    )
                }
            }
        })
    }

    /**
     * Passes the error to DownloadHelper.handleError with a lambda that rebuilds the full
     * downloadSubpackage call from the same arguments and the request handed back. DownloadHelper
     * decides whether the lambda runs or the callback gets the error.
     */
    private fun enqueueSubpackage(
        from: Int,
        code: Int,
        message: String,
        applet: FinApplet,
        appId: String,
        version: String,
        sequence: Int,
        appletType: String,
        fileMd5: String,
        inGrayRelease: Boolean,
        frameworkVersion: String,
        groupId: String,
        pkg: Package,
        url: String,
        filename: String,
        independent: Boolean,
        isLocal: Boolean,
        finRequest: DownloadResult<File>
    ) {
        DownloadHelper.handleError(code, message, finRequest) { request ->
            downloadSubpackage(
                from,
                applet,
                appId,
                version,
                sequence,
                appletType,
                fileMd5,
                inGrayRelease,
                frameworkVersion,
                groupId,
                pkg,
                url,
                filename,
                independent,
                isLocal,
                request
            )
        }
    }

    /**
     * Works like enqueueSubpackage for whole applets. Only the request changes between attempts;
     * from, applet, url, frameworkVersion and isStream are captured unchanged.
     */
    private fun enqueueApplet(
        from: Int,
        code: Int,
        message: String,
        applet: FinApplet,
        url: String,
        frameworkVersion: String,
        isStream: Boolean,
        finRequest: DownloadResult<File>
    ) {
        DownloadHelper.handleError(code, message, finRequest) { request ->
            downloadAppletFile(from, applet, url, frameworkVersion, isStream, request)
        }
    }

    /**
     * Streams the response body into FtpkgCache's decompressor session opened on filePath, while
     * computing a SHA-256 of the same raw bytes. The digest therefore covers the compressed
     * download, not the decompressed output. Returns the 32-byte digest, or null after an
     * IOException, in which case outputFile is deleted. It also reports progress to the request's
     * callback at most every 500 ms.
     */
    private fun decompressAndDigest(
        response: Response,
        finRequest: DownloadResult<File>,
        ftpkgSha256: String,
        filename: String,
        appId: String,
        url: String,
        filePath: String,
        outputFile: File
    ): ByteArray? {
        // One decompressor handle is opened per download and used for every chunk.
        // makeDecompressEnd is reached only when the read loop finishes without an exception.
        val handle = FtpkgCache.getSdkManager().makeDecompressStart(filePath)
        var zipInputStream: InputStream? = null
        try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.reset()

            zipInputStream = response.body!!.byteStream()
            // contentLength is -1 when the server sends no length, so totalLen in progress reports
            // can be -1.
            val size = response.body!!.contentLength().toInt()
            val bytes = ByteArray(4096)
            var lastTime = 0L
            var writtenLength = 0
            while (true) {
                val readSize = zipInputStream.read(bytes)
                if (readSize < 0) break
                // Each chunk goes to the digest and to the decompressor in the same order, so both
                // see exactly the same byte sequence.
                messageDigest.update(bytes, 0, readSize)
                FtpkgCache.getSdkManager().makeDecompressUpdate(handle, bytes, readSize)

                writtenLength += readSize
                val downloadCallback = finRequest.callback
                if (downloadCallback != null) {
                    // The first chunk only starts the clock and reports nothing. For example, if
                    // the first chunk arrives at t=1000 and later chunks at t=1300 and t=1600,
                    // only the t=1600 chunk reports, and the clock resets to 1600.
                    if (lastTime == 0L) {
                        lastTime = System.currentTimeMillis()
                    } else {
                        val currentTime = System.currentTimeMillis()
                        // Report progress at most every 500 ms
                        val duration = currentTime - lastTime
                        if (duration >= 500) {
                            downloadCallback.onProgress(
                                response.code,
                                JSONObject()
                                    .put("totalLen", size)
                                    .put("writtenLen", writtenLength)
                                    .toString()
                            )
                            lastTime = currentTime
                        }
                    }
                }
            }

            // The decompress result is only logged and does not affect what is returned; the
            // caller judges success by the file's length and the SHA-256.
            val ret = FtpkgCache.getSdkManager().makeDecompressEnd(handle)
            val sha256 = messageDigest.digest()
            FLog.d(
                TAG,
                "file name = $filename, decompress result = $ret, sha256 = ${String(sha256, Charsets.UTF_8)} ftpkg256 =$ftpkgSha256"
            )
            return sha256
        } catch (error: IOException) {
            error.printStackTrace()
            logDownloadResponse(
                false, appId, url, filename + ActivityUtils.STREAM_FILE_SUFFIX, error.localizedMessage
            )
            // Deleting the output makes its length 0, so handleAppletStreamFile and
            // installSubpackage both take their re-queue branch for the empty file.
            outputFile.delete()
        } finally {
            StreamUtil.closeQuietly(zipInputStream)
        }
        return null
    }

    /**
     * Saves a non-independent subpackage into the applet's archive directory under filename. It
     * uses the same ".downloading" temp-file-then-rename steps as the whole-applet zip path, plus
     * the throttled progress reports from decompressAndDigest. Returns the final File, or null on
     * an empty body, a failed rename or any Throwable.
     */
    private fun downloadSubpackageFile(
        response: Response,
        finRequest: DownloadResult<File>,
        appId: String,
        url: String,
        filename: String,
        appletType: String,
        version: String,
        fileMd5: String
    ): File? {
        val appletFileDir = ActivityUtils.getAppletArchiveDir(
            application,
            storeConfig.storeName,
            appId,
            appletType,
            version,
            fileMd5
        )
        val appletFileDirFile = File(appletFileDir)
        if (!appletFileDirFile.exists()) {
            try {
                appletFileDirFile.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        var filePath: File? = null
        var tmpFilePath: File? = null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            // joinPath avoids a doubled slash. For example, a directory ".../v1/" and the file
            // "sub.zip" become ".../v1/sub.zip".
            val filePathString = appletFileDir.joinPath(filename)
            filePath = File(filePathString)
            tmpFilePath = File("$filePathString.downloading")
            inputStream = response.body!!.byteStream()
            val size = response.body!!.contentLength().toInt()
            outputStream = FileOutputStream(tmpFilePath)
            val bytes = ByteArray(4096)
            var writtenLength = 0
            var lastTime = 0L
            while (true) {
                val readSize = inputStream.read(bytes)
                if (readSize < 0) break
                outputStream.write(bytes, 0, readSize)
                writtenLength += readSize
                val downloadCallback = finRequest.callback
                if (downloadCallback != null) {
                    if (lastTime == 0L) {
                        lastTime = System.currentTimeMillis()
                    } else {
                        val currentTime = System.currentTimeMillis()
                        // Report progress at most every 500 ms
                        if (currentTime - lastTime >= 500) {
                            downloadCallback.onProgress(
                                response.code,
                                JSONObject()
                                    .put("totalLen", size)
                                    .put("writtenLen", writtenLength)
                                    .toString()
                            )
                            lastTime = currentTime
                        }
                    }
                }
            }
            outputStream.flush()
            // The old target is deleted before renaming, so a file left from an earlier attempt
            // does not block renameTo.
            if (filePath.exists()) {
                filePath.delete()
            }
            when {
                tmpFilePath.length() <= 0 -> {
                    tmpFilePath.delete()
                    filePath = null
                }
                !tmpFilePath.renameTo(filePath) -> {
                    tmpFilePath.delete()
                    filePath.delete()
                    filePath = null
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            logDownloadResponse(false, appId, url, filePath?.name, e.localizedMessage)
            tmpFilePath?.delete()
            filePath?.delete()
            filePath = null
        } finally {
            StreamUtil.closeQuietly(inputStream, outputStream)
        }
        // A null result always means no usable file is left under the final name, because every
        // failing branch deletes it.
        return filePath
    }

    /**
     * Checks the result of downloadSubpackageFile. A null or empty file is re-queued with 12017,
     * an MD5 mismatch with 12019, and a match or an empty expected MD5 leads to handleSuccess with
     * the archive file. Every re-queue passes independent as false, so later attempts stay on the
     * plain-file route.
     */
    private fun handleSubpackageFile(
        from: Int,
        filePath: File?,
        applet: FinApplet,
        appId: String,
        version: String,
        sequence: Int,
        appletType: String,
        fileMd5: String,
        realSubpackageFileMd5: String,
        inGrayRelease: Boolean,
        groupId: String,
        filename: String,
        pkg: Package,
        url: String,
        frameworkVersion: String,
        finRequest: DownloadResult<File>,
        isLocal: Boolean
    ) {
        if (filePath == null || filePath.length() <= 0) {
            enqueueSubpackage(
                from,
                12017,
                application.getLocalResString(
                    R.string.fin_applet_error_code_download_applet_subpackage_failed
                ).replaceAppletNameWithText(),
                applet,
                appId,
                version,
                sequence,
                appletType,
                fileMd5,
                inGrayRelease,
                frameworkVersion,
                groupId,
                pkg,
                url,
                filename,
                false,
                isLocal,
                finRequest
            )
        } else {
            val md5 = FileUtil.getFileHash(filePath)
            // The hash from FileUtil.getFileHash is compared with pkg.fileMd5 as an exact string.
            // An empty expected value skips the check, so any non-empty file is accepted.
            if (realSubpackageFileMd5.isNotEmpty() && md5 != realSubpackageFileMd5) {
                logDownloadResponse(
                    false,
                    appId,
                    url,
                    filePath.name,
                    application.getLocalResString(
                        R.string.fin_applet_error_code_applet_subpackage_check_md5_failed
                    ).replaceAppletNameWithText()
                )
                enqueueSubpackage(
                    from,
                    12019,
                    application.getLocalResString(
                        R.string.fin_applet_error_code_applet_subpackage_check_md5_failed
                    ).replaceAppletNameWithText(),
                    applet,
                    appId,
                    version,
                    sequence,
                    appletType,
                    fileMd5,
                    inGrayRelease,
                    frameworkVersion,
                    groupId,
                    pkg,
                    url,
                    filename,
                    false,
                    isLocal,
                    finRequest
                )
            } else {
                logDownloadResponse(true, appId, url, filePath.name, null)
                DownloadHelper.handleSuccess(finRequest, filePath)
            }
        }
    }

    private fun installSubpackage(
        from: Int,
        filePath: File?,
        applet: FinApplet,
        appId: String,
        version: String,
        sequence: Int,
        appletType: String,
        fileMd5: String,
        inGrayRelease: Boolean,
        groupId: String,
        filename: String,
        sha256: String,
        pkg: Package,
        ftpkgSha256: String,
        url: String,
        frameworkVersion: String,
        finRequest: DownloadResult<File>,
        isLocal: Boolean
    ) {
        // This local helper fixes the 12017 re-queue with independent set to true, so every later
        // attempt goes back through the ftpkg stream route.
        fun retryDownload() = enqueueSubpackage(
            from,
            12017,
            application.getLocalResString(
                R.string.fin_applet_error_code_download_applet_subpackage_failed
            ).replaceAppletNameWithText(),
            applet,
            appId,
            version,
            sequence,
            appletType,
            fileMd5,
            inGrayRelease,
            frameworkVersion,
            groupId,
            pkg,
            url,
            filename,
            true,
            isLocal,
            finRequest
        )

        // A null or zero-length stream file means decompression failed or produced nothing, so the
        // download is re-queued before any hash comparison.
        if (filePath == null || filePath.length() <= 0) {
            retryDownload()
        } else {
            // This is exact string equality between the expected ftpkg SHA-256 and the computed
            // hex. A mismatch is logged and re-queued with 12019 and the subpackage check-failed
            // string.
            if (ftpkgSha256 != sha256) {
                logDownloadResponse(
                    false,
                    appId,
                    url,
                    filePath.name,
                    application.getLocalResString(
                        R.string.fin_applet_error_code_applet_subpackage_check_md5_failed
                    ).replaceAppletNameWithText()
                )
                enqueueSubpackage(
                    from,
                    12019,
                    application.getLocalResString(
                        R.string.fin_applet_error_code_applet_subpackage_check_md5_failed
                    ).replaceAppletNameWithText(),
                    applet,
                    appId,
                    version,
                    sequence,
                    appletType,
                    fileMd5,
                    inGrayRelease,
                    frameworkVersion,
                    groupId,
                    pkg,
                    url,
                    filename,
                    true,
                    isLocal,
                    finRequest
                )
            } else {
                logDownloadResponse(true, appId, url, filePath.name, null)

                val appletFile: File
                // Local and non-local installs move the stream file to different final paths, both
                // keyed by store, framework version, app id and package name.
                if (isLocal) {
                    appletFile = ActivityUtils.getLocalSubpackageFile(
                        application, storeConfig.storeName, frameworkVersion, appId, pkg.name
                    )
                } else {
                    appletFile = ActivityUtils.getSubpackageFile(
                        application, storeConfig.storeName, frameworkVersion, appId, pkg.name
                    )
                }
                // The existing final file is removed first so the rename below can take its place.
                if (appletFile.exists()) {
                    appletFile.delete()
                }

                // Success is reported only once the streamed file is at appletFile.
                if (!filePath.renameTo(appletFile)) {
                    retryDownload()
                    return
                }
                // After the move, the package's unzipped info, with its MD5, SHA-256 and a true
                // flag, is saved under the applet's own finStoreName and id, not under
                // storeConfig.storeName.
                val appletUnzippedInfo = FinAppStreamLoadUnzippedInfo(
                    applet.id,
                    pkg.name.orEmptyString(),
                    applet.appletType,
                    applet.version,
                    pkg.fileMd5.orEmptyString(),
                    pkg.ftpkgSha256.orEmptyString(),
                    true
                )
                ActivityUtils.saveUnzippedInfo(
                    application,
                    applet.finStoreName, applet.id, pkg.name.orEmptyString(), appletUnzippedInfo
                )
                // The callback receives the final subpackage file, not the stream file path used
                // during decompression.
                DownloadHelper.handleSuccess(finRequest, appletFile)
            }
        }
    }

    /**
     * Checks a whole-applet stream download. A non-empty file whose SHA-256 hex equals ftpkgSha256
     * is moved to the ftpkg file path and reported as a success. A hash mismatch is re-queued with
     * 12018. A null or empty file, or a failed rename, falls through to the 12024 re-queue at the
     * end. Every re-queue passes an empty frameworkVersion, so the next attempt's stream path will
     * use "0.0.0".
     */
    private fun handleAppletStreamFile(
        from: Int,
        file: File?,
        applet: FinApplet,
        sha256: String,
        ftpkgSha256: String?,
        url: String,
        frameworkVersion: String,
        finRequest: DownloadResult<File>
    ) {
        val appId = applet.id.orEmptyString()
        if (file != null && file.length() > 0) {
            // A null ftpkgSha256 never equals the non-null hex string, so an applet without an
            // expected hash always takes this 12018 branch.
            if (ftpkgSha256 != sha256) {
                logDownloadResponse(
                    false,
                    appId,
                    url,
                    file.name,
                    application.getLocalResString(R.string.fin_applet_applet_md5_failed).replaceAppletNameWithText()
                )
                enqueueApplet(
                    from, 12018,
                    application.getLocalResString(R.string.fin_applet_applet_md5_failed).replaceAppletNameWithText(),
                    applet, url, "", true, finRequest
                )
                return
            }
            logDownloadResponse(true, appId, url, file.name, null)
            val appletFile = ActivityUtils.getAppletFtpkgFile(
                application, storeConfig.storeName, frameworkVersion, appId
            )
            if (appletFile.exists()) {
                appletFile.delete()
            }
            // Success is reported only when the move works. If the rename fails, the code falls
            // through to the 12024 re-queue below.
            if (file.renameTo(appletFile)) {
                DownloadHelper.handleSuccess(finRequest, appletFile)
                return
            }
        }
        enqueueApplet(
            from, 12024,
            application.getLocalResString(R.string.fin_applet_error_code_download_applet_file_failed),
            applet, url, "", true, finRequest
        )
    }

    /**
     * Public entry point for downloading a subpackage. It picks the ftpkg URL when there is one,
     * otherwise the plain file URL, and updates FtpkgCache flags for non-local downloads. It
     * checks the URL and a filename, builds the request and queues a job on the local-interface
     * handler path or the network path. Errors found before queuing go straight to
     * callback.onError and never reach DownloadHelper.
     */
    fun downloadPackage(
        from: Int, isLocal: Boolean, applet: FinApplet, appId: String, version: String,
        sequence: Int, appletType: String, fileMd5: String, inGrayRelease: Boolean,
        frameworkVersion: String, groupId: String, pkg: Package, extraData: Map<String, Any>?,
        callback: FinCallback<File>
    ) {
        var url = pkg.fileUrl.orEmptyString()
        var independent = false
        // A non-empty ftpkgUrl wins over fileUrl and sets independent to true. For non-local
        // downloads, FtpkgCache handles are cleared and the app's flag is set to true here, or set
        // to false when there is no ftpkgUrl; local downloads leave FtpkgCache untouched.
        if (!TextUtils.isEmpty(pkg.ftpkgUrl)) {
            url = pkg.ftpkgUrl.toString()
            if (!isLocal) {
                FtpkgCache.clearHandles()
                FtpkgCache.setFlag(appId, true)
            }
            independent = true
        } else if (!isLocal) {
            FtpkgCache.setFlag(appId, false)
        }

        // A blank URL, for example when both ftpkgUrl and fileUrl are missing, fails right away
        // with 12013 and no request is made.
        if (url.isBlank()) {
            callback.onError(
                12013,
                application.getLocalResString(
                    R.string.fin_applet_error_code_applet_subpackage_download_url_invalid
                ).replaceAppletNameWithText()
            )
            return
        }
        val filename: String
        val pkgFilename = pkg.filename
        // The filename falls back to the package name plus ".zip". For example, pkg.filename null
        // and pkg.name "main" give "main.zip". If both are blank, the call fails with 12014.
        if (pkgFilename == null || pkgFilename.isBlank()) {
            val name = pkg.name
            if (name == null || name.isBlank()) {
                callback.onError(
                    12014,
                    application.getLocalResString(
                        R.string.fin_applet_error_code_applet_subpackage_filename_invalid
                    ).replaceAppletNameWithText()
                )
                return
            }
            filename = "$name.zip"
        } else {
            filename = pkgFilename
        }

        // The request carries the store's platform headers and the group id as organId. Both
        // routes send this same request object, including the URL picked above.
        val request = Request.Builder()
            .addPlatformHeaders(storeConfig.sdkKey, storeConfig.fingerprint, storeConfig.cryptType)
            .header("organId", groupId)
            .url(url)
            .build()

        val finRequest = DownloadResult(url, request, callback)
        // The job runs when DownloadHelper schedules it. Local-interface applets take the handler
        // path, which ignores independent, from, sequence and the gray-release flag.
        DownloadHelper.enqueue(finRequest) {
            if (applet.isLocalInterfaceApplet) {
                downloadLocalInterfaceSubpackage(
                    applet,
                    appId,
                    appletType,
                    version,
                    fileMd5,
                    pkg,
                    url,
                    filename,
                    extraData,
                    finRequest,
                    callback
                )
            } else {
                downloadSubpackage(
                    from,
                    applet,
                    appId,
                    version,
                    sequence,
                    appletType,
                    fileMd5,
                    inGrayRelease,
                    frameworkVersion,
                    groupId,
                    pkg,
                    url,
                    filename,
                    independent,
                    isLocal,
                    finRequest
                )
            }
        }
    }

    /**
     * Lets a configurable handler, loaded from appConfig.localInterfaceAppletHandlerClass, fetch
     * the subpackage instead of OkHttp. It builds the request info and package description, picks
     * the target file in the archive directory, and passes a SubpackageDownloadCallback that
     * carries every argument needed to finish or repeat the download.
     */
    internal fun downloadLocalInterfaceSubpackage(
        applet: FinApplet,
        appId: String,
        appletType: String,
        version: String,
        fileMd5: String,
        pkg: Package,
        url: String,
        filename: String,
        extraData: Map<String, Any>?,
        finRequest: DownloadResult<File>,
        callback: FinCallback<File>
    ) {
        val handler =
            LocalAppletHandlerLoader.loadHandler(appConfig.localInterfaceAppletHandlerClass)
        // A handler that cannot be loaded is reported through handleError with 13021. The lambda
        // repeats this whole method, which tries to load the handler again.
        if (handler == null) {
            DownloadHelper.handleError(
                13021,
                application.getLocalResString(
                    R.string.fin_applet_error_code_local_interface_applet_handler_is_null
                ), finRequest
            ) { request ->
                downloadLocalInterfaceSubpackage(
                    applet,
                    appId,
                    appletType,
                    version,
                    fileMd5,
                    pkg,
                    url,
                    filename,
                    extraData,
                    request,
                    callback
                )
            }
            return
        }
        // The request info is built for the store's API server and app id. appType is set only for
        // a non-blank type, and extraData is passed through as given, even when null.
        val res = IFinAppletRequest.fromLocalInterface(storeConfig.apiServer, appId)
        if (appletType.isNotBlank()) {
            res.appType = FinAppletType.parse(appletType)
        }
        res.extraData = extraData

        val fetchApplet = toFetchAppletInfo(applet)
        // The Package fields are copied one by one into the SDK's FetchPackage, and null page
        // entries become empty strings.
        val fetchPkg = FetchPackage(
            pkg.fileMd5,
            pkg.fileUrl,
            pkg.filename,
            pkg.ftpkgUrl,
            pkg.ftpkgSha256,
            pkg.independent,
            pkg.name,
            pkg.pages?.map { it.orEmptyString() },
            pkg.root
        )
        // The directory is keyed by the applet's fileMd5, while the md5 below is the subpackage's
        // own fileMd5. Both are passed on.
        val appletFileDir = ActivityUtils.getAppletArchiveDir(
            application,
            storeConfig.storeName,
            appId,
            appletType,
            version,
            fileMd5
        )
        val md5 = pkg.fileMd5.orEmptyString()
        val appletFileDirFile = File(appletFileDir)
        if (!appletFileDirFile.exists()) {
            try {
                appletFileDirFile.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The handler is given this target file in the same archive directory the network path
        // uses.
        val appletFile = File(appletFileDir.joinPath(filename))
        FLog.d(TAG, "downloadLocalInterfaceSubpackage, $appId, ${pkg.filename}")
        handler.downloadApplet(
            application,
            res,
            fetchApplet,
            fetchPkg,
            appletFile,
            SubpackageDownloadCallback(
                this,
                appletFile,
                md5,
                appId,
                pkg,
                finRequest,
                applet,
                appletType,
                version,
                fileMd5,
                url,
                filename,
                extraData,
                callback
            )
        )
    }

    /**
     * Records a download failure through the event recorder, together with the store's API server
     * and the current time. Nothing is recorded unless appletType is exactly "release".
     */
    private fun recordDownloadEvent(
        appId: String,
        version: String,
        sequence: Int,
        appletType: String,
        inGrayRelease: Boolean,
        frameworkVersion: String,
        groupId: String,
        url: String,
        errorMsg: String,
        from: Int
    ) {
        if (appletType != "release") {
            return
        }
        getEventRecorder().recordDownloadFailed(
            appId,
            version,
            sequence,
            inGrayRelease,
            frameworkVersion,
            groupId,
            storeConfig.apiServer,
            url,
            errorMsg,
            System.currentTimeMillis(),
            from
        )
    }

    /**
     * Deletes whatever getOldAppletArchiveFiles returns; that result is null when nothing
     * qualifies.
     */
    fun deleteOldAppletArchives(applet: FinApplet?) {
        getOldAppletArchiveFiles(applet).deleteFiles()
    }

    /**
     * Collects files under the applet's directory in this store, using AppletTypeFileFilter to
     * pick subdirectories and PackageFileFilter to pick files within each. Returns null for a null
     * applet, a blank id, type or fileMd5, a missing directory, or no matching subdirectories;
     * otherwise it returns the collected files, which may be an empty list.
     */
    fun getOldAppletArchiveFiles(applet: FinApplet?): List<File>? {
        if (applet == null) {
            return null
        }

        val appId = applet.id
        if (appId.isNullOrBlank()) return null
        val appletType = applet.appletType
        if (appletType.isNullOrBlank()) return null
        val fileMd5 = applet.fileMd5
        if (fileMd5.isNullOrBlank()) return null

        val parentDir = ActivityUtils.getAppletDir(application, storeConfig.storeName, appId)
        if (!parentDir.exists() || !parentDir.isDirectory) {
            return null
        }
        // listFiles returns null when the directory cannot be listed, which is handled here the
        // same way as an empty result.
        val dirs = parentDir.listFiles(AppletTypeFileFilter)
        if (dirs == null || dirs.isEmpty()) {
            return null
        }
        val version = applet.version
        val packages = applet.packages
        // Each subdirectory's name goes into its own PackageFileFilter along with the applet's
        // packages, type, version, fileMd5 and id. The per-directory lists are then flattened into
        // one list.
        val files = dirs.map { dir ->
            val name = dir.name
            dir.collectFiles(
                PackageFileFilter(name, packages, appletType, version.orEmptyString(), fileMd5, appId)
            )
        }.flatten()
        FLog.d(TAG, "getOldAppletArchiveFiles ${files.map { it.absolutePath }}")
        return files
    }

    /**
     * Both accessors return the StoreManager instance for this application.
     */
    internal fun getDatabase() = StoreManager.getInstance(application)

    internal fun getAppletStore2() = getDatabase().appletStore

    /**
     * Returns the stored applet only if its downloaded content still looks usable. An applet
     * without packages needs a framework version and an existing archive file with a recognized
     * path. An applet with packages only needs a framework version. Any other case returns null.
     */
    fun findCachedApplet(appId: String?, appletType: String?): FinApplet? {
        if (appId.isNullOrBlank() || appletType.isNullOrBlank()) {
            return null
        }
        val applet = getAppletStore2().fetchByType(appId, FinAppletType.parse(appletType), true)
        if (applet != null) {
            if (applet.packages.isNullOrEmpty()) {
                val archive = applet.path
                if (!archive.isNullOrEmpty() && applet.frameworkVersion != null) {
                    // Because && binds tighter than ||, this reads as (the path contains
                    // "<appId>/<appletType>" and ends with "<appId>.zip") or (it ends with the
                    // stream suffix), and in either case the file must exist. For example,
                    // ".../app1/release/x/app1.zip" passes if it is on disk.
                    if ((archive.contains("$appId/$appletType") && archive.endsWith("$appId.zip")
                                || archive.endsWith(ActivityUtils.STREAM_FILE_SUFFIX))
                        && File(archive).exists()
                    ) {
                        return applet
                    }
                }
            } else {
                // Packaged applets are returned without checking any file on disk.
                val frameworkVersion = applet.frameworkVersion
                if (frameworkVersion != null) {
                    return applet
                }
            }
        }
        return null
    }

    /**
     * Public entry point for a whole applet. It picks ftpkgUrl over url, with the same FtpkgCache
     * flag handling as downloadPackage. A blank URL fails right away with 12012. Otherwise it
     * builds the request and queues downloadAppletFile, with the independent flag passed as
     * isStream.
     */
    fun downloadApplet(
        from: Int,
        isLocal: Boolean,
        applet: FinApplet,
        frameworkVersion: String,
        callback: FinCallback<File>
    ) {
        var url = applet.url.orEmptyString()
        var independent = false
        if (!TextUtils.isEmpty(applet.ftpkgUrl)) {
            url = applet.ftpkgUrl.orEmptyString()
            independent = true
            if (!isLocal) {
                FtpkgCache.clearHandles()
                FtpkgCache.setFlag(applet.id, true)
            }
        } else if (!isLocal) {
            FtpkgCache.setFlag(applet.id, false)
        }
        if (url.isBlank()) {
            callback.onError(
                12012,
                application.getLocalResString(R.string.fin_applet_applet_url_null).replaceAppletNameWithText()
            )
            return
        }
        val groupId = applet.groupId.orEmptyString()
        val request = Request.Builder()
            .addPlatformHeaders(storeConfig.sdkKey, storeConfig.fingerprint, storeConfig.cryptType)
            .header("organId", groupId)
            .url(url)
            .build()
        val finRequest = DownloadResult(url, request, callback)
        // The queued job captures the same URL, frameworkVersion and stream flag, so later
        // attempts differ only in the request DownloadHelper passes back.
        DownloadHelper.enqueue(finRequest) {
            downloadAppletFile(from, applet, url, frameworkVersion, independent, finRequest)
        }
    }

    /**
     * For example, "app1" gives "app1.zip", the name the zip path saves under.
     */
    fun zipFileName(name: String): String = "$name.zip"

    /**
     * Only one trailing slash is removed. For example, "/data/a/".joinPath("b") gives "/data/a/b",
     * and "/data/a" gives the same result.
     */
    fun String.joinPath(name: String): String = removeSuffix("/") + "/" + name

    /**
     * Downloads a subpackage for a FinAppInfo by converting it to a FinApplet. isLocal is always
     * false here, and a missing framework version becomes "".
     */
    fun downloadSubpackageForApp(finInfo: FinAppInfo, pkg: Package, callback: FinCallback<File>) =
        downloadSubpackageForApplet(
            finInfo.from,
            false,
            finInfo.frameworkVersion.orEmptyString(),
            finInfo.toFinApplet(),
            pkg,
            callback
        )

    /**
     * Unpacks the applet into downloadPackage's arguments, using "" for missing strings and -1 for
     * a missing sequence, and passes on the applet's own extraData.
     */
    fun downloadSubpackageForApplet(
        from: Int, isLocal: Boolean, frameworkVersion: String, applet: FinApplet, pkg: Package,
        callback: FinCallback<File>
    ) = downloadPackage(
        from, isLocal, applet, applet.id.orEmptyString(), applet.version.orEmptyString(),
        applet.sequence.orDefault(-1), applet.appletType.orEmptyString(), applet.fileMd5.orEmptyString(),
        applet.inGrayRelease, frameworkVersion, applet.groupId.orEmptyString(), pkg, applet.extraData, callback
    )

    /**
     * TAG is the log tag for every FLog call in this class.
     */
    companion object {
        private const val TAG = "FinAppDownloader"
    }

}
