/*
 * Fetches live details for the given cid through Api.IMPL.getLivingDetail with defPolicy and
 * UoocTransformer, then passes the response data to the caller's success callback. Failures are
 * parsed into a message that is shown on the given view.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import com.pelnerix.mvp_core.base.interfaces.IView
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.LivingDetailRequest

class PolyProxyPresenter : BasePresenter<IView>() {

    fun getLivingData(view: IView, cid: Int, success: ((LivingDetailRequest.Data) -> Unit)) {
        Api.IMPL.getLivingDetail(cid).defPolicy(this).compose(UoocTransformer())
            .subscribe({
                // The data is asserted non-null before it reaches the callback.
                success.invoke(it.data!!)
            }, {
                it.parse { _, message ->
                    view.showMessage(message)
                }
            })
    }

    override fun onViewCreated(view: IView, arguments: Bundle?, savedInstanceState: Bundle?) {
    }

}
