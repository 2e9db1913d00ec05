package oblavio.com.education.utils.player

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The course player: a cover over the player until it plays, a tap toggles play and pause, and
 * the state it is in goes to the watcher (with the position in ms) on every change and every
 * second while playing. Subtitles given by [showSubtitles] show under the picture.
 */
class IjkVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    interface VideoControl {
        enum class PlayState { Normal, Start, Playing, Pause, Complete, Error }
    }

    private val ticker = Handler(Looper.getMainLooper())
    private var cover: ImageView? = null
    private val subtitle = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(0xFFFFFFFF.toInt())
    }
    private var cues: List<SrtCue> = emptyList()
    private var lastState = VideoControl.PlayState.Normal
    private var stateWatcher: ((VideoControl.PlayState, Long) -> Unit)? = null
    private var coverWatcher: ((Boolean) -> Unit)? = null

    /** Whether the user may seek past the position reached. */
    var canSeekForward = false

    /** Whether the speed may be changed; when not, the speed goes back to 1. */
    var canAccelerate = false
        private set

    init {
        addView(subtitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        setOnClickListener { if (isPlaying()) onVideoPause() else if (getUrl() != null) play() }
    }

    /** The cover shown over the player, its media and title; autoPlay starts it at once. */
    fun setVideoParam(coverView: ImageView, url: String, title: String, autoPlay: Boolean) {
        cover?.let { removeView(it) }
        cover = coverView
        addView(coverView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (url.isNotEmpty()) {
            setUp(url, true, title)
            if (autoPlay) play()
        }
    }

    /** Plays the media set up, from [startMs]. */
    fun play(startMs: Long = getSeekOnStart()) {
        setSeekOnStart(startMs)
        if (getCurrentState() == CURRENT_STATE_PAUSE) onVideoResume() else startPlayLogic()
        tick()
    }

    fun isPlaying() = getCurrentState() == CURRENT_STATE_PLAYING || getCurrentState() == CURRENT_STATE_PREPAREING

    fun setAccelerationSpeed(enabled: Boolean) {
        canAccelerate = enabled
        if (!enabled) setSpeed(1f)
    }

    /** Back to the portrait page layout. */
    fun exitFullScreen() {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun watchState(watcher: (VideoControl.PlayState, Long) -> Unit) {
        stateWatcher = watcher
    }

    fun watchCoverState(watcher: (Boolean) -> Unit) {
        coverWatcher = watcher
    }

    fun showSubtitles(cues: List<SrtCue>) {
        this.cues = cues
    }

    override fun onVideoPause() {
        super.onVideoPause()
        tick()
    }

    override fun release() {
        super.release()
        cues = emptyList()
        subtitle.text = ""
        lastState = VideoControl.PlayState.Normal
        cover?.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        ticker.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    private fun state(): VideoControl.PlayState = when (getCurrentState()) {
        CURRENT_STATE_PLAYING -> if (lastState == VideoControl.PlayState.Start || lastState == VideoControl.PlayState.Playing)
            VideoControl.PlayState.Playing else VideoControl.PlayState.Start
        CURRENT_STATE_PAUSE -> VideoControl.PlayState.Pause
        CURRENT_STATE_AUTO_COMPLETE -> VideoControl.PlayState.Complete
        CURRENT_STATE_ERROR -> VideoControl.PlayState.Error
        else -> VideoControl.PlayState.Normal
    }

    /** Reports the state when it changed (and every second while playing) and keeps the cover and subtitle up to date. */
    private fun tick() {
        ticker.removeCallbacksAndMessages(null)
        val now = state()
        val position = getCurrentPositionWhenPlaying()
        if (now != lastState || now == VideoControl.PlayState.Playing) {
            val coverShown = now != VideoControl.PlayState.Start && now != VideoControl.PlayState.Playing
            if (coverShown != (cover?.visibility == View.VISIBLE)) {
                cover?.visibility = if (coverShown) View.VISIBLE else View.GONE
                coverWatcher?.invoke(coverShown)
            }
            lastState = now
            stateWatcher?.invoke(now, position)
        }
        subtitle.text = cues.firstOrNull { position in it.startMs until it.endMs }?.text ?: ""
        if (getCurrentState() == CURRENT_STATE_PLAYING || getCurrentState() == CURRENT_STATE_PREPAREING) {
            ticker.postDelayed({ tick() }, 1000)
        }
    }
}

/** One subtitle of an SRT file. */
class SrtCue(val startMs: Long, val endMs: Long, val text: String) {
    companion object {
        private val TIME = Regex("""(\d+):(\d+):(\d+)[,.](\d+)\s*-->\s*(\d+):(\d+):(\d+)[,.](\d+)""")

        /** The cues of an SRT text: blocks of a number, a time line and the lines shown. */
        fun parse(srt: String): List<SrtCue> = srt.replace("\r", "").split(Regex("\n\\s*\n")).mapNotNull { block ->
            val lines = block.trim().lines()
            val at = lines.indexOfFirst { TIME.containsMatchIn(it) }
            if (at < 0) return@mapNotNull null
            val t = TIME.find(lines[at])!!.groupValues.drop(1).map { it.toLong() }
            SrtCue(
                ((t[0] * 60 + t[1]) * 60 + t[2]) * 1000 + t[3],
                ((t[4] * 60 + t[5]) * 60 + t[6]) * 1000 + t[7],
                lines.drop(at + 1).joinToString("\n")
            )
        }
    }
}
