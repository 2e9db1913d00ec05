/*
 * Unwraps the data of a cached home-list reply and emits it as a single value; when the reply's
 * data is null, the stream fails with a UoocBusinessException instead.
 */
package oblavio.com.education.ui.presenter

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.rx_cache2.Reply

import oblavio.com.education.api.exception.UoocBusinessException
import oblavio.com.education.api.request.HomeOpticalListRequest

object OptimalListMapper : (Reply<HomeOpticalListRequest>) -> ObservableSource<out HomeOpticalListRequest.Data>{

    override fun invoke(reply: Reply<HomeOpticalListRequest>): ObservableSource<out HomeOpticalListRequest.Data> {

        val data = reply.data?.data
        return if (data != null) Observable.just(data) else Observable.error(UoocBusinessException("server error"))

    }
}
