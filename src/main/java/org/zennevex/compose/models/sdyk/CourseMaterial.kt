package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable
import org.zennevex.compose.models.NoProguard

/**
 * The materials of one scheduled lesson (docList), with the course they belong to; courseName,
 * level and examType are kept for the downloads made from the list.
 */
@Serializable
data class CourseMaterial(
    val courseName: String? = null,
    val level: Int? = null,
    val examType: Int? = null,
    val docList: List<Doc>? = null,
) : NoProguard {

    /**
     * One material: a document (fid, url) or a recorded lesson; a recording kept on the BAIJIA
     * platform has no fid and is found by playBackVideoDTO.classId.
     */
    @Serializable
    data class Doc(
        val fid: String = "",
        val name: String = "",
        val url: String = "",
        val docType: Int = DocType.DOCUMENT.value,
        val platform: Int = PlatformSource.NORMAL.value,
        val size: Long = 0L,
        val userName: String? = null,
        val userNumber: String? = null,
        val playBackVideoDTO: PlayBackVideo? = null,
    ) : NoProguard {

        @Serializable
        data class PlayBackVideo(
            val classId: String = "",
            val token: String = "",
            val fakeFid: String = "",
        ) : NoProguard

        /**
         * Kind of material, as the server's docType number. It is stored as the download task's
         * category, so it follows the download categories: 1 video, 2 courseware.
         */
        enum class DocType(val value: Int) {
            DOCUMENT(2),
            VIDEO(1),
        }

        /** Where a recording is kept, as the server's platform number. */
        enum class PlatformSource(val value: Int) {
            NORMAL(0),
            BAIJIA(1),
        }
    }
}
