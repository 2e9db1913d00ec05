/*
 * Holds one account's identity and school-affiliation record as read-only fields; several text
 * fields are nullable, and identify_card, join_year and learn_years are typed Any.
 */
package oblavio.com.education.api.request

data class AccountAuthData(
  val id: String,
  val uid: Int,
  val name: String?,
  val gender: String,
  val title: String,
  val identify: Int,
  val identify_from: String,
  val identify_card: Any,
  val user_no: String?,
  val org_id: String?,
  val college_id: String?,
  val major_id: String?,
  val org: String?,
  val college: String?,
  val major: String?,
  val join_year: Any,
  val learn_years: Any,
  val status: Int,
  val reason: String?,
  val reg_time: String,
  val create_time: String,
  val update_time: String,
  val identify_text: String,
  val school: String,
  val identify_method: Int
)
