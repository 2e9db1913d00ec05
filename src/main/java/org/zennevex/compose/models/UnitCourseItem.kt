/*
 * Course unit data decoded with kotlinx.serialization, with snake_case JSON keys mapped to
 * camelCase properties through SerialName. Missing fields fall back to their defaults: -1 for most
 * numbers, empty strings and lists, and "0" for parent. The nested types describe attachments,
 * quiz entries, subtitle files and playback lines, and the computed properties read subtitles only
 * from the first playback line.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and type lack defaults, so JSON without either fails to decode. srtName is empty when
 * there is no playback line or the first line has no subtitle, and isVideo is true just for type
 * 10.
 */
@Serializable
data class UnitCourseItem(
    @SerialName("catalog_id") val catalogId: Int = -1,
    val content: String = "",
    @SerialName("course_id") val courseId: Int = -1,
    @SerialName("discuss_h5_url") val discussH5Url: String = "",
    @SerialName("discuss_id") val discussId: Int = -1,
    val document: List<Document> = emptyList(),
    val finished: Int = -1,
    @SerialName("h5_url") val h5Url: String = "",
    val id: Int,
    @SerialName("is_task") val isTask: String = "",
    @SerialName("_level") val level: Int = -1,
    val parent: String = "0",
    @SerialName("pay_status") val payStatus: Int = -1,
    val pid: Int = -1,
    val quiz: List<Quiz> = emptyList(),
    val sort: String = "",
    @SerialName("task_id") val taskId: Int = -1,
    val title: String = "",
    @SerialName("transcode_url") val transcodeUrl: String = "",
    val type: Int,
    val uri: String = "",
    @SerialName("video_play_list") val videoPlayList: List<VideoPlay> = emptyList(),
    @SerialName("video_pos") val videoPos: String = "",
    @SerialName("course_name") val courseName: String = "",
    /** 各线路的完整播放地址，线路的 source 不是完整地址时取这里的同序号地址 */
    @SerialName("v_url") val vUrl: List<String> = emptyList()
) {
    /** 视频单元（type 10） */
    val isVideo: Boolean get() = type == 10

    /** 首条线路的字幕 */
    val subtitles: List<Subtitle>? get() = videoPlayList.firstOrNull()?.subtitle

    /** 字幕文件的地址，也是已下载字幕的键 */
    val srtName: String get() = subtitles?.firstOrNull()?.uri.orEmpty()

    /**
     * id and online are required; a missing size decodes as 0.0.
     */
    @Serializable
    data class Document(
        val id: String,
        val online: Int,
        val title: String = "",
        @SerialName("transcode_url") val transcodeUrl: String = "",
        val uri: String = "",
        val size: Double = 0.0
    )

    /**
     * Every field has a default, so an empty JSON object decodes to a Quiz with blank strings and
     * zero ids.
     */
    @Serializable
    data class Quiz(
        val answer: String = "",
        val id: Int = 0,
        val level: String = "",
        val options: String = "",
        val qid: Int = 0,
        val question: String = "",
        @SerialName("resource_id") val resourceId: String = "",
        @SerialName("set_time") val setTime: String = "",
        val type: String = "",
        @SerialName("_type") val typeQuiz: String = ""
    )

    /**
     * uri feeds UnitCourseItem.srtName when this is the first subtitle of the first line.
     */
    @Serializable
    data class Subtitle(
        val uri: String = "",
        val title: String = ""
    )

    /**
     * line, ratio and source are required, and source is a var, so it can be reassigned after
     * decoding.
     */
    @Serializable
    data class VideoPlay(
        val line: Int,
        val ratio: String,
        var source: String,
        @SerialName("source_name") val sourceName: String = "",
        val subtitle: List<Subtitle> = emptyList()
    )
}
