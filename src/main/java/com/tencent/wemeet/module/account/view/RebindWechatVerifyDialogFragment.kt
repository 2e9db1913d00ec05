/*
 * Bottom sheet that lists verification options built from a parameter map. Picking an option
 * closes the sheet and reports that option's action code through the callback. onViewCreated calls
 * updateUI, which converts the map's button list into OptionItem rows and hands them to an inner
 * adapter. The companion show method keeps one instance under a fixed tag. It returns early if
 * that instance is visible; otherwise it dismisses a stale one, hides the topmost other bottom
 * sheet, and adds a new fragment at once.
 */
package com.tencent.wemeet.module.account.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.ItemTitleBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.log.logInfo
import com.tencent.wemeet.sdk.view.setVisible

/**
 * params and callback arrive through the constructor, not through fragment arguments.
 */
class RebindWechatVerifyDialogFragment(private val params: Variant.Map, val callback: ActionCallback) :
    BottomSheetFragment() {

    /**
     * Every view lookup goes through the nullable view, so if this ran before the view existed,
     * none of the wiring would happen.
     */
    private fun updateUI() {
        view?.findViewById<View>(R.id.closeBtn)?.setOnThrottleClickListener {
            dismiss()
        }
        val titleView: TextView? = view?.findViewById(R.id.tvVerifyTitle)
        titleView?.text = params.getString("RebindWechatShowVerifySheetFields_kStringTitle")
        val recyclerView:RecyclerView? = view?.findViewById(R.id.recyclerVerifyView)
        val optionItems: ArrayList<OptionItem> = arrayListOf()
        // Each list entry is read as a map. Only the subtitle key is optional: when it is missing,
        // the subtitle becomes "", which later hides the subtitle line.
        val items = params["RebindWechatShowVerifySheetFields_kArrayButtons"].asList()
        items.forEach { item ->
            val optionItem = item.asMap()
            optionItems.add(OptionItem().apply {
                iconRes = optionItem.getInt("RebindWechatShowVerifySheetFields_kIntegerButtonsIcon")
                title = optionItem.getString("RebindWechatShowVerifySheetFields_kStringButtonsTitle")
                subtitle = if(optionItem.has("RebindWechatShowVerifySheetFields_kStringButtonsSubtitle")) {
                    optionItem.getString("RebindWechatShowVerifySheetFields_kStringButtonsSubtitle")
                } else {
                    ""
                }
                isEnabled = optionItem.getBoolean("RebindWechatShowVerifySheetFields_kBooleanButtonsEnable")
                action = optionItem.getInt("RebindWechatShowVerifySheetFields_kIntegerButtonsAction")
            })
        }
        // A new adapter is built each time updateUI runs, from the rows collected above.
        val adapter = VerifyAdapter(optionItems)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        // Covers every row; for three options the range is positions 0 to 2. getItemCount logs the
        // size each time it is queried.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.wm_dialog_wechat_rebind_authentication_method, container, false)
    }

    internal inner class VerifyAdapter(private var items: ArrayList<OptionItem>): RecyclerView.Adapter<VerifyViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerifyViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.wm_recycler_item_rebind_wechat_method, parent, false)
            return VerifyViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: VerifyViewHolder, position: Int) {
            val item = items[position]
            // The binding is rebuilt from the item view on each bind; it is not stored on the
            // holder.
            val binding = ItemTitleBinding.bind(holder.itemView)
            // The click dismisses the sheet first and then reports the option's action with an
            // empty map.
            binding.container.setOnThrottleClickListener {
                dismiss()
                callback.onResult(item.action, Variant.ofMap())
            }
            // The enabled flag also controls the arrow below, so a disabled row is shown without
            // it.
            binding.container.isEnabled = item.isEnabled

            // Icon codes 0 and 1 select the two drawables. Any other code leaves whatever image
            // the recycled row showed last.
            when(item.iconRes) {
                0 -> binding.iconImage.setImageResource(R.drawable.wm_vector_phone)
                1 -> binding.iconImage.setImageResource(R.drawable.wm_vector_wechat)
            }
            binding.titleText.text = item.title
            binding.subTitleText.text = item.subtitle
            binding.subTitleText.setVisible(item.subtitle.isNotEmpty())
            binding.nextArrowImage.setVisible(item.isEnabled)
        }

        override fun getItemCount(): Int {
            logInfo("${items.size}")
            return items.size
        }

    }

    class VerifyViewHolder(itemView:View): RecyclerView.ViewHolder(itemView)

    /**
     * The height comes from a fixed dimension resource, not from params.
     */
    override val fixedHeight: Int
        get() = DisplayUtil.dp2px(R.dimen.wm_bottom_sheet_normal_height)

    override val dimAmount: Float get() = 0.4f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUI()
    }

    companion object {
        fun show(host: BaseBottomSheetFragment.BottomSheetHost, params: Variant.Map, callback: ActionCallback) {
            // Takes the last fragment in the manager that is a BaseBottomSheetFragment and returns
            // it only if it is also a BottomSheetFragment; otherwise returns null.
            fun findCurrentViewPagerDialogFragment(): BottomSheetFragment? {
                val fragments = host.baseActivity.supportFragmentManager.fragments
                return fragments.lastOrNull {
                    it is BaseBottomSheetFragment
                } as? BottomSheetFragment
            }
            // 关闭当前页面
            val fm = host.baseActivity.supportFragmentManager
            val tag = "dialog_rebind_wechat_verify"
            val existDialog = fm.findFragmentByTag(tag) as? BaseBottomSheetFragment
            // A dialog already showing under this tag wins, and no second copy is added. One that
            // exists but is not showing is dismissed before the replacement is added.
            if (existDialog?.dialog != null) {
                if (existDialog.dialog?.isShowing == true) {
                    return
                }
                existDialog.dialog?.dismiss()
            }
            // Hides the other sheet rather than dismissing it, so that fragment stays in the
            // manager.
            findCurrentViewPagerDialogFragment()?.dialog?.hide()

            // commitNowAllowingStateLoss adds the fragment synchronously and proceeds even if the
            // activity state has already been saved.
            fm.beginTransaction().add(
                RebindWechatVerifyDialogFragment(params, callback),
                tag
            ).commitNowAllowingStateLoss()
        }
    }
}
