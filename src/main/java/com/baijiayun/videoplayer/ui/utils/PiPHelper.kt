/*
 * Moves a given view out of its layout into a floating overlay window with its own play, seek,
 * close and back controls, and later puts it back. show() stores the target; if overlay permission
 * is granted, moveViewToPip leaves a placeholder in the view's old slot and saves the parent,
 * index and layout params as view tags, otherwise a dialog leads to the overlay settings screen
 * and onActivityResult retries. dismiss() hides the window and restoreView reinserts the view from
 * those tags, with inPipMode making each transition run once per cycle. Player listeners keep the
 * seek bar and play icon in sync, and a one-second timer hides idle controls. The lifecycle
 * callbacks only run once this is added as an observer, and the activity must forward
 * onActivityResult for the permission retry to work.
 */
package com.baijiayun.videoplayer.ui.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.render.AspectRatio
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutPipBinding
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import com.baijiayun.videoplayer.ui.widget.FloatingView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 *
 * PictureInPicture Helper
 * */
@SuppressLint("ClickableViewAccessibility")
class PiPHelper(private val activity: AppCompatActivity, private val player: IBJYVideoPlayer) : DefaultLifecycleObserver {
    /**
     * Used only by onBackClick to bring the activity's task to the front.
     */
    private val activityManager by lazy { activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager }
    private var targetView: View? = null
    /**
     * True between moveViewToPip and restoreView; it blocks double entry or exit and stops the
     * idle timer from counting outside PiP.
     */
    private var inPipMode = false
    /**
     * The player's own setting, captured at construction before moveViewToPip forces it on;
     * restoreView writes it back.
     */
    private var backgroundAudioSupported = false
    /**
     * Changed by onStart and onStop; onCloseClick reads it to decide whether to pause.
     */
    private var isForeground = true
    /**
     * Inflated once and reused; it fills the view's old slot in its parent while the view floats.
     */
    private val placeholderView by lazy { View.inflate(activity, R.layout.bjy_base_pip_placeholder, null) }
    private var permissionDialog: AlertDialog? = null
    private lateinit var binding: BjyPbLayoutPipBinding
    private lateinit var floatingView: FloatingView
    private var timerDisposable: Disposable? = null
    /**
     * Timer ticks since the last touch while in PiP; touches and restoreView reset it.
     */
    private var idleSeconds = 0
    private var controlsHidden = false


    init {
        val pipView = View.inflate(activity, R.layout.bjy_pb_layout_pip, null)
        floatingView = FloatingView(activity.applicationContext, pipView)
        floatingView.setBackground(
            DrawableBuilder()
                .solidColor(ContextCompat.getColor(activity, R.color.pb_half_black))
                .cornerRadius(10.getDp())
                .build()
        )
        DisplayUtils.setRoundCorner(floatingView, 10f.getDp())

        binding = BjyPbLayoutPipBinding.bind(pipView)

        binding.closeIv.setOnClickListener { this.onCloseClick(it) }

        binding.backIv.setOnClickListener { this.onBackClick(it) }

        binding.playIv.setOnClickListener { this.onPlayClick(it) }

        binding.playerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek, so the progress that updateProgress sets does not
                // loop back into the player.
                if (fromUser) player.seek(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        // Read before PiP overrides the player setting, so restoreView can return to the original
        // value.
        backgroundAudioSupported = player.supportBackgroundAudio

        player.addOnPlayingTimeChangeListener(this@PiPHelper::updateProgress)
        player.addOnPlayerStatusChangeListener(this@PiPHelper::updatePlayIcon)

        // The interval ticks off the main thread; the filter freezes the count outside PiP, and
        // results move to the main thread because they touch views. After AUTO_HIDE_TIME ticks (6)
        // with no touch the controls hide, and controlsHidden stops this from repeating each
        // second.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .filter { inPipMode }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    idleSeconds++
                    if (!controlsHidden && idleSeconds >= AUTO_HIDE_TIME) {
                        setControlsCleared(true)
                    }
                }

        // Any touch shows the controls again and restarts the idle count; returning false leaves
        // the event unconsumed so the view's normal touch handling still runs.
        binding.root.setOnTouchListener { v, e -> onTouchActivity(v, e) }
    }

