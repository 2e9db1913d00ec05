package com.github.refresh

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * A list with pull-to-refresh and load-more: it holds one RecyclerView; the view type says which
 * of the two gestures it offers (Refresh, LoadMore or both).
 *
 * Paging: [startRequest] (or a refresh) asks for the first page ([pageStartOffset]); each
 * load-more asks for the page after the last one loaded. A page shorter than the load size, or
 * reaching [totalPage], ends paging. The screen hands each answer back through [setData] /
 * [setMessage], and the layout tells the screen which state to show (empty, content, loading,
 * message) through the view-state listener.
 */
class RefreshCustomerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        const val Refresh = 1
        const val LoadMore = 2
        const val RefreshAndLoadMore = Refresh or LoadMore
        const val Refresh_LoadMore = RefreshAndLoadMore
    }

    /** The refresh layout around the list, so screens can switch the pull-down on and off. */
    @get:JvmName("refreshLayoutView")
    val refreshLayout: PullRefreshLayout = PullRefreshLayout(context)

    val recyclerView: RecyclerView = RecyclerView(context)

    var viewType: Int = RefreshAndLoadMore
        private set

    /** Number of the first page. */
    @get:JvmName("pageStartOffsetValue")
    @set:JvmName("pageStartOffsetValue")
    var pageStartOffset: Int = 0

    /** Last page there is (0: unknown, paging ends on a short page only). */
    @set:JvmName("totalPageValue")
    var totalPage: Int = 0

    private var loadSize: Int = 20
    private var currentPage: Int = 0
    private var hasMore: Boolean = true

    // Named apart from the screens' own showEmpty()... : a screen setting them inside an apply on
    // this layout would otherwise call these, not its own.
    internal var onEmpty: () -> Unit = {}
    internal var onContent: () -> Unit = {}
    internal var onLoading: () -> Unit = {}
    internal var onMessage: (String) -> Unit = {}
    internal var onMessageFromNet: (Any, String) -> Unit = { _, _ -> }
    internal var onRefresh: () -> Unit = {}
    internal var onLoadMore: (RefreshCustomerLayout, Int) -> Unit = { _, _ -> }

    init {
        // The list carries the app's id mRecycleView, so a screen can find a page's list by id.
        val listId = context.resources.getIdentifier("mRecycleView", "id", context.packageName)
        if (listId != 0) recyclerView.id = listId
        refreshLayout.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refreshLayout.setOnRefreshListener { refresh() }
        refreshLayout.setOnLoadMoreListener { loadMore() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Reaching the end of the list asks for the next page.
                if (dy > 0 && !rv.canScrollVertically(1)) refreshLayout.autoLoadMore()
            }
        })
        applyViewType()
    }

    fun getRefreshLayout(): PullRefreshLayout? = refreshLayout

    fun getPageStartOffset(): Int = pageStartOffset

    fun setPageStartOffset(offset: Int): RefreshCustomerLayout {
        pageStartOffset = offset
        return this
    }

    fun setTotalPage(total: Int): RefreshCustomerLayout {
        totalPage = total
        return this
    }

    fun setLoadSize(size: Int): RefreshCustomerLayout {
        loadSize = size
        return this
    }

    fun setLayoutManager(manager: RecyclerView.LayoutManager): RefreshCustomerLayout {
        recyclerView.layoutManager = manager
        return this
    }

    fun setItemDecoration(decoration: RecyclerView.ItemDecoration): RefreshCustomerLayout {
        recyclerView.addItemDecoration(decoration)
        return this
    }

    fun setViewType(type: Int): RefreshCustomerLayout {
        viewType = type
        applyViewType()
        return this
    }

    /** The same as [setViewType]. */
    fun setMode(type: Int): RefreshCustomerLayout = setViewType(type)

    fun setAdapter(adapter: RecyclerView.Adapter<*>?): RefreshCustomerLayout {
        recyclerView.adapter = adapter
        return this
    }

    private fun applyViewType() {
        refreshLayout.setEnableRefresh(viewType and Refresh != 0)
        refreshLayout.setEnableLoadMore(viewType and LoadMore != 0)
    }

    /** The first load: the loading state while the list is empty, then the first page. */
    fun startRequest() {
        if (isEmpty()) onLoading()
        refresh()
    }

    private fun refresh() {
        currentPage = pageStartOffset
        hasMore = true
        onRefresh()
    }

    private fun loadMore() {
        if (!hasMore || viewType and LoadMore == 0) {
            refreshLayout.finishLoadMore()
            return
        }
        onLoadMore(this, currentPage + 1)
    }

    fun isEmpty(): Boolean = (recyclerView.adapter?.itemCount ?: 0) == 0

    /** A page arrived: a refresh replaces the list, a load-more adds to it. */
    @Suppress("UNCHECKED_CAST")
    fun setData(list: List<*>?, loadMore: Boolean) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        val items = list ?: emptyList<Any?>()
        val adapter = recyclerView.adapter
        if (adapter is BaseQuickAdapter<*, *>) {
            val quick = adapter as BaseQuickAdapter<Any?, *>
            if (loadMore) quick.addData(items) else quick.setList(items)
        }
        if (loadMore) currentPage++ else currentPage = pageStartOffset
        hasMore = items.size >= loadSize && (totalPage <= 0 || currentPage < totalPage)
        if (isEmpty()) onEmpty() else onContent()
    }

    /** A request failed: an empty list shows the error page, a filled one only the message. */
    fun setMessage(error: Any, content: String) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if (isEmpty()) onMessageFromNet(error, content) else onMessage(content)
    }

    /** The refresh layout inside: the pull-down can be switched off (a collapsed header, say). */
    class PullRefreshLayout(context: Context) : SmartRefreshLayout(context) {
        fun setPullDownRefreshEnable(enable: Boolean) {
            setEnableRefresh(enable)
        }
    }
}
