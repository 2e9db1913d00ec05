/*
 * Fetches one news item's detail through a cache keyed by its id, shows loading while subscribing,
 * and hands the item's title and share URL to a callback that the caller sets. Network errors are
 * parsed and shown on the view. The callback must be set before a reply arrives, or the result is
 * dropped.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import com.github.library.utils.ext.defPolicy_Retry
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import com.pelnerix.mvp_core.base.interfaces.IView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.rx_cache2.DynamicKey
import io.rx_cache2.EvictDynamicKey
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiCacheProvider
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.api.request.old.NewsRequest

class WebViewActivityPresenter : BasePresenter<IView>() {

    /**
     * While this is null, successful replies are ignored.
     */
    private var onLoadCallback: ((title: String, share_url: String) -> Unit)? = null

    fun getOnLoadCallback(): ((title: String, share_url: String) -> Unit)? = onLoadCallback

    fun setOnLoadCallback(call: ((title: String, share_url: String) -> Unit)?) {
        onLoadCallback = call
    }

    fun getNewsDetail(id: Int) {
        // Each id gets its own cache entry. That entry is evicted and fetched again whenever
        // ApiUtils.isRxCacheEvict() returns true.
        ApiCacheProvider.IMPL.getNewDetail(
            Api.IMPL.getNewDetail(id),
            DynamicKey(id),
            EvictDynamicKey(ApiUtils.isRxCacheEvict())
        ).defPolicy_Retry(this).doOnSubscribe { view().showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reply: io.rx_cache2.Reply<NewsRequest.DetailRes> ->
                getOnLoadCallback()?.invoke(reply.data.title, reply.data.share_url)
            }) { e -> e.parse { error, message -> view().showMessageFromNet(error, message) } }
    }

    override fun onViewCreated(view: IView, arguments: Bundle?, savedInstanceState: Bundle?) {
    }

}
