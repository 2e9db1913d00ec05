/*
 * Runs a search screen's data flow: it fetches paged course results from the API, turns each hit
 * into a display item with a built subtitle, and passes the list to the view, or passes an error
 * message if the request fails. Hot keywords come through a cache provider, bound to a behavior
 * processor that is kept in mSearchHotKeyBp. Recent searches live in searchHistory, which is
 * stored through a Pref delegate. Every history edit writes the list back and then pushes it to
 * the view. search() shows loading and signals the listener before it requests page 1.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import android.text.TextUtils
import com.github.library.utils.ext.Pref
import com.github.library.utils.ext.bindToBehavior
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.defPolicy_Retry
import com.github.library.utils.ext.getBehavior
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import io.rx_cache2.EvictProvider
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiCacheProvider
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.model.CourseFragmentForSearch
import oblavio.com.education.ui.view.ISearchActivity

class SearchActivityPresenter : BasePresenter<ISearchActivity>() {

    var mSearchHotKeyBp: BehaviorProcessor<Boolean>? = null
    /**
     * The add and delete methods change the list they read here and then assign it back, so the
     * change goes through the delegate's setter.
     */
    var searchHistory: ArrayList<String> by Pref("searchHistory", arrayListOf<String>())

    override fun onViewCreated(view: ISearchActivity, arguments: Bundle?, savedInstanceState: Bundle?) {
    }

    fun getSearchResultDatas(searchText: String, page: Int = 1, loadMore: Boolean) {
        Api.IMPL.searchCourseList(searchText, page).compose(UoocTransformer())
                .defPolicy(this)
                .observeOn(Schedulers.io())
                .map {
                    // Build the display subtitle for each result depending on its type
                    val list = ArrayList<CourseFragmentForSearch>()
                    // A null payload gives an empty list, so the view still gets setData with no
                    // items.
                    if (it.data?.data != null) {
                        it.data.data.forEach {
                            // With org_name "A", uname "B" and title "T", type "10" gives
                            // "A/B(T)". Any other type gives "T/B", or just "B" when the title is
                            // empty.
                            val school_name = if (TextUtils.isEmpty(it.title)) "" else "(${it.title})"
                            val object_info = if (it.type == "10") it.org_name + "/" + it.uname + school_name else {
                                (if (TextUtils.isEmpty(it.title)) "" else (it.title + "/")) + it.uname
                            }
                            val csc = CourseFragmentForSearch(it.cover_img,
                                    it.name,
                                    object_info,
                                    it.id.toString(),
                                    it.app_h5_url,
                                    it.price,
                                    it.cost_price,
                                    it.type)
                            list.add(csc)
                        }
                    }
                    list
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // loadMore is passed through unchanged from the caller.
                    view().setData(it, loadMore)
                }, {
                    parse(it) { err, msg -> view().setMessage(err, msg) }
                })
    }

    var searchOccurListener: (Boolean) -> Unit = {}

    fun getHotDatas() {
        mSearchHotKeyBp = getBehavior(this, mSearchHotKeyBp)
        bindToBehavior(ApiCacheProvider.IMPL.hotKeyword(Api.IMPL.hotKeyword(), EvictProvider(ApiUtils.isRxCacheEvict())).defPolicy_Retry(this), mSearchHotKeyBp!!)
                .compose(UoocTransformer())
                .map {
                    // A null keyword list becomes an empty list, so the view never gets null.
                    val searchHotKeyWord = it.data.data ?: arrayListOf()
                    searchHotKeyWord.toMutableList()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view().setHotDatas(it)
                }, {

                })
    }


    fun getRecentDatas() {
        Observable.just(searchHistory)
                .defPolicy(this)
                .subscribe {
                    view().setRecentDatas(it)
                }
    }

    fun addRecent(txt: String) {
        val recentList = searchHistory
        // Removing txt before putting it at the front keeps each entry once; with ["a","b"],
        // addRecent("b") gives ["b","a"].
        if (recentList.contains(txt))
            recentList.remove(txt)
        recentList.add(0, txt)
        searchHistory = recentList
        view().setRecentDatas(searchHistory)
    }

    fun deleteRecentAt(index: Int) {
        val recentList = searchHistory
        // index must be a valid position in the current history, or removeAt throws.
        recentList.removeAt(index)
        searchHistory = recentList
        view().setRecentDatas(searchHistory)
    }

    fun deleteRecentAll() {
        val recentList = searchHistory
        recentList.clear()
        searchHistory = recentList
        view().setRecentDatas(searchHistory)
    }

    fun search(txt: String) {
        view().showLoading()
        // The listener is a no-op unless the caller replaces it, and it is told true before the
        // request starts.
        searchOccurListener(true)
        getSearchResultDatas(txt, 1, false)
    }
}
