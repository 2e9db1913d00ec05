/*
 * Models one content entry of the course list, whose kind (video, discussion, PDF, exam or text)
 * is given by type. Each secondary constructor sets the matching type code and fills the other
 * four slots with empty default objects. Every slot is therefore non-null, and readers must switch
 * on type to know which slot is real.
 */
package oblavio.com.education.model.study.course.bean

import com.github.library.widget.java.treelist.LayoutItemType

import java.util.ArrayList

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition

/**
 * 课程列表--内容
 */
class LevelContent(
    val type: Int,
    /**
     * 视频
     */
    var video: Video,
    /**
     * 讨论
     */
    var discuss: Discuss,
    /**
     * pdf
     */
    val pdf: Pdf,
    /**
     * 考试
     */
    val exam: Examine,
    /**
     * 文本
     */
    val text: Text
) : LevelPosition(), LayoutItemType {
    override fun getLayoutId(): Int = R.layout.item_study_course_level_content

    /**
     * Codes stored in type. Each secondary constructor picks one; for example, LevelContent(pdf)
     * gets 2.
     */
    companion object {
        val TYPE_VIDEO = 0
        val TYPE_DISCUSS = 1
        val TYPE_PDF = 2
        val TYPE_EXAMINE = 3
        val TYPE_TEXT = 4
    }

    /**
     * Builds a video entry with type 0. The other parts are defaults with tid -1 or empty strings
     * and lists.
     */
    constructor(video: Video) : this(TYPE_VIDEO, video, Discuss(), Pdf(), Examine(), Text())

    constructor(discuss: Discuss) : this(TYPE_DISCUSS, Video(), discuss, Pdf(), Examine(), Text())

    constructor(pdf: Pdf) : this(TYPE_PDF, Video(), Discuss(), pdf, Examine(), Text())

    constructor(exam: Examine) : this(TYPE_EXAMINE, Video(), Discuss(), Pdf(), exam, Text())

    constructor(text: Text) : this(TYPE_TEXT, Video(), Discuss(), Pdf(), Examine(), text)

    /**
     * 视频项目
     */
    class VideoItem(
        val weight: Double,
        val videoUrl: String,
        val videoTitle: String,
        val srtUrl: List<String>
    )

    /**
     * 视频
     */
    class Video(
        /**
         * id
         */
        val id: Long,
        /**
         * 是否完成进度
         */
        val isFinish: Boolean,
        /**
         * 播放的位置
         */
        var position: Float,
        var isComplete: Boolean,
        val isMission: Boolean,
        /**
         * 标题
         */
        val title: String,
        /**
         * 分段
         */
        val videoItems: ArrayList<VideoItem>,
        /**
         * 正在播放
         */
        var isPlaying: Boolean = false
    ) {

        // Default video: id -1, position 0, not finished, no segments, and isPlaying false through
        // its default parameter.
        constructor() : this(-1, false, 0F, false, false, "", arrayListOf())
    }

    /**
     * pdfItem
     */
    class PdfItem(
        val title: String,
        val url: String,
        val preview: Boolean
    )

    /**
     * pdf
     */
    class Pdf(val items: List<PdfItem>, val isMission: Boolean) {
        constructor() : this(arrayListOf(), false)
    }


    /**
     * 讨论
     */
    class Discuss(val tid: Int, val url: String, val title: String, val isMission: Boolean) {
        /**
         * The default used by the constructors for the other kinds: tid -1, empty url and title,
         * and not a mission.
         */
        constructor() : this(-1, "", "", false)

    }

    /**
     * 考试
     */
    class Examine(
        val tid: Int,
        val title: String,
        var isComplete: Boolean,
        val isMission: Boolean
    ) {
        constructor() : this(-1, "", false, false)
    }

    /**
     * 文本
     */
    class Text(val content: String, val isMission: Boolean) {
        constructor() : this("", false)
    }
}
