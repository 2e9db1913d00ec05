/*
 * Routes applet file events to two lazily built handlers. FileModuleHandler takes path-based work,
 * saved files, picking and zip entries. FileSystemApi takes the descriptor-style events: open,
 * close, read, write, stat and truncate. The string-returning invoke hands back the handler's
 * result directly and "" for unrouted names. The callback invoke passes the ICallback along and
 * fails anything unrouted. Activity results go to FileModuleHandler, so any screen it starts can
 * reply through the same callback.
 */
package com.syvonix.lib.applet.api.file

import android.content.Intent
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class FileApi(host: Host) : SyncApi(host.activity) {

    /**
     * Built from the context and host on the first event that needs it.
     */
    val fileModuleHandler: FileModuleHandler by lazy {
        FileModuleHandler(context, host)
    }

    /**
     * Holds a FileSystemApi built from the host. Every open, close, fstat, stat, truncate,
     * ftruncate, write and read event goes here, in both invoke paths.
     */
    val fileDescriptorHandler: FileSystemApi by lazy {
        FileSystemApi(host)
    }

    /**
     * Names come mostly in pairs. Each "...Sync" name is served by the string-returning invoke,
     * and the bare name by the callback invoke. Names such as chooseFile, saveFile and
     * openDocument exist only on the callback side.
     */
    override fun apis(): Array<String> {
        return arrayOf(
                "saveFile",
                "removeSavedFile",
                "getFileInfo",
                "getSavedFileList",
                "getSavedFileInfo",
                "openDocument",
                "chooseFile",
                "fileToBase64",
                "writeFileSync",
                "writeFile",
                "readFileSync",
                "readFile",
                "access",
                "accessSync",
                "appendFile",
                "appendFileSync",
                "mkdir",
                "mkdirSync",
                "rmdir",
                "rmdirSync",
                "rename",
                "renameSync",
                "copyFile",
                "copyFileSync",
                "readdir",
                "readdirSync",
                "readZipEntry",
                "saveFileSync",
                "saveFileToDisk",
                "unlink",
                "unlinkSync",
                "unzip",
                "open",
                "openSync",
                "close",
                "closeSync",
                "stat",
                "statSync",
                "fstat",
                "fstatSync",
                "truncate",
                "truncateSync",
                "ftruncate",
                "ftruncateSync",
                "write",
                "writeSync",
                "read",
                "readSync"
        )
    }

    /**
     * Returns "" rather than null for names it does not route, so callers always get a string.
     */
    override fun invoke(event: String, param: JSONObject): String {
        FLog.d("FileModule", "invoke(sync) event=$event param=$param")
        // "fstatSync" is sent to accessSync, not statSync, and "unlinkSync" to deleteFileString.
        // The result string is whatever the handler produced.
        return when (event) {
            "writeFileSync" -> fileModuleHandler.writeFileResult(event, param)
            "readFileSync" -> fileModuleHandler.readFileString(event, param)
            "accessSync" -> fileModuleHandler.accessFileResult(event, param)
            "appendFileSync" -> fileModuleHandler.appendFileResult(event, param)
            "mkdirSync" -> fileModuleHandler.makeDirectoryResult(event, param)
            "rmdirSync" -> fileModuleHandler.removeDirectoryResult(event, param)
            "renameSync" -> fileModuleHandler.renameFileResult(event, param)
            "copyFileSync" -> fileModuleHandler.copyFileResult(event, param)
            "readdirSync" -> fileModuleHandler.listDirectoryResult(event, param)
            "saveFileSync" -> fileModuleHandler.saveTempFileResult(event, param)
            "unlinkSync" -> fileModuleHandler.deleteFileString(event, param)
            "openSync" -> fileDescriptorHandler.openSync(event, param)
            "closeSync" -> fileDescriptorHandler.closeSync(event, param)
            "fstatSync" -> fileDescriptorHandler.accessSync(event, param)
            "statSync" -> fileDescriptorHandler.statSync(event, param)
            "truncateSync" -> fileDescriptorHandler.truncateSync(event, param)
            "ftruncateSync" -> fileDescriptorHandler.ftruncateSync(event, param)
            "writeSync" -> fileDescriptorHandler.writeSync(event, param)
            "readSync" -> fileDescriptorHandler.readSync(event, param)
            else -> ""
        }
    }

    /**
     * Forwarded whatever the requestCode is; FileModuleHandler decides whether the result belongs
     * to one of its own requests.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        fileModuleHandler.onActivityResult(requestCode, resultCode, data, callback)
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("FileModule", "invoke(async) event=$event param=$param")
        // "fileToBase64" goes to readUrlFile, "fstat" to accessAsync, and "saveFileToDisk" is
        // accepted but handed to unsupportedOperation.
        when (event) {
            "chooseFile" -> fileModuleHandler.chooseFile(event, param, callback)
            "saveFile" -> fileModuleHandler.saveTempFileAsync(event, param, callback)
            "getSavedFileList" -> fileModuleHandler.getSavedFileList(callback)
            "getSavedFileInfo" -> fileModuleHandler.getSavedFileInfo(param, callback)
            "removeSavedFile" -> fileModuleHandler.removeSavedFile(event, param, callback)
            "getFileInfo" -> fileModuleHandler.getFileInfo(event, param, callback)
            "openDocument" -> fileModuleHandler.openDocument(param, callback)
            "fileToBase64" -> fileModuleHandler.readUrlFile(param, callback)
            "writeFile" -> fileModuleHandler.writeFileAsync(event, param, callback)
            "readFile" -> fileModuleHandler.readFileAsync(event, param, callback)
            "access" -> fileModuleHandler.accessFileAsync(event, param, callback)
            "appendFile" -> fileModuleHandler.appendFileAsync(event, param, callback)
            "mkdir" -> fileModuleHandler.makeDirectoryAsync(event, param, callback)
            "rmdir" -> fileModuleHandler.removeDirectoryAsync(event, param, callback)
            "rename" -> fileModuleHandler.renameFileAsync(event, param, callback)
            "copyFile" -> fileModuleHandler.copyFileAsync(event, param, callback)
            "readdir" -> fileModuleHandler.listDirectoryAsync(event, param, callback)
            "unzip" -> fileModuleHandler.unzipFileAsync(event, param, callback)
            "readZipEntry" -> fileModuleHandler.readZipFileAsync(event, param, callback)
            "unlink" -> fileModuleHandler.deleteFileAsync(event, param, callback)
            "open" -> fileDescriptorHandler.openAsync(event, param, callback)
            "close" -> fileDescriptorHandler.closeAsync(event, param, callback)
            "fstat" -> fileDescriptorHandler.accessAsync(event, param, callback)
            "stat" -> fileDescriptorHandler.statAsync(event, param, callback)
            "truncate" -> fileDescriptorHandler.truncateAsync(event, param, callback)
            "ftruncate" -> fileDescriptorHandler.ftruncateAsync(event, param, callback)
            "write" -> fileDescriptorHandler.writeAsync(event, param, callback)
            "read" -> fileDescriptorHandler.readAsync(event, param, callback)
            "saveFileToDisk" -> fileModuleHandler.unsupportedOperation(event, param, callback)
            else -> {
                // Any name not matched above still gets an answer, so a caller waiting on this
                // callback is never left without one.
                callback.onFail()
            }
        }
    }

}
