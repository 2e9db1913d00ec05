package org.zennevex.compose.data.di.module

import com.baijiayun.download.DownloadModel
import com.baijiayun.download.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus

/**
 * A combined video plus signal download, seen as one entry.
 */
interface BjyCommonDownloadItem {
    val originTask: DownloadTask
    val videoId: String
    val sessionId: String
    val isEncrypted: Boolean
    val status: DownloadTaskStatus
    val coverUrl: String
    val totalLength: Long
    val downloadLength: Long
    val speed: Long
    val videoDownloadInfo: DownloadModel
    val signalDownloadInfo: DownloadModel
    val isNotComplete: Boolean
    val extraInfo: BjUserExtraInfo
    /**
     * Removal goes through the given manager.
     */
    fun delete(bjDownloadManager: DownloadManager)

    /**
     * Where the recording is fetched from: the HLS address, which needs the token given later
     * through [DownloadManager.updateBjyDownloadUrl], or the recording file itself.
     */
    var source: DownloadSource

    /** The recording this item downloads. */
    val bjyDefinition: BjyDefinition

    /** The app's own values kept with a download: its task id and the resource it belongs to. */
    data class BjyExtra(val fakeFid: String, val resourceId: String = "")

    /** A recording to download: its class (room) id, its name and the app's values. */
    data class BjyDefinition(val classId: String, val name: String, val extra: List<BjyExtra>)

    enum class DownloadSource {
        BJY_HLS,
        BJY_SWF,
    }

    companion object {
        /**
         * An item for a recording that the SDK has not taken yet; [DownloadManager.add] creates
         * its SDK task.
         */
        fun fromDefinition(
            classIds: String,
            name: String,
            extra: Array<BjyExtra>,
        ): BjyCommonDownloadItem = BjyDefinitionDownloadItem(BjyDefinition(classIds, name, extra.toList()))
    }
}

/**
 * An item known only by its definition, before [DownloadManager.add]: nothing downloaded yet and no
 * SDK task behind it.
 */
internal class BjyDefinitionDownloadItem(
    override val bjyDefinition: BjyCommonDownloadItem.BjyDefinition,
) : BjyCommonDownloadItem {
    override var source: BjyCommonDownloadItem.DownloadSource = BjyCommonDownloadItem.DownloadSource.BJY_SWF

    override val originTask: DownloadTask
        get() = throw IllegalStateException("recording ${bjyDefinition.classId} not added to the download manager")
    override val videoId: String get() = bjyDefinition.classId
    override val sessionId: String get() = "-1"
    override val isEncrypted: Boolean get() = false
    override val status: DownloadTaskStatus get() = DownloadTaskStatus.PENDING
    override val coverUrl: String get() = ""
    override val totalLength: Long get() = 0L
    override val downloadLength: Long get() = 0L
    override val speed: Long get() = 0L
    override val videoDownloadInfo: DownloadModel get() = originTask.videoDownloadInfo
    override val signalDownloadInfo: DownloadModel get() = originTask.signalDownloadInfo
    override val isNotComplete: Boolean get() = true
    override val extraInfo: BjUserExtraInfo
        get() {
            val extra = bjyDefinition.extra.firstOrNull()
            return BjUserExtraInfo(
                programCode = extra?.fakeFid.orEmpty(),
                chapterId = extra?.resourceId.orEmpty(),
                chapterName = "",
                userName = bjyDefinition.name,
                ocwCode = 0,
                issueCode = 0,
                userCode = 0,
            )
        }

    // Nothing is on disk before the SDK has the task.
    override fun delete(bjDownloadManager: DownloadManager) = Unit
}
