/*
 * Base for layout-backed fragments. onCreateView inflates getLayoutResId into mRootView,
 * onActivityCreated then runs onInitView, onInitData and onInitListeners, and fragmentState
 * records each lifecycle step. The fragment joins FragmentLifecycleRegistry in onCreate and leaves
 * it in onDestroy. finish() pops the back stack at once, or on the next onResume when it is called
 * while paused or later. Changes to the hidden state or the user-visible hint are pushed to every
 * registered visibility listener, and the host activity must implement FragmentRouter.
 */
package com.tencent.wemeet.sdk.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tencent.wemeet.ktextensions.visibleToUser
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.base.router.FragmentRouter
import com.tencent.wemeet.sdk.fragment.FragmentHost
import com.tencent.wemeet.sdk.fragment.FragmentVisibilityListener
import com.tencent.wemeet.sdk.fragment.FragmentVisibilityObserver
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseFragment2 : Fragment(), FragmentHost, FragmentVisibilityObserver {
    companion object;

    var isViewCreated = false
        private set

    private val hostActivity0: FragmentActivity? get() = activity
    private var listener: FragmentRouter? = null
    val hostActivity: FragmentActivity? get() = hostActivity0
    fun onDetachedFromHost() {

    }

    private var pendingPopTag: String? = null

    /**
     * A copy-on-write list lets a listener add or remove listeners while forEach is notifying,
     * because iteration walks a snapshot.
     */
    override val fragmentVisibilityChangedListeners: CopyOnWriteArrayList<FragmentVisibilityListener> =
        CopyOnWriteArrayList()

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRootView: View

    /**
     * Assigning an intent also replaces the fragment's arguments with its extras. onCreate later
     * hands the current intent to onNewIntent.
     */
    var intent: Intent = Intent()
        set(value) {
            field = value
            arguments = value.extras
        }

    /**
     * Default pair of slide animation resources; subclasses override this to use other animations.
     */
    open fun getEnterExitAnimations(): Pair<Int, Int> {
        return Pair(R.anim.wm_slide_enter_left, R.anim.wm_slide_exit_left)
    }

    /**
     * Indicates the state of Fragment
     *
     * Normal Lifecycle:
     *
     * onCreate -> onCreateView -> onActivityCreated -> onStart -> onResume -> onPause -> onStop -> onDestroyView -> onDestroy
     *
     * mFragmentState:
     *
     * 0 -> 1 -> 2 -> 3 -> 4 -> 5 -> 6 -> 7 -> 8
     */
    private var fragmentState = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentState = 0
        // Any intent set before creation reaches the subclass here, before a view exists.
        onNewIntent(intent)
        FragmentLifecycleRegistry.push(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentState = 1
        // The flag turns true once the view is inflated, and onDestroyView does not reset it;
        // onActivityCreated logs its value.
        isViewCreated = true
        // attachToRoot is false, so the fragment manager adds the view to the container, not the
        // inflater.
        mRootView = inflater.inflate(getLayoutResId(), container, false)
        return mRootView
    }

    open fun onInitView() {}

    override fun finish() {
        popBackStackWithTag("")
    }

    open fun onInitListeners() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "${javaClass.simpleName} mViewCreated $isViewCreated", null, "unknown_file", "unknown_method", 0)
        // The hooks run in a fixed order: views first, then data, then listeners.
        onInitView()

        onInitData()
        onInitListeners()
        fragmentState = 2
    }

    abstract fun getLayoutResId(): Int
    open fun onInitData() {}
    open fun onNewIntent(newIntent: Intent) {
    }

    override fun onStart() {
        super.onStart()
        fragmentState = 3
        LoggerHolder.log(6, LogTag.DEFAULT.name, "${javaClass.simpleName}: hidden = $isHidden, userVisibleHint = $userVisibleHint", null, "unknown_file", "unknown_method", 0)
    }

    override fun onResume() {
        super.onResume()
        fragmentState = 4
        // A tag stored by popBackStackWithTag while paused or later is popped now, then cleared so
        // it runs only once.
        pendingPopTag?.also {
            LoggerHolder.log(6, LogTag.DEFAULT.name, this::class.java.name + ": popBackStackOnResumed: tag = $it", null, "unknown_file", "unknown_method", 0)
            popBackStackWithTag(it)
            pendingPopTag = null
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each listener receives the recomputed visibleToUser value rather than the raw hidden
        // flag.
        fragmentVisibilityChangedListeners.forEach { it.onFragmentVisibilityChanged(this, this.visibleToUser) }
        LoggerHolder.log(6, LogTag.DEFAULT.name, javaClass.simpleName + ": hidden = " + hidden + ", userVisibleHint = " + userVisibleHint, null, "unknown_file", "unknown_method", 0)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        fragmentVisibilityChangedListeners.forEach { it.onFragmentVisibilityChanged(this, this.visibleToUser) }
        LoggerHolder.log(6, LogTag.DEFAULT.name, javaClass.simpleName + ": isVisibleToUser = " + isVisibleToUser + ", hidden = " + isHidden, null, "unknown_file", "unknown_method", 0)
    }

    override fun onPause() {
        super.onPause()
        fragmentState = 5
    }

    override fun onStop() {
        super.onStop()
        fragmentState = 6
        LoggerHolder.log(6, LogTag.DEFAULT.name, this.javaClass.simpleName, null, "unknown_file", "unknown_method", 0)
        // The current activity only decides which message is logged; nothing else changes here.
        val activity = AppContextHolder.instance.currentActivity
        if (activity != null) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "${this::class.java.simpleName}: set to invisible, current activity = $activity", null, "unknown_file", "unknown_method", 0)
        } else {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "${this::class.java.simpleName}: retain visible/invisible state, current activity = null", null, "unknown_file", "unknown_method", 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentState = 7
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate sets 0 together with the registry push, so -1 here means there is nothing to
        // remove.
        if (fragmentState == -1) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "fragment state is uninit", null, "unknown_file", "unknown_method", 0)
            return
        }
        fragmentState = 8
        LoggerHolder.log(6, LogTag.DEFAULT.name, this.javaClass.simpleName, null, "unknown_file", "unknown_method", 0)
        FragmentLifecycleRegistry.remove(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Unlike the bottom-sheet base, detaching here only records state 9.
        fragmentState = 9
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any context that is not a FragmentRouter makes attaching throw.
        if (context is FragmentRouter) {
            listener = context
        } else {
            throw RuntimeException("$context must implement BaseFragmentListener")
        }
    }

    private fun popBackStackWithTag(popTag: String) {
        view?.setBackgroundColor(ContextCompat.getColor(activity!!, android.R.color.white))
        // From pause onward (5 to 9) the tag is saved for onResume to replay. For example,
        // finish() while stopped (state 6) stores an empty tag, which pops the top entry on the
        // next resume.
        if (fragmentState >= 5) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "${this::class.java.name}: popBackStackOnResumed: mFragmentState = $fragmentState, tag = $popTag", null, "unknown_file", "unknown_method", 0)
            pendingPopTag = popTag
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "popBackStack: mFragmentState = $fragmentState, tag = $popTag", null, "unknown_file", "unknown_method", 0)
        if (popTag.isEmpty()) {
            fragmentManager?.popBackStack()
        } else {
            // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the named entry is popped along with those
            // above it.
            fragmentManager?.popBackStack(popTag, 1)
        }
    }
}
