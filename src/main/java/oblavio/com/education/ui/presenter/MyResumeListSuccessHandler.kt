/*
 * Pushes a loaded MyResumeItem list to the IList view, passing along the loadMore flag that was
 * fixed when the handler was built.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.model.MyResumeItem
import oblavio.com.education.ui.view.IList

class MyResumeListSuccessHandler(private val view : IList, private val loadMore: Boolean) : (ArrayList<MyResumeItem>) -> Unit{
    override fun invoke(list: ArrayList<MyResumeItem>) {
        view.setData(list, loadMore)
    }
}
