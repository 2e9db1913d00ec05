/*
 * Shows a selectable list of capacity cards bound to view model type 176. The view model pushes
 * the card list, title, button text, selected index, downloaded background paths and the chosen
 * card through the VMProperty handlers. The view sends user actions back through viewModel.handle
 * with numeric event ids. Clicking a card reports its index, and the tick moves only when the view
 * model answers with a new selected index. Backgrounds are cached by card index and loaded with
 * Glide, and CutBottomTransformation trims them. The chosen-card result goes to the owner through
 * the select or clear callbacks.
 */
package com.tencent.wemeet.sdk.giftcard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.util.Util
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.CapacityCardListBinding
import com.tencent.wemeet.module.base.binding.CapacityItemBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import java.nio.ByteBuffer
import java.security.MessageDigest

class CapacityCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : LinearLayout(context, attrs, style), MVVMView<StatefulViewModel> {
    /**
     * The binding is inflated with this layout as parent, so its views become children of this
     * LinearLayout.
     */
    val binding: CapacityCardListBinding = CapacityCardListBinding.inflate(
        LayoutInflater.from(context), this
    )
    /**
     * Both callbacks stay null until their setters run, and in that case onSelectedCardIdUpdate
     * simply skips them.
     */
    private var clearCardCallback: (() -> Unit)? = null
    private var selectCardCallback: ((String, Variant) -> Unit)? = null

    /**
     * The confirm button triggers this event, which carries no argument.
     */
    private fun sendClearCard() {
        viewModel.handle(702800)
    }

    // Reports the card clicked in the list to the view model.
    private fun sendSelectIndex(index: Int) {
        viewModel.handle(176778, Variant.ofInt(index))
    }

    /**
     * -1 matches no adapter position, so no card shows the selected tick until the view model
     * sends an index.
     */
    private var selectedIndex: Int = -1

    /**
     * Casts whatever adapter the list holds, so it fails if used before onFinishInflate has
     * installed the ListAdapter.
     */
    private val adapterCasted: ListAdapter<HolderData>
        get() = binding.cardList.adapter as ListAdapter<HolderData>

    /**
     * The click listener, layout manager and adapter are all set up here, so every handler that
     * touches adapterCasted depends on this having run.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.confirm.setOnClickListener {
            sendClearCard()
        }
        binding.cardList.let { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = ListAdapter({ CardViewHolder(it) }, R.layout.wm_item_capacity_card)
            list.setHasFixedSize(true)
        }
    }

    /**
     * Maps a card index to its downloaded background file path. The same index is used as the
     * adapter position, so the two must line up.
     */
    private val cardBackgroundPaths = SparseArray<String>()

    @VMProperty(name = 224758)
    fun onCapacityCardBackgroundLoaded(data: Variant.Map) {
        val idx = data.getInt("CapacityCardListDownloadedBgImgCardFields_kIntegerDownloadedImageCardIndex")
        val filePath = data.getString("CapacityCardListDownloadedBgImgCardFields_kStringDownloadedImageFilePath")
        // If a path already exists for this index, the new one replaces it.
        cardBackgroundPaths.append(idx, filePath)
        // Rebinds only that row, and its onBind then calls loadCardImage, which picks up the new
        // path.
        adapterCasted.notifyItemChanged(idx)
    }

    @VMProperty(name = 598853)
    fun onSelectIndexChange(idx: Int) {
        selectedIndex = idx
        // Rebinds every row, so the old selection loses its tick and the new one gains it.
        adapterCasted.notifyDataSetChanged()
    }

    @VMProperty(name = 427409)
    fun onButtonTextUpdate(data: Variant.Map) {
        binding.confirm.text =
            data.getString("CapacityCardListButtonTextFields_kStringOk")
    }

