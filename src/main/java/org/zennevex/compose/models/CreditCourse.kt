/*
 * Models a paged credit-course list as course entries plus paging info, with each entry mapping
 * snake_case JSON keys to camelCase properties.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payload without a page key still decodes, using Page(); data has no default, so it must be
 * present.
 */
@Serializable
data class CreditCourse(
    val data: List<CreditCourseData>,
    val page: Page = Page()
) {
    /**
     * Every field is required and non-null; counts such as starNum stay strings, and only id is an
     * Int.
     */
    @Serializable
    data class CreditCourseData(
        @SerialName("app_h5_url")
        val appH5Url: String,
        val category: String,
        @SerialName("cover_img")
        val coverImg: String,
        @SerialName("create_time")
        val createTime: String,
        val id: Int,
        val intro: String,
        @SerialName("intro_video")
        val introVideo: String,
        val name: String,
        @SerialName("org_id")
        val orgId: String,
        @SerialName("org_name")
        val orgName: String,
        val parent: String,
        @SerialName("star_num")
        val starNum: String,
        val status: String,
        @SerialName("student_num")
        val studentNum: String,
        @SerialName("student_num_str")
        val studentNumStr: String,
        val tags: String,
        val title: String,
        val uid: String,
        val uname: String,
        @SerialName("update_time")
        val updateTime: String,
    )
}
