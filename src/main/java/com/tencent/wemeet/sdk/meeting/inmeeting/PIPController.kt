/*
 * Tracks whether one activity is in picture-in-picture and drives entry into it, including the
 * permission screens it may need first. Lifecycle events, layout changes and the platform callback
 * all feed updatePIPMode, which merges the platform flag, the activity state and a size heuristic
 * into inPipMode. That method tells the VisibilityCallback and records the activity in a map
 * shared by every controller. The PiP params are rebuilt from the aspect ratio and two rectangles
 * whenever any of them changes. While in PiP, dialogs and posted runnables are queued with a
 * priority, and the host activity is restarted and retryBringToFront is launched.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings
import android.util.Rational
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.dialog.WmNativeDialog
import com.tencent.wemeet.sdk.os.ROMs
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import java.util.WeakHashMap
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PIPController(
    internal val mActivity: BaseActivity,
    private val stateListener: VisibilityCallback
) : View.OnLayoutChangeListener, LifecycleObserver, WmNativeDialog.DialogInterceptor {

    companion object {
        /**
         * Priority objects attached to queued tasks: intercept and postHighPriority use level 2,
         * and queueDoNothing uses level 0.
         */
        private val highPriority = CantBackToast(2)
        private val normalPriority = CantBackToast(1)
        private val lowPriority = CantBackToast(0)
        /**
         * Shared by all controllers and weakly keyed, so a collected activity drops out on its
         * own; the values are never read, and only the key set matters for hasActivitiesInPip.
         */
        private val activitiesInPipMode = WeakHashMap<Activity, Any>()
        fun getHighPriorityLevel() = highPriority
        fun hasActivitiesInPip() = activitiesInPipMode.size > 0
    }

    private var harmonyEnabled = false
    /**
     * The merged PiP state from updatePIPMode, which can stay true after the platform flag turns
     * false.
     */
    private var inPipMode = false
    private var pendingPipSettingsResult = false
    private var pendingOverlayPermission = false
    private val pendingDialogs = mutableListOf<Dialog>()
    /**
     * Portrait 9:16 until setAspectRatio2 is called; clampedAspectRatio limits it before use.
     */
    private var aspectRatio = Rational(9, 16)
    private val scope = MainScope()
    /**
     * Set by onLayoutChange when the view has shrunk below half its largest seen size on both
     * axes; while true it forces inPipMode on.
     */
    private var mayInPip = false
    /**
     * Largest sides seen so far; they only grow, so they serve as the full-screen reference.
     */
    private var maxLongSide = 0F
    private var maxShortSide = 0F
    internal var toastView: TextView? = null
    private var pipTitle = ""
    /**
     * Result of the last enterPictureInPictureMode call, cleared when the merged state leaves PiP.
     */
    private var enteredPipMode = false
    /**
     * Global visible rect of the content view or of the laid-out view; its top-left is the origin
     * for displayRect.
     */
    private val sourceRect = Rect()
    private val displayRect = Rect()
    /**
     * Set by enterPipMode and cleared on its exception or by onPipModeChanged.
     */
    internal var enterPipInProgress = false
    private var toastPending = false
    private var overlayRequired = false
    /**
     * Filled by intercept and postWithPriority only while in PiP.
     */
    internal val pendingActions = mutableListOf<TargetRunnable>()

    init {
        mActivity.lifecycle.addObserver(this)
        // MainScope dispatches, so the flag stays false until this coroutine runs after
        // construction.
        scope.launch { harmonyEnabled = ROMs.isRom("HARMONY") }
    }

    /**
     * Once in PiP the state only drops when the platform flag is false and the activity state code
     * is 2; mayInPip overrides everything. Example: inPipMode true, platform false, state 3 gives
     * true, so retryBringToFront is launched.
     */
    private fun updatePIPMode() {
        val activityInPIP = mActivity.isInPictureInPictureMode
        var fixedPIPMode = if (!inPipMode) {
            activityInPIP
        } else {
            activityInPIP || mActivity.getActivityState() != 2
        }
        if (mayInPip) {
            fixedPIPMode = true
        }

        // activityInPIP 为 false，但还是需要保持 inPIP 为 true 时，尝试拉回前台
        val bringToFrontFromPIP = !activityInPIP && fixedPIPMode
        if (bringToFrontFromPIP) {
            retryBringToFront()
        }

        if (fixedPIPMode != inPipMode) {
            inPipMode = fixedPIPMode
            if (!fixedPIPMode) {
                enteredPipMode = false
            }
            if (!fixedPIPMode) {
                toastPending = true
            }
            // The listener runs before the shared map is updated, so hasActivitiesInPip inside the
            // callback still reports the old state.
            stateListener.onVisibilityChanged(fixedPIPMode)
            if (fixedPIPMode) {
                activitiesInPipMode[mActivity] = ""
            } else {
                activitiesInPipMode.remove(mActivity)
                toastPending = false
                toastView?.let {
                    Logger2.logInfo("cancel toastForever")
                    it.setVisible(false)
                }
                // Launched instead of called, so the queued work runs in a later main-thread turn
                // after the toast is hidden.
                scope.launch { flushPendingAfterModeChange() }
            }
        }
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "fixedPIPMode=$fixedPIPMode activityInPIP=$activityInPIP " +
                "mayInPIp=$mayInPip activityState=${mActivity.getActivityState()} activitiesInPipMode=$activitiesInPipMode",
            null, "unknown_file", "unknown_method", 0
        )
    }

    /**
     * Ratios below 0.5 become 9:16 and above 2 become 16:9. Example: 1:3 gives 0.33, so 9:16 is
     * used; 9:16 itself (0.5625) passes. A width over zero height is infinite and takes the 16:9
     * branch.
     */
    private val clampedAspectRatio: Rational
        get() {
            val ret = aspectRatio.numerator.toFloat() / aspectRatio.denominator.toFloat()
            if (ret < 0.5F) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "pip wrong aspect $ret < 0.5F", null, "unknown_file", "unknown_method", 0)
                return Rational(9, 16)
            }
            if (ret > 2F) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "pip wrong aspect $ret > 2F", null, "unknown_file", "unknown_method", 0)
                return Rational(16, 9)
            }
            return aspectRatio
        }

    /**
     * displayRect shifted by sourceRect's origin. Example: display (0,0,300,400) with source left
     * 10, top 50 gives (10,50,310,450).
     */
    private val sourceRectHint: Rect
        get() = Rect(displayRect).also { it.offset(sourceRect.left, sourceRect.top) }

    /**
     * Typed Any and cast by both callers.
     */
    @RequiresApi(26)
    private fun buildPipParams(): Any = PictureInPictureParams.Builder()
        .setAspectRatio(clampedAspectRatio)
        .setSourceRectHint(sourceRectHint)
        .build()

    /**
     * Exceptions are logged and dropped, so the activity keeps whatever params it had before.
     */
    private fun updatePipParams() {
        try {
            mActivity.setPictureInPictureParams(buildPipParams() as PictureInPictureParams)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    private fun retryBringToFront() {
        scope.launch { retryBringToFrontAfterDelay() }
    }

    private fun doNothing() =
        LoggerHolder.log(6, LogTag.DEFAULT.name, "nothing to do", null, "unknown_file", "unknown_method", 0)

    private fun onActivityDestroy() {
        // Cancelling first stops pending retries, flushes and permission waits before the observer
        // goes away.
        scope.cancel()
        mActivity.lifecycle.removeObserver(this)
    }

    private fun onActivityResume() {
        updatePIPMode()
    }

    /**
     * Each flag is cleared before its coroutine starts, so later starts don't relaunch it; if both
     * are set, the overlay wait is left for the next start.
     */
    private fun onActivityStart() {
        if (pendingPipSettingsResult) {
            pendingPipSettingsResult = false
            scope.launch { awaitPipPermissionReturn() }
            return
        } else if (pendingOverlayPermission) {
            pendingOverlayPermission = false
            scope.launch { awaitFloatingWindowPermission() }
            return
        }
    }

    /**
     * Only MODE_ALLOWED counts; any other mode, including the default, is treated as no
     * permission.
     */
    private fun checkPipPermission(): Boolean {
        val appOps = mActivity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return appOps.checkOpNoThrow(
            "android:picture_in_picture",
            android.os.Process.myUid(),
            AppContextHolder.application.packageName
        ) == AppOpsManager.MODE_ALLOWED
    }

    fun setAspectRatio2(width: Int, height: Int) {
        aspectRatio = Rational(width, height)
        updatePipParams()
    }

    /**
     * The pending flag is set only after the start succeeds, so a thrown exception leaves
     * onActivityStart with nothing to wait for.
     */
    fun requestOverlayPermission() {
        try {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${mActivity.applicationContext.packageName}")
            )
            mActivity.startActivityForResult(intent, 10009)
            pendingOverlayPermission = true
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "Exception:$e", null, "unknown_file", "unknown_method", 0)
        }
    }

    fun getToastView() = toastView

    fun isInPipMode() = inPipMode

    fun getEnteredPipMode() = enteredPipMode

    fun getOverlayRequired() = overlayRequired

    /**
     * Checks only the device feature, not the per-app op that checkPipPermission reads.
     */
    val isSupportPIP: Boolean
        get() = mActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    fun enterPipMode(): Boolean {
        enterPipInProgress = true
        try {
            // Captured just before building params so the hint uses the view's current position.
            mActivity.contentView.getGlobalVisibleRect(sourceRect)
            enteredPipMode = mActivity.enterPictureInPictureMode(buildPipParams() as PictureInPictureParams)
            return enteredPipMode
        } catch (e: Exception) {
            enterPipInProgress = false
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
        return false
    }

    fun openPipSettings() {
        try {
            val intent = Intent(
                "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                Uri.parse("package:${mActivity.applicationContext.packageName}")
            )
            // Like requestOverlayPermission, the flag is set only after a successful start;
            // onActivityStart picks it up on return.
            mActivity.startActivityForResult(intent, 10008)
            pendingPipSettingsResult = true
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    fun restartHostActivity(): Boolean {
        val context = AppContextHolder.foregroundActivity ?: mActivity
        try {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "$context start $mActivity", null, "unknown_file", "unknown_method", 0)
            // True means only that startActivity didn't throw, not that the activity came to the
            // front.
            context.startActivity(Intent(context, mActivity.javaClass))
            return true
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
        return false
    }

    fun queueDoNothing() {
        postWithPriority(lowPriority, Runnable { doNothing() })
    }

    fun setOverlayRequired(value: Boolean) {
        overlayRequired = value
    }

    /**
     * The argument is only logged; the state is recomputed from the activity, and only then is the
     * in-progress flag cleared.
     */
    fun onPipModeChanged(z: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isInPictureInPictureMode:$z", null, "unknown_file", "unknown_method", 0)
        updatePIPMode()
        enterPipInProgress = false
    }

    fun setPipTitle(pipTitle: String) {
        this.pipTitle = pipTitle
    }

    /**
     * Text of the toast shown over the picture-in-picture window.
     */
    fun updateToast(text: String) {
        toastView?.text = text
    }

    // Whether the meeting may use the small-icon style instead of a picture-in-picture window.
    var supportSmallIconPipStyle = false
        private set

    fun setSupportSmallIconPipStyle(support: Boolean) {
        supportSmallIconPipStyle = support
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Both sides must fall below half their maximum. Example: max 1080x2340, new 400x700 gives
        // 0.30 and 0.37, so mayInPip is true; a rotation to 2340x1080 keeps both ratios at 1. A
        // first zero-size layout gives 0/0, NaN, which compares false.
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            val w = right - left
            val h = bottom - top
            val longSide = maxOf(w, h).toFloat()
            val shortSide = minOf(w, h).toFloat()
            maxLongSide = maxOf(maxLongSide, longSide)
            maxShortSide = maxOf(maxShortSide, shortSide)
            val longChanged = longSide / maxLongSide < 0.5F
            val shortChanged = shortSide / maxShortSide < 0.5F
            val mayInPip = longChanged && shortChanged
            if (mayInPip != this.mayInPip) {
                this.mayInPip = mayInPip
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name,
                    "mayInPIP changed: $mayInPip " +
                        "$w,$h $maxLongSide,$maxShortSide",
                    null, "unknown_file", "unknown_method", 0
                )
                updatePIPMode()
            }
            // Runs on every bounds change, even when mayInPip is unchanged, so the hint follows
            // the view.
            v?.getGlobalVisibleRect(sourceRect)
            updatePipParams()
        }
    }

    /**
     * ON_ANY delivers every event; only start, resume and destroy are handled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onActivityStart()
            Lifecycle.Event.ON_RESUME -> onActivityResume()
            Lifecycle.Event.ON_DESTROY -> onActivityDestroy()
            else -> Unit
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @RequiresApi(23)
    fun enterPIPWhenHasPermission(function: (() -> Unit)?) {
        MainImmediateScope().launch {
            if (!checkPipPermission()) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "no pip permission", null, "unknown_file", "unknown_method", 0)
                openPipSettings()
                return@launch
            } else if (getOverlayRequired() &&
                !Settings.canDrawOverlays(mActivity.applicationContext)
            ) {
                requestOverlayPermission()
                return@launch
            } else if (mActivity.resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
            ) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "force portrait", null, "unknown_file", "unknown_method", 0)
                mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                delay(1000) // 强制转为竖屏需要时间，这里需要等待
            }
            val result = enterPipMode()
            if (!result) {
                function?.invoke()
            }
            LoggerHolder.log(
                6, LogTag.DEFAULT.name,
                "enterPIP sucess=$result sourceRect:$sourceRect displayRect:$displayRect",
                null, "unknown_file", "unknown_method", 0
            )
        }
    }

    fun postHighPriority(runnable: Runnable) {
        postWithPriority(highPriority, runnable)
    }

    fun setToastView(toastView: TextView?) {
        this.toastView = toastView
    }

    /**
     * Arguments come in left, right, top, bottom order and are reordered for Rect.set.
     */
    fun setDisplayRect(left: Int, right: Int, top: Int, bottom: Int) {
        displayRect.set(left, top, right, bottom)
        updatePipParams()
    }

    override fun intercept(dialog: Dialog): Boolean {
        if (inPipMode) {
            // Read before restartHostActivity, so the check of 4 sees the state at the time of the
            // call.
            val previousState = mActivity.getActivityState()
            restartHostActivity()
            if (previousState == 4) {
                return true
            }
            // Queued at the high level before retryBringToFront is launched.
            pendingActions.add(DialogShowTask(dialog, getHighPriorityLevel()))
            retryBringToFront()
            LoggerHolder.log(6, LogTag.DEFAULT.name, "pip shouldShowDialog $dialog", null, "unknown_file", "unknown_method", 0)
            return false
        }
        return true
    }

    /**
     * Acts only in PiP; otherwise the runnable is neither run nor queued.
     */
    fun postWithPriority(priority: CantBackToast, runnable: Runnable) {
        if (inPipMode) {
            restartHostActivity()
            pendingActions.add(RunnableToastTask(runnable, priority))
            retryBringToFront()
        }
    }
}
