package com.syvonix.lib.applet.api.file

import android.system.Os
import android.util.Base64
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.net2.HexUtils
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmptyJsonObject
import com.syvonix.lib.applet.api.file.FileDescriptorHandler.StatsTreeBuilder
import com.syvonix.lib.applet.utils.AppFileUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.util.HashMap
import kotlin.random.Random
import kotlin.text.Charsets

/**
 * One instance per Host: the host supplies the activity and app config used to turn virtual paths
 * into absolute ones, and the instance owns the descriptor table.
 */
class FileSystemApi(val host: Host) {

    /**
     * The prefix checks below are plain string matches. openImpl and accessImpl accept all three
     * areas, while truncate, ftruncate, read and write accept only the user area.
     */
    companion object {

        /**
         * check if it can be read and write
         */
        fun isUserPath(path: String): Boolean {
            return path == "finfile://usr" || path.startsWith("finfile://usr/")
        }

        /**
         * check if the path is in the temp directory
         */
        fun isTempPath(path: String): Boolean {
            return path == "finfile://temp" || path.startsWith("finfile://temp/") || path.startsWith("finfile://tmp_")
        }

        /**
         * check if the path is in the store directory
         */
        fun isStorePath(path: String): Boolean {
            return path == "finfile://store" || path.startsWith("finfile://store/") || path.startsWith("finfile://store_")
        }
    }

    /**
     * Keys are descriptors from generateFd. Within this class, entries are added only by openImpl
     * and removed only by closeFile.
     */
    val openFiles = HashMap<String, OpenFile>()

    /**
     * Records the open flag, the resolved absolute path and the virtual path for one descriptor.
     * Its RandomAccessFile is opened once, at construction, and kept until closeFile.
     */
    inner class OpenFile(
        val mode: String,
        val absolutePath: String,
        val virtualPath: String
    ) {
        // A directory gets no handle, so file is null. read and write reject directories before
        // they would use it.
        val file = if (File(absolutePath).isDirectory) {
            null
        } else {
            // "r" and any unrecognised mode open read-only. Every other accepted flag opens "rw",
            // which creates the file if it is missing.
            when (mode) {
                "r" -> RandomAccessFile(absolutePath, "r")
                "r+", "as", "as+", "ax", "ax+", "w", "w+", "wx", "wx+", "a", "a+" -> {
                    RandomAccessFile(absolutePath, "rw")
                }
                else -> RandomAccessFile(absolutePath, "r")
            }
        }
    }

    /**
     * These are the same twelve flags that OpenFile maps. Anything else, including an empty
     * string, makes openImpl fail before a descriptor is made.
     */
    fun isValidFlag(flag: String): Boolean {
        return when (flag) {
            "r", "r+", "as", "as+", "ax", "ax+", "w", "w+", "wx", "wx+", "a", "a+" -> true
            else -> false
        }
    }

    /**
     * Picks 16 characters (0..15 inclusive) from the 62 letters and digits. openImpl calls it
     * again until the key is not already in openFiles.
     */
    fun generateFd(): String {
        val chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val sb = StringBuilder()
        for (i in 0..15) {
            val index = Random.nextInt(0, chars.length)
            sb.append(chars[index])
        }
        return sb.toString()
    }

    /**
     * Returns null for unsupported names so writeImpl can report "invalid coding". The "ucs-2" and
     * "utf-16le" spellings all map to little-endian UTF-16.
     */
    fun toCharset(encoding: String): Charset? {
        return when (encoding) {
            "utf-8", "utf8", "ascii", "latin1" -> Charset.forName(encoding)
            "ucs-2", "ucs2", "utf-16le", "utf16le" -> Charsets.UTF_16LE
            else -> null
        }
    }

    /**
     * An empty result means the path could not be mapped. Every caller treats that as denied or
     * missing.
     */
    fun getLocalPath(virtualPath: String): String {
        return host.appConfig.getLocalFileAbsolutePath(host.activity, virtualPath)
    }

    /**
     * The success flag is dropped, so failure shows only in the response body. The stats object is
     * moved from "stats" to "data".
     */
    fun accessSync(
        apiName: String,
        params: JSONObject
    ): String {
        val (success, rsp) = accessImpl(apiName, params)
        if (rsp.has("stats")) {
            rsp.put("data", rsp.opt("stats"))
            rsp.remove("stats")
        }
        return rsp.toString()
    }

