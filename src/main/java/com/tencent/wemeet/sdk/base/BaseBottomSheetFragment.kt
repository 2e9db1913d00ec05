/*
 * Base for bottom-sheet dialog fragments that records its own lifecycle step in fragmentState and
 * registers itself with FragmentLifecycleRegistry and DialogManager from onCreate until onDestroy.
 * Back-stack pops requested while paused or later are held until the next onResume. The subclass
 * supplies the content through createContentView. onActivityCreated then runs the onInitView,
 * onInitData and onInitListeners hooks in that order. When the sheet detaches inside a
 * BottomSheetHost activity, it shows the dialog of the latest remaining sheet again and tells the
 * latest one that its parent went away. The host activity must implement FragmentRouter or
 * attaching fails.
 */
package com.tencent.wemeet.sdk.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.tencent.wemeet.ktextensions.visibleToUser
import com.tencent.wemeet.sdk.appcommon.mvvm.ObservableLayoutInflater
import com.tencent.wemeet.sdk.appcommon.mvvm.component.MVVMDialogFragment
import com.tencent.wemeet.sdk.base.router.FragmentRouter
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.fragment.FragmentHost
import com.tencent.wemeet.sdk.manager.DialogManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

abstract class BaseBottomSheetFragment : MVVMDialogFragment(), FragmentHost {
    companion object {
        /**
         * Looks the fragment up by tag in the host activity's fragment manager and dismisses it
         * allowing state loss, so the call also works after state was saved. It does nothing if
         * the tag is unknown or the fragment is not a BaseBottomSheetFragment.
         */
        fun dismissBottomSheet(tag: String, host: BottomSheetHost) {
            (host.baseActivity.supportFragmentManager.findFragmentByTag(tag) as? BaseBottomSheetFragment)
                ?.dismissAllowingStateLoss()
        }
    }

    private var listener: FragmentRouter? = null

    private val hostActivity0: FragmentActivity? get() = activity
    val hostActivity: FragmentActivity? get() = hostActivity0
    fun onDetachedFromHost() {

    }

    // Key under which DialogFragment saves whether it shows a dialog; null if it can't be read
    private val SAVED_SHOWS_DIALOG: String? by lazy {
        runCatching {
            DialogFragment::class.java.getDeclaredField("SAVED_SHOWS_DIALOG").let {
                it.isAccessible = true
                it.get(null) as? String
            }
        }.getOrNull()
    }

