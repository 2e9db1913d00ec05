package com.baijiayun.videoplayer.ui.activity

import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.VideoPlayer
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import io.reactivex.disposables.CompositeDisposable

/**
 * The player screens' base: reads the player settings ("videoConfig") from the intent, makes the
 * player the screen drives and keeps what the screens share: their subscriptions, the video view,
 * the dialogs and, with background audio, the media session whose seeks reach the player.
 */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var videoPlayerConfig: VideoPlayerConfig
    lateinit var bjyVideoPlayer: IBJYVideoPlayer
    var baseVideoView: BJYVideoView? = null
    var rootContainer: ViewGroup? = null
    val compositeDisposable = CompositeDisposable()
    private var mediaSession: MediaSession? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        parseSerializableExtra()
        bjyVideoPlayer = VideoPlayer(this, videoPlayerConfig.supportBackgroundAudio)
        super.onCreate(savedInstanceState)
    }

    open fun parseSerializableExtra() {
        videoPlayerConfig = intent.getSerializableExtra("videoConfig") as? VideoPlayerConfig ?: VideoPlayerConfig("", "")
    }

    /** With background audio, each status of the player is shown in the media session. */
    fun subscribe() {
        if (!videoPlayerConfig.supportBackgroundAudio) return
        bjyVideoPlayer.addOnPlayerStatusChangeListener {
            updatePlayTime(bjyVideoPlayer.currentPosition * 1000L, bjyVideoPlayer.duration * 1000L)
        }
    }

    /** Shows [position] of [duration] (milliseconds) in the media session. */
    fun updatePlayTime(position: Long, duration: Long) {
        val session = mediaSession ?: MediaSession(this, "BJYVideoPlayer").also {
            it.setCallback(object : MediaSession.Callback() {
                override fun onSeekTo(pos: Long) = notificationSeekTo(pos)
                override fun onPlay() = bjyVideoPlayer.play()
                override fun onPause() = bjyVideoPlayer.pause()
            })
            it.isActive = true
            mediaSession = it
        }
        val state = if (bjyVideoPlayer.isPlaying) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED
        session.setPlaybackState(
            PlaybackState.Builder().setState(state, position, 1f)
                .setActions(PlaybackState.ACTION_SEEK_TO or PlaybackState.ACTION_PLAY_PAUSE).build()
        )
        session.setMetadata(MediaMetadata.Builder().putLong(MediaMetadata.METADATA_KEY_DURATION, duration).build())
    }

    /** A seek from the media session, in milliseconds. */
    open fun notificationSeekTo(pos: Long) {
        bjyVideoPlayer.seek((pos / 1000).toInt())
    }

    open fun setSeekEnable(isEnable: Boolean, maxWatchTime: Int) {}

    open fun setToggleScreenEnable(isEnable: Boolean) {}

    open fun setVideoRateEnable(isEnable: Boolean) {}

    fun showDialogFragment(dialog: DialogFragment?) {
        if (dialog == null || dialog.isAdded || supportFragmentManager.isStateSaved) return
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun removeFragment(fragment: Fragment?) {
        fragment ?: return
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        mediaSession?.release()
        bjyVideoPlayer.release()
    }
}