    private fun removeFromParent(v: View) {
        // Returns without doing anything when the view is detached; the cast assumes the parent is
        // a ViewGroup.
        val parent = v.parent ?: return
        (parent as ViewGroup).removeView(v)
    }

    private fun onCloseClick(view: View) {
        // Pauses only when the activity is in the background and the player had no background
        // audio of its own; closing in the foreground keeps playback going in the restored view.
        if (!isForeground && !backgroundAudioSupported) player.pause()
        dismiss()
    }

    /**
     * Brings the task forward in two ways, through moveTaskToFront and then through the matching
     * AppTask, and then restores the view into the activity.
     */
    private fun onBackClick(view: View) {
        // 控制Activity退到前台
        activityManager.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME);
        activityManager.appTasks.forEach {
            if (it.taskInfo.id == activity.taskId) it.moveToFront()
        }
        dismiss()
    }

    private fun onPlayClick(view: View) {
        // A selected icon means paused, matching updatePlayIcon: the state flips first and the new
        // value picks pause or play.
        binding.playIv.isSelected = !binding.playIv.isSelected
        if (binding.playIv.isSelected) {
            player.pause()
        } else {
            player.play()
        }
    }


    private fun updateProgress(currentTime: Int, totalTime: Int) {
        // The seek bar max comes from player.duration in moveViewToPip, so totalTime is not needed
        // here.
        binding.playerSeekBar.progress = currentTime
    }

    private fun updatePlayIcon(status: PlayerStatus) {
        // Any status other than STATE_STARTED counts as not playing and shows the selected icon.
        binding.playIv.isSelected = status != PlayerStatus.STATE_STARTED
    }

    private fun onTouchActivity(view: View, event: MotionEvent): Boolean {
        setControlsCleared(false)
        idleSeconds = 0
        return false
    }

    // 隐藏或显示画中画控制栏
    fun setControlsCleared(clearScreen: Boolean) {
        // Only the four controls change; videoContainer and the video stay visible.
        controlsHidden = clearScreen
        val visibility = if (clearScreen) View.GONE else View.VISIBLE
        binding.playIv.visibility = visibility
        binding.closeIv.visibility = visibility
        binding.backIv.visibility = visibility
        binding.playerSeekBar.visibility = visibility
    }


    private fun dismissDialog(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }

    /**
     * Opens settings only while the permission is still missing and some activity can handle the
     * intent; the result comes back through onActivityResult with OVERLAY_PERMISSION_REQ_CODE. The
     * dialog closes either way.
     */
    private fun openOverlaySettings(di: DialogInterface?, which: Int) {
        if (!Settings.canDrawOverlays(activity)) {
            val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.packageName)
            )
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE)
            }
        }
        di?.dismiss()
    }

    fun show(view: View) {
        // Stored even when permission is missing, so onActivityResult can retry with the same
        // view.
        targetView = view
        tryEnterPip()
    }

    private fun tryEnterPip() {
        if (!Settings.canDrawOverlays(activity)) {
            showPermissionDialog()
            return
        }
        moveViewToPip(targetView)
    }

    private fun showPermissionDialog() {
        // Built once and reused on later calls.
        if (permissionDialog == null) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.bjy_player_floating_window_tip))
                .setNegativeButton(activity.getString(R.string.bjy_player_open_later), this::dismissDialog)
                .setPositiveButton(activity.getString(R.string.bjy_player_open_now), this::openOverlaySettings)
            permissionDialog = builder.create()
        }
        permissionDialog?.show()
    }

    private fun showFloatingView() {
        if (floatingView.isShown) return
        // Passes a 224 by 126 dp size, and an offset taken from the shorter screen side minus 212
        // dp, so the offset does not depend on orientation.
        floatingView.show(
            224.getDp(), 126.getDp(),
            (min(
                DisplayUtils.getScreenWidthPixels(activity),
                DisplayUtils.getScreenHeightPixels(activity)
            ) - 212.getDp()),
            0
        )
    }

    fun dismiss() {
        if (floatingView.isShown) floatingView.dismiss()
        // Outside PiP this only checks isShown, because restoreView returns early.
        restoreView(targetView)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes are ignored; when permission is now granted, the stored target
        // enters PiP, otherwise a toast is shown.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            permissionDialog?.dismiss()
            if (!Settings.canDrawOverlays(activity)) {
                Toast.makeText(activity, activity.getString(R.string.bjy_player_floating_window_permission_toast), Toast.LENGTH_SHORT)
                    .show()
            } else {
                moveViewToPip(targetView)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner);
        // Hides the window, closes the dialog and stops the timer, but does not put the view back
        // into its parent.
        if (floatingView.isShown) floatingView.dismiss()
        permissionDialog?.dismiss()
        timerDisposable?.dispose()
    }


    private fun restoreView(view: View?) {
        if (!inPipMode || view == null) return
        inPipMode = false
        setControlsCleared(false)
        idleSeconds = 0
        // The view must leave videoContainer first, since a view can have only one parent.
        removeFromParent(view)
        val ix = view.getTag(R.id.pip_index_of_parent)
        val parent = view.getTag(R.id.pip_parent)
        val params = view.getTag(R.id.pip_child_params)
        // The tags exist only if the view had a parent when it entered PiP; otherwise the view
        // stays detached.
        if (parent != null && parent is ViewGroup && ix is Int && params is ViewGroup.LayoutParams) {
            // The placeholder sits at the saved index, so removing it and adding the view there
            // keeps sibling order.
            parent.removeView(placeholderView)
            parent.addView(view, ix, params)
        }

        if (view is BJYVideoView) {
            view.setComponentVisibility(View.VISIBLE)
            view.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
        }
        // Returns the player to the background-audio setting captured at construction.
        player.supportBackgroundAudio(backgroundAudioSupported)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isForeground = false
    }

    private fun moveViewToPip(view: View?) {
        if (inPipMode || view == null) return
        inPipMode = true
        // Background audio stays on while the view floats; restoreView undoes this.
        player.supportBackgroundAudio(true)
        binding.playerSeekBar.max = player.duration
        binding.playerSeekBar.progress = player.currentPosition
        val parent = if (view.parent is View) view.parent as ViewGroup else null
        if (parent != null) {
            parent.indexOfChild(view).let {
                // If the view is not found in the parent, nothing is saved and no placeholder is
                // added, but the view still moves into the window below.
                if (it == -1) return@let
                view.setTag(R.id.pip_index_of_parent, it)
                view.setTag(R.id.pip_parent, parent)
                view.setTag(R.id.pip_child_params, view.layoutParams)
                (placeholderView.findViewById<View>(R.id.iv).layoutParams as ConstraintLayout.LayoutParams).apply {
                    // A landscape parent gets a full-width, half-height placeholder image; a
                    // portrait one gets half width and full height.
                    if (parent.width > parent.height) {
                        matchConstraintPercentWidth = 1f
                        matchConstraintPercentHeight = 0.5f
                    } else {
                        matchConstraintPercentWidth = 0.5f
                        matchConstraintPercentHeight = 1f
                    }
                }
                // Adding at the view's index pushes the view down one place, so after removeView
                // the placeholder holds the old slot; for index 2, the placeholder goes in at 2,
                // the view moves to 3 and is then removed.
                parent.addView(placeholderView, it, ViewGroup.LayoutParams(-1, -1))
                parent.removeView(view)
            }
        }
        binding.videoContainer.removeAllViews()
        // Width and height of -1 are MATCH_PARENT, so the view fills the container.
        binding.videoContainer.addView(view, -1, -1)
        if (view is BJYVideoView) {
            // 画中画中隐藏播放器组件
            view.setComponentVisibility(View.GONE)
            // The video fills the small window; restoreView switches back to fit.
            view.setAspectRatio(AspectRatio.AspectRatio_FILL_PARENT)
        }
        showFloatingView()
    }

    companion object {
        const val TAG = "PiPHelper"
        /**
         * Must match the check in onActivityResult; AUTO_HIDE_TIME counts the timer's one-second
         * ticks.
         */
        const val OVERLAY_PERMISSION_REQ_CODE = 66
        const val AUTO_HIDE_TIME = 6L
    }

}
