package oblavio.com.education.utils.player

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.pelnerix.mvp_core.base.BasePresenter
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import oblavio.com.education.R
import oblavio.com.education.ui.base.BaseActivity
import java.net.URL

/**
 * A screen with the course player (the view with id mIjkPlayer in its layout): it pauses the
 * player with the screen, resumes it when the screen comes back (if the screen allows), and
 * releases it at the end.
 */
abstract class AbsIjkActivity<out T : BasePresenter<*>, out B : ViewDataBinding> : BaseActivity<T, B>() {

    val mVideoPlayer: IjkVideoView? by lazy { findViewById<IjkVideoView>(R.id.mIjkPlayer) }

    /** Whether the player is playing, as the screen last learnt from it. */
    var mPlayerIsPaying = false

    private var canResume = true
    private var pausedWithScreen = false

    /** The media of the current item (its sources and their subtitles). */
    var videoItems: List<VideoResourceItem> = emptyList()
        private set
    var videoSources: List<*> = emptyList<Any>()
        private set

    fun setCanResume(can: Boolean) {
        canResume = can
    }

    fun pauseOrStop() {
        mVideoPlayer?.onVideoPause()
        mPlayerIsPaying = false
    }

    fun toggleForward(can: Boolean) {
        mVideoPlayer?.canSeekForward = can
    }

    fun togglePlayPause(play: Boolean) {
        val player = mVideoPlayer ?: return
        if (play) player.play() else player.onVideoPause()
        mPlayerIsPaying = play
    }

    fun loadVideoSrtItems(items: List<VideoResourceItem>, sources: List<*>) {
        videoItems = items
        videoSources = sources
    }

    fun watchState(watcher: (IjkVideoView.VideoControl.PlayState, Long) -> Unit) {
        mVideoPlayer?.watchState(watcher)
    }

    fun watchCoverState(watcher: (Boolean) -> Unit) {
        mVideoPlayer?.watchCoverState(watcher)
    }

    fun isSomeUrl(url: String) = mVideoPlayer?.getUrl() == url

    /** Resumes a paused player; false when there is nothing to resume. */
    fun resumeVideo(): Boolean {
        val player = mVideoPlayer ?: return false
        if (player.getCurrentState() != StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) return false
        player.play()
        return true
    }

    /** Plays [url] from [positionMs]. */
    fun changePlayUrl(url: String, title: String, positionMs: Float) {
        val player = mVideoPlayer ?: return
        player.setUp(url, true, title)
        player.play(positionMs.toLong())
    }

    /** Fetches the subtitles at [url] and shows them with the picture. */
    fun loadSrt(url: String) {
        Observable.fromCallable { SrtCue.parse(URL(url).readText()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mVideoPlayer?.showSubtitles(it) }, { mVideoPlayer?.showSubtitles(emptyList()) })
    }

    override fun onPause() {
        super.onPause()
        pausedWithScreen = mVideoPlayer?.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING
        mVideoPlayer?.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        if (pausedWithScreen && canResume) mVideoPlayer?.play()
        pausedWithScreen = false
    }

    override fun onDestroy() {
        mVideoPlayer?.release()
        super.onDestroy()
    }
}
