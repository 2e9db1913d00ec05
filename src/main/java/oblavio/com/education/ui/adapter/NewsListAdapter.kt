/*
 * Lists news stories from the news response, binding each story to the normal story row.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.api.request.old.NewsRequest

class NewsListAdapter : CommonListAdapter<NewsRequest.ListRes.StoriesBean>(R.layout.item_nomal_story) {
    override fun convert(helper: BindHolder, item: NewsRequest.ListRes.StoriesBean) {
        val baseBinding = helper.dataBinding
        baseBinding?.setVariable(5, item)
        baseBinding?.tryExecutePendingBindings()
    }
}
