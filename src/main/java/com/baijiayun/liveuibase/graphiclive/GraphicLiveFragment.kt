/*
 * Shows a paged feed of host posts, each with text and images, as either a linear list of posts or
 * a three-column grid of all their images, sorted newest-first or oldest-first by creation time.
 * Posts arrive from the first-page request in init, from load-more requests that count the page
 * number down, and from push streams that add, delete or change config; every source goes through
 * applyDataModel. applyDataModel stores the model and converts HTML once per post. It then calls
 * showInOrder or showInReverseOrder, which either build an adapter or update the current one. The
 * flags isDefaultOrder and isGridLayout decide sorting and layout, and onDestroyView resets them,
 * but dataModel outlives the view.
 */
package com.baijiayun.liveuibase.graphiclive

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.glide.Glide
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.glide.request.target.SimpleTarget
import com.baijiayun.glide.request.transition.Transition
import com.baijiayun.livebase.widgets.dialog.preview.PictureWatcherFragment
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentGraphicLiveBinding
import com.baijiayun.liveuibase.databinding.BjyBaseItemGridGraphicContentBinding
import com.baijiayun.liveuibase.databinding.BjyBaseItemLinearGraphicContentBinding
import com.google.android.flexbox.FlexboxLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale

class GraphicLiveFragment : BasePadFragment() {
    /**
     * View binding set in init and cleared in onDestroyView; every render method does nothing
     * while it is null.
     */
    var binding: BjyBaseFragmentGraphicLiveBinding? = null


    /**
     * Only one page request is live at a time: requestData disposes the previous one before
     * subscribing.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Written from the first-page result and reset to 0 in onDestroyView; onLoadMore reads
     * dataModel.page instead.
     */
    private var currentPage = 0
    /**
     * Accumulated feed shared by all render paths; it is kept across onDestroyView, so a recreated
     * view renders it at once in init.
     */
    private var dataModel: LPGraphicLiveDataModel? = null
    /**
     * Identity-based set of posts whose content has already been converted from HTML, so repeated
     * applyDataModel calls on the same objects never convert twice.
     */
    private val convertedContents: MutableSet<LPGraphicLiveContentModel> =
            Collections.newSetFromMap(IdentityHashMap<LPGraphicLiveContentModel, Boolean>())
    var disposableOfConfigChange: Disposable? = null
    var disposableOfNewMessage: Disposable? = null
    var disposableOfDeleteMessage: Disposable? = null
    /**
     * True means the feed renders newest-first (showInReverseOrder); false means oldest-first.
     */
    private var isDefaultOrder = true
    /**
     * While true, the show methods render the linear list and a place click switches to the grid;
     * while false, the grid is shown.
     */
    private var isGridLayout = true

    // 获取默认日期格式化实例
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Avatar passed to the linear adapter; set to a bundled placeholder in init and replaced by
     * the host avatar bitmap once it loads.
     */
    lateinit var defaultDrawable: Drawable


    /**
     * Toggles sort direction: in default (newest-first) state it renders oldest-first and clears
     * the flag, otherwise the reverse.
     */
    private fun onSequenceClick(view: View) {
        isDefaultOrder = if (isDefaultOrder) {
            showInOrder(dataModel?.list)
            false
        } else {
            showInReverseOrder(dataModel?.list)
            true
        }
    }

    /**
     * Sorts with the current direction, renders the other layout, then flips the flag. Example:
     * isGridLayout true and default order gives a grid of images newest-first.
     */
    private fun onPlaceClick(view: View) {
        val sortedList = if (isDefaultOrder) {
            dataModel?.list?.sortedByDescending { simpleDateFormat.parse(it.createTime)?.time }
        } else {
            dataModel?.list?.sortedBy { simpleDateFormat.parse(it.createTime)?.time }
        }
        if (isGridLayout) {
            showGridLayout(sortedList)
        } else {
            showLinearLayout(sortedList)
        }
        isGridLayout = !isGridLayout
    }

    /**
     * Page 0 makes requestData replace the whole model rather than append.
     */
    private fun reloadFirstPage() {
        requestData()
    }

    /**
     * Falls back to a localized publisher label when the configured host nickname is empty.
     */
    private fun hostNicknameOrDefault(): String {
        val nickname = routerViewModel.liveRoom.liveEEVM.graphicConfig.hostNickname
        return if (TextUtils.isEmpty(nickname)) getString(R.string.bjy_base_graphic_live_item_publisher) else nickname
    }

