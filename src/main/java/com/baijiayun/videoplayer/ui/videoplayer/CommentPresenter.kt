/*
 * Loads, pages, posts, likes and deletes comments for one video through PlayerDataLoader, sending
 * the login token as a Bearer value, and keeps the loaded items in a list the view reads through
 * getComments. subscribe starts with a first-page refresh, and loadMoreComments appends later
 * pages until the server total is reached. Each kind of request keeps its own Disposable, which is
 * replaced on every new call and disposed in unSubscribe. Any failure is passed to
 * view.showMessage.
 */
package com.baijiayun.videoplayer.ui.videoplayer

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.playback.bean.models.LPCommentDataModel
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.videoplayer.ui.activity.PBRoomRouterListener
import io.reactivex.disposables.Disposable

class CommentPresenter(
    val view: CommentContract.View,
    val videoId: String,
    private val loginToken: String,
    private var avatar: String? = null
): CommentContract.Presenter {

    /**
     * Built lazily, so view.viewContext is first read on the first request rather than at
     * construction.
     */
    private val playerDataLoader by lazy { PlayerDataLoader.getInstance(view.viewContext) }
    /**
     * The view reads this same list, so in-place changes here are what it shows after updateList,
     * updateLike or updateDelete.
     */
    private val comments = arrayListOf<LPCommentDataModel.LPCommentItemModel>()
    override fun getComments() = comments
    /**
     * One-based number of the last page fetched; refresh resets it to 1, and loadMoreComments
     * advances it only after a page arrives.
     */
    private var page = 1
    private val pageSize = 10
    private var moreAvailable = false
    /**
     * Refresh and load-more both use this slot, so starting either one first hands the other's
     * pending load to RxUtils.dispose.
     */
    private var deleteLoadDisposable: Disposable? = null
    private var sendDisposable: Disposable? = null
    private var likeDisposable: Disposable? = null
    private var deleteDisposable: Disposable? = null

    override fun subscribe() {
        refreshComments()
    }

    override fun unSubscribe() {
        RxUtils.dispose(deleteLoadDisposable)
        RxUtils.dispose(sendDisposable)
        RxUtils.dispose(likeDisposable)
        RxUtils.dispose(deleteDisposable)
    }

    override fun setRouter(pbRoomRouterListener: PBRoomRouterListener?) {}

    override fun refreshComments() {
        page = 1
        moreAvailable = true
        view.updateView()
        RxUtils.dispose(deleteLoadDisposable)
        deleteLoadDisposable = playerDataLoader.getVideoCommentList("Bearer $loginToken", videoId, page, pageSize).subscribe(
            {
                // The list is cleared only in the success callback, so a failed refresh leaves the
                // old comments in place.
                comments.clear()
                comments.addAll(it.comments)
                view.updateList()
            },
            { view.showMessage(it.message) }
        )
    }

    override fun loadMoreComments() {
        val nextPage = page + 1
        RxUtils.dispose(deleteLoadDisposable)
        deleteLoadDisposable = playerDataLoader.getVideoCommentList("Bearer $loginToken", videoId, nextPage, pageSize).subscribe(
            {
                // The page number advances only on success, so after a failure the next call asks
                // for the same page again.
                page = nextPage
                // With pageSize 10 and page now 2, a total of 15 gives 15 <= 20, so hasMore turns
                // false; a total of 25 keeps it true.
                if (it.total <= page * pageSize) {
                    moreAvailable = false
                }
                // An empty page adds nothing and skips updateList, even when moreAvailable has
                // just changed.
                if (it.comments.isNotEmpty()) {
                    comments.addAll(it.comments)
                    view.updateList()
                }
            },
            {
                view.showMessage(it.message)
            }
        )
    }

    override fun sendComment(comment: String) {
        RxUtils.dispose(sendDisposable)
        // A true result reloads from page 1, so the new comment comes from the server and is not
        // inserted locally.
        sendDisposable = playerDataLoader.postComment("Bearer $loginToken", videoId, comment, avatar).subscribe(
            { if (it) refreshComments() },
            { view.showMessage(it.message) }
        )
    }

    override fun hasMore(): Boolean {
        return moreAvailable
    }

    override fun getExpressions(): List<LPExpressionModel>? = null

    override fun likeComment(commentId: String?, like: Boolean, position: Int) {
        RxUtils.dispose(likeDisposable)
        likeDisposable = playerDataLoader.likeComment("Bearer $loginToken", videoId, commentId, like).subscribe(
            {
                if (it) {
                    // Skips the update when position is past the end of the list, for example
                    // after a refresh returned fewer items.
                    if (comments.size > position) {
                        comments[position].isLike = like
                        view.updateLike(position)
                    }
                }
            },
            { view.showMessage(it.message) }
        )
    }

    override fun destroy() {
    }

    override fun deleteComment(commentId: String?, position: Int) {
        RxUtils.dispose(deleteDisposable)
        deleteDisposable = playerDataLoader.deleteComment("Bearer $loginToken", videoId, commentId).subscribe(
            {
                // When this removes the last comment, updateList is called in place of
                // updateDelete, so the view can redraw its empty state.
                if (it && comments.size > position) {
                    comments.removeAt(position)
                    if (comments.size == 0) {
                        view.updateList()
                    } else {
                        view.updateDelete(position)
                    }
                }
            },
            { view.showMessage(it.message) }
        )
    }
}
