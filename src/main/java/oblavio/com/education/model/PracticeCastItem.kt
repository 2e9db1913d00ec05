/*
 * Holds a practice listing whose secondary constructors fill any field not given with empty
 * strings, and id with -1.
 */
package oblavio.com.education.model

data class PracticeCastItem(
        val time: String,
        val job: String,
        var place: String,
        val companyName: String,
        val money: String,
        val requireDay: String,
        val totalDay: String,
        val castName: String,
        val id: Int = -1,
        val castUrl: String = "") {
    /**
     * Resolves to the five-argument constructor below, so every text field is empty and id is -1.
     */
    constructor(): this("", "", "", -1, "")
    constructor(time: String, job: String, place: String, companyName: String, money: String, requireDay: String, totalDay: String): this(time, job, place, companyName, money, requireDay, totalDay, "")
    /**
     * Sets place, companyName, money, requireDay and totalDay to empty strings.
     */
    constructor(time: String, job: String, castName: String, id: Int = -1, castUrl: String = ""): this(time, job, "", "", "", "", "", castName, id, castUrl)
}
