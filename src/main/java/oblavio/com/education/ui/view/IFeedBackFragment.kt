/*
 * A list view that also receives feedback types as a non-null ArrayList.
 */
package oblavio.com.education.ui.view

import oblavio.com.education.model.FeedBackItem

interface IFeedBackFragment : IList {

    fun ontainFeedbackType(info: ArrayList<FeedBackItem>)
}
