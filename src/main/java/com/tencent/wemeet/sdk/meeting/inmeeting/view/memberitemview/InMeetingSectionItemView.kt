/*
 * A section header row for a sectioned list. bindSectionData writes the title and decides whether
 * the row offers "more". The binding is created in onFinishInflate, and the only constructor takes
 * attributes, so the view must be inflated from XML before data is bound.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.memberitemview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wemeet.module.base.binding.SectionItemBinding
import com.tencent.wemeet.sdk.appcommon.Variant

class InMeetingSectionItemView: RelativeLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    private lateinit var binding: SectionItemBinding

    fun bindSectionData(data: Variant.Map) {
        binding.sectionName.text = data.getString("section_title")
        // A missing section_had_more key counts as false. In that case the more text and icon are
        // hidden and the row stops taking clicks.
        if(data.has("section_had_more") && data.getBoolean("section_had_more")){
            binding.moreDesc.visibility = View.VISIBLE
            binding.moreDesc.text = data.getString("show_more_title")
            binding.moreIcon.visibility = View.VISIBLE
            isClickable = true
        }else{
            binding.moreDesc.visibility = View.GONE
            binding.moreIcon.visibility = View.GONE
            isClickable = false
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SectionItemBinding.bind(this)

    }
}
