/*
 * Declares data classes for study items, each with optional documents and optional video sources
 * that may list subtitles; the outer class sets these items as its BaseRequest list type.
 */
package oblavio.com.education.api.request

class StudyDeepLevelRequest : BaseRequest<List<StudyDeepLevelRequest.Data>>() {
    /**
     * Nullable document, video_play_list and discuss_h5_url may be absent; uri and transcode_url
     * are typed Any, so callers must check their runtime type.
     */
    data class Data(
        val id: Long,
        val course_id: Int,
        val title: String,
        val content: String,
        val h5_url: String,
        val uri: Any,
        val type: String,
        val is_task: Int,
        val task_id: Int,
        val discuss_id: Int,
        val discuss_h5_url: String?,
        val sort: String,
        val parent: String,
        val transcode_url: Any,
        val _level: Int,
        val pid: Int,
        val catalog_id: Int,
        val quiz: List<Any>,
        val video_pos: Float,
        val finished: Int,
        val pay_status: Int,
        val document: List<Document>?,
        val video_play_list: List<VideoPlayItem>?
    )

    /**
     * subtitle is nullable, so a source may carry null rather than an empty list.
     */
    data class VideoPlayItem(
        val source: String,
        val source_name: String,
        val line: String,
        val ratio: String,
        val subtitle: List<SRT>?
    )

    data class Document(
        val id: Long,
        val title: String,
        val online: Int,
        val uri: String,
        val online_url: String
    )

    /**
     * One subtitle track, given by uri and title.
     */
    data class SRT(
        val uri: String,
        val title: String
    )

}
