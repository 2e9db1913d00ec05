/*
 * Loads news stories for the view. getNewsList fetches the current list, and getNewsListForDate
 * fetches the list for a past day chosen by page. Both wrap the Api call in ApiCacheProvider,
 * apply the retry policy, bind to the shared bp processor, keep only the stories and deliver them
 * on the main thread. setData receives false for the current list and true for dated pages, and
 * any error is parsed into setMessage.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import com.github.library.utils.ext.bindToBehavior
import com.github.library.utils.ext.defPolicy_Retry
import com.github.library.utils.ext.getBehavior
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.rx_cache2.DynamicKey
import io.rx_cache2.EvictDynamicKey
import io.rx_cache2.EvictProvider
import java.text.SimpleDateFormat
import java.util.Date
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiCacheProvider
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.ui.view.INewsFragment

@Deprecated("")
class NewsFragmentPresenter : BasePresenter<INewsFragment>() {
    /**
     * Shared by both loads. Each call reassigns it through getBehavior before binding it into the
     * request chain.
     */
    var bp:BehaviorProcessor<Boolean>? = null



    fun getNewsList(){
        bp = getBehavior(bp)

        val news = Api.IMPL.getNewsList()

        ApiCacheProvider.IMPL
            .getNewsList(news, EvictProvider(ApiUtils.isRxCacheEvict()))
            .defPolicy_Retry(this as LifecycleProvider<Any>)
            .bindToBehavior(bp!!)
            .map {item -> item.data.stories}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {list -> view().setData(list,false)},
                {e -> e.parse { u, i -> view().setMessage(u,i) }}
            )
    }

    fun getNewsListForDate(page: Int = 1){
        bp = getBehavior(bp)

        // page is negated into a day offset, so page 1 gives yesterday's date and page 2 the day
        // before.
        val newsForDate = Api.IMPL.getNewsListForDate(getNextDay(page * -1))

        ApiCacheProvider.IMPL
            .getNewsListForDate(newsForDate, DynamicKey(page), EvictDynamicKey(ApiUtils.isRxCacheEvict()))
            .defPolicy_Retry(this as LifecycleProvider<Any>)
            .bindToBehavior(bp!!)
            .map {item -> item.data.stories}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {list -> view().setData(list,true)},
                {e -> e.parse { u, i -> view().setMessage(u,i) }}
            )
    }


    // Today's date shifted by the given number of days, as yyyyMMdd; empty on failure
    private fun getNextDay(delay: Int): String{
        return try {
            val dfs = SimpleDateFormat("yyyyMMdd")
            val date = Date()
            // The current time is cut to whole seconds, then shifted by delay days in seconds; for
            // example, delay -1 subtracts 86400.
            date.time = ((date.time / 1000) + delay * 24 * 60 * 60) * 1000
            dfs.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Nothing loads here; a load runs only when getNewsList or getNewsListForDate is called.
     */
    override fun onViewCreated(view: INewsFragment, data: Bundle?, savedInstance: Bundle?) {
    }
}
