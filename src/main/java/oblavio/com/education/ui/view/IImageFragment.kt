/*
 * A list view with two no-op hooks for topics and comments, each taking an untyped list and a
 * loadMore flag.
 */
package oblavio.com.education.ui.view

interface IImageFragment : IList {

    fun setTopicData(beanList: List<*>, loadMore: Boolean) {}

    fun setCommentData(beanList: List<*>, loadMore: Boolean) {

    }
}