    /**
     * Works only on an already-open descriptor. An unknown fd yields "bad file descriptor", and a
     * known one yields stats of the absolute path recorded at open time. Since openImpl admits
     * only the three areas, the area check passes for every entry openImpl stores.
     */
    fun accessImpl(
        apiName: String,
        params: JSONObject
    ): Pair<Boolean, JSONObject> {
        // optString gives "" when "fd" is absent, which matches no key because descriptors are 16
        // characters long.
        val fd = params.optString("fd")

        val openFile = openFiles[fd]
        if (openFile != null) {
            val virtualPath = openFile.virtualPath
            return if (isUserPath(virtualPath) || isTempPath(virtualPath) || isStorePath(virtualPath)) {
                true to apiOk(apiName).apply {
                    putOpt("stats", fileStats(openFile.absolutePath))
                }
            } else {
                false to apiFail(apiName, "permission denied")
            }
        }
        return false to apiFail(apiName, "bad file descriptor")
    }

    /**
     * Routes the single response to onSuccess or onFail by the flag. Every Async method below
     * follows the same pattern.
     */
    fun accessAsync(
        apiName: String,
        params: JSONObject,
        callback: ICallback
    ) {
        val (success, rsp) = accessImpl(apiName, params)
        if (success) {
            callback.onSuccess(rsp)
        } else {
            callback.onFail(rsp)
        }
    }

    fun ftruncateSync(
        apiName: String,
        params: JSONObject
    ): String {
        // The response string is returned whether or not the operation succeeded.
        val (success, rsp) = ftruncateImpl(apiName, params)
        return rsp.toString()
    }

    /**
     * Resizes the file behind a descriptor by reopening its virtual path, not through the stored
     * handle. Checks run in order: descriptor, length, user area, mapping, parent, file, not a
     * directory. For example, length 0 empties the file, and length 100 on a 10-byte file grows it
     * to 100 bytes.
     */
    fun ftruncateImpl(
        apiName: String,
        params: JSONObject
    ): Pair<Boolean, JSONObject> {
        val fd = params.optString("fd")
        // optLong gives 0 when "length" is absent, so a missing length empties the file.
        val len = params.optLong("length")

        val openFile = openFiles[fd]
        if (openFile != null) {
            if (len < 0) {
                return false to apiFail(apiName, "illegal length \"$len\"")
            }
            val virtualPath = openFile.virtualPath
            // The descriptor may point into temp or store, but resizing is allowed only in the
            // user area.
            if (!isUserPath(virtualPath)) {
                return false to apiFail(apiName, "permission denied, open $virtualPath")
            }
            val localPath = getLocalPath(virtualPath)
            if (localPath.isEmpty()) {
                return false to apiFail(apiName, "permission denied, open $virtualPath")
            }
            val file = File(localPath)
            // A missing parent directory is reported with the same message as a missing file.
            if (file?.parentFile?.exists() != true) {
                return false to apiFail(
                    apiName,
                    "no such file or directory, open $virtualPath"
                )
            }
            if (!file.exists()) {
                return false to apiFail(
                  apiName,
                  "no such file or directory, open $virtualPath"
                )
            }
            if (file.isDirectory) {
                return false to apiFail(apiName, "illegal operation on a directory, open \"$virtualPath\"")
            }
            try {
                // use closes this temporary handle even when setLength throws.
                RandomAccessFile(file, "rw").use { it.setLength(len) }
                return true to apiOk(apiName)
            } catch (e: Exception) {
                e.printStackTrace()
                // A full disk is recognised only from the exception message. Any other failure
                // gets the plain apiFail with just the API name.
                if (e is IOException) {
                    if (e.message?.contains("No space left on device") == true) {
                        return false to apiFail(apiName, "the maximum size of the file storage limit is exceeded")
                    }
                }
                return false to apiFail(apiName)
            }
        }
        return false to apiFail(apiName, "bad file descriptor")
    }

    fun ftruncateAsync(
        apiName: String,
        params: JSONObject,
        callback: ICallback
    ) {
        val (success, rsp) = ftruncateImpl(apiName, params)
        if (success) {
            callback.onSuccess(rsp)
        } else {
            callback.onFail(rsp)
        }
    }

    fun truncateSync(
        apiName: String,
        params: JSONObject
    ): String {
        val (success, rsp) = truncateImpl(apiName, params)
        return rsp.toString()
    }

