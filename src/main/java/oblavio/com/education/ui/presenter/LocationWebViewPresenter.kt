/*
 * Presenter for ILocationWebView that adds no behaviour of its own; onViewCreated is empty.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import com.pelnerix.mvp_core.base.BasePresenter
import oblavio.com.education.ui.view.ILocationWebView

class LocationWebViewPresenter : BasePresenter<ILocationWebView>() {

    override fun onViewCreated(view: ILocationWebView, arguments: Bundle?, savedInstanceState: Bundle?) {

    }

}
