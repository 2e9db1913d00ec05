/*
 * Shows a list of business-card items for editing and collects their content for submission. Data
 * arrives from the view model through the two VMProperty methods. onInitData sets up the header,
 * and onItemList fills the adapter and seeds commitCardInfo with each item's content keyed by
 * itemId. Each BusinessCardEditViewHolder lays out its row by item type, applies input filters by
 * itemId, and wires focus and text callbacks to the two handlers created in onFinishInflate.
 * Tapping the header's right text sends the list built by getInputContent to the view model.
 */
package com.tencent.wemeet.module.account.view.businesscard

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.activity.businesscard.ChineseCharacterFilter
import com.tencent.wemeet.module.account.binding.BusinessCardEditBinding
import com.tencent.wemeet.module.account.binding.BusinessCardEditItemBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.EditTextHelper
import android.text.InputFilter.LengthFilter as InputLengthFilter
import com.tencent.wemeet.sdk.view.MaxCharInputFilter as TextLengthFilter
import com.tencent.wemeet.sdk.view.setVisible

/**
 * 名片编辑页面
 */
@WemeetModule(name = "account")
class BusinessCardEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    /**
     * Inflates the screen layout straight into this ConstraintLayout at construction, so the
     * binding exists before onFinishInflate runs.
     */
    val binding: BusinessCardEditBinding =
        BusinessCardEditBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until onFinishInflate creates it. The safe calls in onItemList make list updates that
     * arrive before then do nothing.
     */
    private var mAdapter: ListAdapter<Variant>? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both handlers receive this view. Every holder the adapter creates shares these two
        // instances as its focus listener and content listener.
        val commitHandler = BusinessCardEditSubmitHandler(this)

        val cardInfoEditListener = CardInfoEditListener(this)

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter starts with an empty list and builds a BusinessCardEditViewHolder for
            // each row inflated from the item layout. Rows get data only when onItemList delivers
            // a list.
            mAdapter = ListAdapter<Variant>(
                { view -> BusinessCardEditViewHolder(view, commitHandler, cardInfoEditListener) },
                R.layout.wm_item_business_card_edit,
                Variant.newList()
            )
            adapter = mAdapter
        }
    }

    override val viewModelType: Int
        get() = 511128888

    /**
     * Holds the current content per itemId. onItemList seeds it, and getInputContent turns it into
     * the submit payload.
     */
    val commitCardInfo = mutableMapOf<Int, String>()

    @VMProperty(name = 331975)
    @Suppress("unused")
    fun onInitData(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: data=$data", null, "unknown_file", "unknown_method", 0)
        // Sets the header titles from the init data and styles the right text, which acts as the
        // submit button.
        binding.headerView.run {
            setMiddleText(data.getString("BusinessCardEditDataFields_kStringMiddleTitle"))
            setRightText(data.getString("BusinessCardEditDataFields_kStringRightTitle"))
            setRightTextImage(0)
            setRightTextSize(DisplayUtil.dp2px(R.dimen.wm_schedule_common_text_size).toFloat())
            setRightTextColor(ContextCompat.getColor(context, R.color.wm_b3))
            // On tap, the keyboard is hidden first, then the content collected by getInputContent
            // is handed to the view model.
            setRightTextClickLister {
                KeyboardHelper.hideKeyboardFromView(this)
                this@BusinessCardEditView.getViewModel().handle(491172, getInputContent())
            }
        }
    }

    @VMProperty(name = 1091312)
    @Suppress("unused")
    fun onItemList(list: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: list=$list", null, "unknown_file", "unknown_method", 0)
        // Replaces the adapter rows, then reads back the adapter's list to seed commitCardInfo.
        // Items sharing an itemId overwrite earlier ones. The map is not cleared, so ids missing
        // from the new list keep their old content.
        mAdapter?.setDataList(list)
        mAdapter?.getDataList()?.let { items ->
            for (variant in items) {
                val itemId = variant.asMap()
                    .getInteger("BusinessCardEditBusinessCardItemListFields_kIntegerBusinessCardItemItemId")
                val content = variant.asMap()
                    .getString("BusinessCardEditBusinessCardItemListFields_kStringBusinessCardItemContent")
                LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: id=$itemId, content=$content", null, "unknown_file", "unknown_method", 0)
                commitCardInfo[itemId.toInt()] = content
            }
        }
    }

    /**
     * Builds the submit payload as one single-entry map per commitCardInfo entry, in the map's
     * insertion order. For example, entries 1 → "Sales" and 6 → "123" become a two-element list.
     */
    internal fun getInputContent(): Variant.List {
        val variants = Variant.newList()
        // 将itemId转换为Long，每个条目单独作为一个map加入列表
        commitCardInfo.mapKeys {
            variants.add(
                Variant.ofMap(
                    it.key.toLong() to it.value
                )
            )
        }
        return variants
    }

    // Key为条目的itemId
    // Value为对应输入限制，标记Int.MAX_VALUE为无需限制
    companion object {
        private val maxLengths = mapOf(
            0 to Int.MAX_VALUE, // 不限制
            1 to 36,
            2 to 50,
            3 to 50,
            5 to 50,
            6 to 50,
            7 to 20
        )
    }

    /**
     * Binds one card item row. listener receives the row's editData when the row is clicked or its
     * editor gains focus. The holder itself is passed to the text watcher built in onBind.
     */
    inner class BusinessCardEditViewHolder(
        view: View,
        private val listener: ItemFocusListener,
        internal val editListener: ContentChangeListener
    ) : BaseViewHolder<Variant>(view) {
        private val binding = BusinessCardEditItemBinding.bind(view)

        override fun onBind(position: Int, item: Variant) {
            // editData, taken from copy(), is what the click and focus callbacks pass on. info is
            // only read for display and filters.
            val editData = item.asMap().copy()
            val info = item.asMap()
            val itemId = info.getInt("BusinessCardEditBusinessCardItemListFields_kIntegerBusinessCardItemItemId")
            binding.tvBusinessCardEditItemTitle.setText(info.getString("BusinessCardEditBusinessCardItemListFields_kStringBusinessCardItemTitle"))
            binding.tvBusinessCardHeaderName.setText(info.getString("BusinessCardEditBusinessCardItemListFields_kStringBusinessCardItemTitle"))
            binding.tvBusinessCardAvatarTips.setText(info.getString("BusinessCardEditBusinessCardItemListFields_kStringBusinessCardItemHint"))

            itemView.setOnThrottleClickListener { listener.onItemFocused(editData) }

            // avatar holds the item's content field for every row type. It feeds setAvatar for
            // type 0 and the editor text further down.
            val avatar = info.getString("BusinessCardEditBusinessCardItemListFields_kStringBusinessCardItemContent")
            val remark = info.getString("BusinessCardEditBusinessCardItemListFields_kStringBusinessCardItemItemRemark")

            val itemType = info.getInt("BusinessCardEditBusinessCardItemListFields_kIntegerBusinessCardItemItemType")
            // Type 0 shows the avatar block, type 1 the text editor and type 2 only the header.
            // Any other type is only logged and keeps the visibility left from a recycled view.
            when (itemType) {
                0 -> {
                    // 头像名片
                    binding.layoutTypeItemHeader.setVisible(false)
                    binding.layoutTypeItemContent.setVisible(true)
                    binding.layoutBusinessCardEditAvatar.setVisible(true)
                    // 设置头像
                    binding.layoutBusinessCardEditAvatar.setAvatar(avatar, remark)
                    binding.editorBusinessCardEditItemContentText.setVisible(false)
                    // The tip under the avatar appears only while the content is empty.
                    binding.tvBusinessCardAvatarTips.setVisible(TextUtils.isEmpty(avatar))
                }

                1 -> {
                    // 普通类型
                    binding.layoutTypeItemHeader.setVisible(false)
                    binding.layoutTypeItemContent.setVisible(true)
                    binding.layoutBusinessCardEditAvatar.setVisible(false)
                    binding.editorBusinessCardEditItemContentText.setVisible(true)
                    binding.tvBusinessCardAvatarTips.setVisible(false)
                    // Only this branch changes isClickable. The other branches leave it as a
                    // recycled row had it.
                    itemView.isClickable = false
                }

                2 -> {
                    binding.layoutTypeItemHeader.setVisible(true)
                    binding.layoutTypeItemContent.setVisible(false)
                    binding.layoutBusinessCardEditAvatar.setVisible(false)
                    binding.editorBusinessCardEditItemContentText.setVisible(false)
                    binding.tvBusinessCardAvatarTips.setVisible(false)
                }

                else -> {
                    LoggerHolder.log(3, LogTag.DEFAULT.name, "[business_card]: invalid type = $itemType", null, "unknown_file", "unknown_method", 0)
                }
            }

            // Ids absent from maxLengths, such as 4, skip this block and keep the input type and
            // filters from a recycled row. Id 0 gets LengthFilter(Int.MAX_VALUE), which is
            // effectively unlimited, and id 1 caps input at 36 characters.
            val maxLength = maxLengths[itemId]
            if (maxLength != null) {
                // Resetting to plain text first keeps a row recycled from id 6 from staying in
                // phone mode.
                binding.editorBusinessCardEditItemContentText.inputType = InputType.TYPE_CLASS_TEXT
                // Id 6 switches to phone input and limits the length with InputLengthFilter.
                if (itemId == 6) {
                    binding.editorBusinessCardEditItemContentText.inputType = InputType.TYPE_CLASS_PHONE
                    binding.editorBusinessCardEditItemContentText.filters = arrayOf<InputFilter>(
                        InputLengthFilter(maxLength)
                    )
                } else if (itemId == 7) {
                    // Id 7 uses the max-char filter with its limit of 20, together with
                    // ChineseCharacterFilter, instead of a plain length filter.
                    binding.editorBusinessCardEditItemContentText.filters = arrayOf<InputFilter>(
                        TextLengthFilter(maxLength),
                        ChineseCharacterFilter()
                    )
                } else {
                    binding.editorBusinessCardEditItemContentText.filters = arrayOf<InputFilter>(
                        InputLengthFilter(maxLength)
                    )
                }
            }

            EditTextHelper().attach(binding.editorBusinessCardEditItemContentText)
            // 设置文本变化监听器
            val watcher = BusinessCardEditTextWatcher(position, itemId, this)
            // The previous watcher is kept in the editor's tag. Removing it before setText stops a
            // recycled editor from reporting the new text under the old row's position and itemId.
            // The new watcher is added only after setText, so filling the field fires neither
            // watcher.
            binding.editorBusinessCardEditItemContentText.tag?.let { tag ->
                if (tag is TextWatcher) {
                    binding.editorBusinessCardEditItemContentText.removeTextChangedListener(tag)
                }
            }
            binding.editorBusinessCardEditItemContentText.setHint(info.getString("BusinessCardEditBusinessCardItemListFields_kStringBusinessCardItemHint"))
            binding.editorBusinessCardEditItemContentText.setText(toEditable(avatar))
            binding.editorBusinessCardEditItemContentText.addTextChangedListener(watcher)
            binding.editorBusinessCardEditItemContentText.tag = watcher
            // On gaining focus the listener gets editData. The cursor is moved to the end in a
            // posted task, so it runs after the current focus handling.
            binding.editorBusinessCardEditItemContentText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    listener.onItemFocused(editData)
                    binding.editorBusinessCardEditItemContentText.post {
                        binding.editorBusinessCardEditItemContentText.run {
                            setSelection(text.length)
                        }
                    }
                }
            }
        }
    }

    /**
     * Implemented by the submit handler made in onFinishInflate. It is called with a row's
     * editData on row click or editor focus.
     */
    interface ItemFocusListener {
        fun onItemFocused(item: Variant.Map)
    }

    /**
     * Each view holder keeps its instance as editListener.
     */
    interface ContentChangeListener {
        fun onContentChanged(itemId: Int, content: String)
    }
}
