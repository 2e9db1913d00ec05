/*
 * Req pairs a question id with its answer strings; TaskPaperSaveData holds score and pass_score
 * strings.
 */
package oblavio.com.education.api.request

class TaskPaperSaveRequest: BaseRequest<TaskPaperSaveRequest.TaskPaperSaveData>() {
    data class Req(val qid: Int, val answer: List<String>)

    data class TaskPaperSaveData(val score: String, val pass_score: String)
}
