/*
 * Response type whose BaseRequest payload is one record of id, ratio, time and action.
 */
package oblavio.com.education.api.request

// <--我的学币明细
class MyScoreTaskTop : BaseRequest<MyScoreTaskTop.Data>(){
    data class Data(
        val id:Int,
        val ratio:String,//活动信息,
        val create_time:String,//时间,
        val action:String//活动名称
    )
}
