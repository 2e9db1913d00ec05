/*
 * Activity base that sets its layout as the content view through DataBinding, then gets its
 * presenter from PresenterFactory. Subclasses supply only the layout id.
 */
package com.pelnerix.mvp_core.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelnerix.mvp_core.base.interfaces.IView
import com.pelnerix.mvp_core.utils.PresenterFactory
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 *
 * 类说明：对基类进行再次封装，DataBinding
 */

abstract class BaseBindingActivity<T : BasePresenter<*>, B : ViewDataBinding> : RxAppCompatActivity(), IView {

    /**
     * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: T
        protected set
    lateinit var mBinding: B
        protected set

    abstract fun getLayoutId(): Int


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set here, before the presenter is created.
        mBinding = createViewDataBinding()
        mPresenter = PresenterFactory.createPresenter(this)
    }

    private fun createViewDataBinding(): B {
        return DataBindingUtil.setContentView(this,getLayoutId())
    }
}
