/*
 * Course-join payload under generic keys key0 to key4, each taking its default when absent.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isDialog stays a String defaulting to "false", and its serializer turns JSON booleans or numbers
 * into text.
 */
@Serializable
data class JoinCourse(
    @SerialName("key0")
    val join: Boolean = false,
    @SerialName("key1")
    val selectCid: String = "",
    @SerialName("key2")
    @Serializable(with = JoinCourseDialogFlagSerializer::class)
    val isDialog: String = "false",
    @SerialName("key3")
    val message: String = "",
    @SerialName("key4")
    val subTitle: String = "",
)