    /**
     * Same checks and resizing as ftruncateImpl, but driven by a path instead of a descriptor. The
     * length check comes first, so a negative length is reported even for a path outside the user
     * area.
     */
    fun truncateImpl(
        apiName: String,
        params: JSONObject
    ): Pair<Boolean, JSONObject> {

        // A missing filePath becomes "", which fails isUserPath.
        val filePath = params.optString("filePath")
        val len = params.optLong("length")

        if (len < 0) {
            return false to apiFail(apiName, "illegal length \"$len\"")
        }

        if (!isUserPath(filePath)) {
            return false to apiFail(
              apiName,
              "permission denied, open $filePath"
            )
        }

        val localPath = getLocalPath(filePath)
        if (localPath.isEmpty()) {
            return false to apiFail(
              apiName,
              "permission denied, open $filePath"
            )
        }
        val file = File(localPath)

        if (file?.parentFile?.exists() != true) {
            return false to apiFail(
                apiName,
                "no such file or directory, open $filePath"
            )
        }

        if (!file.exists()) {
            return false to apiFail(
              apiName,
              "no such file or directory, open $filePath"
            )
        }

        if (file.isDirectory) {
            return false to apiFail(apiName, "illegal operation on a directory, open \"$filePath\"")
        }

        try {
            RandomAccessFile(file, "rw").use { it.setLength(len) }
            return true to apiOk(apiName)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                if (e.message?.contains("No space left on device") == true) {
                    return false to apiFail(apiName, "the maximum size of the file storage limit is exceeded")
                }
            }
            return false to apiFail(apiName)
        }
    }

    fun truncateAsync(apiName: String, params: JSONObject, callback: ICallback) {
        val (success, rsp) = truncateImpl(apiName, params)
        if (success) {
            callback.onSuccess(rsp)
        } else {
            callback.onFail(rsp)
        }
    }

    /**
     * Puts errMsg at the top level and nests any remaining fields, such as bytesWritten, under
     * "data". "data" is left out when nothing remains.
     */
    fun writeSync(
        apiName: String,
        params: JSONObject
    ): String {
        val (success, rsp) = writeImpl(apiName, params)
        val result = JSONObject()
        result.put("errMsg", rsp.opt("errMsg"))
        rsp.remove("errMsg")
        if (!isEmptyJsonObject(rsp)) {
            result.put("data", rsp)
        }
        return result.toString()
    }

    /**
     * Decodes data by its encoding, then writes through the stored handle. offset and length apply
     * only to "binary", and position is honoured only for non-append flags when the key is
     * present.
     */
    fun writeImpl(
        apiName: String,
        params: JSONObject
    ): Pair<Boolean, JSONObject> {
        val fd = params.optString("fd")
        val data = params.optString("data")
        // offset, length and position default to 0 when absent.
        val offset = params.optLong("offset")
        val length = params.optLong("length")
        val encoding = params.optString("encoding")
        val position = params.optLong("position")

        val openFile = openFiles[fd]
        if (openFile != null) {
            if (offset < 0) {
                return false to apiFail(
                  apiName,
                  "The value of \"offset\" is out of range."
                )
            }
            if (length < 0) {
                return false to apiFail(
                  apiName,
                  "The value of \"length\" is out of range."
                )
            }
            if (position < 0) {
                return false to apiFail(
                  apiName,
                  "The value of \"position\" is out of range."
                )
            }
            val virtualPath = openFile.virtualPath
            // Writing is allowed only in the user area, even though a descriptor can be opened in
            // temp or store.
            if (!isUserPath(virtualPath)) {
                return false to apiFail(apiName, "permission denied")
            }
            val localPath = getLocalPath(virtualPath)
            if (localPath.isEmpty()) {
                return false to apiFail(apiName, "permission denied")
            }
            val file = File(localPath)
            if (file?.parentFile?.exists() != true) {
                return false to apiFail(
                  apiName,
                  "no such file or directory, write $virtualPath"
                )
            }

            if (file.isDirectory) {
                return false to apiFail(apiName, "illegal operation on a directory, write \"$virtualPath\"")
            }

            // Decoding runs before the read-only check, so a bad encoding on an "r" descriptor
            // reports the encoding error first.
            val byteArray = when (encoding) {
                "base64" -> {
                    Base64.decode(data, Base64.NO_WRAP)
                }
                "binary" -> {
                    // The binary payload is also base64 text, and offset and length select a slice
                    // of it. With 10 decoded bytes, offset 2 and length 5 take bytes 2 to 6.
                    // Offset 2 with length 9 fails because only 8 bytes remain, and offset 10
                    // fails because it is not below the size.
                    val bytes = Base64.decode(data, Base64.NO_WRAP)
                    if (bytes.size > offset) {
                        // Length 0, which is also the value when absent, takes everything after
                        // offset.
                        if (length > 0) {
                            val len = bytes.size - offset
                            if (len < length) {
                                return false to apiFail(apiName, "the value of \"length\" is out of range")
                            }
                            bytes.drop(offset.toInt()).take(length.toInt()).toByteArray()
                        } else {
                            bytes.drop(offset.toInt()).toByteArray()
                        }
                    } else {
                         return false to apiFail(apiName, "the value of \"offset\" is out of range")
                    }
                }
                "hex" -> {
                    HexUtils.hexToBytes(data)
                }
                else -> {
                    // Any other encoding goes through toCharset, including an absent one (empty
                    // string), which fails with "invalid coding".
                    val charset = toCharset(encoding) ?: return false to apiFail(apiName,
                        "invalid coding $encoding")
                    data.toByteArray(charset)
                }
            }

            // Only "r" is refused; every other accepted flag may write.
            if (openFile.mode == "r") {
                return false to apiFail(apiName, "operation not permitted, write")
            }

            try {
                val rFile = openFile.file
                // Flags starting with "a" ("a", "a+", "as", "as+", "ax", "ax+") always seek to the
                // current end of the file and ignore position.
                if (openFile.mode.startsWith("a")) {
                    rFile?.seek(file.length())
                } else {
                    // Without position, the write continues from the handle's file pointer, which
                    // earlier reads and writes on this descriptor have moved.
                    if (params.has("position")) {
                        rFile?.seek(position)
                    }
                }
                rFile?.write(byteArray)
                return true to apiOk(apiName).apply {
                    // Reports the full decoded size, because RandomAccessFile.write either writes
                    // every byte or throws.
                    putOpt("bytesWritten", byteArray.size)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false to apiFail(apiName)
            }
        }
        return false to apiFail(apiName, "bad file descriptor")
    }

    fun writeAsync(
        apiName: String,
        params: JSONObject,
        callback: ICallback
    ) {
        val (success, rsp) = writeImpl(apiName, params)
        if (success) {
            callback.onSuccess(rsp)
        } else {
            callback.onFail(rsp)
        }
    }

    fun statSync(
        apiName: String,
        params: JSONObject
    ): String {
        // Moves the stats, whether a single object or an array, from "stats" to "data".
        val (success, rsp) = statImpl(apiName, params)
        if (rsp.has("stats")) {
            rsp.put("data", rsp.opt("stats"))
            rsp.remove("stats")
        }
        return rsp.toString()
    }

    /**
     * Stats of a file bundled in the applet package, or null when the path is not such a file.
     */
    fun statPackageFile(apiName: String, filePath: String, recursive: Boolean): JSONObject? {
        try {
            // The package info is parsed as JSON, and a "files" key marks a directory.
            val stats = AppFileUtils.getPackageFileInfo(host, filePath)
            val localPath = AppFileUtils.getPackageLocalPath(host.activity, filePath, host.appConfig)
            if (localPath != null) {
                val absolutePath = AppFileUtils.getPackageAbsolutePath(host, localPath)
                if (absolutePath != null) {
                    // The package file's modification time, in seconds, serves as both the access
                    // and the modification time.
                    val zipTime = File(absolutePath).lastModified() / 1000
                    val rsp = apiOk(apiName)
                    val obj = JSONObject(stats)
                    if (obj.has("files")) {
                        // The recursive directory listing is delegated to StatsTreeBuilder, which
                        // gets the same timestamp.
                        if (recursive) {
                            rsp.putOpt("stats", StatsTreeBuilder.buildStats(obj, zipTime))
                        } else {
                            val map = JSONObject()
                            // 040444: directory, r--r--r--
                            map.putOpt("mode", 16676)
                            map.putOpt("size", 0)
                            map.putOpt("lastAccessedTime", zipTime)
                            map.putOpt("lastModifiedTime", zipTime)
                            map.putOpt("isFile", false)
                            map.putOpt("isDirectory", true)
                            rsp.putOpt("stats", map)
                        }
                    } else {
                        val map = JSONObject()
                        // 0100444: regular file, r--r--r--
                        map.putOpt("mode", 33060)
                        map.putOpt("size", obj.opt("size"))
                        map.putOpt("lastAccessedTime", zipTime)
                        map.putOpt("lastModifiedTime", zipTime)
                        map.putOpt("isFile", true)
                        map.putOpt("isDirectory", false)
                        rsp.putOpt("stats", map)
                    }
                    return rsp
                }
            }
        } catch (e: Exception) {
        }
        // Also reached when either package path resolves to null or anything above throws.
        // statImpl then falls back to the local file system.
        return null
    }

    /**
     * Recursively collects entries for regular files only: a directory adds its children, not
     * itself. Each path is made relative to basePath with a leading slash; for basePath "/data/x",
     * the file "/data/x/a/b.txt" becomes "/a/b.txt".
     */
    fun listStats(current: File, basePath: String): JSONArray {
        val stats = JSONArray()
        if (current.isDirectory) {
            // listFiles returns null for an unreadable directory, which then contributes nothing.
            current.listFiles()?.forEach { file ->
                val subStats = listStats(file, basePath)
                for (i in 0 until subStats.length()) {
                    stats.put(subStats[i])
                }
            }
        } else {
            val stat = JSONObject()
            // Cuts basePath plus its separator, so with basePath "/data/x" (7 characters) it drops
            // 8 characters.
            val path = current.absolutePath.substring(basePath.length + 1)
            stat.putOpt("path", if (path.startsWith("/")) path else "/$path")
            stat.putOpt("stats", fileStats(current.absolutePath))
            stats.put(stat)
        }
        return stats
    }

    /**
     * Answers a stat request for a virtual path, either as a single stats object or, when
     * recursive, as a list of path and stats entries.
     */
    fun statImpl(
        apiName: String,
        params: JSONObject
    ): Pair<Boolean, JSONObject> {
        val path = params.optString("path")
        val recursiveString = params.optString("recursive", "")
        // Any non-empty value other than "false" and "null" counts as recursive, for example
        // "true" or "1". An absent key gives "" and so means not recursive.
        val recursive = recursiveString != "false" && recursiveString != "null" && recursiveString.isNotEmpty()

        // A bundled package file takes precedence over a local file with the same virtual path.
        val packageFileStats = statPackageFile(apiName, path, recursive)
        if (packageFileStats != null) {
            return true to packageFileStats
        }

        // Unlike open, no area prefix is checked here; only the mapping must succeed.
        val localPath = getLocalPath(path)
        if (localPath.isEmpty()) {
            return false to apiFail(apiName, "permission denied, open $path")
        }
        val file = File(localPath)
        if (!file.exists()) {
            return false to apiFail(
              apiName,
              "no such file or directory $path"
            )
        }
        val rsp = apiOk(apiName)
        // A recursive directory stat lists "/" first, with the directory's own stats, followed by
        // every file listStats finds. For a regular file, recursive is ignored and a single stats
        // object is returned.
        if (recursive && file.isDirectory) {
            val stats = JSONArray().apply {
                this.put(JSONObject().apply {
                    this.put("path", "/")
                    this.put("stats", fileStats(localPath))
                })
                val listStats = listStats(file, localPath)
                for (i in 0 until listStats.length()) {
                    this.put(listStats[i])
                }
            }
            rsp.putOpt("stats", stats)
        } else {
            rsp.putOpt("stats", fileStats(localPath))
        }
        return true to rsp
    }

    fun statAsync(
        apiName: String,
        params: JSONObject,
        callback: ICallback
    ) {
        val (success, rsp) = statImpl(apiName, params)
        if (success) {
            callback.onSuccess(rsp)
        } else {
            callback.onFail(rsp)
        }
    }

    /**
     * Mode, size and times come from Os.stat, with times in seconds. isFile and isDirectory come
     * from java.io.File. On failure the error is printed and the object may be partly filled or
     * empty, so the method never throws.
     */
    fun fileStats(path: String): JSONObject {
        val stats = JSONObject()
        try {
            val st = Os.stat(path)
            stats.putOpt("mode", st.st_mode)
            stats.putOpt("size", st.st_size)
            stats.putOpt("lastAccessedTime", st.st_atime)
            stats.putOpt("lastModifiedTime", st.st_mtime)
            val file = File(path)
            stats.putOpt("isFile", file.isFile)
            stats.putOpt("isDirectory", file.isDirectory)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stats
    }

    fun openSync(
        apiName: String,
        params: JSONObject
    ): String {
        // Moves the new descriptor from "fd" to "data".
        val (success, rsp) = openImpl(apiName, params)
        if (rsp.has("fd")) {
            rsp.put("data", rsp.optString("fd"))
            rsp.remove("fd")
        }
        return rsp.toString()
    }

    fun openImpl(
        apiName: String,
        params: JSONObject
    ): Pair<Boolean, JSONObject> {
        val filePath = params.optString("filePath")
        // The flag defaults to "r" when absent.
        val flag = params.optString("flag", "r")

        // The area check runs before the flag check, so a path outside the three areas reports a
        // missing file even with an invalid flag.
        if (!(isUserPath(filePath) || isTempPath(filePath) || isStorePath(filePath))) {
            return false to apiFail(
              apiName,
              "no such file or directory, open $filePath"
            )
        }
        if (!isValidFlag(flag)) {
            return false to apiFail(apiName, "invalid flag \"$flag\"")
        }

        val localPath = getLocalPath(filePath)
        if (localPath.isEmpty()) {
            return false to apiFail(
              apiName,
              "no such file or directory, open $filePath"
            )
        }
        val file = File(localPath)
        // The parent directory must already exist; open never creates directories.
        if (file?.parentFile?.exists() != true) {
            return false to apiFail(
              apiName,
              "no such file or directory, open $filePath"
            )
        }

        // Prepares the file for the flag. "r" and "r+" require an existing file, "w" and "w+"
        // empty an existing one, the "ax" and "wx" families refuse an existing one, and "a" and
        // "as" create a missing one.
        when (flag) {
            "r", "r+" -> {
                if (!file.exists()) {
                    return false to apiFail(
                      apiName,
                      "no such file or directory \"$filePath\""
                    )
                }
            }
            "w", "w+" -> {
                if (file.exists()) {
                    // Writing an empty array cuts an existing file to zero length. A missing file
                    // is created later when OpenFile opens it "rw".
                    file.writeBytes(ByteArray(0))
                }
            }
            "ax", "ax+", "wx", "wx+" -> {
                if (file.exists()) {
                    return false to apiFail(
                      apiName,
                      "file already exists, open \"$filePath\""
                    )
                }
            }
            "a", "a+", "as", "as+" -> {
                if (!file.exists()) {
                    file.createNewFile()
                }
            }
        }
        // Draws again while the key is taken, so no open descriptor is ever overwritten.
        var fd = generateFd()
        while (openFiles.containsKey(fd)) {
            fd = generateFd()
        }
        // Constructing OpenFile opens the handle at once, and the entry is stored only after that
        // succeeds.
        val openFile = OpenFile(flag, localPath, filePath)
        openFiles[fd] = openFile

        val rsp = apiOk(apiName)
        rsp.put("fd", fd)
        return true to rsp
    }

    fun openAsync(
        apiName: String,
        params: JSONObject,
        callback: ICallback
    ) {
        val (success, rsp) = openImpl(apiName, params)
        if (success) {
            callback.onSuccess(rsp)
        } else {
            callback.onFail(rsp)
        }
    }

    fun closeSync(
        apiName: String,
        params: JSONObject
    ): String {
        // The response string is returned whether or not the close succeeded.
        val (success, rsp) = closeFile(apiName, params)
        return rsp.toString()
    }

    fun closeFile(
        apiName: String,
        params: JSONObject
    ): Pair<Boolean, JSONObject> {
        val fd = params.optString("fd")

        // The entry is removed before closing, so the descriptor is gone even if close throws. A
        // second close reports "bad file descriptor".
        val openFile = openFiles.remove(fd)
        if (openFile == null) {
            return false to apiFail(
              apiName,
              "bad file descriptor"
            )
        } else {
            try {
                // Directory entries have no handle, so there is nothing to close.
                openFile.file?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true to apiOk(apiName)
        }
    }

    fun closeAsync(
        apiName: String,
        params: JSONObject,
        callback: ICallback
    ) {
        val (success, rsp) = closeFile(apiName, params)
        if (success) {
            callback.onSuccess(rsp)
        } else {
            callback.onFail(rsp)
        }
    }

    fun readSync(
        apiName: String,
        params: JSONObject
    ): String {
        // Builds a separate result with errMsg at the top level and bytesRead and base64 nested
        // under "data". "data" is left out when it is empty, as on failure.
        val (success, rsp) = readImpl(apiName, params)
        val result = JSONObject()
        result.put("errMsg", rsp.opt("errMsg"))
        val data = JSONObject()
        if (rsp.has("bytesRead")) {
            data.put("bytesRead", rsp.opt("bytesRead"))
        }
        if (rsp.has("bytesRead")) {
            data.put("base64", rsp.opt("base64"))
        }
        if (!isEmptyJsonObject(data)) {
            result.put("data", data)
        }
        return result.toString()
    }

    /**
     * Reads up to length bytes into a zero-filled buffer of arrayBufferLength bytes, starting at
     * offset in that buffer, and returns the whole buffer as base64. For example, with buffer 8,
     * offset 2 and length 4, reading "ABCDEF" from position 0 gives bytesRead 4 and a buffer
     * holding two zeros, "ABCD", then two zeros.
     */
    fun readImpl(
        apiName: String,
        params: JSONObject
    ): Pair<Boolean, JSONObject> {
        val fd = params.optString("fd")
        // These optInt and optLong values default to 0 when absent.
        val arrayBufferLength = params.optInt("arrayBufferLength")
        val offset = params.optInt("offset")
        val length = params.optInt("length")
        val position = params.optLong("position")

        val openFile = openFiles[fd]
        if (openFile != null) {
            if (offset < 0) {
                return false to apiFail(
                  apiName,
                  "The value of \"offset\" is out of range."
                )
            }
            if (length < 0) {
                return false to apiFail(
                  apiName,
                  "The value of \"length\" is out of range."
                )
            }
            if (position < 0) {
                return false to apiFail(
                  apiName,
                  "The value of \"position\" is out of range."
                )
            }
            val virtualPath = openFile.virtualPath
            // Reading is allowed only in the user area.
            if (!isUserPath(virtualPath)) {
                return false to apiFail(apiName, "permission denied")
            }
            val localPath = getLocalPath(virtualPath)
            if (localPath.isEmpty()) {
                return false to apiFail(apiName, "permission denied")
            }
            val file = File(localPath)
            if (file?.parentFile?.exists() != true) {
                return false to apiFail(
                  apiName,
                  "no such file or directory, read $virtualPath"
                )
            }

            if (file.isDirectory) {
                return false to apiFail(apiName, "illegal operation on a directory, read \"$virtualPath\"")
            }

            // "a", "as", "ax", "w" and "wx" are write-only here.
            when (openFile.mode) {
                "a+", "ax+", "as+", "r+", "r", "w+", "wx+" -> {}
                else -> {
                    return false to apiFail(apiName, "operation not permitted, read")
                }
            }

            if (arrayBufferLength < 0) {
                return false to apiFail(apiName, "The value of \"arrayBufferLength\" is out of range.")
            }

            // The values are summed as Long so offset plus length cannot overflow Int.
            if (offset.toLong() + length.toLong() > arrayBufferLength.toLong()) {
                return false to apiFail(apiName, "The value of \"length\" or \"offset\" is out of range.")
            }

            val byteArray = ByteArray(arrayBufferLength)

            try {
                val rsp = apiOk(apiName)
                val rFile = openFile.file
                // A zero length returns the zero-filled buffer without touching the file pointer.
                if (length == 0) {
                    rsp.putOpt("bytesRead", 0)
                    rsp.putOpt("base64", Base64.encodeToString(byteArray, Base64.NO_WRAP))
                } else {
                    // Without position, the read continues from the file pointer that writes on
                    // this descriptor also move.
                    if (params.has("position")) {
                        rFile?.seek(position)
                    }
                    // read returns -1 at end of file, which is reported as 0 bytes read. It may
                    // also return fewer bytes than length.
                    val read = rFile?.read(byteArray, offset, length) ?: -1
                    rsp.putOpt("bytesRead", if (read != -1) read else 0)
                    rsp.putOpt("base64", Base64.encodeToString(byteArray, Base64.NO_WRAP))
                }
                return true to rsp
            } catch (e: Exception) {
                e.printStackTrace()
                return false to apiFail(apiName)
            }
        }
        return false to apiFail(apiName, "bad file descriptor")
    }

    fun readAsync(
        apiName: String,
        params: JSONObject,
        callback: ICallback
    ) {
        val (success, rsp) = readImpl(apiName, params)
        if (success) {
            callback.onSuccess(rsp)
        } else {
            callback.onFail(rsp)
        }
    }

}
