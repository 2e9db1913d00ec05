/*
 * Lazy fragment base that inflates its DataBinding layout in onCreateView, gets a presenter from
 * PresenterFactory, and returns the binding root as the fragment's view.
 */
package com.pelnerix.mvp_core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelnerix.mvp_core.base.interfaces.IView
import com.pelnerix.mvp_core.utils.PresenterFactory

abstract class BaseBindingFragment<T : BasePresenter<*>, B : ViewDataBinding> : BaseLazyFragment(), IView {

    lateinit var mPresenter: T
        protected set

    lateinit var mBinding: B
        protected set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)

        mPresenter = PresenterFactory.createPresenter(this)

        return mBinding.root
    }


    abstract fun getLayoutId(): Int

}
