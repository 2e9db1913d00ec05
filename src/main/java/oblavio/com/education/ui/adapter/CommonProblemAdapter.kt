package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.api.request.CommonProblemRequest

/**
 * 常见问题列表: one row per question, its theme, title and answer bound through the row layout.
 */
class CommonProblemAdapter : CommonListAdapter<CommonProblemRequest.CommonData>(R.layout.item_commmon_problem) {

    override fun convert(helper: BindHolder, item: CommonProblemRequest.CommonData) {
        helper.dataBinding?.apply {
            setVariable(5, item)
            tryExecutePendingBindings()
        }
    }
}
