/*
 * Models a task result holding one daily list, an activity flag and an again string, passed to
 * BaseRequest.
 */
package oblavio.com.education.api.request

class MyScoreTaskNormal : BaseRequest<MyScoreTaskNormal.Data>() {

    data class Data(
            val daily: List<Daily>,
            val activity: Boolean,
            val again: String
    )

    /**
     * Same fields as MyScoreTaskDetail.Daily, but a distinct type that is not interchangeable with
     * it.
     */
    data class Daily(
            val id: Int,
            val name: String,
            val ratio: String,
            val status: Boolean,
            val status_name: String
    )
}