    /**
     * Pages count downward: loading more requests dataModel.page - 1, so a model at page 5 asks
     * for page 4, then 3, until page 1 stops with a toast. Load more is disabled in both branches;
     * a render with a non-empty list or a failed request re-enables it.
     */
    private fun onLoadMore(viewBinding: BjyBaseFragmentGraphicLiveBinding, refreshLayout: RefreshLayout) {
        dataModel?.also {
            val currentPage = it.page
            if (currentPage == 1) {
                showToastMessage("无法加载更多")
                viewBinding.smartRefreshLayout.finishLoadMore(false)
            } else {
                requestData(currentPage - 1)
            }
            viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * Page 0 replaces dataModel with the result; any other page appends the result list to the
     * existing model and adopts its page number, which does nothing when dataModel is null.
     */
    fun requestData(page: Int = 0) {
        requestDisposable?.dispose()
        requestDisposable = routerViewModel.liveRoom.liveEEVM.requestGraphicLiveData(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    binding?.smartRefreshLayout?.finishLoadMore(true)
                    // First-page results start a fresh model; appending here would duplicate posts
                    // on reload.
                    if (page == 0) {
                        currentPage = result.page
                        applyDataModel(result)
                    } else {
                        dataModel?.also {
                            it.page = result.page
                            if (it.list == null) {
                                it.list = ArrayList()
                            }
                            // Appends the older page after the current entries; sorting is redone
                            // in the render step, so list order here does not matter.
                            it.list.addAll(result.list)
                        }?.also {
                            applyDataModel(it)
                        }
                    }
                }, { throwable ->
                    throwable.printStackTrace()
                    // On failure of a load-more page, loading is re-enabled because onLoadMore
                    // switched it off before the request.
                    showToastMessage("加载失败")
                    binding?.smartRefreshLayout?.finishLoadMore(false)
                    if (page != 0) {
                        binding?.smartRefreshLayout?.setEnableLoadMore(true)
                    }
                })
    }

    /**
     * Flattens images in list order; posts with images [a, b] and [c] give [a, b, c], which is the
     * index space the grid preview uses.
     */
    private fun collectImageUrls(sortedList: List<LPGraphicLiveContentModel>): List<String> {
        val imageUrls = ArrayList<String>()
        // 遍历 sortedList 并收集所有 imageUrls 到新的列表中
        sortedList.forEach { imageUrls.addAll(it.imageUrls) }
        return imageUrls
    }

    /**
     * Loads the configured host avatar as a bitmap; callbacks land on the main thread through the
     * Glide target.
     */
    private fun loadHostAvatar() {
        Glide.with(contextReference)
                .asBitmap()
                .load(routerViewModel.liveRoom.liveEEVM.graphicConfig.hostAvatarUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Linear rows use this drawable only on the next render, so the success
                        // path re-renders.
                        defaultDrawable = BitmapDrawable(contextReference.resources, resource)
                        updateDataWhetherLoadSuccessful()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Only a failure without an error drawable triggers the refresh; otherwise
                        // the feed is left as it is.
                        if (errorDrawable == null) {
                            updateDataWhetherLoadSuccessful()
                        }
                    }

                    // Runs only when the config status is 1 and a model exists: an empty list
                    // fetches page 0, a non-empty one is re-rendered to show the new avatar.
                    fun updateDataWhetherLoadSuccessful() {
                        if (routerViewModel.liveRoom.liveEEVM.graphicConfig.status == 1) {
                            dataModel?.also {
                                if (it.list.isNullOrEmpty()) {
                                    requestData()
                                } else {
                                    applyDataModel(it)
                                }
                            }
                        }
                    }
                })
    }

    override fun getLayoutId() = R.layout.bjy_base_fragment_graphic_live
    /**
     * Converts each post's HTML content to plain text once, tracked by object identity. A second
     * pass would decode entities again, e.g. "&amp;lt;" becomes "&lt;" and then "<". Then renders
     * in the current sort direction.
     */
    private fun applyDataModel(dataModel: LPGraphicLiveDataModel) {
        this.dataModel = dataModel
        // 将后台返回的 HTML 内容转为纯文本
        val list = dataModel.list
        list?.forEach { if (convertedContents.add(it)) it.content = Html.fromHtml(it.content).toString() }
        if (isDefaultOrder) {
            showInReverseOrder(dataModel.list)
        } else {
            showInOrder(dataModel.list)
        }
    }

    /**
     * Builds a new three-column grid adapter over every post's images; an empty or null list shows
     * the empty view and disables load more.
     */
    private fun showGridLayout(sortedList: List<LPGraphicLiveContentModel>?) {
        binding?.also { viewBinding ->
            viewBinding.placeIv.setImageDrawable(ContextCompat.getDrawable(contextReference,
                    R.drawable.bjy_base_ic_nine_grid))
            viewBinding.placeTv.text = getString(R.string.bjy_base_graphic_live_grid_layout)
            if (sortedList.isNullOrEmpty()) {
                // 显示无内容视图
                viewBinding.graphicContentRecycler.visibility = View.GONE
                viewBinding.graphicNoContentIv.visibility = View.VISIBLE
                viewBinding.graphicNoContentTv.visibility = View.VISIBLE
                viewBinding.smartRefreshLayout.setEnableLoadMore(false)
            } else {
                viewBinding.graphicContentRecycler.visibility = View.VISIBLE
                viewBinding.graphicNoContentIv.visibility = View.GONE
                viewBinding.graphicNoContentTv.visibility = View.GONE
                val imageUrls = collectImageUrls(sortedList)
                viewBinding.graphicContentRecycler.adapter = GraphicLiveGridAdapter(contextReference, imageUrls)
                viewBinding.graphicContentRecycler.layoutManager =
                        GridLayoutManager(contextReference, 3)
                viewBinding.smartRefreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * Order matters: the placeholder avatar must be set before loadHostAvatar and before any
     * linear render reads defaultDrawable.
     */
    override fun init(view: View) {
        binding = BjyBaseFragmentGraphicLiveBinding.bind(view)
        defaultDrawable = ContextCompat.getDrawable(contextReference, R.drawable.bjy_base_ic_live_default_avatar)!!
        // 加载头像
        loadHostAvatar()
        binding?.also { viewBinding ->
            viewBinding.sequenceIv.setOnClickListener { v -> onSequenceClick(v) }
            viewBinding.placeIv.setOnClickListener { v -> onPlaceClick(v) }
            // Renders what dataModel already holds; on first creation it is null and the empty
            // view shows.
            if (isDefaultOrder) {
                showInReverseOrder(dataModel?.list)
            } else {
                showInOrder(dataModel?.list)
            }
            // Posted to the view's message queue, so the first-page request runs after init
            // returns.
            viewBinding.graphicContentRecycler.post { reloadFirstPage() }
            // Pull-to-refresh is off; only the load-more direction is used, for older pages.
            viewBinding.smartRefreshLayout.setEnableRefresh(false)
            viewBinding.smartRefreshLayout.setOnLoadMoreListener { refreshLayout -> onLoadMore(viewBinding, refreshLayout) }


        }

    }

    /**
     * Builds a new linear adapter with the host nickname (or the fallback label) and the current
     * avatar; an empty list shows the empty view.
     */
    private fun showLinearLayout(sortedList: List<LPGraphicLiveContentModel>?) {
        binding?.also { viewBinding ->
            viewBinding.placeIv.setImageDrawable(ContextCompat.getDrawable(contextReference,
                    R.drawable.bjy_base_ic_linear_layout))
            viewBinding.placeTv.text = getString(R.string.bjy_base_graphic_live_linear_layout)
            if (sortedList.isNullOrEmpty()) {
                viewBinding.graphicContentRecycler.visibility = View.GONE
                viewBinding.graphicNoContentIv.visibility = View.VISIBLE
                viewBinding.graphicNoContentTv.visibility = View.VISIBLE
                viewBinding.smartRefreshLayout.setEnableLoadMore(false)
            } else {
                viewBinding.graphicContentRecycler.visibility = View.VISIBLE
                viewBinding.graphicNoContentIv.visibility = View.GONE
                viewBinding.graphicNoContentTv.visibility = View.GONE
                viewBinding.graphicContentRecycler.also {
                    val hostNickname =
                            if (TextUtils.isEmpty(routerViewModel.liveRoom.liveEEVM.graphicConfig.hostNickname)) {
                                getString(R.string.bjy_base_graphic_live_item_publisher)
                            } else {
                                routerViewModel.liveRoom.liveEEVM.graphicConfig.hostNickname
                            }
                    it.adapter = GraphicLiveLinearAdapter(contextReference,
                            hostNickname,
                            defaultDrawable,
                            sortedList)
                    it.layoutManager = LinearLayoutManager(contextReference)
                }
                viewBinding.smartRefreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * Sorts oldest-first by parsed createTime and updates the icon and label. If the recycler
     * already holds the adapter type wanted by isGridLayout, it updates that adapter in place; if
     * not, it builds a new one.
     */
    private fun showInOrder(list: List<LPGraphicLiveContentModel>?) {
        binding?.also { viewBinding ->
            viewBinding.sequenceIv.setImageDrawable(ContextCompat.getDrawable(contextReference,
                    R.drawable.bjy_base_ic_order))
            viewBinding.sequenceTv.text = getString(R.string.bjy_base_graphic_live_order)
            if (list.isNullOrEmpty()) {
                viewBinding.graphicContentRecycler.visibility = View.GONE
                viewBinding.graphicNoContentIv.visibility = View.VISIBLE
                viewBinding.graphicNoContentTv.visibility = View.VISIBLE
                viewBinding.smartRefreshLayout.setEnableLoadMore(false)
            } else {
                viewBinding.graphicContentRecycler.visibility = View.VISIBLE
                viewBinding.graphicNoContentIv.visibility = View.GONE
                viewBinding.graphicNoContentTv.visibility = View.GONE
                // Ascending comparison: posts at 10:00 and 11:00 come out 10:00 first.
                val sortedList = list.sortedWith( { o1, o2 ->
                    simpleDateFormat.parse(o1.createTime)!!.time
                            .compareTo(simpleDateFormat.parse(
                                    o2.createTime)?.time!!)
                })
                val adapter = viewBinding.graphicContentRecycler.adapter
                // With isGridLayout true the linear list is wanted. A missing or grid adapter is
                // replaced through showLinearLayout, and a linear one only gets new data.
                if (isGridLayout) {
                    if (adapter == null || adapter is GraphicLiveGridAdapter) {
                        showLinearLayout(sortedList)
                    } else {
                        (adapter as GraphicLiveLinearAdapter).setContentModels(sortedList,
                                hostNicknameOrDefault(),
                                defaultDrawable)
                    }
                } else {
                    // With isGridLayout false the grid is wanted, built the same way from the
                    // flattened image URLs.
                    if (adapter == null || adapter is GraphicLiveLinearAdapter) {
                        showGridLayout(sortedList)
                    } else {
                        val urls = collectImageUrls(sortedList)
                        (adapter as GraphicLiveGridAdapter).setUrls(urls)
                    }
                }
                viewBinding.smartRefreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * Same as showInOrder but newest-first; the comparator takes o2 before o1.
     */
    private fun showInReverseOrder(list: List<LPGraphicLiveContentModel>?) {
        binding?.also { viewBinding ->
            viewBinding.sequenceIv.setImageDrawable(ContextCompat.getDrawable(contextReference,
                    R.drawable.bjy_base_ic_reverse_order))
            viewBinding.sequenceTv.text = getString(R.string.bjy_base_graphic_live_reverse_order)
            if (list.isNullOrEmpty()) {
                viewBinding.graphicContentRecycler.visibility = View.GONE
                viewBinding.graphicNoContentIv.visibility = View.VISIBLE
                viewBinding.graphicNoContentTv.visibility = View.VISIBLE
                viewBinding.smartRefreshLayout.setEnableLoadMore(false)
            } else {
                viewBinding.graphicContentRecycler.visibility = View.VISIBLE
                viewBinding.graphicNoContentIv.visibility = View.GONE
                viewBinding.graphicNoContentTv.visibility = View.GONE
                // Descending comparison: posts at 10:00 and 11:00 come out 11:00 first.
                val sortedList =list.sortedWith( { o1, o2 ->
                    simpleDateFormat.parse(o2.createTime)!!.time
                            .compareTo(simpleDateFormat.parse(
                                    o1.createTime
                            )!!.time)
                })
                val adapter = viewBinding.graphicContentRecycler.adapter
                if (isGridLayout) {
                    if (adapter == null || adapter is GraphicLiveGridAdapter) {
                        showLinearLayout(sortedList)
                    } else {
                        (adapter as GraphicLiveLinearAdapter).setContentModels(sortedList,
                                hostNicknameOrDefault(),
                                defaultDrawable)
                    }
                } else {
                    if (adapter == null || adapter is GraphicLiveLinearAdapter) {
                        showGridLayout(sortedList)
                    } else {
                        val urls = collectImageUrls(sortedList)
                        (adapter as GraphicLiveGridAdapter).setUrls(urls)
                    }
                }
                viewBinding.smartRefreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * Toggles between the recycler and the empty view. funWhenNotEmpty runs after the recycler
     * becomes visible and before load more is enabled.
     */
    private fun updateViewHasDataOrNot(isEmpty: Boolean, funWhenNotEmpty: () -> Unit = {}) {
        binding?.also { viewBinding ->
            if (isEmpty) {
                viewBinding.graphicContentRecycler.visibility = View.GONE
                viewBinding.graphicNoContentIv.visibility = View.VISIBLE
                viewBinding.graphicNoContentTv.visibility = View.VISIBLE
                viewBinding.smartRefreshLayout.setEnableLoadMore(false)
            } else {
                viewBinding.graphicContentRecycler.visibility = View.VISIBLE
                viewBinding.graphicNoContentIv.visibility = View.GONE
                viewBinding.graphicNoContentTv.visibility = View.GONE
                funWhenNotEmpty()
                viewBinding.smartRefreshLayout.setEnableLoadMore(true)
            }
        }
    }


    override fun observeActions() {
        super.observeActions()
        // A config change stores the new config on the room info and reloads the avatar, which may
        // also refetch or re-render the feed.
        disposableOfConfigChange = routerViewModel.liveRoom.liveEEVM.observableOfGraphicLiveConfigChange
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ liveConfig ->
                    routerViewModel.liveRoom.roomInfo.graphicLiveConfig = liveConfig
                    loadHostAvatar()
                }, { throwable -> throwable.printStackTrace() })

        disposableOfNewMessage = routerViewModel.liveRoom.liveEEVM.observableOfGraphicLiveNewMessage
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ contentModel ->
                    (dataModel ?: LPGraphicLiveDataModel().also {
                        dataModel = it
                        it.page = 1
                    }).also {
                        if (it.list == null) {
                            it.list = ArrayList()
                        }
                        // Prepended; the render step re-sorts anyway.
                        it.list.add(0, contentModel)
                    }.run {
                        applyDataModel(this)
                    }
                }, { throwable -> throwable.printStackTrace() })
        // Removes the first post with a matching graphicId and re-renders. An empty list returns
        // without rendering, and a missing id still re-renders.
        disposableOfDeleteMessage = routerViewModel.liveRoom.liveEEVM.observableOfGraphicLiveDeleteMessage
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deleteMessageModel ->
                    dataModel?.also {
                        it.list?.also { list ->
                            if (list.isEmpty()) {
                                return@subscribe
                            }

                            list.firstOrNull { item ->
                                item.graphicId == deleteMessageModel.graphicId
                            }?.also { item ->
                                list.remove(item)
                            }
                        }
                        applyDataModel(it)
                    }
                }, { throwable -> throwable.printStackTrace() })
    }

    /**
     * Disposes every subscription and resets sort, layout and page state, so a recreated view
     * starts newest-first with the linear list. dataModel and the converted set remain.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(requestDisposable)
        RxUtils.dispose(disposableOfConfigChange)
        RxUtils.dispose(disposableOfNewMessage)
        RxUtils.dispose(disposableOfDeleteMessage)
        // 重置状态
        isGridLayout = true
        isDefaultOrder = true
        currentPage = 0
        binding = null
    }

    /**
     * Linear rows: each shows the host avatar and name, creation time, plain-text content and a
     * flexbox of image thumbnails. The fragment updates nickname, avatar and list together through
     * setContentModels.
     */
    inner class GraphicLiveLinearAdapter(
            private val context: Context,
            private var hostNickname: String,
            private var hostAvatar: Drawable,
            private var contentModels: List<LPGraphicLiveContentModel>
    ) : RecyclerView.Adapter<GraphicLiveLinearAdapter.GraphicViewHolder>() {
        inner class GraphicViewHolder(
                val binding: BjyBaseItemLinearGraphicContentBinding
        ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

        /**
         * One placeholder shared by all thumbnails, used while loading and on error.
         */
        private val placeholderDrawable =
                ContextCompat.getDrawable(context, R.drawable.common_crop_image_placeholder)

        /**
         * Replaces all three values and redraws every row, so an avatar change reaches rows
         * already bound.
         */
        fun setContentModels(
                contentModels: List<LPGraphicLiveContentModel>,
                hostNickname: String,
                hostAvatar: Drawable
        ) {
            this.contentModels = contentModels
            this.hostNickname = hostNickname
            this.hostAvatar = hostAvatar
            notifyDataSetChanged()
        }

        override fun getItemCount() = contentModels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GraphicViewHolder {
            return GraphicViewHolder(BjyBaseItemLinearGraphicContentBinding.bind(LayoutInflater.from(context).inflate(R.layout.bjy_base_item_linear_graphic_content,
                    parent,
                    false)))
        }

        override fun onBindViewHolder(holder: GraphicViewHolder, position: Int) {
            val item = contentModels[position]

            holder.binding.also {
                it.itemPublisherAvatar.setImageDrawable(hostAvatar)
                it.itemPublisherName.text = hostNickname
                it.itemPublishTime.text = item.createTime
                it.itemPublishContent.text = item.content

                // Holders are recycled, so thumbnails from the row previously bound here must be
                // removed before adding this post's images.
                it.flexboxLayout.removeAllViews()

                if (item.imageUrls.isNullOrEmpty()) {
                    return@also
                }

                // Inflates the grid item layout without a parent, so its root is the
                // ImageFilterView and fixed square LayoutParams apply.
                for (i in 0 until item.imageUrls.size) {
                    val imageFilterView =
                            LayoutInflater.from(context).inflate(R.layout.bjy_base_item_grid_graphic_content, null) as ImageFilterView
                    val requestOptions =
                            RequestOptions().placeholder(placeholderDrawable).error(placeholderDrawable)
                    Glide.with(context).load(item.imageUrls[i]).apply(requestOptions).into(imageFilterView)
                    imageFilterView.setOnClickListener { v -> previewPicture(item, i, v) }
                    val sideLength =
                            context.resources.getDimension(R.dimen.bjy_base_graphic_pic_side)
                                    .toInt()
                    val lp = FlexboxLayout.LayoutParams(sideLength, sideLength)
                        // Flexbox order groups thumbnails by threes: indexes 0-2 get 1, 3-5 get 2,
                        // 6 gets 3.
                        lp.order = i / 3 + 1
                    it.flexboxLayout.addView(imageFilterView, lp)
                }
            }
        }

        /**
         * Opens the picture viewer over this post's images only, starting at the tapped index.
         */
        private fun previewPicture(
                item: LPGraphicLiveContentModel,
                i: Int,
                v: View
        ) {
            showDialogFragment(PictureWatcherFragment.newInstance(item.imageUrls, i, false))
        }
    }

    /**
     * Grid of image URLs flattened from all posts in the current sort order; setUrls swaps the
     * list and redraws.
     */
    inner class GraphicLiveGridAdapter(
            private val context: Context,
            private var urls: List<String>
    ) : RecyclerView.Adapter<GraphicLiveGridAdapter.GridViewHolder>() {

        override fun getItemCount() = urls.size

        fun setUrls(urls: List<String>) {
            this.urls = urls
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
            return GridViewHolder(BjyBaseItemGridGraphicContentBinding.bind(LayoutInflater.from(context).inflate(R.layout.bjy_base_item_grid_graphic_content, parent, false)))
        }

        override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
            // The listener captures the bound position, which indexes the same URL list passed to
            // the viewer.
            holder.itemView.also { v -> v.setOnClickListener { v -> previewPicture(position, v) } }
            Glide.with(context).load(urls[position]).into(holder.binding.itemGraphicIv)
        }

        private fun previewPicture(
                position: Int,
                v: View
        ) {
            // The viewer receives every URL in the grid, so swiping moves across posts.
            showDialogFragment(PictureWatcherFragment.newInstance(urls, position, false))
        }

        inner class GridViewHolder(val binding: BjyBaseItemGridGraphicContentBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
    }

}
