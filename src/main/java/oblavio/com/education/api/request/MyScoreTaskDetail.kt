/*
 * Models the typed result of a task detail request: Data groups three task lists and is the type
 * argument given to BaseRequest.
 */
package oblavio.com.education.api.request

class MyScoreTaskDetail : BaseRequest<MyScoreTaskDetail.Data>() {

    data class Data(
            val daily: List<Daily>,
            val study: List<Study>,
            val other: List<Other>
    )

    /**
     * Daily, Study and Other declare the same five fields but are separate types, so a change to
     * one does not carry over to the others.
     */
    data class Daily(
            val id: Int,
            val name: String,
            val ratio: String,
            val status: Boolean,
            val status_name: String
    )

    /**
     * status and status_name are stored separately, and nothing here keeps them in step.
     */
    data class Study(
            val id: Int,
            val name: String,
            val ratio: String,
            val status: Boolean,
            val status_name: String
    )

    data class Other(
            val id: Int,
            val name: String,
            val ratio: String,
            val status: Boolean,
            val status_name: String
    )
}
