/*
 * Shows a live room's product list in a RecyclerView using four row layouts: on-shelf and
 * off-shelf rows for a teacher or assistant, a buy row for everyone else, and a reorder row while
 * sorting. getItemViewType picks the layout from isSorting, the user's role and each product's
 * shelf flag. onCreateViewHolder fixes that layout's labels and visibility once per holder.
 * onBindViewHolder fills in per-product text, price, image and explanation state, then wires the
 * buttons through bindActionButtons, bindSortButtons or a buy listener. Clicks go either to
 * liveRoom.liveShowVM requests or to the ProductCallback owner, and sort clicks reorder
 * productList in place before redrawing.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.glide.Glide
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Collections

/**
 * isSorting is a fixed constructor value, so switching between sorting and normal mode needs a new
 * adapter; isMultiClass only changes the row background.
 */
class ProductAdapter(val context: Context,
                     val liveRoom: LiveRoom,
                     private val isSorting: Boolean,
                     val callback: ProductCallback,
                     private val isMultiClass: Boolean) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    /**
     * Held by reference, not copied: the sort buttons and itemMove change this same list, so the
     * caller sees the new order. The sort buttons cast it to ArrayList, so in sorting mode it must
     * be one.
     */
    var productList: List<LPLiveProductModel>? = null
        private set

    /**
     * Replaces the whole list and redraws every row; passing null empties the view, since
     * getItemCount then returns 0.
     */
    fun setData(productList: List<LPLiveProductModel>?) {
        this.productList = productList
        notifyDataSetChanged()
    }

    companion object {
        const val viewTypeOnShelf = 0//已上架
        const val viewTypeStudent = 1//学生端
        const val viewTypeOffShelf = 2//下架
        const val viewTypeSorting = 3// 排序
    }

    /**
     * With isSorting false and a teacher or assistant, an item whose isOnShelf is true maps to
     * viewTypeOnShelf (0) and one with false maps to viewTypeOffShelf (2). Any other role gets
     * viewTypeStudent (1). isSorting true overrides both role and shelf state for every row.
     */
    override fun getItemViewType(position: Int): Int {
        if (isSorting) return viewTypeSorting
        return if (liveRoom.isTeacherOrAssistant) {
            if (productList != null && productList!![position].isOnShelf) {
                viewTypeOnShelf
            } else {
                viewTypeOffShelf
            }
        } else {
            viewTypeStudent
        }
    }

    override fun getItemCount(): Int {
        return if (productList == null) {
            0
        } else {
            productList!!.size
        }
    }

    /**
     * Only called for positions below getItemCount, so productList is non-null here. Listeners are
     * set again on every bind because a holder is reused for other products of the same view type.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val product = productList!![position]
        viewHolder.tvProductName.text = product.name
        viewHolder.tvOrder.text = formatOrder(product.serialNumber)
        // Price visibility is only touched for student users; for other roles both price views
        // keep whatever visibility they already had.
        if (liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
            if (liveRoom.liveShowVM.isProductPriceVisible) {
                viewHolder.tvProductPrice.visibility = View.VISIBLE
                viewHolder.tvRealPrice.visibility = View.VISIBLE
            } else {
                viewHolder.tvProductPrice.visibility = View.GONE
                viewHolder.tvRealPrice.visibility = View.GONE
            }
        }
        // A discountPrice of 0 or below shows the free label. Otherwise, for example, 12.5 is
        // formatted with "0.00" to "12.50" and placed into the price prefix string. The original
        // price is always shown, struck through by the ViewHolder.
        if (product.discountPrice <= 0) {
            viewHolder.tvRealPrice.text =
                context.getString(R.string.bjy_base_show_shop_free)
        } else {
            viewHolder.tvRealPrice.text =
                String.format(
                    context.getString(R.string.bjy_base_sell_price_prefix),
                    DecimalFormat("0.00").format(product.discountPrice)
                )
        }
        viewHolder.tvProductPrice.text =
            String.format(
                context.getString(R.string.bjy_base_sell_price_prefix),
                DecimalFormat("0.00").format(product.price)
            )
        // The badge and overlay mark the product whose id matches the one liveShowVM reports as
        // being explained; every other row has both hidden.
        if (product.id.equals(liveRoom.liveShowVM.explainProduct.id)) {
            viewHolder.tvExplainLabel.visibility = View.VISIBLE
            viewHolder.explainLayer.visibility = View.VISIBLE
        } else {
            viewHolder.tvExplainLabel.visibility = View.GONE
            viewHolder.explainLayer.visibility = View.GONE
        }
        // The placeholder fills ivIcon while the bitmap loads, so a reused row does not keep
        // showing the previous product's image in the meantime.
        val options =
            RequestOptions().placeholder(R.drawable.live_show_ic_empty_sell_list)
        Glide.with(context).asBitmap().load(product.imgUrl).apply(options)
            .into(viewHolder.ivIcon)
        when (viewHolder.itemViewType) {
            viewTypeOnShelf -> bindActionButtons(viewHolder, product)
            // Off-shelf rows: the first button requests putting the product on sale, then tells
            // the callback with onShelf true; the second opens the detail view.
            viewTypeOffShelf -> {
                //下架
                viewHolder.tvChangeShelfStateOrTop.setOnClickListener {
                    liveRoom.liveShowVM.requestChangeSaleState(
                        product.id,
                        true
                    )
                    callback.onProductShelfStateChanged(product, true)
                }
                viewHolder.tvDetailOrDown.setOnClickListener {
                    callback.onOpenProductDetail(product)
                }
            }
            viewTypeSorting -> {
                bindSortButtons(viewHolder)
            }
            viewTypeStudent -> {
                viewHolder.tvBuy.setOnClickListener { callback.onOpenBrowserToBuy(product) }
            }
        }
    }

    /**
     * Binds an on-shelf row. The product under explanation cannot be taken off the shelf: its
     * shelf button is disabled and greyed, while every other row stays enabled and white.
     */
    private fun bindActionButtons(viewHolder: ViewHolder, product: LPLiveProductModel) {
        viewHolder.tvChangeShelfStateOrTop.isEnabled = (TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id) || product.id != liveRoom.liveShowVM.explainProduct.id)
        viewHolder.tvChangeShelfStateOrTop.setTextColor(ResourcesCompat.getColor(context.resources,if(!TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id) && product.id == liveRoom.liveShowVM.explainProduct.id) R.color.base_assistant_text_color else R.color.base_white,null))
        // Explain button label: when there is no explained id, or a different product is being
        // explained, the button offers to explain. It uses partnerConfig.productCustomRename as
        // the noun, or the literal fallback when that is empty. Only the row being explained
        // offers to cancel.
        if (TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id)) {
            viewHolder.tvProductExplain.text = context.getString(R.string.bjy_base_show_shop_explain, if (!TextUtils.isEmpty(liveRoom.partnerConfig.productCustomRename)) liveRoom.partnerConfig.productCustomRename else "商品")
        } else if (product.id == liveRoom.liveShowVM.explainProduct.id) {
            viewHolder.tvProductExplain.text = context.getString(R.string.bjy_base_show_shop_cancel_explain)
        } else {
            viewHolder.tvProductExplain.text = context.getString(R.string.bjy_base_show_shop_explain, if (!TextUtils.isEmpty(liveRoom.partnerConfig.productCustomRename)) liveRoom.partnerConfig.productCustomRename else "商品")
        }
        // Taking a product off the shelf sends the sale-state request with false and notifies the
        // callback; the row itself is not changed here.
        viewHolder.tvChangeShelfStateOrTop.setOnClickListener {
            //下架
            liveRoom.liveShowVM.requestChangeSaleState(product.id, false)
            callback.onProductShelfStateChanged(product, false)
        }
        viewHolder.tvDetailOrDown.setOnClickListener { callback.onOpenProductDetail(product) }
        // Explaining is refused with a toast while liveShowVM.isProductVisible is false.
        // Otherwise, a click on the row being explained sends an empty id, and a click on any
        // other row sends that row's own id. The label change shows on a later bind.
        viewHolder.tvProductExplain.setOnClickListener {
            if (!liveRoom.liveShowVM.isProductVisible) {
                ToastCompat.showToast(
                    context,
                    context.getString(R.string.bjy_base_show_shop_explain_before),
                    Toast.LENGTH_SHORT
                )
                return@setOnClickListener
            }
            if (!TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id) && TextUtils.equals(
                    product.id,
                    liveRoom.liveShowVM.explainProduct.id
                )
            ) {
                liveRoom.liveShowVM.requestExplainProduct("")
            } else {
                liveRoom.liveShowVM.requestExplainProduct(product.id)
            }
        }
    }

    //排序按钮，list为productList，ViewHolder用于获取position，移动和排序改变后刷新数据
    private fun bindSortButtons(viewHolder: ViewHolder) {
        // The position is read from bindingAdapterPosition at click time, not at bind time, so it
        // stays correct after earlier moves. For example, tapping C in [A,B,C,D] gives [C,A,B,D].
        // notifyDataSetChanged then rebinds every row, so each row's enabled state follows its new
        // position.
        viewHolder.tvChangeShelfStateOrTop.setOnClickListener {
            moveToTop(productList as ArrayList<LPLiveProductModel>, viewHolder.bindingAdapterPosition)
            notifyDataSetChanged()
        }
        viewHolder.tvDetailOrDown.setOnClickListener {
            // Tapping B in [A,B,C,D] appends it, giving [A,C,D,B].
            moveToBottom(productList as ArrayList<LPLiveProductModel>, viewHolder.bindingAdapterPosition)
            notifyDataSetChanged()
        }

        when {
            // The single-item case must be checked first, because its only row is both position 0
            // and the last position; here both buttons are disabled and greyed.
            itemCount == 1 -> {
                viewHolder.tvChangeShelfStateOrTop.isEnabled = false
                viewHolder.tvChangeShelfStateOrTop.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_assistant_text_color
                    )
                )
                viewHolder.tvDetailOrDown.isEnabled = false
                viewHolder.tvDetailOrDown.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_assistant_text_color
                    )
                )
            }
            // The first row cannot move up, so only the top button is disabled.
            viewHolder.bindingAdapterPosition == 0 -> {
                viewHolder.tvChangeShelfStateOrTop.isEnabled = false
                viewHolder.tvChangeShelfStateOrTop.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_assistant_text_color
                    )
                )
                viewHolder.tvDetailOrDown.isEnabled = true
                viewHolder.tvDetailOrDown.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_white
                    )
                )
            }
            // The last row cannot move down, so only the bottom button is disabled.
            viewHolder.bindingAdapterPosition == itemCount - 1 -> {
                viewHolder.tvChangeShelfStateOrTop.isEnabled = true
                viewHolder.tvChangeShelfStateOrTop.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_white
                    )
                )
                viewHolder.tvDetailOrDown.isEnabled = false
                viewHolder.tvDetailOrDown.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_assistant_text_color
                    )
                )
            }
            else -> {
                viewHolder.tvChangeShelfStateOrTop.isEnabled = true
                viewHolder.tvChangeShelfStateOrTop.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_white
                    )
                )
                viewHolder.tvDetailOrDown.isEnabled = true
                viewHolder.tvDetailOrDown.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_white
                    )
                )
            }
        }
    }

    //push to top
    private fun moveToTop(list: ArrayList<LPLiveProductModel>, position: Int) {
        // removeAt returns the removed item, which is then inserted at index 0; the items that
        // were above the old position each shift down by one.
        list.add(0, list.removeAt(position))
    }

    //push to bottom
    private fun moveToBottom(list: ArrayList<LPLiveProductModel>, position: Int) {
        // add without an index appends, so the removed item becomes the last entry.
        list.add(list.removeAt(position))
    }


    //交换元素
    fun itemMove(fromPosition: Int, toPosition: Int) {
        // Swaps exactly the two entries and reports a move, so the view animates without a full
        // rebind. For example, itemMove(0,1) on [A,B,C] gives [B,A,C]. A null list is ignored.
        if (productList != null) {
            Collections.swap(productList, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * Setup that depends only on view type happens here, once per holder, since RecyclerView
     * reuses a holder only for rows of the same type; per-product state is left to
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.bjy_base_show_item_product, viewGroup, false)
        )
        // For multi-class rooms, the row background takes the theme's window background colour
        // instead of the layout's own.
        if (isMultiClass) {
            holder.container.background=DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(holder.container.context,R.attr.base_theme_window_bg_color)).build()
        }
        when (viewType) {
            // The shelf button's enabled state is not set here, because bindActionButtons sets it
            // for each product.
            viewTypeOnShelf -> {
                // 上架状态
                holder.optContainer.visibility = View.VISIBLE
                holder.tvBuy.visibility = View.GONE
                holder.tvProductExplain.visibility = View.VISIBLE
                holder.tvDragTip.visibility = View.GONE
                holder.tvChangeShelfStateOrTop.text =
                    context.getString(R.string.bjy_base_show_shop_turn_to_not_on_sale)
                holder.tvChangeShelfStateOrTop.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_white
                    )
                )
                holder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.live_sell_go2opt_bg)
                holder.tvDetailOrDown.text =
                    context.getString(R.string.bjy_base_show_shop_turn_to_detail)
            }
            // Student rows hide the operation container and show only the buy button.
            viewTypeStudent -> {
                //学生端
                holder.optContainer.visibility = View.GONE
                holder.tvBuy.visibility = View.VISIBLE
            }
            // The shelf button is enabled explicitly, since every off-shelf product may be put
            // back on sale.
            viewTypeOffShelf -> {
                //下架
                holder.optContainer.visibility = View.VISIBLE
                holder.tvBuy.visibility = View.GONE
                holder.tvProductExplain.visibility = View.GONE
                holder.tvDragTip.visibility = View.GONE
                holder.tvChangeShelfStateOrTop.text =
                    context.getString(R.string.bjy_base_show_shop_turn_to_on_sale)
                holder.tvChangeShelfStateOrTop.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_white
                    )
                )
                holder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.bjy_show_bg_enable_on_sale)
                holder.tvChangeShelfStateOrTop.isEnabled = true
                holder.tvDetailOrDown.text =
                    context.getString(R.string.bjy_base_show_shop_turn_to_detail)
            }
            // Sorting rows show the drag tip and relabel the two buttons to move-to-top and
            // move-to-bottom; their enabled states are set per position in bindSortButtons.
            viewTypeSorting -> {
                holder.optContainer.visibility = View.VISIBLE
                holder.tvBuy.visibility = View.GONE
                holder.tvProductExplain.visibility = View.GONE
                holder.tvDragTip.visibility = View.VISIBLE
                holder.tvChangeShelfStateOrTop.text =
                    context.getString(R.string.bjy_base_show_shop_sort_top)
                holder.tvChangeShelfStateOrTop.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_white
                    )
                )
                holder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.live_sell_go2opt_bg)
                holder.tvDetailOrDown.text =
                    context.getString(R.string.bjy_base_show_shop_sort_bottom)
            }
        }
        return holder
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView = itemView.findViewById(R.id.live_show_product_icon)
        var tvOrder: TextView = itemView.findViewById(R.id.live_show_product_order)
        var tvProductName: TextView = itemView.findViewById(R.id.live_show_product_name)
        var tvBuy: TextView = itemView.findViewById(R.id.live_show_product_buy)
        var tvRealPrice: TextView = itemView.findViewById(R.id.live_show_product_real_price)
        /**
         * The strike-through is applied once, when the holder is created, so it holds for every
         * product later bound to this holder.
         */
        var tvProductPrice: TextView =
            itemView.findViewById<TextView>(R.id.live_show_product_price).apply {
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            }
        var optContainer: RelativeLayout =
            itemView.findViewById(R.id.live_show_product_opt_container)
        var tvDetailOrDown: TextView =
            itemView.findViewById(R.id.live_show_product_check_detail_or_down)
        var tvChangeShelfStateOrTop: TextView =
            itemView.findViewById(R.id.live_show_product_change_shelf_state_or_top)
        var tvProductExplain: TextView =
            itemView.findViewById(R.id.live_show_product_explain)
        var tvDragTip: TextView =
            itemView.findViewById(R.id.tv_drag_tip)
        var tvExplainLabel: TextView = itemView.findViewById(R.id.live_show_explain_label)
        var explainLayer: View = itemView.findViewById(R.id.live_show_explain_layer)
        var container: View = itemView.findViewById(R.id.container)
    }

    /**
     * Negative serial numbers are shown as "0": -1 gives "0", while 7 gives "7".
     */
    private fun formatOrder(order: Int): String {
        return if(order<0){
            "0"
        }else{
            order.toString()
        }
    }

    /**
     * Implemented by the adapter's owner. This adapter calls onProductShelfStateChanged,
     * onOpenProductDetail and onOpenBrowserToBuy from its click listeners.
     */
    interface ProductCallback {
        fun onProductShelfStateChanged(productModel: LPLiveProductModel?, onShelf: Boolean)
        fun onOpenProductDetail(productModel: LPLiveProductModel?)
        fun onOpenBrowserToBuy(productModel: LPLiveProductModel?)
        fun onBackToShop(fragment: Fragment)
        fun onExplainProduct(productModel: LPLiveProductModel?)
    }

}
