/*
 * Defines the typed data for a task paper: TaskPaperData, the generic argument of BaseRequest,
 * holds the question list, paper details and option_rand, and questions and option_rand can be
 * reassigned.
 */
package oblavio.com.education.api.request

class TaskPaperRequest: BaseRequest<TaskPaperRequest.TaskPaperData>() {
    data class TaskPaperData(var questions: List<Question>, val paper: Paper, var option_rand: Int)

    data class Question(
      val id: Int,
      val type: Int,
      val question: String,
      val level: String,
      val parent: Int,
      val is_subjective: String,
      val level_text: String,
      val type_text: String,
      val section: String,
      val chapter: String,
      val from: String,
      val dir: String,
      val score: String,
      val student_answer: List<String>?,
      val options_app: List<OptionsApp>?
    )

    /**
     * Each option pairs a fixed key with a value that can be reassigned.
     */
    data class OptionsApp(
        val key: String,
        var value: String
    )

    data class Paper(val course_title: String, val student: String, val can_do: Boolean,
                     val end_time: String)
}
