/*
 * Presenter built as an RxFragment without UI. Once setView has stored the view, onCreateView
 * passes it, with the arguments and saved state, to the abstract onViewCreated and then returns
 * null.
 */
package com.pelnerix.mvp_core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnerix.mvp_core.base.interfaces.IView
import com.pelnerix.mvp_core.utils.BehaviorMap
import com.trello.rxlifecycle2.components.support.RxFragment

abstract class BasePresenter<V : IView> : RxFragment() {

    val mBehaviorMap : BehaviorMap by lazy { BehaviorMap() }

    var mView : V? = null

    /**
     * If setView was never called, mView is null and the subclass hook is skipped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView?.let {
            onViewCreated(it, this.arguments,savedInstanceState)
        }
        return null
    }

    /**
     * Final, so subclasses implement the typed overload; the platform does not call this one when
     * onCreateView returns null.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun view() : V {
        // Throws NullPointerException if setView has not been called yet.
        return mView!!
    }

    /** A short message for the user, shown by the view. */
    fun defToast(message: String?) {
        view().defToast(message)
    }

    fun setView(view : Any) {
        this.mView = view as V
    }

    abstract fun onViewCreated(view: V, arguments: Bundle?, savedInstanceState: Bundle?)
}
