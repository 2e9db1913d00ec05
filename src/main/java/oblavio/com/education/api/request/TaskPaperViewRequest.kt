/*
 * Holds the data of a task paper view, a task together with its questions, typed through
 * BaseRequest with TaskPaperViewData.
 */
package oblavio.com.education.api.request

class TaskPaperViewRequest :
    BaseRequest<TaskPaperViewRequest.TaskPaperViewData>() {

    /**
     * questions is a var, so the list can be replaced after construction while task stays fixed.
     */
    data class TaskPaperViewData(
        var questions: List<Question>,
        val task: Task
    )

    /**
     * Only answer, tips, memo, student_answer and options_app may be null, so callers must check
     * those.
     */
    data class Question(
        val id: Int,
        val type: Int,
        val question: String,
        val level: String,
        val answer: List<String>?,
        val tips: String?,
        val parent: Int,
        val is_subjective: String,
        val level_text: String,
        val type_text: String,
        val section: String,
        val chapter: String,
        val from: String,
        val dir: String,
        val score: String,
        val corrector_id: Int,
        val grade_score: String,
        val memo: String?,
        val student_answer: List<String>?,
        val options_app: List<OptionsApp>?
    )

    data class OptionsApp(
        val key: String,
        val value: String
    )

    /**
     * allow_view_score is an Int but allow_view_paper is a String, so these flags have different
     * types.
     */
    data class Task(
        val name: String,
        val answer_hint: String,
        val allow_view_score: Int,
        val allow_view_paper: String,
        val answer_review: String,
        val _type: String,
        val type: String,
        val course_title: String,
        val student: String,
        val dotime: String,
        val score: String
    )
}
