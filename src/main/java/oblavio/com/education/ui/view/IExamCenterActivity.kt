/*
 * A view contract with no-op defaults. One hook receives exam-paper items of mixed types plus an
 * analysis-mode flag, and the other receives a question preview.
 */
package oblavio.com.education.ui.view

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelnerix.mvp_core.base.interfaces.IView
import oblavio.com.education.model.StudyExamCenterItem

interface IExamCenterActivity : IView {

    fun setExamPapers(analysisMode: Boolean, datas: List<MultiItemEntity>) {}

    fun setQuestionPreview(p: StudyExamCenterItem.Preview) {}
}
