package com.baijiayun.liveuibase.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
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

    /** Shows [fragment] in the container [containerId] of this part's view. */
    protected fun addFragment(@IdRes containerId: Int, fragment: Fragment) {
        childFragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss()
    }
}
