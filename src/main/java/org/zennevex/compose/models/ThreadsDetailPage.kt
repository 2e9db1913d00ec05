/*
 * Models one discussion thread as the server sends it: the topic post, plus either a page of
 * floor-style replies (posts) or a page of answers to a question (asks), kept behind accessor
 * functions. Replies nest further floor replies and carry a transient Compose state for how many
 * are shown, which starts at 2 and is never serialized. Answers may carry the student's feedback
 * on an AI reply, whose explanation fields are private vars changed only through setters.
 */
package org.zennevex.compose.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A discussion thread with a page of its replies. */
@Serializable
data class ThreadsDetail(
    val id: Int = 0,
    val subject: String = "",
    val content: String = "",
    val replies: List<ThreadAnswer> = emptyList(),
    val page: Page = Page(),
    /** The topic post itself. */
    val threads: Threads? = null,
    @SerialName("my_uid") val myUid: Int = 0,
    @SerialName("posts") private val postPage: Posts? = null,
    @SerialName("asks") private val askPage: Asks? = null,
) : NoProguard {
    /** Replies of a discussion thread, floor by floor; null when the thread is a question. */
    fun posts(): Posts? = postPage

    /** Answers to a student question; null when the thread is a plain discussion. */
    fun asks(): Asks? = askPage

    /** The topic of a thread, as shown above its replies. */
    @Serializable
    data class Threads(
        val tid: Int = 0,
        @SerialName("course_id") val courseId: Int = 0,
        val type: String = "",
        val subject: String = "",
        val content: String = "",
        @SerialName("create_name") val createName: String = "",
        @SerialName("create_uid") val createUid: Int = 0,
        @SerialName("create_time") val createTime: String = "",
        val avatar: String = "",
        val images: List<String> = emptyList(),
        val replies: Int = 0,
        val top: Int = 0,
        val cream: Int = 0,
        @SerialName("has_teacher_reply") val hasTeacherReply: Boolean = false,
        @SerialName("has_assistant_reply") val hasAssistantReply: Boolean = false,
        @SerialName("is_like") var isLike: Boolean = false,
        val like: Int = 0,
        @SerialName("ai_score") val aiScore: Int? = null,
        @SerialName("ai_review") val aiReview: String? = null,
        @SerialName("my_uid") val myUid: Int = 0,
    )

    /**
     * A page of replies in discussion form; each reply's floorData nests more Data items of the
     * same type.
     */
    @Serializable
    data class Posts(
        val data: List<Data> = emptyList(),
        val page: Page = Page(),
    ) {
        /** One reply; floorData holds the replies made to it, shown expandedCount at a time. */
        @Serializable
        data class Data(
            val pid: Int = 0,
            val tid: Int = 0,
            @SerialName("course_id") val courseId: Int = 0,
            val content: String = "",
            @SerialName("create_name") val createName: String = "",
            @SerialName("create_uid") val createUid: Int = 0,
            @SerialName("create_time") val createTime: String = "",
            @SerialName("creater_identify_name") val createrIdentifyName: String = "",
            val avatar: String = "",
            val images: List<String> = emptyList(),
            @SerialName("quote_name") val quoteName: String? = null,
            @SerialName("is_like") var isLike: Boolean = false,
            @SerialName("is_ai_reply") val isAiReply: Boolean = false,
            @SerialName("ai_score") val aiScore: Int? = null,
            @SerialName("ai_review") val aiReview: String? = null,
            @SerialName("my_uid") val myUid: Int = 0,
            @SerialName("floor_data") val floorData: List<Data> = emptyList(),
        ) {
            /** How many floor replies are shown. */
            @Transient
            val expandedCount: MutableState<Int> = mutableStateOf(2)
        }
    }

    /**
     * A page of answers to a question; their nested floor replies reuse Posts.Data, so those
     * replies behave the same way.
     */
    @Serializable
    data class Asks(
        val data: List<AskData> = emptyList(),
        val page: Page = Page(),
    ) {
        /** One answer to a student question, by a person or by the AI assistant. */
        @Serializable
        data class AskData(
            val pid: Int = 0,
            val tid: Int = 0,
            @SerialName("course_id") val courseId: Int = 0,
            val content: String = "",
            @SerialName("create_name") val createName: String = "",
            @SerialName("create_uid") val createUid: Int = 0,
            @SerialName("create_time") val createTime: String = "",
            @SerialName("creater_identify_name") val createrIdentifyName: String = "",
            val avatar: String = "",
            val images: List<String> = emptyList(),
            @SerialName("is_ai_reply") val isAiReply: Boolean = false,
            @SerialName("ai_score") val aiScore: Int? = null,
            @SerialName("ai_review") val aiReview: String? = null,
            @SerialName("my_uid") val myUid: Int = 0,
            @SerialName("floor_data") val floorData: List<Posts.Data> = emptyList(),
            val feedback_2: Feedback? = null,
        ) {
            @Transient
            val expandedCount: MutableState<Int> = mutableStateOf(2)
        }
    }

    /** The student's feedback on an AI answer: like, objection, and a request for a teacher's answer. */
    @Serializable
    data class Feedback(
        @SerialName("is_like") var isLike: Boolean = false,
        val objection: MutableList<String> = mutableListOf(),
        @SerialName("is_explain") private var explainFlag: Boolean = false,
        @SerialName("explain") private var explainText: String = "",
        @SerialName("explain_images") private var explainImageList: List<String> = emptyList(),
    ) {
        /**
         * The JvmName keeps this function apart from the JVM getter of the isLike property, which
         * would otherwise also be named isLike().
         */
        @JvmName("isLikeCall")
        fun isLike(): Boolean = isLike

        /**
         * A read-only view of the private is_explain flag; only setExplain(Boolean) changes it.
         */
        val isExplain: Boolean get() = explainFlag

        /**
         * Renamed on the JVM for the same reason: the getter of the isExplain property is already
         * named isExplain().
         */
        @JvmName("isExplainCall")
        fun isExplain(): Boolean = isExplain

        /**
         * These read-only views leave the serialized vars private, so writes can only go through
         * the setters below.
         */
        val explain: String get() = explainText

        val explainImages: List<String> get() = explainImageList

        /**
         * setExplain is overloaded: a Boolean sets the flag, and a String sets the explanation
         * text. Both change this instance in place.
         */
        fun setExplain(value: Boolean) {
            explainFlag = value
        }

        fun setExplain(text: String) {
            explainText = text
        }

        /**
         * Replaces the whole list rather than appending to it.
         */
        fun setExplainImages(images: List<String>) {
            explainImageList = images
        }
    }
}
