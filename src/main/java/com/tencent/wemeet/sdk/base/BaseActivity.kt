/*
 * Base activity that runs a guarded creation sequence, tracks lifecycle and keyboard state, and
 * hosts permission, dialog, toast, loading and fragment helpers for its subclasses. In onCreate, a
 * saved bundle from another app version is dropped, and the page finishes right after
 * super.onCreate when the shared app core is required but not loaded. The subclass hooks then run
 * in a fixed order: onPreCreate, onEarlyCreate, the layout and onLayoutCreated. Lifecycle
 * callbacks write a numeric state into mActivityState, which showLoading and onDestroy read.
 * Permission requests go through a lazily created PermissionProcessor, which calls back into
 * showRationale, showGuide and the grant checks here, while a notify banner shows and hides
 * per-permission items.
 */
package com.tencent.wemeet.sdk.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tencent.wemeet.ktextensions.setStatusBarColor
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.AppCommonLoadTracker
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.app.ProcessActivityManager
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.debug.LeakMonitorBridge
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntimeStateManager
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentParams
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMLifecycleOwner
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.component.MVVMActivity
import com.tencent.wemeet.sdk.base.router.FragmentRouter
import com.tencent.wemeet.sdk.base.router.WeMeetRouterNavigator
import com.tencent.wemeet.sdk.base.a.AppVersion
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.base.widget.dialog.ActionSheetDialog
import com.tencent.wemeet.sdk.base.widget.dialog.WmNativeDialog
import com.tencent.wemeet.sdk.module.AssetsDispatcher
import com.tencent.wemeet.sdk.motionmonitor.AccessibilityEventLogger
import com.tencent.wemeet.sdk.motionmonitor.MotionMonitor
import com.tencent.wemeet.sdk.permissionutils.PermissionGuide
import com.tencent.wemeet.sdk.permissionutils.PermissionProcessor
import com.tencent.wemeet.sdk.permissionutils.PermissionRequester
import com.tencent.wemeet.sdk.privacy.PermissionNotifyView
import com.tencent.wemeet.sdk.privacy.PrivacyPermissionManager
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.provider.RegistryOwner
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.uikit.dialog.WmProgressDialog
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.ApkPackageManager
import com.tencent.wemeet.sdk.util.IntentBundleChecker
import com.tencent.wemeet.sdk.util.KeyEventListener
import com.tencent.wemeet.sdk.util.SystemBarHelper
import com.tencent.wemeet.sdk.util.constant.PermissionGroups
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Implements the router, permission-requester and registry-owner contracts, so other modules can
 * drive navigation and permission flows through any subclass.
 */
