/*
 * Stores log strings as text files named by millisecond timestamp under log/torlevo/mediaPlayer in
 * the app's external files directory, and prunes that folder. The first use of the object
 * schedules removal of .txt files older than 30 days, and each save ends with a count check that
 * removes the oldest .txt files. Pruning runs on the IO dispatcher in the global coroutine scope,
 * so it can finish after the calling method returns. If no external files path exists, every
 * method does nothing.
 */
package net.torlevo.android.player.business.scene.common.model.datasource

import com.pelrinex.foundationsdk.utils.PLVAppUtils
import com.pelrinex.foundationsdk.utils.PLVTimeUnit
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.torlevo.android.player.business.scene.common.coroutine.LogMessageBuilder
import net.torlevo.android.player.business.scene.common.coroutine.PLVMediaPlayerGlobalCoroutineScope
import okio.buffer
import okio.sink

internal object PLVElogLocalDataSource {

    /**
     * Null when the app or its external files directory is unavailable, which makes
     * localLogDirectory null too.
     */
    private val externalFilesPath = PLVAppUtils.getApp()?.getExternalFilesDir(null)?.absolutePath
    private val localLogDirectory =
        externalFilesPath?.let {
            LogMessageBuilder.builderOf(it)
                .append(File.separator)
                .append("log")
                .append(File.separator)
                .append("torlevo")
                .append(File.separator)
                .append("mediaPlayer")
                .toString()
        }

    private val LOG_FILE_SAVE_DURATION = with(PLVTimeUnit) { 30.days() }
    const val LOG_FILE_LIMIT_COUNT = 500

    init {
        removeOutdatedLogFile()
    }

    fun removeOutdatedLogFile() {
        localLogDirectory?.let {
            PLVMediaPlayerGlobalCoroutineScope.launch(Dispatchers.IO) {
                val logFolder = File(it)
                // walkTopDown also descends into subfolders, so old .txt files nested below the
                // log folder are deleted as well.
                logFolder.walkTopDown()
                    .filter { file ->
                        file.isFile && file.extension == "txt" && file.lastModified() < System.currentTimeMillis() - LOG_FILE_SAVE_DURATION.toMillis()
                    }
                    .forEach { file -> file.delete() }
            }
        }
    }

    fun trimLogFileToLimitCount() {
        localLogDirectory?.let {
            val logFolder = File(it)
            if (logFolder.isDirectory) {
                // Counts every direct entry, not only .txt files; for example, 503 entries give
                // 503 - 500 = 3 oldest .txt files to delete.
                val logCount = logFolder.listFiles()?.size ?: 0
                if (logCount > LOG_FILE_LIMIT_COUNT) {
                    // delete the oldest log files until the limit is reached
                    PLVMediaPlayerGlobalCoroutineScope.launch(Dispatchers.IO) {
                        logFolder.walkTopDown()
                            .filter { file -> file.isFile && file.extension == "txt" }
                            .sortedBy { file -> file.lastModified() }
                            .take(logCount - LOG_FILE_LIMIT_COUNT)
                            .forEach { file -> file.delete() }
                    }
                }
            }
        }
    }

    suspend fun saveElog(elogString: String) {
        localLogDirectory?.let {
            // pick a file name based on the current time that is not taken yet
            var currentFile: File
            do {
                // Repeats while a file of that name exists, so two saves in the same millisecond
                // do not overwrite each other.
                currentFile = File("$it${File.separator}${System.currentTimeMillis()}.txt")
            } while (currentFile.exists())
            currentFile.parentFile?.mkdirs()
            currentFile.createNewFile()
            currentFile.sink().buffer().use { bufferedSink ->
                bufferedSink.writeString(elogString, Charset.forName("UTF-8"))
                bufferedSink.flush()
            }
            // The count is checked after every save.
            trimLogFileToLimitCount()
        }
    }
}
