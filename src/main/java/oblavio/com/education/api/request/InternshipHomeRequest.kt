/*
 * Holds the typed payload of InternshipHomeRequest: Data fills BaseRequest's type parameter and
 * groups one recruit city with lists of hits cities, choices and hits positions, all plain
 * immutable data classes.
 */
package oblavio.com.education.api.request

import java.io.Serializable

class InternshipHomeRequest : BaseRequest<InternshipHomeRequest.Data>() {

    /**
     * Every property is non-null, so all four parts must be present to build a Data value.
     */
    data class Data(
        val recruit_city: RecruitCity,
        val hits_city: List<HitsCity>,
        val choice: List<Choice>,
        val hits_position: List<HitsPosition>
    )

    data class HitsCity(
        val id: Int,
        val name: String,
        val is_hits: String,
        val is_screen: String,
        val is_group: String
    )

    /**
     * Counts, flags and times such as apply_number, is_recommend and publish_time are held as
     * String, so callers must parse them before any arithmetic or comparison.
     */
    data class HitsPosition(
            val id: Int,
            val job_name: String,
            val hits: String,
            val job_benefit: String,
            val apply_number: String,
            val corporate_id: Int,
            val corporate_name: String,
            val corporate_logo: String,
            val corporate_cate_id: String,
            val corporate_cate: String,
            val publish_time: String,
            val expire_time: String,
            val is_recommend: String,
            val create_time: String,
            val update_time: String,
            val daily_wage: String,
            val weekday: String,
            val work_month: String,
            val min_educational: String,
            val regular_worker: String,
            val city: String
    )

    data class RecruitCity(
            val id: Int,
            val name: String
    )

    /**
     * Each choice requires a Config, and only that nested Config implements Serializable.
     */
    data class Choice(
            val id: Int,
            val name: String,
            val type: String,
            val logo: String,
            val config: Config
    )

    /**
     * Every field is nullable, so a choice may set any subset of filters, keyword or url.
     */
    data class Config (
            val daily_wage: String?,
            val weekday: String?,
            val work_month: String?,
            val min_educational: String?,
            val regular_worker: String?,
            val keyword: String?,
            val url: String?
    ) : Serializable
}