abstract class BaseActivity : MVVMActivity(), View.OnClickListener, View.OnLongClickListener,
    ProcessActivityManager.ActivityStateProvider, MVVMLifecycleOwner, FragmentRouter,
    PermissionRequester, RegistryOwner {

    /**
     * Shared by all instances; the init block runs once, when the companion is first loaded.
     */
    companion object ViewModelBinder {
        /**
         * Bundle key under which onSaveInstanceState stores the app version name that
         * validateSavedState later compares against.
         */
        private const val SAVED_INSTANCE_STATE_VERSION =
            "com.tencent.meeting.workground.saved_instance_state.version"

        /**
         * Registers the accessibility event logger with MotionMonitor once per process, before any
         * MotionMonitor is attached to a decor view in onCreate.
         */
        init {
            MotionMonitor.register(AccessibilityEventLogger)
        }

        /**
         * Wires a view model's UI callbacks to this activity: toast and loading handlers are
         * always bound, and the alert handler only when isAlertUiEnabled returns true, so a
         * subclass can turn off default alerts by overriding it.
         */
        fun bindUi(activity: BaseActivity, model: StatefulViewModel) {
            if (activity.isAlertUiEnabled()) {
                model.bindAlertUI(AlertHandler(activity))
            }
            model.bindWmToastUI(ToastHandler(activity, model))
            model.bindLoadingUI(LoadingHandler(activity))
        }
    }

    /**
     * Last seen Configuration.keyboard value. It starts at 1, the value of
     * Configuration.KEYBOARD_NOKEYS, so a change away from 1 reports a keyboard.
     */
    private var keyboardState2 = 1
    /**
     * Soft keyboard flag, set from outside this class, which the keyboard runner combines with the
     * hardware keyboard state.
     */
    internal var mKeyboardUp = false
    private val lifecycleStepName = "onCreateSafely"
    private var mEnableTrace = false
    private var mLoadingDialog: Dialog? = null
    /**
     * Lifecycle marker: -1 until onCreate completes, then 0 created, 1 started, 2 resumed, 3
     * paused, 4 stopped, 5 destroyed. It stays -1 when onCreate returns early.
     */
    private var mActivityState = -1
    private var mAlertDialog: Dialog? = null
    private var mLocationDialog: Dialog? = null
    /**
     * Bound to the main looper and cleared of all pending work in onDestroy, so posts made through
     * it do not run after the activity is destroyed.
     */
    val mainHandler: Handler = MainHandler(this, Looper.getMainLooper())

    /**
     * Created on first permission use; requestPermissions2 and onRequestPermissionsResult both go
     * through this one instance.
     */
    internal val mPermissionProcessor by lazy { PermissionProcessor(this) }

    /**
     * A set, so adding the same listener twice has no effect. It is copy-on-write, so a listener
     * can remove itself inside onActivityResult2 while the loop is running.
     */
    private val activityResultListeners = CopyOnWriteArraySet<ActivityResultListener>()

    /**
     * Copy-on-write list iterated in onKeyDown; listeners may add or remove themselves during
     * dispatch without breaking the loop.
     */
    private val keyEventListeners = CopyOnWriteArrayList<KeyEventListener>()

    val actionSheet = ActionSheetManager()

    /**
     * Created with no replay and no buffer, so each permission result reaches only collectors that
     * are active when it is emitted, and is dropped if none are.
     */
    internal val stateEvents = MutableSharedFlow<PermissionsResult>()

    override val registry: ProviderRegistry = ProviderRegistry()

    /**
     * Added to the decor view's tree observer in onResume and removed in onPause, so layout-based
     * keyboard tracking runs only while the activity is resumed.
     */
    private val layoutListener = KeyboardLayoutListener(this)

    open fun addKeyEventListener(listener: KeyEventListener) {
        keyEventListeners.add(listener)
    }

    fun getActivityState(): Int {
        return mActivityState
    }

    /**
     * How the window is shown: 1 full-screen portrait, 2 full-screen landscape, 3 multi-window
     * (split screen or freeform).
     */
    fun getScreenMode(): Int {
        // Multi-window is checked first, so a landscape split-screen window reports 3, not 2.
        return when {
            isInMultiWindowMode -> 3
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> 2
            else -> 1
        }
    }

    /**
     * Reports the keyboard as visible when either the hardware keyboard state differs from 1 or
     * the soft keyboard flag is set. For example, keyboardState2 = 2 with mKeyboardUp false gives
     * onKeyboardChanged(true).
     */
    internal val onKeyboardChangeRunner = Runnable {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "keyboard=${keyboardState2}, ${mKeyboardUp}",
            null, "unknown_file", "unknown_method", 0
        )
        onKeyboardChanged(keyboardState2 != 1 || mKeyboardUp)
    }

    val permissionNotifyView by lazy { PermissionNotifyView(this) }

    open fun isTraceEnabled(): Boolean {
        return mEnableTrace
    }

    /**
     * 当前 Activity 的布局资源 ID，为 0 时不调用 setContentView
     */
    abstract val layoutResId: Int

    /**
     * 在 super.onCreate 之前调用
     */
    @CallSuper
    open fun onEarlyCreate(savedInstanceState: Bundle?) {}

    /**
     * 在 super.onCreate(savedInstanceState, persistentState) 之后调用
     */
    @CallSuper
    open fun onAfterCreate(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?
    ) {
    }

    @CallSuper
    open fun onPreCreate(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?
    ) {
    }

    /**
     * 界面创建完成后调用
     */
    @CallSuper
    open fun onLayoutCreated(savedInstanceState: Bundle?) {}

    /**
     * 将按键事件分发给已注册的监听器
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A listener's return value is ignored, so listeners can observe keys but cannot consume
        // them; super.onKeyDown always decides the result.
        keyEventListeners.forEach { listener ->
            listener.onKeyEvent(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Router key for this page. It is null until the app core is loaded, because the navigator
     * scheme lookup depends on it.
     */
    override val key: String?
        get() {
            if (!isAppCommonLoaded()) {
                return null
            }

            return WeMeetRouterNavigator.getActivityScheme(this)
        }

    /**
     * Exposes only page_id from a valid navigator context, as a one-entry bundle. It returns null
     * when the core is not loaded, the context is invalid or no page_id is present.
     */
    override val savedState: Bundle?
        get() {
            if (!isAppCommonLoaded()) {
                return null
            }

            val navigatorContext = this.navigatorContext
            return if (navigatorContext.isValid() &&
                navigatorContext.asMap().has("page_id")
            ) {
                Bundle().apply {
                    putInt("page_id", navigatorContext.asMap().getInt("page_id"))
                }
            } else {
                null
            }
        }

    /**
     * Final, so subclasses can only use the pre- and after-create hooks around the framework's
     * persistable onCreate; the single-argument onCreate below still holds the main setup.
     */
    final override fun onCreate(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?
    ) {
        onPreCreate(savedInstanceState, persistentState)
        super.onCreate(savedInstanceState, persistentState)
        onAfterCreate(savedInstanceState, persistentState)
    }

    @Suppress("DEPRECATION")
    public final override fun onCreate(savedInstanceState: Bundle?) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "${javaClass.simpleName} time=${System.currentTimeMillis()}, this=$this" +
                    ", referrer = $referrerText" +
                    ", callingActivity = $callingActivity" +
                    ", intent = ${intentToString(intent)}",
            null, "unknown_file", "unknown_method", 0
        )
        // The status bar colour is set before onEarlyCreate and super.onCreate. A subclass colour
        // takes precedence over transparency, because useStatusBarColor defaults to true.
        if (useStatusBarColor()) {
            setStatusBarColor(getStatusBarColorRes())
        } else if (isStatusBarTransparent()) {
            setStatusBarColor(android.R.color.transparent)
        }
        onEarlyCreate(savedInstanceState)

        // When the core is required but not loaded, all intent extras are replaced with an empty
        // bundle before super.onCreate; the activity then finishes a few lines later.
        if (isAppCommonRequired() && !isAppCommonLoaded()) {
            intent.replaceExtras(Bundle())
        }

        // A bundle saved by a different app version becomes null here, so super.onCreate and the
        // later hooks see a fresh start instead of restoring that state.
        val savedState = validateSavedState(savedInstanceState)
        super.onCreate(savedState)
        // Forces font scale 1 and reapplies the locale after super.onCreate, so layout inflation
        // below uses the fixed configuration.
        applyConfigurationOverride(resources.configuration)
        // Returns only after super.onCreate has run, as the framework requires. mActivityState
        // stays -1, which makes onDestroy skip its state update and handler cleanup.
        if (finishIfAppCommonNotLoaded()) {
            return
        }

        // Receives the validated bundle, so module state from a different app version is never
        // restored.
        ModuleRuntimeStateManager.onRestoreInstanceState(savedState)

        if (isTraceEnabled()) {
            logTraceStart()
        } else if (layoutResId != 0) {
            setContentView(layoutResId)
        }
        // Subclasses that manage their own window flags override shouldSkipWindowSetup to keep
        // this call from turning fullscreen mode off.
        if (!shouldSkipWindowSetup()) {
            SystemBarHelper.setFullscreenMode(this, false)
        }

        logCreateStep()

        logCreateSetup()

        logCreateEnd()

        // Attaches a touch and accessibility monitor to the decor view; the event logger it
        // reports to was registered in the companion's init block.
        MotionMonitor(this).attachTo(decorView)

        // The state is set to created before onLayoutCreated, so code in that hook already sees 0
        // and not -1.
        mActivityState = 0
        onLayoutCreated(savedState)
        // Leak monitoring is attached only when the MVVM lifecycle is enabled, because it needs
        // mvvmLifecycle.
        if (enableMVVMLifecycle) {
            LeakMonitorBridge.initView(decorView, mvvmLifecycle)
        }
    }

    /**
     * AppCommon 未加载时结束当前页面，返回是否已结束
     */
    private fun finishIfAppCommonNotLoaded(): Boolean {
        // Returns true only when the core is required and not loaded. Calling super.finish()
        // bypasses any finish override in a subclass.
        if (!isAppCommonRequired()) {
            return false
        }
        if (isAppCommonLoaded()) {
            return false
        }
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "app_common not load, finish",
            null, "unknown_file", "unknown_method", 0
        )
        super.finish()
        return true
    }

    @Suppress("DEPRECATION")
    @RequiresApi(23)
    override fun requestPermissions2(permissions: Array<String>) {
        // Uses the fixed request code that onRequestPermissionsResult checks before forwarding
        // results to mPermissionProcessor.
        requestPermissions(permissions, 0x03F7)
    }

    open fun shouldSkipWindowSetup(): Boolean = false

    open fun logTraceStart() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "${javaClass.simpleName} ${System.currentTimeMillis()}",
            null, "unknown_file", "unknown_method", 0
        )
    }

    open fun logCreateEnd() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "${javaClass.simpleName} ${System.currentTimeMillis()}",
            null, "unknown_file", "unknown_method", 0
        )
    }

    open fun logCreateSetup() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "${javaClass.simpleName} ${System.currentTimeMillis()}",
            null, "unknown_file", "unknown_method", 0
        )
    }

    open fun isStatusBarTransparent() = false

    open fun logCreateStep() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "${javaClass.simpleName} ${System.currentTimeMillis()}",
            null, "unknown_file", "unknown_method", 0
        )
    }

    open fun useStatusBarColor() = true

    /**
     * Subclasses may override this, but the key, savedState, referrerText and onNewIntent guards
     * all read this same check.
     */
    open fun isAppCommonLoaded(): Boolean {
        return AppCommonLoadTracker.appCommonLoaded
    }

    /**
     * AppCommon 未加载时是否需要结束当前页面
     */
    open fun isAppCommonRequired(): Boolean {
        return true
    }

    /***
     * 是否绑定默认的 alert 弹框
     */
    open fun isAlertUiEnabled(): Boolean {
        return true
    }

    override fun onClick(v: View) {

    }

    override fun onLongClick(v: View): Boolean {
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        LoggerHolder.log(6, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
    }

    /**
     * super.onDestroy runs before the early return, so the framework teardown happens even when
     * creation never finished.
     */
    public override fun onDestroy() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "${javaClass.simpleName} mActivityState $mActivityState, this=$this",
            null, "unknown_file", "unknown_method", 0
        )
        super.onDestroy()

        if (mActivityState == -1) {
            // onCreate 未完成时不更新状态
            return
        }
        mActivityState = 5

        // Drops every pending message and runnable on mainHandler, including a queued
        // keyboard-change runner.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The string is resolved only after the finishing check, and the call then delegates to
     * showToast, which repeats the same check and logging.
     */
    fun showToastRes(@StringRes resId: Int, toastShowLengthId: Int = 0) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "showToast context: $this",
            null, "unknown_file", "unknown_method", 0
        )
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "showToast isFinishing: $isFinishing",
            null, "unknown_file", "unknown_method", 0
        )
        if (isFinishing) {
            return
        }
        showToast(getString(resId), toastShowLengthId)
    }

    /**
     * Nothing is shown once the activity is finishing; toastShowLengthId is passed through to
     * WmToast unchanged.
     */
    fun showToast(stringId: String, toastShowLengthId: Int = 0) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "showToast context: $this",
            null, "unknown_file", "unknown_method", 0
        )
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "showToast isFinishing: $isFinishing",
            null, "unknown_file", "unknown_method", 0
        )
        if (isFinishing) {
            return
        }
        WmToast.makeText(this, stringId, toastShowLengthId).show()
    }

    /**
     * Clears the action sheets and marks the stopped state (4). With state 4, showLoading still
     * creates and stores its dialog but does not show it.
     */
    public override fun onStop() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "${javaClass.simpleName} ${System.currentTimeMillis()}, this=$this, hasWindowFocus = ${hasWindowFocus()}",
            null, "unknown_file", "unknown_method", 0
        )
        super.onStop()
        actionSheet.clear()
        mActivityState = 4
        // The foreground activity lookup only chooses which message is logged; it does not change
        // any state.
        val activity = AppContextHolder.getForegroundActivity()
        if (activity != null) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name,
                "${this@BaseActivity.javaClass.simpleName}: set invisible, current activity = $activity",
                null, "unknown_file", "unknown_method", 0
            )
        } else {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name,
                "${this@BaseActivity.javaClass.simpleName}: retain visible, current activity = null",
                null, "unknown_file", "unknown_method", 0
            )
        }
    }

    /**
     * Marks the started state (1) after the framework's onStart has run.
     */
    public override fun onStart() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "${javaClass.simpleName} ${System.currentTimeMillis()}, this=$this",
            null, "unknown_file", "unknown_method", 0
        )
        super.onStart()
        mActivityState = 1
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results carrying this class's own request code reach the permission processor.
        // Every result, whatever its code, is also emitted on stateEvents from a coroutine tied to
        // the activity lifecycle.
        if (requestCode == 0x03F7) {
            mPermissionProcessor.onRequestPermissionsResult(arrayOf(*permissions), grantResults)
        }
        lifecycleScope.launch {
            stateEvents.emit(PermissionsResult(requestCode, permissions, grantResults))
        }
    }

    /**
     * Marks the paused state (3) and detaches the keyboard layout listener added in onResume.
     */
    public override fun onPause() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "${javaClass.simpleName} ${System.currentTimeMillis()}, hasWindowFocus = ${hasWindowFocus()}",
            null, "unknown_file", "unknown_method", 0
        )
        super.onPause()
        mActivityState = 3
        this.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Marks the resumed state (2) and attaches the layout listener; the pairing with onPause keeps
     * the listener from being added twice.
     */
    public override fun onResume() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "${javaClass.simpleName} ${System.currentTimeMillis()}, this=$this",
            null, "unknown_file", "unknown_method", 0
        )
        super.onResume()
        mActivityState = 2
        this.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Writes the current version name so that validateSavedState can reject this bundle after an
     * app update.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ModuleRuntimeStateManager.onSaveInstanceState(outState)
        val version = AppVersion.getVersionName()
        outState.putString(SAVED_INSTANCE_STATE_VERSION, version)
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "${javaClass.simpleName} ${System.currentTimeMillis()}, this=$this, version = $version",
            null, "unknown_file", "unknown_method", 0
        )
    }

    /**
     * The persistable variant stores the same version key and module state, so either save path
     * produces a bundle that validateSavedState can check.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        val version = AppVersion.getVersionName()
        outState.putString(SAVED_INSTANCE_STATE_VERSION, version)
        ModuleRuntimeStateManager.onSaveInstanceState(outState)
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "${javaClass.simpleName} ${System.currentTimeMillis()}, this=$this, version = $version",
            null, "unknown_file", "unknown_method", 0
        )
    }

    /**
     * Used only for logging in onCreate; the referrer is not looked up before the core is loaded.
     */
    private val referrerText: String
        get() {
            return if (isAppCommonLoaded()) {
                ActivityCompat.getReferrer(this).toString()
            } else
                "app is not ready, unknown referrer"
        }

    /**
     * Any empty string leaves out its part of the dialog, so the default negativeBtn = "" gives a
     * single-button alert. The dialog is returned but not stored, so showRationale's duplicate
     * guard does not see it.
     */
    fun showAlert(
        title: String,
        msg: String,
        positiveBtn: String,
        negativeBtn: String = ""
    ): Dialog {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "showAlert    isDestroyed $isDestroyed",
            null, "unknown_file", "unknown_method", 0
        )
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "isFinishing $isFinishing",
            null, "unknown_file", "unknown_method", 0
        )
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "activity state $mActivityState",
            null, "unknown_file", "unknown_method", 0
        )
        val dialog = WmDialog(this)
        if (title.isNotEmpty()) {
            dialog.title(title)
        }
        if (msg.isNotEmpty()) {
            dialog.content(msg)
        }
        if (positiveBtn.isNotEmpty()) {
            dialog.positiveBtn(positiveBtn)
        }
        if (negativeBtn.isNotEmpty()) {
            dialog.negativeBtn(negativeBtn)
        }

        // Returning true for KEYCODE_BACK consumes both back key down and up, so back cannot
        // dismiss the alert; other keys pass through.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        dialog.show()
        return dialog
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun showFragment(param: RouterFragmentParams) {

    }

    override fun navigateFragment(param: RouterFragmentParams) {
    }

    /**
     * The fragment must be a RouterFragment, otherwise the cast fails. The current fragment in the
     * container is hidden, not removed, so it keeps its state and comes back when the back stack
     * pops, using the same enter and exit animations in reverse.
     */
    override fun launchFragment(fragment: Fragment, intent: Intent) {
        val routerFragment = fragment as RouterFragment
        routerFragment.onRouterIntent(intent)
        val (enterAnim, exitAnim) = routerFragment.getTransitionAnimations()
        val fromFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (fromFragment == null) {
            LoggerHolder.log(
                4, LogTag.DEFAULT.name, "${javaClass.simpleName}: fromFragment  is null",
                null, "unknown_file", "unknown_method", 0
            )
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (fromFragment != null) {
            transaction.hide(fromFragment)
        }
        transaction.setTransition(0)
        transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
        // The simple class name is both the fragment tag and the back-stack entry name, so two
        // launches of one fragment class share a name.
        transaction.add(R.id.fragmentContainer, fragment, fragment.javaClass.simpleName)
        transaction.addToBackStack(fragment.javaClass.simpleName)
        // Allows the commit after onSaveInstanceState instead of throwing; a transaction committed
        // that late may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss()
        supportFragmentManager.addOnBackStackChangedListener { }
    }

    override fun getClassLoader(): ClassLoader {
        return super.getClassLoader()
    }

    /**
     * Reading resources right after attaching runs the getResources override early, which resets
     * font scale and notifies AssetsDispatcher before any view is created.
     */
    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        resources
    }

    /**
     * The override is applied before super so the framework and views receive the config with font
     * scale already 1. A keyboard change is posted, not called directly, so onKeyboardChanged runs
     * after this dispatch ends.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        applyConfigurationOverride(newConfig)
        super.onConfigurationChanged(newConfig)
        // For example, attaching a hardware keyboard moves newConfig.keyboard from 1 to another
        // value; the runner then reports visible = true.
        if (keyboardState2 != newConfig.keyboard) {
            keyboardState2 = newConfig.keyboard
            mainHandler.post(this.onKeyboardChangeRunner)
        }
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "${newConfig.orientation} " +
                    "keyboard=${keyboardState2} " +
                    "${this::class.java.simpleName}, this=$this",
            null, "unknown_file", "unknown_method", 0
        )
    }

    /**
     * Order matters: font scale is fixed first and the locale is applied afterwards. The final
     * resources read runs getResources again.
     */
    private fun applyConfigurationOverride(configuration: Configuration) {
        resetFontScale(configuration)
        applyScaleSetting()
        resources
    }

    /**
     * Mutates the passed configuration in place. It sets scaledDensity equal to density, so sp
     * equals dp: with density 3.0, scaledDensity becomes 3.0 whatever the system font size.
     */
    @Suppress("DEPRECATION")
    private fun resetFontScale(configuration: Configuration) {
        configuration.fontScale = 1f
        val metrics = resources.displayMetrics
        windowManager.defaultDisplay.getMetrics(metrics)
        metrics.scaledDensity = configuration.fontScale * metrics.density
        baseContext.resources.updateConfiguration(configuration, metrics)
    }

    private fun applyScaleSetting() {
        LocaleManager.applyLocale(this, true)
    }

    /**
     * Runs on every resources access. A font scale other than 1 is reset on the base context, and
     * AssetsDispatcher is notified on each call, not only when something changed.
     */
    @Suppress("DEPRECATION")
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res != null && res.configuration.fontScale != 1f) {
            val newConfig = res.configuration
            newConfig.fontScale = 1f
            val metrics = res.displayMetrics
            baseContext.resources.updateConfiguration(newConfig, metrics)
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "resources update!",
                null, "unknown_file", "unknown_method", 0
            )
        }
        AssetsDispatcher.notifyAssets(res, this)
        return res
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are logged, which keeps MOVE events out of the log; dispatch
     * itself is unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_UP) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "[EVENT TOUCH] $event",
                null, "unknown_file", "unknown_method", 0
            )
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * setIntent runs before the core check, so getIntent returns the new intent even when
     * super.onNewIntent is skipped because the core is not loaded.
     */
    public override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "this=$this, intent = ${intentToString(intent)}",
            null, "unknown_file", "unknown_method", 0
        )
        if (!isAppCommonLoaded()) {
            LoggerHolder.log(
                1, LogTag.DEFAULT.name, "AppCommon not loaded, please check path",
                null, "unknown_file", "unknown_method", 0
            )
            return
        }
        super.onNewIntent(intent)
    }

    /**
     * Every registered listener sees every result, including the 2020 request from
     * openAppDetailsSettings, so listeners must filter by requestCode themselves.
     */
    @Suppress("DEPRECATION")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (listener in activityResultListeners) {
            listener.onActivityResult2(requestCode, resultCode, data)
        }
    }

    /**
     * Logs the target component and the caller's stack, with the first two frames dropped. The
     * intent's size is checked before launching; a null intent skips the check and goes straight
     * to super.
     */
    override fun startActivity(intent: Intent?, options: Bundle?) {
        val component = intent?.component
        val stackTrace = Thread.currentThread().stackTrace.takeIf { it.size > 2 }
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "component = $component, stack = ${stackTrace?.let { it.slice(2 until it.size) }}",
            null, "unknown_file", "unknown_method", 0
        )
        if (intent != null) {
            IntentBundleChecker.checkIntentSize(intent, componentName.toShortString())
        }
        super.startActivity(intent, options)
    }

    /**
     * The MVVM framework calls this for each view and view model pair, so every model bound in
     * this activity gets the default toast, loading and optional alert handlers.
     */
    override fun initViewModel(view: MVVMView<*>, viewModel: StatefulViewModel) {
        bindUi(this, viewModel)
    }

    /**
     * Opens this app's system details page with request code 2020; the result reaches the activity
     * result listeners.
     */
    @Suppress("DEPRECATION")
    fun openAppDetailsSettings() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.parse("package:$packageName")
        startActivityForResult(intent, 2020)
    }

    /**
     * alert_type 4 builds an action sheet and every other type builds a native dialog. Only type 2
     * tries the foreground activity as the host.
     */
    open fun createAlertDialog(
        listener: StatefulViewModel.UIActionListener,
        map: Variant.Map
    ): StatefulViewModel.IAlertDialog {
        val alertType = map.getInt("alert_type")
        // 类型 2 优先挂在前台 Activity 上
        val activity: Activity =
            (if (alertType == 2) AppContextHolder.getForegroundActivity() else null) ?: this
        if (alertType == 4) {
            return ActionSheetDialog().makeNativeDialog(map, activity, listener)
        }
        return WmNativeDialog(activity).makeNativeDialog(map, activity, listener)
    }

    /**
     * The notify banner is updated before the request is queued, so the explanation can appear
     * while the system prompt is pending.
     */
    fun requestPermissionInfo(
        info: PermissionGuide
    ) {
        notifyPermissionNeeded(info.getPermission())
        mPermissionProcessor.enqueue(PermissionCallbackDecorator(info, this))
    }

    /**
     * Forwards to requestPermissions3 with text as the permission, empty strings for the other
     * texts and the flag set to false.
     */
    fun requestPermissionWithRationale(
        text: String,
        intentAction: String,
        explanationText: String,
        callback: PermissionCallback
    ) {
        requestPermissions3(
            text,
            "",
            intentAction,
            explanationText,
            "",
            "",
            false,
            callback
        )
    }

    /**
     * Removes the banner item for a permission the user declined; it uses the same hash key that
     * notifyPermissionNeeded used to show it.
     */
    internal fun reportPermissionDenial(permission: String) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "$permission ${getPermissionHash(permission)}",
            null, "unknown_file", "unknown_method", 0
        )
        permissionNotifyView.hideItem(getPermissionHash(permission))
    }

    /**
     * The key is the hash of the first element of the permission's wording pair. showItem and
     * hideItem must both use this helper so the keys match.
     */
    private fun getPermissionHash(permission: String): Int =
        PrivacyPermissionManager.getPermissionWording(permission).first.hashCode()

    /**
     * Does nothing unless permission notices are enabled. A permission that maps to a group,
     * meaning more than one entry or an entry other than itself, is checked as a group; otherwise
     * it is checked alone. Already granted permissions show no banner item.
     */
    private fun notifyPermissionNeeded(permission: String) {
        if (PrivacyPermissionManager.isPermissionNotifyEnabled) {
            val permissions = PermissionGroups.permissionsOf(permission).asList()
            if (permissions.size > 1 || permissions[0] != permission) {
                val group = PermissionProcessor.PermissionGroup(permission, permissions)
                if (mPermissionProcessor.isGroupGranted(permission, group)) {
                    return
                }

            } else if (isPermissionGranted(permission)) {
                return
            }
            val view = permissionNotifyView
            val wording = PrivacyPermissionManager.getPermissionWording(permission)
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "$permission ${getPermissionHash(permission)}",
                null, "unknown_file", "unknown_method", 0
            )
            view.showItem(wording, getPermissionHash(permission))
        }
    }

    /**
     * Queues one wrapper per call, so repeated requests are processed in order by
     * mPermissionProcessor, after the banner check for the same permission.
     */
    fun requestPermissions3(
        permission: String,
        stringRes1: String,
        intentAction: String,
        rationaleText: String,
        stringRes2: String,
        stringRes3: String,
        stringRes4: Boolean,
        callback: PermissionCallback
    ) {
        notifyPermissionNeeded(permission)

        mPermissionProcessor.enqueue(
            PermissionCallbackWrapper(
                permission,
                stringRes1,
                this,
                stringRes2,
                stringRes3,
                rationaleText,
                intentAction,
                callback,
                stringRes4
            )
        )
    }

    /**
     * Only one rationale dialog at a time: a call while mAlertDialog is showing is ignored. Text
     * index 0 is the title, 4 the content, 1 the allow button and 2 the deny button, with string
     * resources used where the title or button text is empty.
     */
    override fun showRationale(info: PermissionGuide, listener: () -> Unit) {
        if (mAlertDialog?.isShowing == true) {
            return
        }
        val dialog = WmDialog(this)
        val title = info.getText(0)
        if (title.isNullOrEmpty()) {
            dialog.title(getString(R.string.wm_permission_dialog_title))
        } else {
            dialog.title(title)
        }
        info.getText(4)?.let { dialog.content(it) }
        val positiveText = info.getText(1)
        dialog.positiveBtn(
            if (positiveText.isNullOrEmpty()) getString(R.string.wm_permission_allow_text) else positiveText
        ) { _, _ ->
            info.setCancelable(true)
            listener()
        }
        val negativeText = info.getText(2)
        dialog.negativeBtn(
            if (negativeText.isNullOrEmpty()) getString(R.string.wm_permission_forbidden_text) else negativeText
        ) { _, _ ->
            info.setCancelable(false)
            // The deny path hides the banner item through reportPermissionDenial; the allow path
            // only runs the listener.
            reportPermissionDenial(info.getPermission())
        }
        dialog.setOnDismissListener {
            mAlertDialog = null
        }
        dialog.show()
        // The guide is dismissed right after the dialog is shown, and mAlertDialog is set last;
        // the dismiss listener clears it again.
        info.dismiss()
        mAlertDialog = dialog
    }

    /**
     * Tracked apart from the rationale dialog, so a guide and a rationale can be on screen
     * together. A button is added only when its text at index 1 or 2 is non-null; text index 3
     * supplies the content.
     */
    override fun showGuide(info: PermissionGuide) {
        if (mLocationDialog?.isShowing == true) {
            return
        }

        val dialog = WmDialog(this)
        info.getText(0)?.let { dialog.title(it) }
        info.getText(3)?.let { dialog.content(it) }
        info.getText(1)?.let {
            // The positive button opens this app's settings and then reports action 0; the
            // negative button reports action 1.
            dialog.positiveBtn(it) { _, _ ->
                ApkPackageManager.instance.openSelfAppSettings()
                info.handleAction(0)
            }
        }
        info.getText(2)?.let {
            dialog.negativeBtn(it) { _, _ ->
                info.handleAction(1)
            }
        }
        dialog.setOnDismissListener {
            mLocationDialog = null
        }
        dialog.show()
        mLocationDialog = dialog
    }

    override fun isPermissionGranted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    override fun shouldShowRationale(permission: String) =
        ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

    /**
     * Always returns true, including when the listener was already registered.
     */
    fun addActivityResultListener(listener: ActivityResultListener): Boolean {
        activityResultListeners.add(listener)
        return true
    }

    fun removeActivityResultListener(listener: ActivityResultListener): Boolean {
        return activityResultListeners.remove(listener)
    }

    open fun removeKeyEventListener(listener: KeyEventListener) {
        keyEventListeners.remove(listener)
    }

    /**
     * 获取当前 Activity 的 StatusBarColor 资源 ID
     */
    private fun getStatusBarColorRes(): Int {
        return R.color.wm_k0
    }

    /**
     * Called from the main-thread runner with the combined keyboard state; the default does
     * nothing.
     */
    open fun onKeyboardChanged(visible: Boolean) {
    }

    open fun handleMessage(msg: Message) {}

    /**
     * Any exception thrown while formatting the intent becomes its own text, so the lifecycle
     * logging that calls this cannot fail on it. A null intent gives "null".
     */
    private fun intentToString(intent: Intent?): String {
        return try {
            intent.toString()
        } catch (e: Throwable) {
            e.toString()
        }
    }

    open fun logBundle(savedInstanceState: Bundle?) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "$this: $savedInstanceState",
            null, "unknown_file", "unknown_method", 0
        )
    }

    /**
     * Keeps the bundle only when its stored version matches the current one. A bundle from a
     * different version name, or with no version entry, becomes null.
     */
    private fun validateSavedState(savedInstanceState: Bundle?): Bundle? {
        savedInstanceState ?: return null
        val savedVersion =
            savedInstanceState.getString(SAVED_INSTANCE_STATE_VERSION)
        // 版本不一致时丢弃 savedInstanceState
        if (savedVersion != AppVersion.getVersionName()) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name,
                "savedInstanceState not compatible: version = $savedVersion, current version = ${AppVersion.getVersionName()}",
                null, "unknown_file", "unknown_method", 0
            )
            return null
        }
        return savedInstanceState
    }

    /**
     * Replaces any existing loading dialog instead of stacking another. From onStop on (state 4 or
     * above) the dialog is created and stored but not shown, so a later dismissLoading still
     * clears it.
     */
    fun showLoading(msg: String = "", cancellable: Boolean = false) {
        if (isFinishing) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "showLoading: failed because isFinishing = true; activity = $this",
                null, "unknown_file", "unknown_method", 0
            )
            return
        }
        dismissLoading()
        val dialog = WmProgressDialog(this).apply {
            @Suppress("DEPRECATION")
            content = msg
            showTextContent = msg.isNotBlank()
            setCancelable(cancellable)
        }

        if (mActivityState < 4) {
            dialog.show()
        }
        mLoadingDialog = dialog
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "showLoading: dialog = $mLoadingDialog, activity = $this",
            null, "unknown_file", "unknown_method", 0
        )
    }

    /**
     * Safe to call with no dialog; mLoadingDialog is cleared either way.
     */
    fun dismissLoading() {
        val loadingDialog = mLoadingDialog
        if (loadingDialog != null) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "dismissLoading: dialog = $loadingDialog, activity = $this",
                null, "unknown_file", "unknown_method", 0
            )
            loadingDialog.dismiss()
        }
        mLoadingDialog = null
    }

    interface ActivityResultListener {
        /**
         * onActivityResult 回调
         *
         * @param requestCode
         * @param resultCode
         * @param data
         */
        fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /**
     * Holds one raw permission result as emitted on stateEvents.
     */
    class PermissionsResult(
        private val requestCode: Int,
        private val permissions: Array<out String>,
        private val grantResults: IntArray
    )

    /**
     * Every callback has an empty default body, so implementers override only the events they
     * handle.
     */
    interface PermissionCallback {
        fun onPermissionGranted(isGrantedNow: Boolean) {}
        fun onPermissionResult(permission: String, isGrantedNow: Boolean) {}
        fun onPermissionDenied(permission: String) {}
        fun onCancelled() {}
    }
}
