/*
 * Draws the mic icon as a layered drawable whose third layer shows the live volume and whose
 * optional fourth layer marks the muted look, both through drawable levels. The view model's state
 * updates choose the icon for the current connect type, unless the view serves the toolbar, and
 * then either animate the volume layer (state 2) or stop it. animateToLevel maps a 0–10 volume to
 * a level and runs levelAnimator up to that level and back down, and onLevelUpdate writes each
 * frame into the layer. setUser forwards user info to the view model, holding it until attach if
 * needed.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.audio

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visibleToUser
import kotlin.math.max

class MicAnimatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ImageView(context, attrs, defStyle), MVVMView<StatefulViewModel> {
    override val viewModelType: Int get() = 23

    companion object {

        /**
         * Only value is read, in updateMicIcon: 2 clears the highlight, any other value empties
         * the volume layer, and 1 also fills the highlight.
         */
        enum class AudioState(val value: Int) {
            AudioStateNone(1),
            AudioStateNoneSpeaking(2)
        }

        enum class AudioReferenceType(private val value: Int) {
            AudioReferenceTypeToolbar(1),
            AudioReferenceTypeOther(2)
        }

        private val levelRange = 2800..10000
        private val volumeRange = 0..10

        /**
         * (10000 − 2800) / (10 − 0) = 720 levels per volume step, so volume 5 maps to 2800 + 3600
         * = 6400 and volume 10 to 10000.
         */
        private val levelPerVolume = (levelRange.last - levelRange.first) / (volumeRange.last - volumeRange.first)

        private fun onLevelUpdate(
            view: MicAnimatorView,
            animator: ValueAnimator
        ) {
            // Frames that arrive with no volume layer are dropped. The value is clamped up to 2800
            // so the layer never goes below the floor, and it is stored so a later animateToLevel
            // starts from what is drawn.
            val layer = view.volumeLayer ?: return
            view.currentLevel = max(levelRange.first, animator.animatedValue as Int)
            layer.level = view.currentLevel
        }
    }

    private var volumeLayer: Drawable? = null
    private var highlightLayer: Drawable? = null

    private var levelAnimator: ValueAnimator? = null
    /**
     * The last level written to the volume layer, or the target set while hidden; it stays at
     * least 2800 for non-negative volumes.
     */
    private var currentLevel: Int = levelRange.first
    /**
     * Chooses the icon set in updateMicIcon; at the default 0, state updates never set an icon.
     */
    private var mIconMapType: Int = 0
    /**
     * Counts speaking updates only to thin out logging.
     */
    private var volumeCounter = 0

    /**
     * The toolbar type stops state updates from changing the icon; the volume animation still
     * runs.
     */
    var mAudioReferenceType: AudioReferenceType = AudioReferenceType.AudioReferenceTypeOther

    private val drawableCache: MutableMap<Int, Drawable?> = mutableMapOf()
    private fun getCachedDrawable(@DrawableRes resId: Int): Drawable? {
        // Returns the cached instance if one exists; otherwise it builds a new instance from the
        // resource's constant state, so level changes stay on this view's copy, and stores it. A
        // stored null reads the same as absent, so such a resource is looked up again each time.
        return drawableCache[resId] ?: ContextCompat.getDrawable(context, resId)
            ?.constantState
            ?.newDrawable()
            .also {
                drawableCache[resId] = it
            }
    }

    override val viewParams: Variant get() {
        return super.viewParams
    }

    fun init() {
        // Resets both layers to their resting levels; the layers exist only after setImageDrawable
        // has received a LayerDrawable.
        highlightLayer?.level = 0
        volumeLayer?.level = levelRange.first
        // Created only once inflation finishes; without it, animateToLevel can update levels only
        // while the view is hidden.
        levelAnimator = ValueAnimator().apply {
            addUpdateListener {
                // validate layer and animator here
                onLevelUpdate(this@MicAnimatorView, it)
            }
        }
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        init()
    }

    override fun onStateChange(data: StatefulData) {
        super.onStateChange(data)
    }

    override fun onStateChange(value: Variant.Map) {
        // A state update without a data map is ignored entirely, including stopping the animation.
        val data = value.getMap("data") ?: return
        val state = value.getInt("state")

        if (mAudioReferenceType != AudioReferenceType.AudioReferenceTypeToolbar) {
            updateMicIcon(
                data.getInt("connect_type"),
                if (state == 1) AudioState.AudioStateNone else AudioState.AudioStateNoneSpeaking
            )
        }
        if (state == 2) {
            val volume = data.getInt("volume")
            ++volumeCounter
            // Logs every 20th speaking update; the counter is compared with 1000 only at those
            // points, so it wraps to 0 at 1020.
            if (volumeCounter % 20 == 0) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "mic data : $volume", null, "unknown_file", "unknown_method", 0)
                if (volumeCounter > 1000) volumeCounter = 0
            }
            animateToLevel(volume)
        } else {
            // Any state other than 2 stops the volume pulse where it is.
            levelAnimator?.cancel()
        }
    }

    override fun onStatelessInit(map: Variant.Map) {
        super.onStatelessInit(map)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Sends user info that arrived before the view model was attached; only the latest one is
        // kept.
        pendingUser?.let {
            viewModel.handle(1, it)
            pendingUser = null
        }
    }

    override fun onViewModelCreated(model: StatefulViewModel) {
        super.onViewModelCreated(model)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
    }

    override fun onViewModelVisibilityChanged(visible: Boolean) {
        super.onViewModelVisibilityChanged(visible)
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()
    }

    private fun animateToLevel(
        /* 0, 10 */volume: Int
    ) {
        val level = levelRange.first + (levelPerVolume * volume)
        // The same target is already being animated, so there is nothing to do.
        if (currentLevel == level && levelAnimator?.isRunning == true) {
            return
        }
        if (!visibleToUser) {
            // do not run animation if view is not visible.
            volumeLayer?.level = level
            currentLevel = level
            return
        }
        levelAnimator?.apply {
            if (!isRunning) {
                // An idle animator has fallen back to the floor, so the rise starts from 2800
                // rather than from the last target.
                currentLevel = levelRange.first
            }
            // Only a higher target restarts the pulse; a lower one is ignored, and the running
            // pulse keeps falling to the floor.
            if (currentLevel < level) {
                cancel()
                // Rises to the target and then falls back to the floor within one run.
                setIntValues(currentLevel, level, levelRange.first)
                // 默认 250 毫秒, 与音量跳跃程度正比, 最大 250 毫秒
                duration = 250L + (250L * ((level - currentLevel).toFloat() / (levelPerVolume * volume))).toLong()
                start()
            }
        }
    }

    private var pendingUser: Variant.Map? = null
    fun setUser(user: Variant.Map) {
        if (isViewModelAttached()) {
            viewModel.handle(1, user)
        } else {
            // Held until onViewModelAttached; a later call made before attach replaces it.
            pendingUser = user.copy()
        }
    }

    fun updateMicIcon(connectType: Int, state: AudioState) {
        // Types 1 and 2 pick the two icon sets; any other type, or a connect type other than 1 or
        // 2, keeps the current drawable.
        when (mIconMapType) {
            1 -> {
                when (connectType) {
                    1 -> {
                        setImageDrawable(getCachedDrawable(R.drawable.wm_btn_in_meeting_mic_blue_anim_local))
                    }
                    2 -> {
                        setImageDrawable(getCachedDrawable(R.drawable.wm_btn_in_meeting_mic_blue_anim_pstn))
                    }
                }
            }
            2 -> {
                when (connectType) {
                    1 -> {
                        setImageDrawable(getCachedDrawable(R.drawable.wm_btn_in_meeting_mic_blue_anim_userlist_local))
                    }
                    2 -> {
                        setImageDrawable(getCachedDrawable(R.drawable.wm_btn_in_meeting_mic_blue_anim_userlist_pstn))
                    }
                }
            }
        }

        // apply background
        if (state.value == 2) {
            // 说话态
            highlightLayer?.level = 0
        } else {
            // Any state that is not speaking empties the volume layer.
            volumeLayer?.level = 0
            if (state.value == 1) {
                // 静音态
                highlightLayer?.level = 10000 // 满
            }
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        (drawable as? LayerDrawable)?.also {
            // Expects at least three layers, with the volume layer third; a fourth layer, when
            // present, is used as the highlight.
            volumeLayer = it.getDrawable(2)
            highlightLayer = if (it.numberOfLayers >= 4) it.getDrawable(3) else null
        }
    }

    fun setIconMapType(type: Int) {
        // Takes effect at the next state update; the current icon is not changed.
        this.mIconMapType = type
    }
}
