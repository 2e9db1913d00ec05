/*
 * Turns the saved answers into the paper-commit API call. The answers are serialized to a JSON
 * string with a new Gson, and the presenter's cid and tid are read each time it is invoked.
 */
package oblavio.com.education.ui.presenter

import com.google.gson.Gson
import io.reactivex.ObservableSource
import oblavio.com.education.api.Api
import oblavio.com.education.api.request.TaskPaperSaveRequest

internal class PaperCommitMapper(private val presenter: ExamCenterActivityPresenter) : (ArrayList<TaskPaperSaveRequest.Req>) -> ObservableSource<out TaskPaperSaveRequest> {


    override fun invoke(answers: ArrayList<TaskPaperSaveRequest.Req>): ObservableSource<out TaskPaperSaveRequest> = Api.IMPL.paperCommit(cid = presenter.cid, tid = presenter.tid, questions = Gson().toJson(answers))
}
