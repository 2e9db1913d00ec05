/*
 * Shows a bottom sheet that lists capacity cards and reports the user's choice back to the hosting
 * activity. showCapacityCards will not open a second sheet while one is visible. It hides the last
 * other bottom sheet, stores the items and the preselected id in the fragment arguments, and adds
 * the fragment under a fixed tag. On resume the list view is filled from those arguments. Picking
 * or clearing a card calls the host, sets confirmed and dismisses. On dismiss without confirmation
 * the stored items are submitted back, then onClosed is called whenever a host is present.
 */
package com.tencent.wemeet.sdk.giftcard

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.putVariant
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment

class CapacityCardListFragment : BottomSheetFragment() {

    interface Listener {
        fun onClosed()
        fun onCardSelected(id: String, card: Variant)
        fun submitItems(list: Variant.List)
        fun onCancel()
    }

    interface Host : BaseBottomSheetFragment.BottomSheetHost, Listener

    companion object {
        /**
         * 显示胶囊卡片列表
         */
        fun showCapacityCards(
            host: Host,
            items: Variant.List,
            selectedCardId: Variant? = null
        ): Boolean {
            val manager = host.baseActivity.supportFragmentManager

            // An earlier instance is looked up by the shared tag. A visible one makes the call
            // return false, while a hidden one has its dialog dismissed, so only one sheet with
            // this tag stays in use.
            var dialog =
                manager?.findFragmentByTag(DIALOG_CAPACITY_CARDS) as? BaseBottomSheetFragment
            if (dialog != null) {
                if (dialog.dialog?.isShowing == true) {
                    // 对话框已经显示了，不需要再显示
                    return false
                }
                // 关闭上一个对话框
                dialog.dialog?.dismiss()
            }

            // The most recently added bottom-sheet fragment is hidden rather than dismissed, so it
            // stays in the manager underneath while this sheet is on top.
            dialog = manager?.fragments?.lastOrNull { it is BaseBottomSheetFragment } as? BottomSheetFragment
            dialog?.dialog?.hide()

            val df = CapacityCardListFragment()
            // Items and selection go into the arguments so they survive fragment recreation.
            // getItems and getSelectedId read them back under the same keys, and selectedCardId
            // may be null.
            df.arguments = Bundle().apply {
                putVariant(Companion.KEY_ITEMS, items.variant)
                putVariant(Companion.KEY_SELECTED_CARD_ID, selectedCardId)
            }

            // commitNowAllowingStateLoss adds the fragment synchronously, so it is found by tag as
            // soon as this returns, and the commit still goes through after state has been saved.
            manager?.beginTransaction()?.apply {
                add(df, DIALOG_CAPACITY_CARDS)
            }?.commitNowAllowingStateLoss()

            return true
        }

        private const val KEY_ITEMS = "arg_items"
        private const val KEY_SELECTED_CARD_ID = "arg_selected_id"

        private const val DIALOG_CAPACITY_CARDS = "dialog_capacity_cards"
    }


    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment keeps no reference to a
     * destroyed view.
     */
    private var capacityCardList: CapacityCardListView? = null

    // 是否已经确定了本次卡片
    internal var confirmed = false

    private fun getItems(): Variant.List? {
        return arguments?.getParcelable<Variant>(KEY_ITEMS)?.asList()
    }

    private fun getSelectedId(): Variant? {
        return arguments?.getParcelable<Variant>(KEY_SELECTED_CARD_ID)
    }

    /**
     * The host is the attached activity itself. It is null when the fragment is detached, and the
     * cast throws if the activity does not implement Host.
     */
    internal val host get() = activity as Host?

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = inflater.inflate(R.layout.wm_fragment_capacity_card_list, container, true)

    override fun onDestroyView() {
        super.onDestroyView()
        capacityCardList = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val host = host ?: return
        // A dismissal with no card picked, such as from the close button, hands the stored items
        // back unchanged, always before onClosed.
        if (!confirmed) {
            getItems()?.run {
                host.submitItems(this)
            }
        }
        host.onClosed()
    }

    /**
     * Initialisation runs on every resume, so the list is re-sent the items and selection each
     * time the fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        val items = getItems() ?: return
        capacityCardList?.sendInit(items, getSelectedId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no matching view, this stays null and none of the callbacks below are
        // wired.
        capacityCardList = view.findViewById(R.id.rootView) as CapacityCardListView?
        capacityCardList?.binding?.apply {
            close?.setOnClickListener {
                dismiss()
            }
        }
        // Clearing is reported as a selection with an empty id and an empty-string Variant.
        capacityCardList?.setClearCardCallback {
            host?.onCardSelected("", Variant.ofString("").variant)
            confirmed = true
            dismiss()
        }
        capacityCardList?.setSelectCardCallback { id, card ->
            host?.onCardSelected(id, card)
            // confirmed is set before dismiss so that onDismiss, which reads it, does not also
            // submit the items.
            confirmed = true
            dismiss()
        }
    }
}
