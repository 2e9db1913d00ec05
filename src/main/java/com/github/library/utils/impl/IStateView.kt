package com.github.library.utils.impl

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.refresh.RefreshCustomerLayout
import com.kennyc.view.MultiStateView
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 页面状态(加载中、错误、空、内容)
 * The host's list (else its content) is wrapped once in a MultiStateView by [getStateView]; the show*
 * callbacks are hooks a host overrides, the stateView* functions switch the shown state.
 */
interface IStateView {

    val stateView: MultiStateView

    fun showLoading() {}

    fun showMessageFromNet(error: Any, content: String) {}

    fun showEmpty() {}

    fun showContent() {}

    fun showMessage(msg: String) {}

    fun hideLoading() {}

    /**
     * Called when the user taps the error page to try again; a host reloads its data here. Declared
     * without a body so a screen's super call reaches its base class only (BaseActivity/BaseFragment).
     */
    fun onStateViewRetryListener()

    /**
     * Wraps the host's content in its state view once the content exists (after setContentView or
     * onCreateView), so the show* calls have a view to switch.
     */
    fun stateViewSetup(host: Any) {
        // A fragment's view is not yet placed in its container here; it is wrapped on first use.
        if (host is View && host.parent == null) return
        getStateView(host)
    }

    /**
     * Wraps the list of an Activity (in the first child of android.R.id.content) or a Fragment (in
     * its view) in a MultiStateView, once: the one RefreshCustomerLayout there, so the title bar or
     * a search field stays shown with the states; a host without one list is wrapped whole.
     */
    fun getStateView(host: Any): MultiStateView {
        val root: View = when (host) {
            is Activity -> host.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
            is Fragment -> host.requireView()
            is View -> host
            else -> throw IllegalArgumentException("stateView host must be an Activity or a Fragment")
        }
        StateViews.wrapped[root]?.get()?.let { return it }
        // An activity's first content child is the state view itself once it has been wrapped.
        if (root is MultiStateView && StateViews.wrapped.values.any { it.get() === root }) return root
        val content = StateViews.list(root) ?: root
        StateViews.wrapped[content]?.get()?.let { StateViews.wrapped[root] = WeakReference(it); return it }
        val parent = content.parent
        if (parent is MultiStateView) {
            StateViews.wrapped[content] = WeakReference(parent)
            return parent
        }
        val stateView = MultiStateView(content.context)
        if (parent is ViewGroup) {
            val index = parent.indexOfChild(content)
            val params = content.layoutParams
            parent.removeViewAt(index)
            stateView.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            parent.addView(stateView, index, params)
        } else {
            stateView.addView(content)
        }
        StateViews.wrapped[content] = WeakReference(stateView)
        StateViews.wrapped[root] = WeakReference(stateView)
        return stateView
    }

    fun stateViewLoading() {
        stateView.viewState = MultiStateView.VIEW_STATE_LOADING
    }

    fun stateViewContent() {
        stateView.viewState = MultiStateView.VIEW_STATE_CONTENT
    }

    /** Error page: the message, tap to go back to the content. */
    fun stateViewError(error: Any, content: String) {
        val view = StateViews.messageView(stateView, 0, content)
        view.setOnClickListener { stateViewContent(); onStateViewRetryListener() }
        stateView.setViewForState(view, MultiStateView.VIEW_STATE_ERROR, true)
    }

    /** The empty page a screen set before (showEmpty with its image and text), else 暂无数据. */
    fun stateViewEmpty() {
        val stateView = stateView
        if (stateView.getView(MultiStateView.VIEW_STATE_EMPTY) == null) {
            val title = stateView.context.getString(com.github.library.R.string.empty_view_title)
            stateView.setViewForState(StateViews.messageView(stateView, 0, title), MultiStateView.VIEW_STATE_EMPTY)
        }
        stateView.viewState = MultiStateView.VIEW_STATE_EMPTY
    }

    fun stateViewEmpty(image: Int, content: String) {
        stateView.setViewForState(StateViews.messageView(stateView, image, content), MultiStateView.VIEW_STATE_EMPTY, true)
    }

    /** Empty page from a layout; the view with clickViewId calls clickViewCallback. Returns the inflated view. */
    fun stateViewEmpty(resLayoutId: Int, clickViewId: Int, clickViewCallback: () -> Unit): View {
        val view = LayoutInflater.from(stateView.context).inflate(resLayoutId, stateView, false)
        view.findViewById<View>(clickViewId)?.setOnClickListener { clickViewCallback() }
        stateView.setViewForState(view, MultiStateView.VIEW_STATE_EMPTY, true)
        return view
    }
}

internal object StateViews {
    val wrapped = WeakHashMap<View, WeakReference<MultiStateView>>()

    /** The host's one list (RefreshCustomerLayout), or null when it has none or several. */
    fun list(root: View): View? {
        val found = ArrayList<View>()
        fun collect(view: View) {
            if (view is RefreshCustomerLayout) found.add(view)
            else if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        return found.singleOrNull()
    }

    fun messageView(parent: ViewGroup, image: Int, content: String): View {
        val layout = LinearLayout(parent.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (image != 0) {
            layout.addView(ImageView(parent.context).apply { setImageResource(image) })
        }
        layout.addView(TextView(parent.context).apply { text = content; gravity = Gravity.CENTER })
        return layout
    }
}
