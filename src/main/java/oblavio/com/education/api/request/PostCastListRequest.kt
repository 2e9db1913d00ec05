/*
 * Binds BaseRequest to a paged list. Data pairs the SubData rows with one Page of counters, and
 * all fields except the nested types are plain strings and ints.
 */
package oblavio.com.education.api.request

class PostCastListRequest : BaseRequest<PostCastListRequest.Data>(){
    /**
     * The list and the page arrive together, so the two describe the same response.
     */
    data class Data(val data:List<SubData>,val page:Page)

    /**
     * Only id and corporate_id are Int; the other *_id fields are Strings.
     */
    data class SubData(
            val id:Int,
            val job_name:String,
            val corporate_id:Int,
            val city_id:String,
            val daily_wage_id:String,
            val weekday_id:String,
            val work_month_id:String,
            val update_time:String,
            val expire_time:String,
            val city:String,
            val corporate:String,
            val daily_wage:String,
            val work_day:String,
            val work_month:String,
            val apply_time:String,
            val resume_name:String)

    /**
     * Nothing here checks that the six counters agree with each other or with the list size.
     */
    data class Page(val start:Int,val end:Int,val pages:Int,val total:Int,val size:Int,val cur:Int)
}
