/*
 * Bottom sheet that lists membership options and reports the one the user taps.
 * showMemberShipDialog packs a MemberShipData into the fragment arguments, attaches the callback,
 * and adds the sheet under a fixed tag after refusing or clearing any existing one. onViewCreated
 * reads those arguments back, inflates one row per list entry into memberShipPanel and checks the
 * preselected type. Tapping a row clears the check marks, checks that row, calls the callback with
 * the row's item_desc and type, and dismisses.
 */
package com.tencent.wemeet.module.schedulemeeting.b

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.putVariant
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment2
import com.tencent.wemeet.sdk.view.setVisible
import java.lang.ref.WeakReference

class MemberShipDialog : BottomSheetFragment2() {

    /**
     * Set by showMemberShipDialog before the fragment is added; it lives in this field, not in the
     * arguments Bundle.
     */
    private var onItemSelected: ((String, Int) -> Unit)? = null

    /**
     * Each row's check mark, held weakly, so a tap can clear the earlier selection before checking
     * the tapped row.
     */
    private val itemViews: MutableList<WeakReference<ImageView>> = mutableListOf()

    private fun setOnItemSelected(listener: ((String, Int) -> Unit)?) {
        onItemSelected = listener
    }

    override fun getLayoutRes(): Int {
        return R.layout.wm_fragment_member_ship
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "item" holds the Variant list written by putVariant in showMemberShipDialog.
        val list = arguments?.getParcelable<Parcelable>("item") as Variant
        val members = list.asList()
        val title = view.findViewById<TextView>(R.id.title)!!
        val memberShipPanel = view.findViewById<LinearLayout>(R.id.memberShipPanel)!!
        val layoutTemplate = view.findViewById<RelativeLayout>(R.id.layoutTemplate)!!
        //vip dialog close
        view.findViewById<View>(R.id.close)!!.setOnClickListener {
            dismiss()
        }
        // getInt gives 0 when the key is absent; the result is null only when there are no
        // arguments at all.
        val defaultSelectVipType = arguments?.getInt("defaultSelect")
        title.text = arguments?.getString("title")
        members.forEach { item ->
            val itemView = View.inflate(context, R.layout.wm_fragment_item_view, null)
            itemView.findViewById<TextView>(R.id.leftTitle)!!.text = item.asMap().getString("content")
            val memberShipType = item.asMap().getString("item_desc")
            val vipType = item.asMap().getInt("type")
            val ivChecked = itemView.findViewById<ImageView>(R.id.ivChecked)!!
            // With defaultSelect 2, only the row whose type is 2 starts checked.
            ivChecked.setVisible(
                defaultSelectVipType != null && vipType == defaultSelectVipType
            )
            itemView.setOnClickListener {
                // Clearing every row first means at most one check mark shows.
                itemViews.forEach { view ->
                    view.get()?.setVisible(false)
                }
                ivChecked.setVisible(true)
                onItemSelected?.invoke(memberShipType, vipType)
                dismiss()
            }
            itemViews.add(WeakReference(ivChecked))
            // Each row reuses layoutTemplate's layout params, so rows are laid out like the
            // template.
            memberShipPanel.addView(itemView, layoutTemplate.layoutParams)
        }
    }

    companion object {
        fun showMemberShipDialog(
            host: BaseBottomSheetFragment.BottomSheetHost,
            membershipInfo: MemberShipData,
            callback: (String, Int) -> Unit
        ): Boolean {
            val activity = host.baseActivity
            //先把还未移除的弹框移除
            val existDialog =
                activity.supportFragmentManager
                    .findFragmentByTag("dialog_member_ship_detail")
            // A visible sheet with this tag blocks the new one and returns false; one that exists
            // but is not showing is dismissed so it gets replaced.
            val existor = (existDialog as? BaseBottomSheetFragment)?.dialog
            if (existor != null) {
                if (existor.isShowing) {
                    return false
                }
                //未显示但仍存在的弹框先dismiss
                existor.dismiss()
            }
            //将其他弹框隐藏
            activity.supportFragmentManager.fragments.lastOrNull { fragment -> fragment is BaseBottomSheetFragment }
                ?.let {
                    (it as? BottomSheetFragment)?.dialog?.hide()
                }

            // Added synchronously, allowing state loss, so the sheet is findable by tag as soon as
            // this returns true.
            activity.supportFragmentManager
                .beginTransaction()
                .add(
                    MemberShipDialog().apply {
                        arguments = Bundle().apply {
                            putVariant(
                                "item", membershipInfo.list
                            )
                            putString(
                                "title", membershipInfo.title
                            )
                            putInt(
                                "defaultSelect", membershipInfo.defaultSelectMemberShipType

                            )
                        }
                        setOnItemSelected(
                            callback
                        )
                    },
                    "dialog_member_ship_detail"
                ).commitNowAllowingStateLoss()
            return true
        }
    }
}