    inner class CardViewHolder(itemView: View)
        : BaseViewHolder<HolderData>(itemView) {

        private val binding = CapacityItemBinding.bind(itemView)

        /**
         * The default background is visible only while no bitmap is set.
         */
        internal fun setBitmap(bitmap: Bitmap?) {
            binding.apply {
                capacityItemBgUpperDefaultBg.visibility = (bitmap == null).visibilityOf()
                capacityItemBgUpperCustomizedImg.setImageBitmap(bitmap)
            }
        }

        private fun loadCardImage(idx: Int) {
            with(this@CardViewHolder) {
                // Holders are recycled, so clearing first stops an earlier card's image from
                // showing while the new one loads, or when the new card has no path.
                setBitmap(null)

                cardBackgroundPaths.get(idx, null)?.also { path ->
                    Glide.with(itemView)
                        .asBitmap()
                        .load(path)
                        .transform(
                            CutBottomTransformation()
                        )
                        .into(object : BitmapImageViewTarget(binding.capacityItemBgUpperCustomizedImg) {
                            // Routing through setBitmap also hides the default background once the
                            // bitmap arrives.
                            override fun setResource(resource: Bitmap?) {
                                setBitmap(resource)
                            }
                        })
                }
            }
        }

        override fun onBind(position: Int, item: HolderData) {
            // A row counts as selected when its position equals the index last pushed by the view
            // model.
            val selected = position == selectedIndex
            binding.apply {
                capacityItemSelectedTick.visibility = selected.visibilityOf()
                capacityItemSelectedBorder.visibility = selected.visibilityOf()

                capacityItemTipWillExpireSoon.visibility =
                    item.willExpireSoon.visibilityOf()

                capacityItemCardName.text = item.titleMain
                capacityItemCardDesc.text = item.titleSub
                capacityItemSource.text = item.source
                bindCapacityIcon(item)

            }
            loadCardImage(position)
        }

        private fun bindCapacityIcon(item: HolderData) {
            val capacity = item.capacity
            // Only 500, 1000 and 2000 have image drawables. For example, 1000 shows the image,
            // while 3000 gets resId 0 and shows the text "3000 " instead.
            val resId = when (capacity) {
                500 -> R.drawable.wm_capacity_card_item_capacity_text_500

                1_000 -> R.drawable.wm_capacity_card_item_capacity_text_1000

                2_000 -> R.drawable.wm_capacity_card_item_capacity_text_2000

                else -> 0
            }

            val showImgIcon = resId > 0

            binding.apply {
                capacityItemCapacityText.text = if (showImgIcon) null else capacity.toString() + " "
                capacityItemCapacityText.visibility =
                    (!showImgIcon).visibilityOf()

                // With resId 0 this clears the image, and the image view is then hidden.
                capacityItemCapacityImg.setImageResource(resId)
                capacityItemCapacityImg.visibility = showImgIcon.visibilityOf()
            }
        }

        /**
         * Only reports the index; the selection visuals change when onSelectIndexChange runs.
         */
        override fun onClick2(position: Int, item: HolderData) {
            super.onClick2(position, item)
            sendSelectIndex(position)
        }

        fun Boolean.visibilityOf() = if (this) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 669728)
    @SuppressLint("NotifyDataSetChanged")
    fun onCardListUiUpdate(data: Variant.List) {
        // Builds a fresh list of HolderData and swaps the adapter's contents for it in a single
        // replaceAll call.
        val adapter = adapterCasted
        val list = ArrayList<HolderData>(data.size)
        for (obj in data) {
            val m = obj.asMap()
            list.add(
                HolderData(
                    m.getInt("CapacityCardListCardListUiFields_kIntegerCardUiDataUpgradeCapacity"),
                    m.getString("CapacityCardListCardListUiFields_kStringCardUiDataCardTitleMain"),
                    m.getString("CapacityCardListCardListUiFields_kStringCardUiDataCardTitleSub"),
                    m.getString("CapacityCardListCardListUiFields_kStringCardUiDataCardTitleSource"),
                    m.getBoolean("CapacityCardListCardListUiFields_kBooleanCardUiDataWillExpireSoon"),
                )
            )
        }
        adapter.replaceAll(list)
    }

    @VMProperty(name = 280891)
    fun onCardListTitleUpdate(title: String) {
        binding.title.text = title
    }

    data class HolderData(
        val capacity: Int,
        val titleMain: String,
        val titleSub: String,
        val source: String,
        val willExpireSoon: Boolean,
    )

    @VMProperty(name = 406176)
    fun onSelectedCardIdUpdate(d: Variant) {
        /**
         * A valid variant forwards the card id and card item to the select callback. Any other
         * value fires the clear callback.
         */
        if (d.isValid()) {
            val map = d.asMap()
            val cardId = map.getString("CapacityCardListSelectedCardFields_kStringSelectedCardCardId")
            val cardMap = map.get("CapacityCardListSelectedCardFields_kPtrSelectedCardCardItem").copy()
            selectCardCallback?.invoke(cardId, cardMap)
        } else {
            clearCardCallback?.invoke()
        }
    }

    fun setClearCardCallback(cb: () -> Unit) {
        clearCardCallback = cb
    }

    fun setSelectCardCallback(cb: (String, Variant) -> Unit) {
        selectCardCallback = cb
    }

    /**
     * Sends the initial card list to the view model. When selectedCardId is null, the selected-id
     * key is left out of the map entirely.
     */
    fun sendInit(cardList: Variant.List, selectedCardId: Variant?) {
        viewModel.handle(921642, Variant.newMap().also {
            it.set("CapacityCardListInitFields_kPtrCardList", cardList)
            if (null != selectedCardId) {
                it.set("CapacityCardListInitFields_kStringSelectedCardId", selectedCardId)
            }
        })
    }

    /**
     * This type number tells the MVVM layer which view model to bind.
     */
    override val viewModelType: Int = 176

    /**
     * Cuts a fixed fraction off the bottom of the loaded bitmap.
     */
    class CutBottomTransformation : BitmapTransformation() {
        /**
         * Every instance is equal and shares a constant hash because the cut ratio is fixed. This
         * lets Glide treat all of them as the same transformation when caching.
         */
        override fun equals(other: Any?): Boolean {
            return other is CutBottomTransformation
        }

        override fun hashCode(): Int {
            return Util.hashCode(2052687608, Util.hashCode(CUT_RATIO))
        }

        public override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Keeps full width and drops the bottom rows. For example, a bitmap height of 1000 gives
            // 1000 - 46 = 954 rows.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height - (toTransform.height * CUT_RATIO).toInt())
        }

        /**
         * The disk cache key is built from the id bytes plus the ratio's four float bytes, so
         * changing either one gives cached results new keys.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(ID_BYTES)
            messageDigest.update(ByteBuffer.allocate(4).putFloat(CUT_RATIO).array())
        }

        companion object {
            private const val ID = "com.tencent.wemeet.app.giftcard.CutBottomTransformation"
            private val ID_BYTES = ID.toByteArray(Key.CHARSET)
            private const val CUT_RATIO = 0.046511628f
        }
    }
}
