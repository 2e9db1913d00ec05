/*
 * Merges a page of ScheduleItem results into the presenter's shared list of tree nodes, then hands
 * that whole list to the callback. A first load (loadMore false) resets the page counter and
 * rebuilds the credit-course section from its Type1 header onward. A later load only appends, and
 * moves the counter forward only when the page has items. The type string picks the header
 * subtitle, the node class for each item and the empty-state flag, and is stored as the
 * presenter's current mode.
 */
package oblavio.com.education.ui.presenter

import com.github.library.widget.java.treelist.TreeNode

import oblavio.com.education.R
import oblavio.com.education.model.ScheduleItem
import oblavio.com.education.model.schedule.bean.Type1
import oblavio.com.education.model.schedule.bean.Type13
import oblavio.com.education.model.schedule.bean.Type4
import oblavio.com.education.model.schedule.bean.Type5
import oblavio.com.education.model.schedule.bean.Type6
import oblavio.com.education.model.schedule.bean.TypeItemEmepty

class CreditCoursesSuccess(loadMore: Boolean, presenter: ScheduleFragmentPresenter, type: String,  success: (List<TreeNode<*>>) -> Unit) : (ArrayList<ScheduleItem>) -> Unit {

    val loadMore = loadMore
    val type = type
    val success = success
    val presenter = presenter

    override fun invoke(t: ArrayList<ScheduleItem>) {

        if (!loadMore) {
            
            // The counter is reset to 2, and each later non-empty load-more page adds one to it.
            presenter.currentLoadPage = 2

            // Removes the existing Type1 header and every node after it, so nodes before the
            // section stay and the section is rebuilt from scratch.
            presenter.source.removeAll(presenter.source.find { it.content is Type1 }.let { presenter.source.subList(
                presenter.source.indexOf(it), presenter.source.size) })
            // The new header's subtitle follows the mode, and unknown modes get the same text as
            // learn.
            presenter.source.add(TreeNode(Type1(presenter.getString(R.string.main_schedule_credit_courses),
                    when(type) {
                        "learn" -> presenter.getString(R.string.main_schedule_course_start)
                        "finish" -> presenter.getString(R.string.main_schedule_course_end)
                        "nostart" -> presenter.getString(R.string.main_schedule_course_wait)
                        else -> presenter.getString(R.string.main_schedule_course_start)}
            )))

            if (t.isNotEmpty()) {

                t.forEach {

                    var type4 = when (type) {

                        "finish" -> Type6(it)
                        "nostart" -> Type5(it)
                        "learn" -> Type4(it)
                        else -> Type4(it)

                    }

                    var item4 = TreeNode(type4)
                    presenter.source.add(item4)

                    // A course with a livingItem gets an extra Type13 node right after its own
                    // node.
                    if (it.livingItem != null) {

                        presenter.source.add(TreeNode(Type13(it.livingItem!!)))

                    }

                }
            } else {

                // An empty first page adds one placeholder node, whose flag is false only for
                // finish.
                presenter.source.add(TreeNode(TypeItemEmepty(when(type) {

                    "learn" -> true
                    "finish" -> false
                    "nostart" -> true
                    else -> true}

                )))

            }

        } else {

            // An empty load-more page leaves the counter and the list unchanged, but the callback
            // below still runs.
            if (t.isNotEmpty()) {

                presenter.currentLoadPage++

                t.forEach {

                    var type4 = when(type) {

                        "finish" -> Type6(it)
                        "nostart" -> Type5(it)
                        "learn" -> Type4(it)
                        else -> Type4(it)

                    }

                    var item4 = TreeNode(type4)
                    presenter.source.add(item4)

                    if (it.livingItem != null) {

                        presenter.source.add(TreeNode(Type13(it.livingItem!!)))

                    }

                }

            }
        }

        // The mode is recorded on every call, even an empty load-more.
        presenter.currentCreditCourseMode = type
        // The callback receives presenter.source itself, the same list changed above.
        success.invoke(presenter.source)
    }
}
