/*
 * Dialog that lists expiry entries. The constructor inflates the layout and, through the
 * overridden setContentView, creates the list adapter, layout manager and close button. Callers
 * then pass a Variant list to onBindExpireList, which rebuilds the items and replaces the
 * adapter's contents. Each row shows a title, a date and an optional button; tapping it runs
 * tvExpireItemPayMonthlyClickListener and then dismisses the dialog.
 */
package com.tencent.wemeet.module.account.view.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.ExpireDialogBinding
import com.tencent.wemeet.module.account.binding.ExpireItemBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog

class ExpireInfoDialog(ctx: Context) :
    WmDialog(ctx) {

    companion object {
        const val ITEM_TYPE_NORMAL = 1
    }

    /**
     * Assigned in setContentView, which init calls, so it exists before onBindExpireList can run.
     */
    private lateinit var mAdapter: ListAdapter<ExpireInfoItem>
    private var mDialogContentType = 0
    private val mData = ArrayList<ExpireInfoItem>()

    private val binding = ExpireDialogBinding.bind(View.inflate(context, R.layout.wm_dialog_expire_info, null))

    /**
     * binding is declared above this block, so it is already inflated when setContentView reads
     * its views.
     */
    init {
        setContentView(binding.root)
    }

    /**
     * Rebuilds mData from scratch on each call, so an empty list clears every row.
     */
    fun onBindExpireList(items: Variant.List) {
        val list = items.copy()
        mData.clear()
        list.forEach {
            val item = it.asMap()
            mData.add(ExpireInfoItem(ITEM_TYPE_NORMAL).apply {
                title = item.getString("title")
                titleColor = item.getString("title_color").toColorOrDefault()
                buttonTitle = item.getString("btn_title")
                buttonColor = item.getString("btn_title_color").toColorOrDefault()
                date = item.getString("date")
            })
        }
        mAdapter.replaceAll(mData)
    }


    fun setContentType(type: Int) {
        mDialogContentType = type
    }

    fun setLeftTitle(content: String) {
        binding.title.text = content
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        binding.expireLayout.visibility = View.VISIBLE
        mAdapter = ListAdapter({ root -> ExpireItemViewHolder(root) }, R.layout.wm_item_expira_info)
        binding.expireInfoList.adapter = mAdapter
        binding.expireInfoList.layoutManager = LinearLayoutManager(context)
        binding.positiveButton.setOnClickListener {
            this.dismiss()
        }
    }

    var tvExpireItemPayMonthlyClickListener: (() -> Unit)? = null


    /**
     * Holds one row's display values; titleColor and buttonColor keep the ints from
     * toColorOrDefault and start at 0.
     */
    class ExpireInfoItem(
        private val itemType: Int = ITEM_TYPE_NORMAL
    ) {
        var title: String = ""
        var titleColor: Int = 0
        var buttonTitle: String = ""
        var buttonColor: Int = 0
        var date: String = ""

        /**
         * Equality and hashCode look only at itemType, so two items of the same type are equal
         * whatever their text, colors or date.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExpireInfoItem) {
                return false
            }
            return itemType == other.itemType
        }

        override fun hashCode(): Int = itemType.hashCode()

        override fun toString(): String {
            return "ExpireInfoItem(itemType=$itemType)"
        }
    }

    inner class ExpireItemViewHolder(view: View) : BaseViewHolder<ExpireInfoItem>(view) {

        private val binding = ExpireItemBinding.bind(view)

        init {
            // Set once when the holder is created, because the action does not depend on the bound
            // item.
            binding.tvExpireItemPayMonthly.setOnClickListener {
                onPayMonthlyClick(this@ExpireInfoDialog, it)
            }
        }

        override fun onBind(position: Int, item: ExpireInfoItem) {
            binding.tvExpireItemTitle.text = item.title
            binding.tvExpireItemPayMonthly.text = item.buttonTitle

            // A blank title, such as an empty or all-space string, sets the button to GONE so it
            // takes no space.
            val buttonVisible = item.buttonTitle.isNotBlank()
            binding.tvExpireItemPayMonthly.visibility = if (buttonVisible) View.VISIBLE else View.GONE

            binding.tvExpireItemDate.text = item.date
            binding.tvExpireItemTitle.setTextColor(item.titleColor)
            binding.tvExpireItemPayMonthly.setTextColor(item.buttonColor)
        }

        /**
         * Runs the caller's callback if one is set, then dismisses the dialog either way.
         */
        private fun onPayMonthlyClick(dialog: ExpireInfoDialog, @Suppress("UNUSED_PARAMETER") view: View) {
            dialog.tvExpireItemPayMonthlyClickListener?.invoke()
            dialog.dismiss()
        }
    }
}
