/*
 * Maps a thread-details response into a two-key map that PostingDetailSuccessCallback reads back.
 * The "postsItem" key holds one StudyPostingItem per post, and "headItem" holds the thread head or
 * null. The head is built only when isLoadMore is false, and missing thread fields default to
 * empty strings.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.ThreadsDetailsRequest
import oblavio.com.education.model.StudyPostingHeadItem
import oblavio.com.education.model.StudyPostingItem

internal class PostingDetailMapper(private val isLoadMore:Boolean) : (ThreadsDetailsRequest) -> Map<String, Any?> {
    override fun invoke(result: ThreadsDetailsRequest): Map<String, Any?> {
        val postsItem = arrayListOf<StudyPostingItem>()
        // A null at data, posts or their data leaves the list empty; like_count and pid are turned
        // into strings.
        result.data?.posts?.data?.forEach {
            postsItem.add(
                StudyPostingItem(
                    it.creater_identify,
                    it.content,
                    it.create_name,
                    it.create_time,
                    it.like_count.toString(),
                    it.is_like,
                    it.pid.toString()
                )
            )
        }

        // The thread head is only built for the first page
        val headItem = if (!isLoadMore){
            val images = arrayListOf<String>()
            result.data?.threads?.images ?.forEach {
                images.add(it)
            }

            // The last argument counts only the posts mapped from this response, so 20 posts gives
            // "20".
            StudyPostingHeadItem(
                result.data?.threads?.subject ?: "",
                result.data?.threads?.from ?: "",
                result.data?.threads?.content ?: "",
                images,
                result.data?.threads?.create_name ?: "",
                result.data?.threads?.create_time ?: "",
                postsItem.size.toString()
            )
        }else{
            null
        }

        // These key strings must match the ones read and cast in PostingDetailSuccessCallback.
        return mapOf(Pair("postsItem",postsItem),Pair("headItem",headItem))

    }
}
