/*
 * Lets the user pick a meeting repeat rule from a list inside its host activity. onFinishInflate
 * first reads the rule list and current state from the activity's intent extras, then builds the
 * RecyclerView and the optional custom-repeat row. That order matters because setupViews reads the
 * flags and text that readIntentExtras fills. Tapping a rule posts a SelectedTypeEvent on the
 * default EventBus and finishes the activity. Tapping the custom row sends an action to the view
 * model, which pushes header and status text back through onUIDataUpdate.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.databinding.RepeatFrequencyBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.event.SelectedTypeEvent
import org.greenrobot.eventbus.EventBus

@WemeetModule(name = "schedule_meeting")
class MeetingRepeatFrequencySettingView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), View.OnClickListener, MVVMView<StatefulViewModel> {
    override val viewModelType: Int get() = 196247912
    /**
     * Inflated into this ConstraintLayout at construction, so the child views exist before
     * onFinishInflate runs.
     */
    val binding: RepeatFrequencyBinding =
        RepeatFrequencyBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays -1 if the intent or its extras are null, and becomes 0 if the extra is missing. Each
     * row's rule_type is compared against it to place the check icon, and 5 selects the custom
     * description.
     */
    private var selectedRuleType: Long = -1
    private var recurringCustomEnabled: Boolean = false
    private var textPeriodMeetingCustom: String = ""
    private var customRepeatDesc: String = ""

    /**
     * Filled by readIntentExtras and handed by reference to the adapter, so both share one list.
     */
    private val ruleList = ArrayList<Variant.Map>()

    /**
     * Assigned in setupViews; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RuleAdapter

    inner class RuleAdapter(val items: ArrayList<Variant.Map>) :
        RecyclerView.Adapter<RuleAdapter.RuleViewHolder>() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.wm_view_item_meeting_repeat_check, parent, false)
            // One listener per holder. It reads the position from the tag set in onBindViewHolder,
            // so a recycled holder reports its current row.
            view.setOnClickListener {
                val position = it.tag as Int
                postRuleAndFinish(items[position].getInteger("rule_type")
                        .toLong())
                this.notifyDataSetChanged()
            }
            return RuleViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
            holder.root.tag = position
            val title = items[position].getString("rule_title")
            holder.titleView.text = title
            // Only the matching row shows the icon. For example, with selectedRuleType 2, only the
            // row whose rule_type is 2 is checked; with -1, no row is.
            holder.iconView.isVisible =
                items[position].getInteger("rule_type")
                    .toLong() == selectedRuleType
            // The subtitle is shown for items that have one and hidden otherwise, so a recycled
            // holder does not keep an earlier item's subtitle.
            if (items[position].has("rule_subtitle")) {
                val subTitle =
                    items[position].getString("rule_subtitle")
                holder.subtitleView.isVisible = true
                holder.subtitleView.text = subTitle
            } else {
                holder.subtitleView.isGone = true
            }
        }

        /**
         * Caches the row's three child views; each findViewById is forced non-null, so a layout
         * missing one of these ids throws here.
         */
        inner class RuleViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
            val titleView = root.findViewById<TextView>(R.id.tvRepeatFrequencyTitle)!!
            val subtitleView = root.findViewById<TextView>(R.id.tvRepeatFrequencySubtitle)!!
            val iconView = root.findViewById<ImageView>(R.id.ivRepeatFrequency)!!
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        readIntentExtras(activity.intent)
        setupViews(context)
    }

    /**
     * When custom repeat is disabled, the custom row gets no click listener and keeps whatever
     * visibility the layout gives it.
     */
    fun setupViews(context: Context) {
        adapter = RuleAdapter(ruleList)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        if (recurringCustomEnabled) {
            binding.customRepeatItem.setOnThrottleClickListener(this)
            binding.customRepeatItem.isVisible = true
            binding.customRepeatItem.tableTitleText = textPeriodMeetingCustom

            // Rule type 5 shows the custom repeat description
            if (selectedRuleType == 5L) {
                binding.customRepeatDescView.isVisible = true
                binding.customRepeatDescView.text = customRepeatDesc
            } else {
                binding.customRepeatDescView.isGone = true
            }
        }
    }

    /**
     * Posts the chosen rule before finishing the activity, so the result leaves only through the
     * event.
     */
    fun postRuleAndFinish(rule: Long) {
        EventBus.getDefault().post(SelectedTypeEvent(rule))
        activity.finish()
    }

    /**
     * Only clicks from the view with id clCustomRepeat reach the view model; any other view is
     * ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.clCustomRepeat) {
            viewModel.handle(313849)
        }
    }

    /**
     * A null intent or missing extras returns early and leaves every field at its default. Each
     * Variant in rule_list is copied as a map and appended, so a second call would add the rules
     * again.
     */
    fun readIntentExtras(intent: Intent?) {
        intent ?: return
        val bundle = intent.extras ?: return
        bundle.getParcelableArrayList<Variant>("rule_list")?.let {
            it.forEach { rule -> ruleList.add(rule.asMap().copy()) }
        }
        this.selectedRuleType = bundle.getLong("selected_rule_type", 0)
        this.recurringCustomEnabled = bundle.getBoolean("recurring_custom_enabled", false)
        this.textPeriodMeetingCustom =
            bundle.getString("text_period_meeting_custom", "")
        this.customRepeatDesc = bundle.getString("custom_repeat_desc", "")
    }

    /**
     * Acts only when main_title is present. It then sets the header's default action and title,
     * and fills the custom row's description with text_has_set for rule type 5, clearing it for
     * any other type.
     */
    @VMProperty(name = 292665253)
    @Suppress("UNUSED")
    fun onUIDataUpdate(data: Variant.Map) {
        if (data.has("main_title")) {
            val mainTitle = data.getString("main_title")
            binding.headerView.setDefaultAction(activity)
            binding.headerView.setMiddleText(mainTitle)
            binding.customRepeatItem.descText = if (selectedRuleType == 5L) {
                data.getString("text_has_set")
            } else {
                ""
            }
        }
    }

    companion object
}
