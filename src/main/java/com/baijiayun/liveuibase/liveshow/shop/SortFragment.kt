/*
 * A screen for reordering the products on sale by dragging them up and down, and for saving that
 * order. It fills a ProductAdapter from liveShowVM.productsOnSale when created and again on each
 * sell-products emission. An ItemTouchHelper passes each drag to the adapter's itemMove. A data
 * observer on the same adapter restyles the top and down buttons of the moved rows. Save sends the
 * adapter's current productList and returns to the shop through the callback only when the request
 * reports true.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyShowFragmentShopSortBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The callback is shared with the adapter and is also used here for both ways back to the shop.
 */
class SortFragment(val callback: ProductAdapter.ProductCallback) : BasePadFragment() {

    var binding: BjyShowFragmentShopSortBinding? = null
    var adapter: ProductAdapter? = null
    private var saveDisposable: Disposable? = null
    private val adapterObserver = MoveAdapterObserver()

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_shop_sort
    }

    override fun init(view: View) {
        super.init(view)
        binding = BjyShowFragmentShopSortBinding.bind(view)

        binding?.run {
            ivSortBack.setOnClickListener { callback.onBackToShop(this@SortFragment) }
            ivSortSave.setOnClickListener {
                adapter?.let { adapter ->
                    RxUtils.dispose(saveDisposable)
                    // productList is sent in whatever order the drags have left it in.
                    saveDisposable = routerViewModel.liveRoom.liveShowVM.requestSortOnSellProducts(adapter.productList)
                            .subscribe({
                                // Only a result of true counts as success; false or null stays on
                                // this screen silently.
                                if (it == true) {
                                    ToastCompat.showToast(contextReference, "保存成功", Toast.LENGTH_SHORT)
                                    callback.onBackToShop(this@SortFragment)
                                }
                            }, {
                                ToastCompat.showToast(contextReference, it.message.toString(), Toast.LENGTH_SHORT)
                            })
                }
            }

            // The observer is registered here and removed in onDestroy, so it lives as long as
            // this adapter.
            adapter = ProductAdapter(contextReference, routerViewModel.liveRoom, true, callback, routerViewModel.isSupportLiveShow).also {
                it.registerAdapterDataObserver(adapterObserver)
            }
            recyclerSortResult.layoutManager = LinearLayoutWrapManager(contextReference)
            recyclerSortResult.adapter = adapter
            // MoveCallback turns drags into itemMove calls on the adapter.
            ItemTouchHelper(MoveCallback()).run {
                attachToRecyclerView(recyclerSortResult)
            }
            // Initial fill; later changes arrive through observeActions.
            showProducts(routerViewModel.liveRoom.liveShowVM.productsOnSale)

            // The rounded, theme-coloured background is applied only in live-show mode.
            if (routerViewModel.isSupportLiveShow) {
                container.background = DrawableBuilder()
                        .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(view.context, R.attr.base_theme_window_bg_color))
                        .cornerRadius(8.dp)
                        .build()
            }
        }
    }

    override fun observeActions() {
        super.observeActions()
        // The emitted value is ignored; each emission re-reads productsOnSale and re-renders on
        // the main thread.
        compositeDisposable.add(routerViewModel.liveRoom.liveShowVM.observableOfSellProducts
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A null binding skips the refresh.
                    binding?.run {
                        showProducts(routerViewModel.liveRoom.liveShowVM.productsOnSale)
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.dispose(saveDisposable)
        adapter?.unregisterAdapterDataObserver(adapterObserver)
    }

    /**
     * An empty list shows the empty icon and text but is still passed to setData.
     */
    private fun showProducts(list: List<LPLiveProductModel>) {
        binding?.run {
            if (list.isEmpty()) {
                ivSortEmptyIcon.visibility = View.VISIBLE
                tvSortEmptyDesc.visibility = View.VISIBLE
            } else {
                ivSortEmptyIcon.visibility = View.GONE
                tvSortEmptyDesc.visibility = View.GONE
            }
            adapter?.run { setData(list) }
        }
    }

    /**
     * Rows can be dragged only vertically; the swipe flags are 0, so nothing is ever swiped.
     */
    internal inner class MoveCallback : ItemTouchHelper.Callback() {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Adapter positions go straight to itemMove, and returning true tells ItemTouchHelper
            // the move was accepted.
            adapter?.run { itemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition) }
            return true
        }
    }

    /**
     * Runs when the adapter notifies a move and restyles only the two positions involved.
     */
    private inner class MoveAdapterObserver : RecyclerView.AdapterDataObserver() {

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            // A move onto the same position changes no edge state.
            if (fromPosition == toPosition) return
            binding?.run {
                // A position scrolled off has no bound holder and returns null; only holders
                // still on screen are restyled.
                val fromHolder = recyclerSortResult.findViewHolderForAdapterPosition(fromPosition) as? ProductAdapter.ViewHolder
                val toHolder = recyclerSortResult.findViewHolderForAdapterPosition(toPosition) as? ProductAdapter.ViewHolder
                adapter?.run {
                    // maxPosition is read after the move; with 5 items it is 4, so dragging from 3
                    // to 4 disables "down" on the holder now at 4 and enables both buttons on the
                    // holder at 3.
                    fromHolder?.let { updateItemState(it, fromPosition, this.itemCount - 1) }
                    toHolder?.let { updateItemState(it, toPosition, this.itemCount - 1) }
                }
            }
        }

        /**
         * Position 0 is checked first, so with a single item (maxPosition 0) the first-row styling
         * wins.
         */
        private fun updateItemState(viewHolder: ProductAdapter.ViewHolder, position: Int, maxPosition: Int) {
            when (position) {
                0 -> { // 第一个position，top按钮置灰，down开启
                    viewHolder.tvChangeShelfStateOrTop.isEnabled = false
                    viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(contextReference, R.color.base_assistant_text_color))
                    viewHolder.tvDetailOrDown.isEnabled = true
                    viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(contextReference, R.color.base_white))
                }
                maxPosition -> { // 最后一个position，down按钮置灰，top开启
                    viewHolder.tvChangeShelfStateOrTop.isEnabled = true
                    viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(contextReference, R.color.base_white))
                    viewHolder.tvDetailOrDown.isEnabled = false
                    viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(contextReference, R.color.base_assistant_text_color))
                }
                else -> {
                    viewHolder.tvChangeShelfStateOrTop.isEnabled = true
                    viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(contextReference, R.color.base_white))
                    viewHolder.tvDetailOrDown.isEnabled = true
                    viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(contextReference, R.color.base_white))
                }
            }
        }
    }
}
