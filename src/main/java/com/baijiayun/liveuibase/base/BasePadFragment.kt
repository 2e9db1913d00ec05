package com.baijiayun.liveuibase.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.utils.FocusDrawableUtil
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * A part of the live room screen: shows its layout, shares the room's router model with the
 * other parts of the same activity, sets itself up in init and starts observing in
 * observeActions; its subscriptions end with its view.
 */
abstract class BasePadFragment : Fragment() {
    lateinit var routerViewModel: RouterViewModel

    /** The context the part is attached to. */
    lateinit var contextReference: Context

    protected val compositeDisposable = CompositeDisposable()

    abstract fun getLayoutId(): Int

    /** Sets the part up on its new view. */
    open fun init(view: View) {}

    /** Starts observing the room's state. */
    open fun observeActions() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextReference = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        routerViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory { RouterViewModel() }).get(RouterViewModel::class.java)
        init(view)
        observeActions()
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /** The back key while this part has the focus (on a TV); by default it does nothing more. */
    open fun handleBackKey() {}

    /** Whether this part takes the remote's focus (on a TV). */
    open fun isFocusable(): Boolean = false

    /**
     * A background of [color] that shows a frame while the view has the focus, so the remote's
     * focus can be seen on a TV.
     */
    fun getCommonFocusableDrawable(color: Int): Drawable {
        return FocusDrawableUtil.getCommonFocusableDrawable(contextReference, color)
    }

    /** Whether this device's user is a student or a visitor of the room. */
    fun isCurrentStudentOrVisitor(): Boolean {
        val type = routerViewModel.liveRoom.currentUser.type
        return type == LPConstants.LPUserType.Student || type == LPConstants.LPUserType.Visitor
    }

    /** Shows [message] briefly over the room screen. */
    fun showToastMessage(message: String?) {
        Toast.makeText(contextReference, message, Toast.LENGTH_SHORT).show()
    }

    /** Shows [dialogFragment] over this part, unless it is showing already. */
    fun showDialogFragment(dialogFragment: DialogFragment?) {
        if (dialogFragment == null || dialogFragment.isAdded) {
            return
        }
        dialogFragment.show(childFragmentManager, dialogFragment.javaClass.simpleName)
    }

    /** Shows [fragment] in the container [containerId] of this part's view. */
    protected fun addFragment(@IdRes containerId: Int, fragment: Fragment) {
        childFragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss()
    }
}
