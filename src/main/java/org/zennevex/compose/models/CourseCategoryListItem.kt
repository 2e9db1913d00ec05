/*
 * Decodes a course category tree with kotlinx.serialization; each item holds Children, and
 * Children nest within themselves to any depth. SerialName maps snake_case keys such as _level
 * onto the properties.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only children and number may be absent: they fall back to an empty list and -1, and any other
 * missing key fails decoding.
 */
@Serializable
data class CourseCategoryListItem(
    val children: List<Children> = listOf(),
    val desc: String,
    val finished: Int,
    val id: Int,
    @SerialName("is_pay")
    val isPay: String,
    @SerialName("learn_mode")
    val learnMode: String,
    @SerialName("learn_task_cnt")
    val learnTaskCnt: String,
    val learning: Int,
    @SerialName("_level")
    val level: Int,
    val name: String,
    val number: Int = -1,
    @SerialName("order_id")
    val orderId: String,
    val parent: Int,
    val pid: Int,
    val status: String,
    @SerialName("task_id")
    val taskId: Int
) {
    /**
     * Unlike the parent item, number here is a String defaulting to "", not an Int.
     */
    @Serializable
    data class Children(
        val desc: String,
        val finished: Int,
        val id: Int,
        @SerialName("is_pay")
        val isPay: String,
        @SerialName("learn_mode")
        val learnMode: String,
        @SerialName("learn_task_cnt")
        val learnTaskCnt: String,
        val learning: Int,
        @SerialName("_level")
        val level: Int,
        val name: String,
        val number: String = "",
        @SerialName("order_id")
        val orderId: String,
        val parent: Int,
        val pid: Int,
        val status: String,
        @SerialName("task_id")
        val taskId: Int,
        val children: List<Children> = listOf(),
    )
}
