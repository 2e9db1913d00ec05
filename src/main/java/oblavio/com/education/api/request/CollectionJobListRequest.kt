/*
 * Declares a request class whose BaseRequest type argument is Data, a paged wrapper that pairs a
 * list of SubData job entries with one Page record of paging counters.
 */
package oblavio.com.education.api.request

class CollectionJobListRequest:BaseRequest<CollectionJobListRequest.Data>(){
     data class Data(
        val data: List<SubData>,
        val page: Page
    )

    data class Page(
        val start: Int,
        val end: Int,
        val pages: Int,
        val total: Int,
        val size: Int,
        val cur: Int
    )

    /**
     * Most lookup ids, such as city_id, are strings, while id and corporate_id are Int.
     */
    data class SubData(
        val id: Int,
        val job_name: String,
        val corporate_id: Int,
        val city_id: String,
        val daily_wage_id: String,
        val weekday_id: String,
        val work_month_id: String,
        val update_time: String,
        val expire_time: String,
        val city: String,
        val corporate: String,
        val daily_wage: String,
        val work_day: String,
        val work_month: String
    )
}
