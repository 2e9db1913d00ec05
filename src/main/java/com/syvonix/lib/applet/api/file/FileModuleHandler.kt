package com.syvonix.lib.applet.api.file

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.webkit.MimeTypeMap
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.AsyncExecutor
import com.syvonix.lib.applet.modules.ext.FileTypeUtils
import com.syvonix.lib.applet.modules.ext.isForbiddenPath
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.orEmptyString
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.media.FileInfo
import com.syvonix.lib.applet.net2.HexUtils
import com.syvonix.lib.applet.service.j2v8.J2V8Engine
import com.syvonix.lib.applet.utils.AppFileUtils
import com.syvonix.lib.applet.utils.AsyncScope
import com.syvonix.lib.applet.utils.AsyncTasks
import com.syvonix.lib.applet.utils.FileSizeUtil
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.utils.MediaFileUtils
import com.syvonix.lib.applet.utils.ZipUtils
import com.syvonix.lib.applet.widget.ConfirmDialog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.IllegalCharsetNameException
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile

/**
 * Serves the file API for one applet host; the Context is used for dialogs, activity launches and
 * path resolution, and the Host supplies the AppConfig, app id and JS engine.
 */
class FileModuleHandler(
    private val context: Context,
    private val host: Host
) {
    /**
     * Single-threaded, so handleChosenFiles runs off the calling thread and picked-file batches
     * are copied one after another; results are posted back through AsyncExecutor.runOnUiThread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Lazily taken from the host, so the directory providers below are built from it only on first
     * use.
     */
    private val appConfig: AppConfig by lazy {
        host.appConfig
    }
    /**
     * Backs usrDirPath, which saveTempFile uses to build user-chosen save locations.
     */
    private val usrDirProvider: AppletUsrDirProvider by lazy {
        AppletUsrDirProvider.createByAppConfig(context, appConfig)
    }
    /**
     * Picked files are copied into this provider's write directory in handleChosenFiles.
     */
    private val tempDirProvider: AppletTempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(context, appConfig)
    }
    /**
     * Backs storeDirPath, where saveTempFile puts files saved without a filePath and where
     * getSavedFileList looks.
     */
    private val storeDirProvider: AppletStoreDirProvider by lazy {
        AppletStoreDirProvider.createByAppConfig(context, appConfig)
    }
    /**
     * Extensions openDocument accepts; the requested or detected type is lower-cased before it is
     * looked up here.
     */
    private val supportExtensions: Set<String> by lazy {
        setOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf")
    }

    /**
     * A getter, not a stored value, so every read calls getDirForWrite again.
     */
    private val usrDirPath: String
        get() = usrDirProvider.getDirForWrite().absolutePath
    private val storeDirPath: String
        get() = storeDirProvider.getDirForWrite().absolutePath

    /**
     * Opens the system picker with ACTION_GET_CONTENT and request code 1; the result arrives later
     * through onActivityResult, which must be called with the same callback.
     */
    fun chooseFile(callName: String, params: JSONObject, callback: ICallback) {
        // startActivityForResult needs an Activity, so any other Context fails the call at once.
        if (context !is Activity) {
            callback.onFail(apiFail(callName))
            return
        }
        // Saved in the shared field so onActivityResult can trim the picked list; it defaults to
        // 100 when "count" is absent.
        chooseCount = params.optInt("count", 100)
        val fileType = params.optString("type")
        val extensions = params.optJSONArray("extension")

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, chooseCount > 1).apply {
            type = when (fileType) {
                "image" -> "image/*"
                "video" -> "video/*"
                "file" -> "application/*"
                else -> "*/*"
            }
        }

        if (fileType == "file" && extensions != null && extensions.length() > 0) {
            // 处理文件类型白名单
            if (extensions.length() == 1) {
                intent.type = FileTypeUtils.getMimeTypeByExtension(extensions.getString(0)) ?: "*/*"
            } else {
                intent.type = "*/*"
                val mimeTypeList = (0 until extensions.length()).map { extensions.getString(it) }.mapNotNull {
                    FileTypeUtils.getMimeTypeByExtension(it)
                }.toTypedArray()
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypeList)
            }

        }
        // For multi-select a non-cancellable dialog first shows the count limit, and the picker
        // opens only after the user confirms. The picker itself does not enforce the count;
        // onActivityResult trims the list afterwards.
        if (chooseCount > 1) {
            val confirmDialog =
                ConfirmDialog(this.context).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setTitleText(this@FileModuleHandler.context.getString(R.string.finapplet_choose_file_count_notice_title))
                    setContent(
                        this@FileModuleHandler.context.getString(
                            R.string.finapplet_choose_file_count_notice,
                            chooseCount
                        ), false, ""
                    )
                    hideCancelButton()
                    setConfirmButton(this@FileModuleHandler.context.getString(R.string.fin_applet_confirm),
                        object : ConfirmDialog.ConfirmDialogAction {
                            override fun onConfirm(text: String, checked: Boolean) {
                                // A launch failure after confirmation is reported through the same
                                // callback.
                                try {
                                    (this@FileModuleHandler.context as Activity)
                                        .startActivityForResult(intent, 1)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    callback.onFail(apiFail(callName))
                                }
                            }
                        }
                    )
                }
            confirmDialog.show()
        } else {
            // Single-file case launches the picker directly; launch errors go to the callback as a
            // failure.
            try {
                (context as Activity).startActivityForResult(intent, 1)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFail(apiFail(callName))
            }
        }
    }

    /**
     * Written by chooseFile and read by onActivityResult; a value of zero or less means the picked
     * list is not trimmed.
     */
    private var chooseCount: Int = 0

    /**
     * Only request code 1 is handled; results with other codes are ignored and the callback is not
     * called. A result code other than RESULT_OK is reported through cancelAsFail.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callBack: ICallback) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Files are read from the intent first, then from its extras if the intent yields
                // none, and resolve then runs on the combined list.
                var fileInfos =
                    FileInfo.fromIntent(data)
                if (fileInfos == null || fileInfos.isEmpty()) {
                    fileInfos =
                        FileInfo.fromExtras(data?.extras)
                }
                fileInfos =
                    FileInfo.resolve(context, fileInfos)
                // Copying runs on the single-thread executor. For example, chooseCount 3 with five
                // picked files passes only the first three to handleChosenFiles.
                executor.execute {
                    handleChosenFiles(
                        if (chooseCount <= 0) fileInfos else fileInfos.take(
                            chooseCount
                        ), callBack
                    )
                }
            } else {
                callBack.cancelAsFail()
            }
        }
    }

    /**
     * Copies each picked file into the temp directory and reports them as tempFiles entries with
     * path, size, display name, coarse type and modification time. Both success and failure are
     * delivered on the UI thread.
     */
    private fun handleChosenFiles(files: List<FileInfo>, callBack: ICallback) {
        try {
            val result = JSONObject()
            val fileResultList = JSONArray()
            files.forEach { info ->
                val mimetype = info.getMimeType(context)
                val type =
                    if (mimetype?.startsWith("image") == true) "image"
                    else if (mimetype?.startsWith("video") == true) "video"
                    else "file"
                val uri = MediaFileUtils.queryUri(context, info.getUri(), mimetype)?.uri
                // The temp name is "tmp_" plus the current millis, with an extension from
                // MimeTypeMap. If there is none, the MIME subtype is used, so "application/x-foo"
                // with no mapping gives "tmp_<millis>.x-foo". A null MIME throws at the !!, and
                // the outer catch turns that into onFail.
                var name = "tmp_" + System.currentTimeMillis()
                var ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype)
                if (ext == null || ext.isBlank()) {
                    if (mimetype!!.lastIndexOf("/") >= 0) {
                        ext = mimetype.substring(mimetype.lastIndexOf("/") + 1)
                    }
                }
                if (ext != null && ext.isNotBlank()) {
                    name = "$name.$ext"
                }
                // The copy keeps the generated temp name, which is why the reported path is built
                // from name and not from the original file.
                val tmpFilePath =
                    FileUtil.saveUriToFile(uri, tempDirProvider.getDirForWrite().absolutePath, name, mimetype)
                val tmpFile = File(tmpFilePath)
                val exists = tmpFile.exists()
                FLog.e(TAG, "handleChooseFileResult savedFile exists : $exists")
                if (exists) {
                    val fileInfo = JSONObject()
                    fileInfo.put("path", "finfile://$name")
                    fileInfo.put("size", FileUtil.getFileSize(tmpFilePath))
                    fileInfo.put("name", info.getName(context))
                    fileInfo.put("type", type)
                    fileInfo.put("time", tmpFile.lastModified())
                    fileResultList.put(fileInfo)
                } else {
                    // forEach is inline, so this return leaves handleChosenFiles: one failed copy
                    // fails the whole batch and no partial list is sent.
                    AsyncExecutor.runOnUiThread(context) { callBack.onFail() }
                    return
                }
            }
            result.put("tempFiles", fileResultList)
            FLog.d(TAG, "handleMessageFileResult : $fileResultList")
            AsyncExecutor.runOnUiThread(context) { callBack.onSuccess(result) }
        } catch (e: Exception) {
            FLog.e(TAG, "handleChooseFileResult : ${e.localizedMessage}")
            AsyncExecutor.runOnUiThread(context) { callBack.onFail() }
        }
    }

    /**
     * Returns only the JSON part of renameFile as a string; the success flag is dropped and has to
     * be read from the JSON.
     */
    fun renameFileResult(callName: String, params: JSONObject): String {
        val result = renameFile(callName, params)
        return result.second.toString()
    }

    /**
     * Creates a directory under a usr path and returns a success flag plus the API result.
     */
    fun makeDirectory(callName: String, params: JSONObject) : Pair<Boolean, JSONObject>{
        val dirPath = params.optString("dirPath")
        val recursiveStr = params.optString("recursive", "")
        // "recursive" counts as true for any non-empty string other than "false" and "null". So
        // "true" or "1" enable mkdirs, while an absent value, "false" or "null" create only the
        // last level.
        val recursive = recursiveStr.run { this != "false" && this != "null" && this.isNotEmpty() }
        val result = if (isUsrPath(dirPath)) {
            val absPath = resolveAbsolutePath(dirPath)
            if (absPath.isEmpty()) {
                return false to apiFail(callName)
            }

            val file = File(absPath)
            // An existing path fails even when it is already a directory.
            if (file.exists()) {
                false to apiFail(callName, "file already exists $dirPath")
            } else {
                try {
                    if (recursive) {
                        if (file.mkdirs()) {
                            true to apiOk(callName)
                        } else {
                            false to apiFail(callName)
                        }
                    } else {
                        val parent = file.parentFile
                        if (parent == null || !parent.exists()) {
                            false to apiFail(callName, "no such file or directory $dirPath")
                        } else {
                            if (file.mkdir()) {
                                true to apiOk(callName)
                            } else {
                                false to apiFail(callName)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false to apiFail(callName)
                }
            }
        } else {
            false to apiFail(callName, "permission denied, open $dirPath")
        }
        return result
    }

    /**
     * Delivers makeDirectory's JSON to onSuccess or onFail according to its flag.
     */
    fun makeDirectoryAsync(callName: String, params: JSONObject, callback: ICallback) {
        val result = makeDirectory(callName, params)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun makeDirectoryResult(callName: String, params: JSONObject): String =
        makeDirectory(callName, params).second.toString()

    /**
     * Reports size and creation time for any path that resolves to an existing file; createTime is
     * lastModified in milliseconds divided by 1000, i.e. seconds.
     */
    fun getSavedFileInfo(params: JSONObject, callback: ICallback) {
        val dataStr = params.optString("filePath")
        if (dataStr.isNotEmpty()) {
            val absPath = resolveAbsolutePath(dataStr)
            if (!File(absPath).exists()) {
                callback.onFail(apiFail("getSavedFileInfo", "file not exist"))
                return
            }
            try {
                val callBackObj = JSONObject().apply {
                    put("size", FileSizeUtil.getSize(File(absPath)))
                    put("createTime", File(absPath).lastModified() / 1000)
                }
                callback.onSuccess(callBackObj)
            } catch (e: Exception) {
                FLog.e(TAG, "getSavedFileInfo assemble result exception!")
                callback.onFail()
            }
        } else {
            callback.onFail(apiFail("getSavedFileInfo", "filePath is empty"))
        }
    }

    /**
     * Moves a temp file either to a caller-given usr path or to a generated name in the store
     * directory. On success it deletes the temp file and returns savedFilePath.
     */
    fun saveTempFile(callName: String, params: JSONObject): Pair<Boolean, JSONObject> {
        val tempFilePath = params.optString("tempFilePath")
        if (tempFilePath.isNotBlank()) {
            if (!isTempPath(tempFilePath)) {
                return false to apiFail(callName, "it is not a tempFilePath")
            }
            var filePath: String? = params.optString("filePath")
            var inputPath = tempFilePath
            // finfile paths are converted to absolute file paths through the dir provider; a
            // leading "file:" is stripped to leave a plain path.
            if (inputPath.startsWith("finfile://")) {
                inputPath = AbsAppletDirProvider.convertFinFilePath(
                    context, appConfig, inputPath
                )
                inputPath = File(inputPath).absolutePath
            } else if (inputPath.startsWith("file:")) {
                inputPath = inputPath.substring(5)
            }
            val inputFile = File(inputPath)
            if (TextUtils.isEmpty(inputPath) || !inputFile.exists() || !inputFile.isFile) {
                return false to apiFail(callName, "tempFilePath file not exist")
            }
            val savePath: String
            val subFileName: String
            if (!filePath.isNullOrEmpty()) {
                // 指定dir或者指定完整路径
                if (!filePath.startsWith("finfile://usr/")) {
                    return false to apiFail(callName, "permission denied, open $filePath")
                }
                if (filePath.endsWith("/") && filePath.length > 14) {
                    filePath = filePath.substringBeforeLast("/")
                }
                var wxfileSubLen = 14
                val lastIndexOfColon = filePath!!.lastIndexOf("/")
                if (lastIndexOfColon > wxfileSubLen) {
                    wxfileSubLen = lastIndexOfColon
                }
                val subDirPath = filePath!!.substring(14, wxfileSubLen)
                val subDir = "$usrDirPath/$subDirPath"
                subFileName = filePath!!.substring(filePath!!.lastIndexOf("/"))
                savePath = subDir + File.separator + subFileName
                // Both paths are compared in canonical form, so segments such as ".." that resolve
                // outside the usr directory are refused before any directory is created.
                if (!isInsideDir(File(subDir), usrDirPath) || !isInsideDir(File(savePath), usrDirPath)) {
                    return false to apiFail(callName, "permission denied, open $filePath")
                }
                if (!File(subDir).exists()) {
                    val subDirFile = File(subDir)
                    subDirFile.mkdirs()
                }
            } else {
                // 未指定，返回store路径
                val newFileName =
                    "store_" + FileUtil.getFileHash(inputFile) + "" + System.currentTimeMillis() + FileUtil.getSuffix(
                        inputPath
                    )
                savePath = storeDirPath + File.separator + newFileName
                subFileName = newFileName
            }
            // Copy-then-delete makes this a move: the temp source is removed only after the copy
            // is confirmed to exist. A given filePath is returned as passed; otherwise the store
            // name is returned.
            if (FileUtil.copyFile(inputPath, savePath) && File(savePath).exists()) {
                inputFile.delete()
                try {
                    val result = apiOk(callName)
                    result.put("savedFilePath", filePath?.takeIf { it.isNotEmpty() } ?: "finfile://$subFileName")
                    return true to result
                } catch (e: Exception) {
                    FLog.e(TAG, "saveFile assemble result exception!")
                }
            }
            return false to apiFail(callName)
        } else {
            return false to apiFail(callName, "tempFilePath is empty")
        }
    }


    /**
     * Delivers deleteFileResult to the callback according to its flag.
     */
    fun deleteFileAsync(callName: String, params: JSONObject, callback: ICallback) {
        val result = deleteFileResult(callName, params)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun deleteFileString(callName: String, params: JSONObject): String =
        deleteFileResult(callName, params).second.toString()

    /**
     * Deletes a single file under usr or store. Directories are refused with an "unlink" message,
     * so removeDirectory is the only way to delete them.
     */
    private fun deleteFileResult(callName: String, params: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = params.optString("filePath")
        if (!isUsrPath(filePath) && !isStorePath(filePath)) {
            return Pair(false, apiFail(callName, "permission denied, open $filePath"))
        }
        val absPath = resolveAbsolutePath(filePath)
        if (absPath.isEmpty()) {
            return Pair(false, apiFail(callName))
        }
        val file = File(absPath)
        if (!file.exists()) {
            return false to apiFail(callName, "no such file or directory $filePath")
        }
        if (file.isDirectory) {
            return false to apiFail(callName, "operation not permitted, unlink $filePath")
        }
        return if (file.delete()) {
            Pair(true, apiOk(callName))
        } else {
            Pair(false, apiFail(callName))
        }
    }

    /**
     * Sync form of readFile. On success both data and url are put; in binary mode data is null and
     * goes out as an empty string. On failure the error text becomes the failure message.
     */
    fun readFileString(callName: String, params: JSONObject): String {
        val (success, data, url) = readFile(callName, params)
        val dataStr = data.orEmptyString()
        return if (success) {
            apiOk(callName).apply {
                put("data", dataStr)
                put("url", url)
            }.toString()
        } else {
            apiFail(callName, dataStr).toString()
        }
    }

    /**
     * Reads a slice of a file and returns success, the decoded text or an error message, and a
     * temp URL. Exactly one of text and URL is set on success.
     */
    private fun readFile(
        callName: String,
        params: JSONObject
    ): Triple<Boolean, String?, String?> {
        // getString throws JSONException when filePath is missing, unlike the optString reads used
        // elsewhere, so the exception reaches the caller.
        val filePath = params.getString("filePath")
        FLog.d(TAG, "doReadFile filePath=$filePath")
        if (filePath.isForbiddenPath()) {
            return Triple(first = false, second = "permission denied, open $filePath", third = null)
        }
        // finfile paths resolve to local storage; other paths are applet package files, taken from
        // the local copy when FtpkgCache has the flag set for this app id and otherwise from the
        // pending source.
        val localFile: File? = if (filePath.startsWith("finfile://")) {
            appConfig.getLocalFile(context, filePath)
        } else {
            if (FtpkgCache.isFlagSet(host.appId)) {
                appConfig.getLocalFile(context, filePath)
            } else {
                appConfig.getMiniAppSourcePendingFile(context, filePath)
            }
        }
        FLog.d(TAG, "doReadFile guessLocalFile=${localFile?.absolutePath}")
        if (localFile == null || !localFile.exists()) {
            return Triple(
                first = false,
                second = "no such file or directory, open $filePath",
                third = null
            )
        }

        val fileSize = localFile.length().toInt()
        FLog.d(TAG, "doReadFile fileSize=$fileSize")

        // position must lie in [0, size) and be whole. For a 10-byte file, 9 is accepted while 10,
        // -1 and 2.5 are rejected. An empty file therefore always fails here.
        val position = params.optDouble("position", 0.0)
        if (position < 0 || position >= fileSize) {
            return Triple(
                first = false,
                second = "the value of \"position\" is out of range",
                third = null
            )
        }
        if (position % 1 != 0.0) {
            return Triple(
                first = false,
                second = "the value of \"position\" is out of range",
                third = null
            )
        }
        // length defaults to the rest of the file after position. For a 10-byte file with position
        // 4 the default is 6; an explicit 7 fails because 4 + 7 > 10, and 0 or 1.5 also fail.
        val length = params.optDouble("length", fileSize - position)
        if (length <= 0) {
            return Triple(
                first = false,
                second = "the value of \"length\" is out of range",
                third = null
            )
        }
        if (position + length > fileSize) {
            return Triple(
                first = false,
                second = "the value of \"length\" is out of range",
                third = null
            )
        }
        if (length % 1 != 0.0) {
            return Triple(
                first = false,
                second = "the value of \"length\" is out of range",
                third = null
            )
        }
        val l = length.toInt()
        // The cap is 100 MiB (104857600 bytes) for "readFile" and 30 MiB (31457280 bytes) for any
        // other call name.
        if (l > if (callName == "readFile") 100 * 1024 * 1024 else 30 * 1024 * 1024) {
            return Triple(
                first = false,
                second = "convert native buffer parameter fail. native buffer exceed size limit",
                third = null
            )
        }

        val originalEncoding = params.optString("originalEncoding")
        val encoding = params.optString("encoding").orDefault("utf8")


        // With originalEncoding "binary" no bytes are read here. A temp URL carrying path,
        // position, length and event is returned so the data can be fetched through
        // FinFileResourceUtil instead.
        val incomeBinary = originalEncoding == "binary"
        if (incomeBinary) {
            val url = FinFileResourceUtil.createTempUrl(
                localFile,
                "path" to localFile.absolutePath,
                "position" to position.toInt().toString(),
                "length" to l.toString(),
                "event" to callName
            )
            return Triple(first = true, second = null, third = url)
        }
        var bis: FileInputStream? = null
        try {
            bis = FileInputStream(localFile)
            val data = ByteArray(l)
            // Bytes before position are skipped, then one read fills the buffer of l bytes.
            if (position > 0) {
                bis.skip(position.toLong())
            }
            bis.read(data)
            // base64 is unwrapped and hex goes through HexUtils. "binary" decodes with the
            // platform default charset. Other names must be known to resolveCharset, or an
            // IllegalCharsetNameException is thrown and turned into an error result below.
            val text = when (encoding) {
                "base64" -> Base64.encodeToString(data, Base64.NO_WRAP)
                "hex" -> HexUtils.toHexString(data)
                "binary" -> String(data)
                else -> {
                    String(data, (resolveCharset(encoding) ?: throw IllegalCharsetNameException(
                        "Unknown charset for encoding($encoding)"
                    )))
                }
            }
            return Triple(first = true, second = text, third = null)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return Triple(
                first = false,
                second = "${throwable.javaClass.name}(${throwable.localizedMessage})",
                third = null
            )
        } finally {
            bis?.close()
        }
    }

    /**
     * Compares canonical paths, so symlinks and ".." are resolved first. The separator suffix
     * stops a sibling with the same prefix from matching: "/x/usr2/f" is not inside "/x/usr". An
     * IOException counts as outside.
     */
    private fun isInsideDir(file: File, dirPath: String): Boolean {
        return try {
            val base = File(dirPath).canonicalFile.path
            val target = file.canonicalFile.path
            target == base || target.startsWith(base + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Maps API encoding names to charsets; the UTF-16LE aliases map to one constant, and latin1,
     * utf8, ascii and utf-8 are looked up by name. Any other name returns null, which callers
     * report as an invalid encoding.
     */
    private fun resolveCharset(encoding: String): Charset? {
        return when (encoding) {
            "utf16le", "ucs2", "ucs-2", "utf-16le" -> Charsets.UTF_16LE
            "latin1", "utf8", "ascii", "utf-8" -> Charset.forName(encoding)
            else -> null
        }
    }

    fun isStorePath(path: String): Boolean {
        return path.startsWith("finfile://store/") || path.startsWith("finfile://store_")
    }

    /**
     * The "tmp_" form matches the names handleChosenFiles gives picked files.
     */
    private fun isTempPath(path: String): Boolean {
        return path.startsWith("finfile://temp/") || path.startsWith("finfile://tmp_")
    }

    fun isUsrPath(path: String): Boolean {
        return path.startsWith("finfile://usr/")
    }

    /**
     * Callers treat an empty result as a path that could not be mapped and fail the call.
     */
    private fun resolveAbsolutePath(path: String): String {
        return appConfig.getLocalFileAbsolutePath(context, path)
    }

    /**
     * Runs readFile inside an AsyncTasks task bound to the host. On success the callback gets data
     * and url without errMsg; on failure it gets the readFile message.
     */
    fun readFileAsync(callName: String, params: JSONObject, callback: ICallback) {
        AsyncTasks.createWithParams(params) { _: AsyncScope, json: JSONObject ->
            readFile(callName, json)
        }.onSuccess { result: Triple<Boolean, String?, String?> ->
            if (result.first) {
                val data = JSONObject().apply {
                    put("data", result.second)
                    put("url", result.third)
                }
                callback.onSuccess(data)
            } else {
                callback.onFail(apiFail(callName, result.second.orEmptyString()))
            }
        }.withHost(host)
            .execute()
    }

    /**
     * Without an entries array, every file entry in the archive is reported. With one, only the
     * requested paths are reported. Each reported item carries either an errMsg or an encoding
     * plus a URL for fetching that entry; no entry data is read here.
     */
    fun readZipFile(callName: String, params: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = params.optString("filePath")
        if (!isUsrPath(filePath) && !isTempPath(filePath) && !isStorePath(filePath)) {
            return false to apiFail(callName, "permission denied, open $filePath")
        }

        val absPath = resolveAbsolutePath(filePath)
        if (absPath.isEmpty()) {
            return false to apiFail(callName, "no such file or directory, open $filePath")
        }

        val file = File(absPath)
        val zipFile: ZipFile
        try {
            zipFile = ZipFile(file)
        } catch (e: Exception) {
            e.printStackTrace()
            return false to apiFail(callName, "Invalid or unsupported zip format")
        }
        val outputJson = JSONObject()

        val entries = params.opt("entries")
        if (entries is JSONArray) {
            for (i in 0 until entries.length()) {
                val output = apiOk(callName)
                val input = entries.getJSONObject(i)
                val path = input.optString("path")
                // Per-entry defaults are binary encoding, position 0 and length -1, where -1 means
                // the whole entry.
                val encoding = input.optString("encoding", "binary")
                val position = input.optInt("position", 0)
                val length = input.optInt("length", -1)
                val entry: ZipEntry?
                try {
                    entry = zipFile.getEntry(path)
                } catch (e: Exception) {
                    e.printStackTrace()
                    continue
                }
                if (entry != null) {
                    // Requested entries that are directories or whose names contain "../" are left
                    // out of the result without an error.
                    if (entry.name != null && !entry.name.contains(("../")) && !entry.isDirectory) {
                        // A length larger than the entry aborts the whole call after closing the
                        // archive, unlike other per-entry problems, which only mark that entry.
                        if (length > entry.size.toInt()) {
                            zipFile.close()
                            return false to apiFail(
                                callName,
                                "readZipEntry:fail the value of \"length\" is out of range"
                            )
                        }
                        if (!checkZipEntry(callName, output, entry, path, position, length)) {
                            outputJson.put(path, output)
                        } else {
                            output.put("encoding", encoding)
                            output.put(
                                "url", StringBuilder(filePath.replace("finfile://", "https://"))
                                    .append("?_type=finfile")
                                    .append("&event=$callName")
                                    .append("&path=$path")
                                    .append("&encoding=$encoding")
                                    .append("&position=$position")
                                    .append("&length=$length")
                            )
                            outputJson.put(path, output)
                        }
                    }
                } else {
                    outputJson.put(path, apiFail(callName, "fail no such file"))
                }
            }
        } else {
            // Whole-archive mode uses one encoding for all entries and always reads from 0 to the
            // end.
            val encoding: String = params.optString("encoding", "binary")
            val entryEnumeration = zipFile.entries()
            while (entryEnumeration.hasMoreElements()) {
                val entry = entryEnumeration.nextElement()
                if (entry.name != null && !entry.name.contains("../")) {
                    val output = apiOk(callName)
                    if (entry.isDirectory) {
                        // ignore directory
                        continue
                    } else {
                        if (!checkZipEntry(callName, output, entry, entry.name, 0, -1)) {
                            outputJson.put(entry.name, output)
                        } else {
                            output.put("encoding", encoding)
                            output.put(
                                "url", StringBuilder(filePath.replace("finfile://", "https://"))
                                    .append("?_type=finfile")
                                    .append("&event=$callName")
                                    .append("&path=${entry.name}")
                                    .append("&encoding=$encoding")
                                    .append("&position=0")
                                    .append("&length=-1")
                            )
                            outputJson.put(entry.name, output)
                        }
                    }
                }
            }
        }
        zipFile.close()
        val result = apiOk(callName)
        result.put("entries", outputJson)
        return true to result
    }

    /**
     * With a J2V8 engine the entries are read and pushed to the engine; otherwise only per-entry
     * URLs are returned.
     */
    fun readZipFileAsync(callName: String, params: JSONObject, callback: ICallback) {
        val result = if (host.getJSEngine() is J2V8Engine) {
            readZipEntriesWithEngine(callName, params)
        } else {
            readZipFile(callName, params)
        }
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    /**
     * Returns true when the entry may be read. Otherwise it writes an errMsg into output and
     * returns false, and the caller then stores that output for the path.
     */
    private fun checkZipEntry(
        callName: String,
        output: JSONObject,
        entry: ZipEntry?,
        path: String,
        position: Int,
        length: Int
    ): Boolean {
        if (entry == null) {
            output.put("errMsg", "$callName:fail no such file or directory, open $path")
            return false
        }
        // The limit is 50 MiB (52428800 bytes), applied to an explicit length or, for -1, to the
        // entry size. With -1 the range check becomes position - 1 > size, so any position up to
        // the entry size passes here.
        if ((length > 50 * 1024 * 1024 || (length == -1 && entry.size > 50 * 1024 * 1024))) {
            output.put("errMsg", "$callName:fail the data read is greater than 50M, open $path")
            return false
        } else if (position + length > entry.size) {
            output.put("errMsg", "$callName:fail the value of \"length\" is out of range, open $path")
            return false
        }
        return true
    }

    /**
     * Delivers unzipFile to the callback according to its flag.
     */
    fun unzipFileAsync(callName: String, params: JSONObject, callback: ICallback) {
        val result = unzipFile(callName, params)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    /**
     * Extracts an archive from usr, temp or store into a usr directory, creating the target
     * directory. Its parent must already exist.
     */
    private fun unzipFile(callName: String, params: JSONObject): Pair<Boolean, JSONObject> {
        val zipFilePath = params.optString("zipFilePath")
        val targetPath = params.optString("targetPath")
        if (!isUsrPath(zipFilePath) && !isTempPath(zipFilePath) && !isStorePath(zipFilePath)) {
            return false to apiFail(callName, "permission denied, unzip $zipFilePath -> $targetPath")
        }
        // The target may also be the usr root, with or without its trailing slash.
        if (!isUsrPath(targetPath) && targetPath != "finfile://usr/" && "finfile://usr" != targetPath) {
            return false to apiFail(callName, "permission denied, unzip $zipFilePath -> $targetPath")
        }

        val srcPath = resolveAbsolutePath(zipFilePath)
        val desPath = resolveAbsolutePath(targetPath)
        if (srcPath.isEmpty() || desPath.isEmpty()) {
            return Pair(false, apiFail(callName))
        }

        val srcFile = File(srcPath)
        val desFile = File(desPath)

        if (!srcFile.exists()) {
            return false to apiFail(
                callName, "no such file or directory, unzip $zipFilePath -> $targetPath"
            )
        }
        val desParent = desFile.parentFile
        if (desParent == null || !desParent.exists() || !desParent.isDirectory) {
            return false to apiFail(
                callName, "no such file or directory, unzip $zipFilePath -> $targetPath"
            )
        }
        var zipFile: ZipFile? = null
        try {
            // The target is created only after all checks pass. Extraction is not rolled back, so
            // files written before an error stay on disk.
            desFile.mkdirs()
            zipFile = ZipFile(srcFile)
            var entry: ZipEntry
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                entry = entries.nextElement()
                val entryName = entry.name
                // Entries whose names contain "../" are skipped, and entries that
                // ZipUtils.getEntryFile rejects are skipped as well.
                if (entryName != null && !entryName.contains("../")) {
                    val entryFile: File
                    try {
                        entryFile = ZipUtils.getEntryFile(desFile, entry)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        continue
                    }
                    if (entry.isDirectory) {
                        entryFile.mkdirs()
                    } else {
                        val entryFileParent = entryFile.parentFile
                        if (entryFileParent != null && !entryFileParent.exists()) {
                            entryFileParent.mkdirs()
                        }
                        // Missing parents are created first because entries can appear before
                        // their directory entry. Each file's content is read fully into memory and
                        // then written, replacing any existing file.
                        entryFile.createNewFile()
                        FileOutputStream(entryFile).use { outputStream ->
                            zipFile.getInputStream(entry).use { entryStream ->
                                outputStream.write(entryStream.readBytes())
                                outputStream.flush()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only a ZipException gets the format message; any other error gives a plain failure.
            return if (e is ZipException) {
                false to apiFail(callName, "Invalid or unsupported zip format")
            } else {
                Pair(false, apiFail(callName))
            }
        } finally {
            zipFile?.close()
        }
        return Pair(true, apiOk(callName))
    }

    /**
     * Sync removeDirectory; only usr paths are accepted and removeRecursive does the work.
     */
    fun removeDirectoryResult(callName: String, params: JSONObject): String {
        val dirPath = params.optString("dirPath")
        val recursiveStr = params.optString("recursive", "")
        // Same "recursive" parsing as makeDirectory: any non-empty value other than "false" or
        // "null" enables recursion.
        val recursive = recursiveStr.run { this != "false" && this != "null" && this.isNotEmpty() }

        if (!isUsrPath((dirPath))) {
            return apiFailString(callName, "permission denied, open $dirPath")
        }
        return removeRecursive(callName, dirPath, recursive).second.toString()
    }

    fun removeDirectoryAsync(callName: String, params: JSONObject, callback: ICallback) {
        val dirPath = params.optString("dirPath")
        val recursiveStr = params.optString("recursive", "")
        val recursive = recursiveStr.run { this != "false" && this != "null" && this.isNotEmpty() }

        if (!isUsrPath((dirPath))) {
            callback.onFail(apiFail(callName, "permission denied, open $dirPath"))
            return
        }
        val (success, ret) = removeRecursive(callName, dirPath, recursive)
        if (success) {
            callback.onSuccess(ret)
        } else {
            callback.onFail(ret)
        }
    }

    /**
     * Deletes a file, an empty directory, or with recursive a whole tree. The result reflects only
     * the final delete of the top item.
     */
    private fun removeRecursive(
        callName: String,
        path: String,
        recursive: Boolean
    ): Pair<Boolean, JSONObject> {
        val absPath = resolveAbsolutePath(path)
        if (absPath.isEmpty()) {
            return false to apiFail(callName, "no such file or directory $path")
        }
        val file = File(absPath)
        if (!file.exists()) {
            return false to apiFail(callName, "no such file or directory $path")
        }
        if (file.isFile) {
            var deleteResult = false
            try {
                deleteResult = file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return if (deleteResult) {
                true to apiOk(callName)
            } else {
                false to apiFail(callName)
            }
        } else if (file.isDirectory) {
            val fileList: Array<File>? = file.listFiles()
            // Directories with children are removed only when recursive is set; otherwise the call
            // fails with "directory not empty". A null listing is treated like an empty one.
            if (recursive || fileList == null || fileList.isEmpty()) {
                // Each child is passed back into removeRecursive by its absolute path and its
                // result is ignored. If any child remains, the directory delete below fails and so
                // does the call.
                fileList?.forEach {
                    removeRecursive(callName, it.absolutePath, recursive)
                }
                var deleteResult = false
                try {
                    deleteResult = file.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return if (deleteResult) {
                    true to apiOk(callName)
                } else {
                    false to apiFail(callName)
                }
            } else {
                return false to apiFail(callName, "directory not empty")
            }
        }

        return false to apiFail(callName)
    }

    /**
     * Lists entry names, not full paths, of a directory under usr, temp or store; the bare roots
     * without a trailing slash are also accepted.
     */
    fun listDirectory(callName: String, params: JSONObject): Pair<Boolean, JSONObject> {
        val dirPath = params.optString("dirPath")
        if (!isUsrPath(dirPath) && !isTempPath(dirPath) && !isStorePath(dirPath)
            && dirPath != "finfile://usr" && dirPath != "finfile://temp" && dirPath != "finfile://store") {
            return false to apiFail(callName, "permission denied, open $dirPath")
        }
        val absPath = resolveAbsolutePath(dirPath)
        if (absPath.isEmpty()) {
            return Pair(false, apiFail(callName))
        }
        val file = File(absPath)
        if (!file.exists()) {
            return false to apiFail(callName, "no such file or directory $dirPath")
        }
        if (!file.isDirectory) {
            return Pair(false, apiFail(callName, "not a directory $dirPath"))
        }
        val list = JSONArray()
        try {
            val files = file.listFiles()
            files?.forEach {
                list.put(it.name)
            }
            val result = apiOk(callName)
            result.put("files", list)
            return Pair(true, result)
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(false, apiFail(callName))
        }
    }


    fun listDirectoryAsync(callName: String, params: JSONObject, callback: ICallback) {
        val result = listDirectory(callName, params)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    /**
     * The sync form returns the names under "data" instead of "files".
     */
    fun listDirectoryResult(callName: String, params: JSONObject): String {
        val result = listDirectory(callName, params).second
        if (result.has("files")) {
            result.put("data", result.opt("files"))
            result.remove("files")
        }
        return result.toString()
    }

    fun accessFileResult(callName: String, params: JSONObject): String {
        return accessFile(callName, params).second.toString()
    }

    /**
     * Checks that a path exists. finfile paths and bare roots resolve to local storage; other
     * paths are looked up as applet package files, using the same FtpkgCache flag choice as
     * readFile.
     */
    private fun accessFile(callName: String, params: JSONObject): Pair<Boolean, JSONObject> {
        val path = params.optString("path")
        val file: File = if (isUsrPath(path) || isTempPath(path) || isStorePath(path)
            || path == "finfile://usr" || path == "finfile://temp" || path == "finfile://store") {
            appConfig.getLocalFile(context, path)
        } else {
            if (FtpkgCache.isFlagSet(host.appId)) {
                AppFileUtils.getAppletFile(host, path)
            } else {
                appConfig.getMiniAppSourcePendingFile(context, path)
            }
        }

        if (!file.exists()) {
            return false to apiFail(callName, "no such file or directory $path")
        }
        return if (file.exists()) {
            true to apiOk(callName)
        } else {
            false to apiFail(callName, "no such file or directory $path")
        }
    }

    fun accessFileAsync(callName: String, params: JSONObject, callback: ICallback) {
        val result = accessFile(callName, params)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    /**
     * Deletes a file saved in store and reports success once the delete has been attempted; paths
     * outside store are refused.
     */
    fun removeSavedFile(callName: String, params: JSONObject, callback: ICallback) {
        val filePath = params.optString("filePath")
        if (!isStorePath(filePath)) {
            callback.onFail(apiFail(callName, "not a store filePath"))
            return
        }
        val absPath = resolveAbsolutePath(filePath)
        val file = File(absPath)
        if (!file.exists()) {
            callback.onFail(apiFail(callName, "file not exists"))
            return
        }
        file.delete()
        callback.onSuccess(apiOk(callName))
    }

    /**
     * Engine variant of readZipFile: entry bytes are read and decoded here and posted to the J2V8
     * engine under "readZipEntry" with the caller's "id". The returned JSON carries only per-entry
     * encodings or errors.
     */
    fun readZipEntriesWithEngine(callName: String, params: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = params.optString("filePath")
        if (!isUsrPath(filePath) && !isTempPath(filePath) && !isStorePath(filePath)) {
            return false to apiFail(callName, "permission denied, open $filePath")
        }

        val absPath = resolveAbsolutePath(filePath)
        if (absPath.isEmpty()) {
            return false to apiFail(callName, "no such file or directory, open $filePath")
        }

        val file = File(absPath)
        val zipFile: ZipFile
        try {
            zipFile = ZipFile(file)
        } catch (e: Exception) {
            e.printStackTrace()
            return false to apiFail(callName, "Invalid or unsupported zip format")
        }
        val outputJson = JSONObject()

        val entries = params.opt("entries")
        val fileId = params.optString("id")
        // The cast throws ClassCastException for any other engine; readZipFileAsync calls this
        // only after checking the engine type.
        val v8Engine = host.getJSEngine() as J2V8Engine
        if (entries is JSONArray) {

            val zipMap = ArrayList<Triple<String, Any, String>>()
            val err = readZipEntriesInto(
                outputJson,
                callName,
                zipMap,
                zipFile,
                entries
            )
            // The archive is closed before posting because all data has already been copied into
            // zipMap. A non-empty err fails the whole call without posting anything.
            zipFile.close()
            if (!TextUtils.isEmpty(err)) {
                return false to apiFail(callName, err)
            }
            v8Engine.postZipEntries("readZipEntry", zipMap, fileId)
        } else {
            // Whole-archive mode keys data by entry name, and the engine receives the single
            // shared encoding with the map.
            val zipMap = mutableMapOf<String, Any>()
            val encoding: String = params.optString("encoding", "binary")
            fillZipMap(outputJson, callName, zipMap, zipFile, encoding)
            zipFile.close()
            v8Engine.postZipEntryMap("readZipEntry", zipMap, encoding, fileId)
        }
        val result = apiOk(callName)
        result.put("entries", outputJson)
        return true to result
    }

    /**
     * Reads each requested entry into zipMap as (path, decoded data, encoding) and records its
     * status in outputJson. It returns "" on success or an error message that stops processing at
     * once.
     */
    private fun readZipEntriesInto(
        outputJson: JSONObject,
        callName: String,
        zipMap: MutableList<Triple<String, Any, String>>,
        zipFile: ZipFile,
        entries: JSONArray
    ): String {
        for (outerIdx in 0 until entries.length()) {
            val output = JSONObject()
            val input = entries.getJSONObject(outerIdx)
            val path = input.optString("path")
            val encoding = input.optString("encoding", "binary")
            val position = input.optInt("position", 0)
            val entry: ZipEntry?
            try {
                entry = zipFile.getEntry(path)
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
            // A missing entry is marked as failed and processing continues; unlike readZipFile,
            // names containing "../" are not filtered in this loop.
            if (entry == null) {
                outputJson.put(path, apiFail(callName, "fail no such file"))
                continue
            }

            if (entry.isDirectory) {
                continue
            } else {
                val length = input.optInt("length", -1)
                if (length > entry.size.toInt()) {
                    return "readZipEntry:fail the value of \"length\" is out of range"
                }
                if (!checkZipEntry(callName, output, entry, path, position, length)) {
                    outputJson.put(path, output)
                    continue
                }
                val entrySize = entry.size.toInt()
                // -1 means the whole entry. If the range passes the end it is clipped to the bytes
                // left: for a 100-byte entry with position 30 and length -1, realLength starts at
                // 100, the overrun is 30, and 70 bytes are read.
                var realLength = if (length == -1) entrySize else length
                if ((position + realLength) > entrySize) {
                    val extraLength = (position + realLength) - entrySize
                    realLength = entrySize - extraLength
                }
                val inputStream = zipFile.getInputStream(entry)
                val data = ByteArray(realLength)
                val temp = ByteArray(1024)
                var innerIdx = 0
                var start = 0
                // After skipping to position, the loop reads in chunks of at most 1024 bytes until
                // realLength bytes are copied or the stream ends.
                inputStream.skip(position.toLong())
                while (innerIdx != -1 && start < realLength) {
                    val len = realLength - start
                    innerIdx = if (len > 1024) {
                        inputStream.read(temp, 0, 1024)
                    } else {
                        inputStream.read(temp, 0, len)
                    }
                    if (innerIdx != -1) {
                        System.arraycopy(temp, 0, data, start, innerIdx)
                        start += innerIdx
                    }
                }
                inputStream.close()
                val dataTo = decodeBytes(data, encoding)
                output.put("encoding", encoding)
                outputJson.put(path, output)
                zipMap.add(Triple(first = path, second = dataTo, encoding))
            }
        }
        return ""
    }

    /**
     * Reads every file entry whose name lacks "../" fully into zipMap, decoded with one encoding.
     * Entries over the 50 MiB check get an errMsg in outputJson instead.
     */
    private fun fillZipMap(
        outputJson: JSONObject,
        callName: String,
        zipMap: MutableMap<String, Any>,
        zipFile: ZipFile,
        encoding: String
    ) {
        val entryEnumeration = zipFile.entries()
        while (entryEnumeration.hasMoreElements()) {
            val entry = entryEnumeration.nextElement()
            val output = JSONObject()
            if (entry.name != null && !entry.name.contains(("../"))) {
                if (!entry.isDirectory) {
                    if (!checkZipEntry(callName, output, entry, entry.name, 0, -1)) {
                        outputJson.put(entry.name, output)
                    } else {
                        val inputStream = zipFile.getInputStream(entry)
                        // The buffer is sized from the entry's declared size, and reading
                        // continues until end of stream.
                        val data = ByteArray(entry.size.toInt())
                        val temp = ByteArray(1024)
                        var length = 0
                        var start = 0
                        while (length != -1) {
                            length = inputStream.read(temp)
                            if (length != -1) {
                                System.arraycopy(temp, 0, data, start, length)
                                start += length
                            }
                        }
                        inputStream.close()
                        output.put("encoding", encoding)
                        val dataTo = decodeBytes(data, encoding)
                        zipMap[entry.name] = dataTo
                        outputJson.put(entry.name, output)
                    }
                }
            }
        }
    }

    /**
     * "binary" returns the raw byte array, while base64 and hex return strings. Other names use
     * FinFileResourceUtil.getCharset, and an unknown charset yields an empty string.
     */
    private fun decodeBytes(data: ByteArray, encoding: String): Any {
        if (encoding == "binary") {
            return data
        }
        return when (encoding) {
            "base64" -> Base64.encodeToString(data, Base64.NO_WRAP)
            "hex" -> HexUtils.toHexString(data)
            else -> {
                val charset = FinFileResourceUtil.getCharset(encoding)
                if (charset != null) {
                    String(data, charset)
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Delivers renameFile to the callback according to its flag.
     */
    fun renameFileAsync(callName: String, params: JSONObject, callback: ICallback) {
        val result = renameFile(callName, params)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    /**
     * Renames within usr; an existing target is deleted first, and the target's parent directory
     * must already exist.
     */
    private fun renameFile(callName: String, params: JSONObject): Pair<Boolean, JSONObject> {
        val oldPath = params.optString("oldPath")
        // The new path is read from the "fatNewPath" key.
        val newPath = params.optString("fatNewPath")
        if (!isUsrPath(oldPath)) {
            return false to apiFail(callName, "permission denied, rename $oldPath -> $newPath")
        }
        if (!isUsrPath(newPath)) {
            return Pair(false, apiFail(callName, "permission denied, rename $oldPath -> $newPath"))
        }

        val oldFile: File
        val absOldPath = resolveAbsolutePath(oldPath)
        if (absOldPath.isEmpty()) {
            return Pair(false, apiFail(callName, "permission denied, rename $oldPath -> $newPath"))
        } else {
            oldFile = File(absOldPath)
        }

        val newFile: File
        val absNewPath = resolveAbsolutePath(newPath)
        if (absNewPath.isEmpty()) {
            return Pair(false, apiFail(callName, "permission denied, rename $oldPath -> $newPath"))
        } else {
            newFile = File(absNewPath)
        }

        if (!oldFile.exists()) {
            return Pair(
                false,
                apiFail(callName, "no such file or directory, rename $oldPath -> $newPath")
            )
        }
        val parentFile = newFile.parentFile
        if (parentFile == null || !parentFile.exists()) {
            return Pair(
                false,
                apiFail(callName, "no such file or directory, rename $oldPath -> $newPath")
            )
        }
        // File.renameTo may refuse to replace an existing target, so the target is deleted
        // beforehand.
        if (newFile.exists()) {
            FileUtil.deleteFile(newFile.absolutePath)
        }
        try {
            if (!oldFile.renameTo(newFile)) {
                return Pair(false, apiFail(callName))
            }
            return Pair(true, apiOk(callName))
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(false, apiFail(callName))
        }
    }

    fun saveTempFileResult(callName: String, params: JSONObject): String =
        saveTempFile(callName, params).second.toString()

    fun saveTempFileAsync(callName: String, params: JSONObject, callback: ICallback) {
        val result = saveTempFile(callName, params)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    /**
     * Opens a local document in an external viewer chosen by the user.
     */
    fun openDocument(params: JSONObject, callback: ICallback) {
        val filePath = params.optString("filePath")
        if (filePath.isNotBlank()) {
            val absPath = resolveAbsolutePath(filePath)
            var file = File(absPath)
            if (!file.exists()) {
                // If the resolved file is missing, every "store" in the absolute path is replaced
                // with "temp" and that file is tried instead.
                val tempPath = absPath.replace("store", "temp")
                file = File(tempPath)
                if (!file.exists()) {
                    callback.onFail(apiFail("openDocument", "invalid data"))
                    return
                }
            }
            val localFileTypeTemp = params.optString("fileType")
            // An explicit fileType takes precedence over the file's own extension, and the result
            // must be one of the supported office or PDF types.
            val localFileType = when {
                localFileTypeTemp.isEmpty() -> FileTypeUtils.getExtension(file)
                else -> localFileTypeTemp
            }
            if (!supportExtensions.contains(localFileType.lowercase(Locale.getDefault()))) {
                callback.onFail(apiFail("openDocument", "fileType not supported"))
                return
            }
            // The MIME type comes from the caller's fileType when it maps to one, otherwise from
            // the file itself.
            val type = FileTypeUtils.getMimeTypeByExtension(localFileTypeTemp) ?: FileTypeUtils.getMimeType(
                file
            )
            openFile(file, type)
            callback.onSuccess(null)
        } else {
            callback.onFail(apiFail("openDocument", "invalid data"))
        }
    }

    /**
     * Fails any call routed here with "not supported".
     */
    fun unsupportedOperation(callName: String, params: JSONObject, callback: ICallback) {
        callback.onFail(apiFail(callName, "not supported"))
    }

    /**
     * Grants read access on the file's URI and shows a chooser. NEW_TASK is added because context
     * may not be an Activity.
     */
    private fun openFile(file: File, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri: Uri = FileUtil.getUri(context, file)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setDataAndType(uri, mimeType)
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.fin_applet_open_file)
            )
        )
    }

    /**
     * Lists regular files directly in the store directory with finfile path, size and createTime
     * in seconds; a missing directory gives an empty list.
     */
    fun getSavedFileList(callback: ICallback) {
        val dir = File(storeDirPath)
        val result = JSONObject()
        val fileList = JSONArray()
        val files = dir.listFiles()
        if (files != null) {
            files.filter { it.isFile }.forEach {
                fileList.put(
                    JSONObject()
                        .put("filePath", toFinFilePath(it))
                        .put("size", FileSizeUtil.getSize(it))
                        .put("createTime", it.lastModified() / 1000)
                )
            }
        }
        try {
            result.put("fileList", fileList)
            callback.onSuccess(result)
        } catch (e: JSONException) {
            FLog.e(TAG, "getSavedFileList assemble result exception!")
            callback.onFail()
        }
    }

    private fun toFinFilePath(file: File): String = "finfile://" + file.name

    /**
     * Returns the whole file as unwrapped base64. It accepts any finfile path or a "file:" path,
     * and the first condition is already covered by the second.
     */
    fun readUrlFile(params: JSONObject, callback: ICallback) {
        val url = params.optString("url")
        if (url.isNotEmpty() && (url.startsWith("finfile://usr/") || url.startsWith("finfile://")
                    || url.startsWith("file:"))) {
            val urlTemp = if(url.startsWith("finfile://")) AbsAppletDirProvider.convertFinFilePath(context, appConfig, url) else if (url.startsWith("file:")) url.substring(5) else url
            val data = File(urlTemp).takeIf { it.isFile }?.let { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
            // A missing path, a directory or an empty file all end here with errMsg "fail".
            if (data != null && data.isNotEmpty()) {
                val returnValue = JSONObject()
                returnValue.put("data", data)
                callback.onSuccess(returnValue)
            } else {
                val returnValue = JSONObject()
                returnValue.put("errMsg", "fail")
                callback.onFail(returnValue)
            }
        } else {
            val returnValue = JSONObject()
            returnValue.put("errMsg", "url is empty or invalid")
            callback.onFail(returnValue)
        }
    }

    fun copyFileAsync(callName: String, params: JSONObject, callback: ICallback) {
        val result = copyFile(callName, params)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    /**
     * Copies a single file from usr, temp or store to a usr path, replacing any existing target.
     */
    private fun copyFile(callName: String, params: JSONObject): Pair<Boolean, JSONObject> {
        val srcPath = params.optString("srcPath")
        val destPath = params.optString("destPath")
        if (!isUsrPath(srcPath) && !isTempPath(srcPath) && !isStorePath(srcPath)) {
            return false to apiFail(callName, "permission denied, copyFile $srcPath -> $destPath")
        }
        if (!isUsrPath(destPath)) {
            return false to apiFail(callName, "permission denied, copyFile $srcPath -> $destPath")
        }
        // Identical paths succeed at once without touching the file.
        if (srcPath == destPath) {
            return true to apiOk(callName)
        }

        val srcFile: File
        val absSrcPath = resolveAbsolutePath(srcPath)
        if (absSrcPath.isEmpty()) {
            return false to apiFail(callName, "permission denied, copyFile $srcPath -> $destPath")
        } else {
            srcFile = File(absSrcPath)
        }

        val destFile: File
        val absDestPath = resolveAbsolutePath(destPath)
        if (absDestPath.isEmpty()) {
            return false to apiFail(callName, "permission denied, copyFile $srcPath -> $destPath")
        } else {
            destFile = File(absDestPath)
        }

        if (!srcFile.exists()) {
            return false to apiFail(
                callName, "no such file or directory, copyFile $srcPath -> $destPath"
            )
        }
        if (srcFile.isDirectory) {
            return false to apiFail(callName, "illegal operation on a directory, open $srcPath")
        }
        val desParent = destFile.parentFile
        if (desParent == null || !desParent.exists() || !desParent.isDirectory) {
            return false to apiFail(callName, "no such file or directory, copyFile $srcPath -> $destPath")
        }

        // Kotlin's copyTo throws when the target exists unless overwrite is set, so the old file
        // is deleted first.
        if (destFile.exists()) {
            FileUtil.deleteFile(destFile.absolutePath)
        }
        try {
            srcFile.copyTo(destFile)
            return Pair(true, apiOk(callName))
        } catch (e: Exception) {
            e.printStackTrace()
            // A full disk is detected by the IOException message and reported with the
            // storage-limit text.
            if (e is IOException && e.message?.contains("No space left on device") == true) {
                return Pair(
                    false,
                    apiFail(callName, "the maximum size of the file storage limit is exceeded")
                )
            }
            return Pair(false, apiFail(callName))
        }
    }

    fun copyFileResult(callName: String, params: JSONObject): String {
        return copyFile(callName, params).second.toString()
    }

    /**
     * Appends to an existing usr file without creating it. base64 and hex are decoded to bytes,
     * "binary" appends the string's UTF-8 bytes, and other names must resolve through
     * resolveCharset.
     */
    fun appendFile(callName: String, params: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = params.optString("filePath")
        val data = params.optString("data")
        val encoding = params.optString("encoding", "utf8")
        return if (isUsrPath(filePath)) {
            val absPath = resolveAbsolutePath(filePath)
            if (absPath.isEmpty()) {
                Pair(false, apiFail(callName))
            } else {
                try {
                    val file = File(absPath)
                    return if (!file.exists()) {
                        Pair(
                            false,
                            apiFail(callName, "no such file or directory, open $filePath")
                        )
                    } else if (file.isDirectory) {
                        Pair(
                            false,
                            apiFail(callName, "illegal operation on a directory, open $filePath")
                        )
                    } else {
                        when (encoding) {
                            "base64" -> {
                                val bytes = data.toByteArray()
                                file.appendBytes(Base64.decode(bytes, Base64.NO_WRAP))
                            }
                            "hex" -> {
                                file.appendBytes(HexUtils.hexToBytes(data))
                            }
                            "binary" -> {
                                file.appendBytes(data.toByteArray())
                            }
                            else -> {
                                // An unknown encoding returns from appendFile at once with
                                // "invalid coding"; nothing is written.
                                val charset = resolveCharset(encoding)
                                    ?: return Pair(false, apiFail(callName, "invalid coding $encoding"))
                                file.appendText(data, charset)
                            }
                        }
                        Pair(true, apiOk(callName))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is IOException && e.message?.contains("No space left on device") == true) {
                        return Pair(
                            false,
                            apiFail(callName, "the maximum size of the file storage limit is exceeded")
                        )
                    }
                    return Pair(false, apiFail(callName))
                }
            }
        } else {
            Pair(false, apiFail(callName, "permission denied, open $filePath"))
        }
    }

    fun appendFileAsync(callName: String, params: JSONObject, callback: ICallback) {
        val result = appendFile(callName, params)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun appendFileResult(callName: String, params: JSONObject): String =
        appendFile(callName, params).second.toString()

    /**
     * Creates or overwrites a usr file, creating missing parent directories. The data is decoded
     * as for appendFile, and the file is created empty before writing.
     */
    fun writeFile(callName: String, params: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = params.optString("filePath")
        val data = params.optString("data")
        val encoding = params.optString("encoding", "utf8")

        if (!isUsrPath(filePath)) {
            return false to (apiFail(callName, "permission denied, open $filePath"))
        }

        val absPath = resolveAbsolutePath(filePath)
        if (absPath.isEmpty()) {
            return false to (apiFail(callName, "permission denied, open $filePath"))
        }

        try {
            val file = File(absPath)
            val parent = file.parentFile
            if (parent != null) {
                if (!parent.exists()) {
                    parent.mkdirs()
                }
            }
            // Fails when the parent still is not a directory after mkdirs, for example when a
            // regular file already has the parent's name.
            if (parent == null || !parent.isDirectory) {
                return false to apiFail(
                    callName,
                    "no such file or directory, open $filePath"
                )
            } else if (file.isDirectory) {
                return false to apiFail(
                    callName,
                    "illegal operation on a directory, open $filePath"
                )
            } else {
                if (!file.exists()) {
                    file.createNewFile()
                }

                var success = false
                // success marks the byte encodings; only when none of them matched is the text
                // path with resolveCharset used.
                when (encoding) {
                    "base64" -> {
                        file.writeBytes(Base64.decode(data, Base64.NO_WRAP))
                        success = true
                    }
                    "hex" -> {
                        file.writeBytes(HexUtils.hexToBytes(data))
                        success = true
                    }
                    "binary" -> {
                        file.writeBytes(data.toByteArray())
                        success = true
                    }
                }

                if (!success) {
                    val charset = resolveCharset(encoding)
                    if (charset == null) {
                        return false to apiFail(callName, "invalid coding $encoding")
                    } else {
                        file.writeText(data, charset)
                    }
                }
                return true to apiOk(callName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException && e.message?.contains("No space left on device") == true) {
                return false to apiFail(
                    callName,
                    "the maximum size of the file storage limit is exceeded"
                )
            }
            // Unlike appendFile, other errors pass the exception message through to the caller.
            return false to apiFail(callName, e.message ?: "Unknown error")
        }

    }

    fun writeFileAsync(callName: String, params: JSONObject, callback: ICallback) {
        val result = writeFile(callName, params)
        if (result.first) {
            callback.onSuccess(result.second)
        } else {
            callback.onFail(result.second)
        }
    }

    fun writeFileResult(callName: String, params: JSONObject): String =
        writeFile(callName, params).second.toString()

    /**
     * Returns size and a digest of the file, computed in an AsyncTasks task; errors from the task
     * reach the callback with their message.
     */
    fun getFileInfo(callName: String, params: JSONObject, callback: ICallback) {

        val filePath = params.optString("filePath")
        // A blank digestAlgorithm defaults to "md5"; the name is passed to FileUtil.digest as
        // given.
        val algorithm = params.optString("digestAlgorithm").run {
            if (isNullOrBlank()) {
                "md5"
            } else {
                this
            }
        }

        if (!TextUtils.isEmpty(filePath)) {
            val path = resolveAbsolutePath(filePath)
            val file = File(path)
            if (!file.exists()) {
                fail(callback, "file not exists")
                return
            }
            AsyncTasks.create {
                val digest = FileUtil.digest(file, algorithm)
                JSONObject().apply {
                    put("size", FileUtil.getFileSize(path))
                    put("digest", digest)
                }
            }
                .onSuccess { result: JSONObject -> callback.onSuccess(result) }
                .onError { throwable: Throwable -> callback.onFail(apiFail(callName, throwable.message ?: "")) }
                .execute()
        } else {
            fail(callback, "filePath is empty")
        }

    }

    companion object {
        private const val TAG = "FileModuleHandler"
    }

}
