package oblavio.com.education.api.request.old

/**
 * News list and news detail answers, as the news page and the news web page read them: a list of
 * stories (shown by NewsListAdapter), and a detail with its title and share address.
 */
class NewsRequest {

    data class ListRes(val date: String?, val stories: List<StoriesBean>) {
        data class StoriesBean(val id: Int, val title: String?, val images: List<String>?)
    }

    data class DetailRes(val id: Int, val title: String, val share_url: String)
}
