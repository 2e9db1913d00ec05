/*
 * Searches live-show products by the text in the search field and lists the matches through a
 * ProductAdapter, with a result count and an empty state. A search runs when the keyboard search
 * action is pressed, when the search icon is tapped (throttled), and again with the current text
 * whenever the sell-product list changes. Each new request disposes the one before it, so only the
 * latest query's results are shown. The constructor callback is shared with the adapter and is
 * also used by the back icon.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.view.View
import android.view.inputmethod.EditorInfo
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyShowFragmentShopSearchBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchFragment(val callback : ProductAdapter.ProductCallback) : BasePadFragment(){
    var binding : BjyShowFragmentShopSearchBinding? = null
    var adapter : ProductAdapter? = null
    private var searchDisposable: Disposable? = null

    /**
     * Lazy, so routerViewModel is first read when init or observeActions uses it.
     */
    val liveRoom: LiveRoom by lazy {
        routerViewModel.liveRoom
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_shop_search
    }

    override fun init(view: View) {
        super.init(view)
        binding = BjyShowFragmentShopSearchBinding.bind(view )
        binding?.run {
            variable()
        }
    }

    /**
     * A change to the sell-product list re-runs the current query so the results stay current. An
     * explain change only redraws the existing rows.
     */
    override fun observeActions() {
        compositeDisposable.add(
            liveRoom.liveShowVM.observableOfSellProducts
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding?.run { requestSearch(etSearchContent.text.toString()) }
                }
        )

        compositeDisposable.add(
            liveRoom.liveShowVM.observableOfProductExplain
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    adapter?.notifyDataSetChanged()
                }
        )
    }

    private fun BjyShowFragmentShopSearchBinding.variable(){
        ivSearchBack.setOnClickListener {
            callback.onBackToShop(this@SearchFragment)
        }

        etSearchContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                requestSearch(etSearchContent.text.toString())
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }

        // Taps within 500 ms of an accepted tap are dropped; for example, taps at 0, 200 and 600
        // ms start searches only at 0 and 600.
        compositeDisposable.add(
            RxUtils.clicks(ivStartSearch)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    requestSearch(etSearchContent.text.toString())
                }
        )

        adapter = ProductAdapter(contextReference, liveRoom, false, callback, routerViewModel.isSupportLiveShow)
        recyclerSearchResult.layoutManager = LinearLayoutWrapManager(contextReference)
        recyclerSearchResult.adapter = adapter

        // Starts in the empty state: the count shows 0 and the empty icon and text are visible.
        showResults(arrayListOf())

        // The rounded themed background is applied only when live show is supported; otherwise the
        // container keeps its layout background.
        if (routerViewModel.isSupportLiveShow) {
            container.background = DrawableBuilder()
                .rectangle()
                .cornerRadius(8.dp)
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(container.context, R.attr.base_theme_window_bg_color))
                .build()
        }
    }

    fun requestSearch(searchKey: String) {
        // Disposing the previous subscription keeps a slower, older query from overwriting the
        // results of a newer one.
        RxUtils.dispose(searchDisposable)
        searchDisposable = liveRoom.liveShowVM.getObservableOfSearchResults(searchKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showResults(it.productModels)
            }
    }

    fun showResults(list: List<LPLiveProductModel>) {
        // Does nothing if the binding is null. With 3 items the count shows 3 and the empty views
        // are hidden; with none it shows 0 and they are visible. In both cases the adapter gets
        // the list.
        binding?.run {
            if (list.isEmpty()) {
                tvSearchResultCount.text = getString(R.string.bjy_base_show_shop_search_result, 0)
                ivSearchEmptyIcon.visibility = View.VISIBLE
                tvSearchEmptyDesc.visibility = View.VISIBLE
            } else {
                tvSearchResultCount.text = getString(R.string.bjy_base_show_shop_search_result, list.size)
                ivSearchEmptyIcon.visibility = View.GONE
                tvSearchEmptyDesc.visibility = View.GONE
            }
            adapter?.setData(list)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // searchDisposable is held outside compositeDisposable, so it is disposed here on its own.
        searchDisposable?.dispose()
        searchDisposable = null
    }

}
