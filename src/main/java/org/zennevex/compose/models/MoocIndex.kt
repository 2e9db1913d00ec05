/*
 * Models the course-index JSON payload, decoded with kotlinx.serialization into four
 * recommendation lists. Each list has its own nested item type. @SerialName maps the snake_case
 * JSON keys to camelCase properties. Apart from introVideo, no property has a default, so each of
 * those keys must be present for decoding to succeed.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Root object: all four lists are required keys. An empty JSON array decodes to an empty list.
 */
@Serializable
data class MoocIndex(
    @SerialName("recommend_country_list")
    val recommendCountryList: List<RecommendNationalBoutique>,
    @SerialName("recommend_credit_list")
    val recommendCreditList: List<RecommendCredit>,
    @SerialName("recommend_good_list")
    val recommendGoodList: List<RecommendGood>,
    @SerialName("recommend_hot_list")
    val recommendHotList: List<RecommendHot>
) {
    /**
     * Item type for the recommend_country_list key. Of all the fields here, only intro is
     * nullable. introVideo has a default value, so its key may be absent.
     */
    @Serializable
    data class RecommendNationalBoutique(
        @SerialName("cover_img")
        val coverImg: String,
        val intro: String?,
        val name: String,
        @SerialName("org_name")
        val orgName: String,
        @SerialName("package_id")
        val packageId: Int,
        @SerialName("intro_video")
        val introVideo: String = "",
        val title: String,
        val uid: String,
        val uname: String,
        @SerialName("student_num_str")
        val studentNumStr: String,
        val url: String
    )

    /**
     * Narrower item type than the others, with no intro, uid or price fields. The student count
     * arrives as text in studentNumStr, so callers must parse it before doing arithmetic.
     */
    @Serializable
    data class RecommendCredit(
        @SerialName("cover_img")
        val coverImg: String,
        val name: String,
        @SerialName("org_name")
        val orgName: String,
        @SerialName("package_id")
        val packageId: Int,
        @SerialName("student_num_str")
        val studentNumStr: String,
        val title: String,
        val uname: String,
        val url: String
    )

    /**
     * Prices, hours and isPay are held as Strings while displayFree, courseId and packageId are
     * Ints, so callers must parse the text fields before comparing them numerically.
     */
    @Serializable
    data class RecommendGood(
        val attribute: String,
        @SerialName("cost_price")
        val costPrice: String,
        @SerialName("course_id")
        val courseId: Int,
        @SerialName("course_name")
        val courseName: String,
        @SerialName("course_type")
        val courseType: String,
        @SerialName("cover_img")
        val coverImg: String,
        @SerialName("display_free")
        val displayFree: Int,
        val intro: String,
        @SerialName("is_pay")
        val isPay: String,
        @SerialName("learn_hours")
        val learnHours: String,
        val name: String,
        @SerialName("open_scope")
        val openScope: String,
        @SerialName("org_name")
        val orgName: String,
        @SerialName("package_id")
        val packageId: Int,
        val price: String,
        @SerialName("student_num_str")
        val studentNumStr: String,
        val title: String,
        val uid: String,
        val uname: String,
        val url: String
    )

    /**
     * Has the same fields and types as RecommendGood but is a distinct class, so a change to the
     * JSON item shape must be made in both.
     */
    @Serializable
    data class RecommendHot(
        val attribute: String,
        @SerialName("cost_price")
        val costPrice: String,
        @SerialName("course_id")
        val courseId: Int,
        @SerialName("course_name")
        val courseName: String,
        @SerialName("course_type")
        val courseType: String,
        @SerialName("cover_img")
        val coverImg: String,
        @SerialName("display_free")
        val displayFree: Int,
        val intro: String,
        @SerialName("is_pay")
        val isPay: String,
        @SerialName("learn_hours")
        val learnHours: String,
        val name: String,
        @SerialName("open_scope")
        val openScope: String,
        @SerialName("org_name")
        val orgName: String,
        @SerialName("package_id")
        val packageId: Int,
        val price: String,
        @SerialName("student_num_str")
        val studentNumStr: String,
        val title: String,
        val uid: String,
        val uname: String,
        val url: String
    )
}
