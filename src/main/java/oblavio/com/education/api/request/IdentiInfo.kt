/*
 * Holds one immutable record of id, name, school, status and timestamp fields; as a data class, it
 * gets equals, hashCode, copy and toString built from every constructor property.
 */
package oblavio.com.education.api.request

/**
 * identify_card, major, join_year and learn_years are typed Any, so readers must check or cast
 * their runtime type before use.
 */
data class IdentiInfo(
    val id: String,
    val uid: String,
    val name: String,
    val gender: String,
    val title: String,
    val identify: Int,
    val identify_from: String,
    val identify_card: Any,
    val user_no: String,
    val org_id: String,
    val college_id: String,
    val major_id: String,
    val org: String,
    val college: String,
    val major: Any,
    val join_year: Any,
    val learn_years: Any,
    val status: Int,
    val reason: String,
    val reg_time: String,
    val create_time: String,
    val update_time: String,
    val identify_text: String,
    val school: String
)
