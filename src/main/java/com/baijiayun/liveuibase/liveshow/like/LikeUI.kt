/*
 * Batches the viewer's like taps for the live room and keeps a combined like count in step with
 * the server, showing heart animations for likes added by others. Each tap animates at once and
 * restarts a 500 ms send, posted on the heart layout, so a burst of taps goes out as one request.
 * Server count updates arrive on the main thread, clear the sent count and queue heart animations.
 * Call release when done to stop the subscriptions and any queued send.
 */
package com.baijiayun.liveuibase.liveshow.like

import com.baijiayun.livecore.context.LiveRoom
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.min

class LikeUI(private val liveRoom: LiveRoom) {


    private var liveLikeCountDisposable: Disposable? = null
    private var favorDisposable: Disposable? = null

    //已发出去但尚未同步的赞数
    private var sentLikeCount = 0
    //未发出去的赞数
    private var pendingLikeCount = 0
    //待播放的点赞动画数
    private var pendingFavorCount = 0
    private var favorMarginEnd = 0

    private var heartLayout: TCHeartLayout? = null
    private var countChangeListener: ((Int) -> Unit)? = null

    /**
     * Stays -1 until a count is known.
     */
    private var totalLikeCount = -1
    private var likeCountReceived = false

    private val sendLikeTask = Runnable {
        sendPendingLikes()
    }

    init {
        liveLikeCountDisposable = liveRoom.liveShowVM.observableOfLiveLikeCountChange
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Removing unsent taps leaves the last server count plus sent likes. Example:
                    // server 10, sent 3, pending 2 gives total 15 and old 13; a new count of 20
                    // queues 20 + 2 - 15 = 7 hearts.
                    val oldLikeCount = totalLikeCount - pendingLikeCount
                    // The first server count plays no animation.
                    if (oldLikeCount < it && likeCountReceived) {
                        pendingFavorCount += it + pendingLikeCount - totalLikeCount
                        pendingFavorCount = min(pendingFavorCount, 100)
                        // Only one timer runs at a time, and it disposes itself once the queue is
                        // empty.
                        if (favorDisposable == null) {
                            //每50ms播放一个点赞动画，播完即停止
                            favorDisposable = Observable.interval(50, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        if (pendingFavorCount > 0) {
                                            heartLayout?.addFavor(favorMarginEnd)
                                            pendingFavorCount--
                                        } else {
                                            favorDisposable?.dispose()
                                            favorDisposable = null
                                        }
                                    })
                        }
                    }
                    totalLikeCount = pendingLikeCount + liveRoom.liveShowVM.liveLikeCount
                    // The new server count is taken to include likes already sent.
                    sentLikeCount = 0
                    likeCountReceived = true
                    countChangeListener?.invoke(totalLikeCount)
                }
        liveRoom.liveShowVM.requestLiveLikeCount()
    }

    private fun sendPendingLikes() {
        liveRoom.liveShowVM.requestSendLiveLike(pendingLikeCount)
        sentLikeCount += pendingLikeCount
        pendingLikeCount = 0
    }

    fun addFavor(heartLayout: TCHeartLayout, marginEnd: Int) {
        // Server-driven animations reuse the first layout and margin given.
        if (this.heartLayout == null) {
            this.heartLayout = heartLayout
            this.favorMarginEnd = marginEnd
        }
        heartLayout.addFavor(marginEnd)
        // Removing and reposting the task restarts the 500 ms wait on every tap.
        heartLayout.removeCallbacks(sendLikeTask)
        pendingLikeCount ++  //未发出去的赞数++
        totalLikeCount = sentLikeCount + pendingLikeCount + liveRoom.liveShowVM.liveLikeCount
        countChangeListener?.invoke(totalLikeCount)
        heartLayout.postDelayed(sendLikeTask, LIKE_SEND_INTERVAL)
    }

    fun isSupportLiveLike(): Boolean {
        return liveRoom.partnerConfig.enableLiveSellInteractionLike
    }

    fun release() {
        liveLikeCountDisposable?.dispose()
        favorDisposable?.dispose()
        heartLayout?.removeCallbacks(sendLikeTask)
    }

    fun setCountChangeListener(countChangeListener: ((Int) -> Unit)?) {
        this.countChangeListener = countChangeListener
    }

    companion object {
        const val LIKE_SEND_INTERVAL = 500L
    }
}
