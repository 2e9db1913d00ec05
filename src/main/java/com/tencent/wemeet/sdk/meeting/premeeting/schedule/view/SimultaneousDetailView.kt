/*
 * Shows a meeting's simultaneous interpretation section: an on/off switch, an optional modify hint
 * and a collapsible list of interpreters with two languages each. updateInfo reads a Variant.Map
 * and hides the whole view when si_enable is false; otherwise it turns si_member_list into
 * TranslatorInfo rows for the adapter. In edit mode the list's visibility follows whether it has
 * rows. Otherwise the expand checkbox controls it, and expanding also logs and forwards an action
 * to the StatefulViewModel given through setViewModel.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.ktextensions.clearAllCompoundDrawables
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.SimultaneousTranslatorBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.LimitFreeIconUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setMarginEnd

class SimultaneousDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    
) : LinearLayout(context, attrs, defStyleAttr) {

    private final val binding: SimultaneousTranslatorBinding
    private val mAdapter: ListAdapter<TranslatorInfo>
    private  var viewModel: StatefulViewModel? = null
    private  var isEditMode: Boolean = false

    private var collapsedText = ""// 收起文案
    private var expandedText = ""// 展开文案

    init {
        // Inflating with attachToParent set to true makes the layout's views children of this
        // LinearLayout.
        binding = SimultaneousTranslatorBinding.inflate(LayoutInflater.from(context), this, true)
        // 初始化 RecyclerView 和适配器
        mAdapter = ListAdapter({ TranslatorViewHolder(it) }, R.layout.wm_item_translator_info)
        binding.rvTranslator.adapter = mAdapter
        // Nested scrolling is off, so the list takes no part in nested scrolling with a scrolling
        // parent.
        binding.rvTranslator.isNestedScrollingEnabled = false
        binding.rvTranslator.layoutManager = LinearLayoutManager(context)


        binding.cbExpandSimultaneousMembers.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.text = expandedText
                // An empty adapter keeps the list hidden even when the checkbox is expanded.
                if (mAdapter.itemCount != 0) {
                    binding.rvTranslator.visibility = View.VISIBLE
                }
                // Logging and handle run only after setViewModel has been called. Without a view
                // model the checkbox still changes its text and the list visibility.
                viewModel?.apply {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "MeetingInfo_kActionClickInviteListUnfold", null, "unknown_file", "unknown_method", 0)
                    handle(25)
                }

            } else {
                buttonView.text = collapsedText
                binding.rvTranslator.visibility = View.GONE
            }
        }
        // The modify hint is filled once, with the app's label inserted into the format string.
        binding.tvSiModifyDesc.messageText =
            getResources().getString(R.string.wm_simultaneous_modify_tips, AppNameHelper.getAppLabel(context, context.getPackageName(), ""))
    }

    // 更新界面数据
    fun updateInfo(map: Variant.Map, isEditMode: Boolean) {
        this.isEditMode = isEditMode
        // Edit mode makes the switch display-only and swaps the expand checkbox for the modify
        // hint. Read mode strips the prompt and switch drawables and shows the checkbox only when
        // is_creator is true.
        if(isEditMode){
            binding.switchSimultaneous.isClickable = false
            binding.tvSiModifyDesc.visibility = View.VISIBLE
            binding.cbExpandSimultaneousMembers.visibility = View.GONE
        }else{
            binding.tvSimultaneousPromp.clearAllCompoundDrawables()
            binding.tvSimultaneousPromp.compoundDrawablePadding = 0
            binding.tvSiModifyDesc.visibility = View.GONE
            binding.switchSimultaneous.setButtonDrawable(null)
            binding.switchSimultaneous.setMarginEnd(DensityUtil.dpToPx(16f))
            if (map.getBoolean("is_creator")) {
                binding.cbExpandSimultaneousMembers.visibility = View.VISIBLE
            } else {
                binding.cbExpandSimultaneousMembers.visibility = View.GONE
            }
        }

        val siEnable = map.getBoolean("si_enable")
        if (siEnable) {
            visibility = View.VISIBLE
            // The limit-free marker is requested only when the key exists and is true, so a map
            // without the key reads as false.
            LimitFreeIconUtil.updateForLimitFree(binding.cbExpandSimultaneousMembers, map.has("is_si_show_limit_free_icon") && map.getBoolean("is_si_show_limit_free_icon"), map)

            // Each member needs a language_list with at least two entries, and only the first two
            // names are shown. The first field of each row is the phone text formatted from
            // phone_area and phone_no.
            val  memberList = map.get("si_member_list").asList().map { translatorDTO ->
                val translatorMap = translatorDTO
                val languageList = translatorMap.get("language_list").asList()
                val language1 = languageList[0].asMap().getString("name")
                val language2 = languageList[1].asMap().getString("name")
                val memberDisplayInfo = context.resources.getString(R.string.wm_simultaneous_phone_display, translatorMap.getString("phone_area"), translatorMap.getString("phone_no"))
                TranslatorInfo(memberDisplayInfo, language1, language2)
            }

            // 数据改变时更新 RecyclerView 的可见性
            if(isEditMode){
                if(memberList.size == 0){
                    binding.rvTranslator.visibility = View.GONE
                }else{
                    binding.rvTranslator.visibility = View.VISIBLE
                }
            }
            mAdapter.replaceAll(memberList)
        } else {
            visibility = View.GONE
        }

        // The switch is set on every call, even when the section is hidden.
        binding.switchSimultaneous.isChecked = siEnable
    }

    fun setViewModel(viewModel: StatefulViewModel) {
        this.viewModel = viewModel
    }


    inner class TranslatorViewHolder(itemView: View) : BaseViewHolder<TranslatorInfo>(itemView) {

        override fun onBind(position: Int, item: TranslatorInfo) {
            // Views are looked up again on each bind, and the !! throws if the item layout lacks
            // any of these ids.
            itemView.findViewById<TextView>(R.id.tvTranslatorName)!!.text = item.memberId
            itemView.findViewById<TextView>(R.id.tvLang1)!!.text = item.language1
            itemView.findViewById<TextView>(R.id.tvLang2)!!.text = item.language2
        }
    }

    /**
     * Holds one row's data. memberId holds the display text built from the phone fields rather
     * than an identifier. equals compares all three fields, so two members with the same phone
     * text and languages are equal.
     */
    class TranslatorInfo(
        val memberId: String,
        val language1: String,
        val language2: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true // 如果对象引用相同，直接返回 true
            if (other !is TranslatorInfo) return false // 如果 other 不是 TranslatorInfo 类型，返回 false

            // 比较关键属性
            return memberId == other.memberId &&
                    language1 == other.language1 &&
                    language2 == other.language2
        }

        /**
         * The hash mixes the same three fields that equals compares, so equal objects get equal
         * hash codes.
         */
        override fun hashCode(): Int {
            // 计算基于关键属性的哈希码
            var result = memberId.hashCode()
            result = 31 * result + language1.hashCode()
            result = 31 * result + language2.hashCode()
            return result
        }

        override fun toString(): String {
            // Only memberId appears in the text; the languages are left out.
            return "translator info : $memberId"
        }

    }
}
