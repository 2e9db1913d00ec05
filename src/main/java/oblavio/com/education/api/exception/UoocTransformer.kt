/*
 * Checks the BaseRequest code of each stream item: code 1 passes the item through, and any other
 * code turns the stream into an error carrying that message and code. A Reply is judged by the
 * BaseRequest in its data, and items of other types pass unchecked. Before failing, codes 420, 555
 * and 401 may clear the stored account and post an account event for listeners.
 */
package oblavio.com.education.api.exception

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.rx_cache2.Reply
import oblavio.com.education.api.request.BaseRequest
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.ACCOUNT_CONFILICT
import oblavio.com.education.utils.ACCOUNT_NEED_RESET_PSW
import oblavio.com.education.utils.ACCOUNT_SHOW_EMPTY
import oblavio.com.education.utils.ACCOUNT_Sidebar

class UoocTransformer<T> : ObservableTransformer<T, T> {

  override fun apply(upstream: Observable<T>): ObservableSource<T> {
    // flatMap swaps a failing item for an error Observable, which ends the downstream stream.
    return upstream.flatMap {
      when (it) {
        is BaseRequest<*> -> if (it.code == 1) Observable.just(it) else handleError(it)
        is Reply<*> ->
          if ((it.data as BaseRequest<*>).code == 1) Observable.just(it) else handleError(it.data as BaseRequest<*>)
        else -> Observable.just(it)
      }
    } as ObservableSource<T>
  }

  private fun handleError(b: BaseRequest<*>): Observable<Any> {
    // 420 被顶替
    if (b.code == 420) {
      if (AccountUtil.account.isLogin()) {
        AccountUtil.clearAccount()
        sendEvent(Event.obtain(ACCOUNT_CONFILICT, b.msg))
      }
    }
    // 555 弹出信息
    else if (b.code == 555) {
      if (AccountUtil.account.isLogin()) {
        AccountUtil.clearAccount()
      }

      // Unlike 420, this event is sent even when no account was logged in.
      sendEvent(Event.obtain(ACCOUNT_NEED_RESET_PSW, b.msg))
    }
    // 401 未认证
    else if (b.code == 401) {
      if (AccountUtil.account.isLogin()) {
        AccountUtil.clearAccount()
        sendEvent(Event.obtain(ACCOUNT_SHOW_EMPTY))
      } else {
        sendEvent(Event.obtain(ACCOUNT_Sidebar, b.msg))
      }

    }
    return Observable.error(UoocBusinessException(b.msg, b.code))
  }


}
