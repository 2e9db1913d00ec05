/*
 * Copies option_rand from the task info into the paper data of a model with a matching tag, then
 * re-emits that model. A mismatched tag yields a null payload.
 */
package oblavio.com.education.ui.presenter

import io.reactivex.Observable
import io.reactivex.ObservableSource
import oblavio.com.education.api.request.TaskInfoRequest
import oblavio.com.education.api.request.TaskPaperRequest

internal class TaskPaperOptionRandCopier(private val tag: Long) : (Pair<TaskInfoRequest, ExamCenterActivityPresenter.TagModel>) -> ObservableSource<out ExamCenterActivityPresenter.TagModel> {
    override fun invoke(infoAndPaper: Pair<TaskInfoRequest, ExamCenterActivityPresenter.TagModel>): ObservableSource<out ExamCenterActivityPresenter.TagModel> {
        if (infoAndPaper.second.tag != tag) {
            return Observable.just(ExamCenterActivityPresenter.TagModel(infoAndPaper.second.tag, null))
        }
        (infoAndPaper.second.any as? TaskPaperRequest)?.data?.also {
            // Missing task info data gives 0, which TaskPaperItemBuilder treats as no shuffling.
            it.option_rand = infoAndPaper.first.data?.option_rand ?: 0
        }
        return Observable.just(infoAndPaper.second)
    }
}