    /**
     * Runs after super, so the false overwrites the shows-dialog flag that DialogFragment just
     * wrote, and a fragment restored from this bundle reads false. If the key could not be read by
     * reflection, nothing is written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        SAVED_SHOWS_DIALOG?.also { outState.putBoolean(it, false) }
    }

    /**
     * Lifecycle step: -1 before onCreate, then 0 create, 1 view, 2 activity created, 3 start, 4
     * resume, 5 pause, 6 stop, 7 view destroyed, 8 destroyed, 9 detached. popBackStackWithTag and
     * onDestroy branch on this value.
     */
    private var fragmentState = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is kept as the FragmentRouter; any other context makes attaching throw.
        if (context is FragmentRouter) {
            listener = context
        } else {
            throw RuntimeException("$context must implement BaseFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting 0 here marks that the registry push and the DialogManager add below have
        // happened, which onDestroy checks before undoing them.
        fragmentState = 0
        FragmentLifecycleRegistry.push(this)
        DialogManager.instance.addDialogFragment(this)
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    open fun onInitView() {}

    open fun onParentDetached() {

    }

    open fun onInitListeners() {}

    override fun finish() {
        popBackStackWithTag("")
    }

    /**
     * Called by FragmentLifecycleRegistry.finishAbove once the pages above this sheet are gone:
     * the sheet's dialog is shown again, as onDetach does for the sheet below a detached one.
     */
    override fun refresh() {
        dialog?.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views are set up before onInitData runs, and listeners are attached only after data
        // init.
        onInitView()
        onInitData()
        onInitListeners()
        fragmentState = 2
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentState = 1
        // Uses the fragment's layoutInflater property rather than the inflater argument, so the
        // inflater chosen by onGetLayoutInflater below builds the content.
        return createContentView(layoutInflater, container)
    }

    override fun onDestroy() {
        super.onDestroy()
        // State -1 means onCreate never ran, so nothing was pushed or added; returning here skips
        // the matching removals.
        if (fragmentState == -1) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "fragment state is uninit", null, "unknown_file", "unknown_method", 0)
            return
        }
        fragmentState = 8
        LoggerHolder.log(6, LogTag.DEFAULT.name, this.javaClass.simpleName, null, "unknown_file", "unknown_method", 0)

        FragmentLifecycleRegistry.remove(this)
        DialogManager.instance.removeDialogFragment(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentState = 7
    }

    override fun onDetach() {
        super.onDetach()
        fragmentState = 9
        (activity as? BottomSheetHost)?.also {
            it.dismissOnDetach()
            val parentFragment =
                it.baseActivity.supportFragmentManager.fragments.findLast { fragment -> fragment is BaseBottomSheetFragment }
            (parentFragment as? BottomSheetFragment)?.dialog?.show()

            // A second lookup, in this fragment's own manager, picks the sheet that is notified
            // through onParentDetached.
            val p = fragmentManager?.fragments?.findLast { fragment -> fragment is BaseBottomSheetFragment }
            (p as? BaseBottomSheetFragment)?.onParentDetached()
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is replaced only when it is an ObservableLayoutInflater and a dialog
        // already exists; it then becomes the system inflater of the dialog's context. In every
        // other case super's inflater is kept.
        if (inflater !is ObservableLayoutInflater) return inflater
        val dialog = dialog ?: return inflater
        val service = dialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        if (service != null) return service as LayoutInflater
        else throw NullPointerException("null cannot be cast to non-null type android.view.LayoutInflater")
    }

    private var pendingPopTag: String? = null

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each listener gets the recomputed visibleToUser value rather than the raw hint argument;
        // onHiddenChanged below does the same.
        fragmentVisibilityChangedListeners.forEach { it.onFragmentVisibilityChanged(this, this.visibleToUser) }
        LoggerHolder.log(6, LogTag.DEFAULT.name, javaClass.simpleName + ": isVisibleToUser = " + isVisibleToUser + ", hidden = " + isHidden, null, "unknown_file", "unknown_method", 0)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        fragmentVisibilityChangedListeners.forEach { it.onFragmentVisibilityChanged(this, this.visibleToUser) }
        LoggerHolder.log(6, LogTag.DEFAULT.name, javaClass.simpleName + ": hidden = " + hidden + ", userVisibleHint = " + userVisibleHint, null, "unknown_file", "unknown_method", 0)
    }

    override fun onPause() {
        super.onPause()
        fragmentState = 5
    }

    override fun onResume() {
        super.onResume()
        fragmentState = 4
        // A pop that popBackStackWithTag deferred while paused is replayed now that the state is
        // 4, then cleared so it runs only once.
        pendingPopTag?.also {
            LoggerHolder.log(6, LogTag.DEFAULT.name, this::class.java.name + ": popBackStackOnResumed: tag = $it", null, "unknown_file", "unknown_method", 0)
            popBackStackWithTag(it)
            pendingPopTag = null
        }
    }

    open fun onInitData() {}

    override fun onStart() {
        super.onStart()
        fragmentState = 3
        LoggerHolder.log(6, LogTag.DEFAULT.name, "${javaClass.simpleName}: hidden = $isHidden, userVisibleHint = $userVisibleHint", null, "unknown_file", "unknown_method", 0)
    }

    override fun onStop() {
        super.onStop()
        fragmentState = 6
        LoggerHolder.log(6, LogTag.DEFAULT.name, this.javaClass.simpleName, null, "unknown_file", "unknown_method", 0)
    }

    private fun popBackStackWithTag(popTag: String) {
        // Requires an attached activity, since activity!! throws otherwise.
        view?.setBackgroundColor(ContextCompat.getColor(activity!!, android.R.color.white))
        // At 5 or above (paused, stopped, destroyed or detached) the tag is stored instead of
        // popped. For example, finish() after onPause stores an empty tag, and the next onResume
        // pops the top entry.
        if (fragmentState >= 5) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "${this::class.java.name}: popBackStackOnResumed: mFragmentState = $fragmentState, tag = $popTag", null, "unknown_file", "unknown_method", 0)
            pendingPopTag = popTag
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "popBackStack: mFragmentState = $fragmentState, tag = $popTag", null, "unknown_file", "unknown_method", 0)
        if (popTag.isEmpty()) {
            fragmentManager?.popBackStack()
        } else {
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named popTag is
            // popped together with everything above it; an empty tag pops only the top entry.
            fragmentManager?.popBackStack(popTag, 1)
        }
    }

    /**
     * Activity-side contract used by dismissBottomSheet and onDetach; dismissOnDetach does nothing
     * unless the host overrides it.
     */
    interface BottomSheetHost {
        val baseActivity: BaseActivity

        fun dismissOnDetach() {}
    }
}
