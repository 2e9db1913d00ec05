/*
 * Forwards each list of multi-item entities to the presenter's handleSavePaperData and returns its
 * observable unchanged. The function-to-ObservableSource signature lets it serve as an RxJava
 * flatMap step.
 */
package oblavio.com.education.ui.presenter

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.reactivex.ObservableSource
import oblavio.com.education.api.request.TaskPaperSaveRequest

internal class HandleSavePaperDataMapper(private val presenter: ExamCenterActivityPresenter) : (ArrayList<MultiItemEntity>) -> ObservableSource<out ArrayList<TaskPaperSaveRequest.Req>> {


    override fun invoke(items: ArrayList<MultiItemEntity>): ObservableSource<out ArrayList<TaskPaperSaveRequest.Req>> = presenter.handleSavePaperData(items)
}
