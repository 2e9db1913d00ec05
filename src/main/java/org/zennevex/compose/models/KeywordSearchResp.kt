/*
 * Models for a keyword search response, decoded with kotlinx.serialization: a list of item records
 * plus one paging block. Every property has a default, so any absent JSON key decodes to an empty
 * string, empty list or zero instead of failing.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If a body lacks both "data" and "page", this decodes to an empty list and a Page of all zeros.
 */
@Serializable
data class KeywordSearchResp(
    val data: List<Data> = listOf(),
    val page: Page = Page()
) {
    @Serializable
    data class Data(
        @SerialName("app_h5_url")
        val appH5Url: String = "",
        val category: Int = 0,
        @SerialName("cost_price")
        val costPrice: Float = 0f,
        @SerialName("country_boutique")
        val countryBoutique: String = "",
        @SerialName("country_boutique_group")
        val countryBoutiqueGroup: List<String> = listOf(),
        @SerialName("cover_img")
        val coverImg: String = "",
        @SerialName("end_cycle_num")
        val endCycleNum: Int = 0,
        val id: Int = 0,
        val intro: String = "",
        @SerialName("learn_cycle_num")
        val learnCycleNum: Int = 0,
        val name: String = "",
        @SerialName("newest_student_num")
        val newestStudentNum: Int = 0,
        @SerialName("online_time")
        val onlineTime: String = "",
        @SerialName("org_id")
        val orgId: Int = 0,
        @SerialName("org_name")
        val orgName: String = "",
        @SerialName("pass_cycle_num")
        val passCycleNum: Int = 0,
        val price: Float = 0f,
        @SerialName("star_num")
        val starNum: Float = 0f,
        @SerialName("student_num")
        val studentNum: Int = 0,
        val tags: String = "",
        @SerialName("teaching_language")
        val teachingLanguage: String = "",
        val title: String = "",
        val type: String = "",
        @SerialName("type_name")
        val typeName: String = "",
        val uid: Int = 0,
        val uname: String = ""
    )

    /**
     * Each key matches its property name, and because every field defaults to 0, an absent key
     * cannot be told apart from a real 0.
     */
    @Serializable
    data class Page(
        val cur: Int = 0,
        val end: Int = 0,
        val pages: Int = 0,
        val size: Int = 0,
        val start: Int = 0,
        val total: Int = 0
    )
}
