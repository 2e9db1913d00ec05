/*
 * A presenter for screens that need none: it takes any IView and does nothing when the view is
 * created.
 */
package com.pelnerix.mvp_core.base.defaults

import android.os.Bundle

import com.pelnerix.mvp_core.base.BasePresenter
import com.pelnerix.mvp_core.base.interfaces.IView

class EmptyPresenter : BasePresenter<IView>() {
    override fun onViewCreated(view: IView, arguments: Bundle?, savedInstanceState: Bundle?) {
    }
}
