/*
 * A settings screen for the custom repeat rule of a recurring meeting. It copies the current step,
 * frequency, month mode, labels and checked days out of the hosting activity's intent extras. From
 * them it builds a step picker, a frequency picker, month-type tabs and a shared list that shows
 * either week rows or a day grid. onFinishInflate must run readIntentExtras before initViews,
 * because initViews positions every picker from the fields the extras filled. Taps on rows update
 * weekChecked or monthChecked and are sent to the view model by event id, and the VMProperty
 * methods push titles, descriptions and new step lists back in.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.PeriodMeetingCustomRepeatBinding
import com.tencent.wemeet.module.schedulemeeting.view.widget.CheckedTextView
import com.tencent.wemeet.module.schedulemeeting.view.widget.ListDividerDecoration
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.view.DimenUtils

@WemeetModule(name = "schedule_meeting")
class PeriodMeetingCustomRepeatView constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), MVVMView<StatefulViewModel> {
    private val binding = PeriodMeetingCustomRepeatBinding.inflate(LayoutInflater.from(context), this)

    // 当前的step
    internal var recurringStep = 1

    // 当前的重复模式
    internal var recurringFrequency = 0

    // 当前月的类型
    internal var recurringMonthType = 0

    // 默认的星期的index
    private var defaultWeekCheckedIndex = 0

    // 默认的月份的index
    private var defaultMonthCheckedIndex = 0

    // 重复间隔
    internal val stepList = ArrayList<Variant.Map>()

    // 重复模式
    internal val frequencyList = ArrayList<Variant.Map>()

    // 月重复的类型
    internal val customMonthTypeList = ArrayList<Variant.Map>()

    // 记录每一项是否被选中
    private val weekChecked = Array(7) { false }

    // 月每一天是否被选中
    private val monthChecked = Array(31) { false }

    // 周选中文本内容
    private val weekCheckedTexts = ArrayList<String>()

    // 月重复模式的选中文本
    private var monthWeekCheckedText: String = ""

    /**
     * stepAdapter is rebuilt by refreshStepAdapter at start and again on every step update.
     * frequencyAdapter is built only once in initViews, so reading it before initViews would
     * throw.
     */
    private var stepAdapter: ConnectedEvent? = null
    private lateinit var frequencyAdapter: ConnectedEvent

    /**
     * One shared divider instance: showWeekList adds it to the recycler and showMonthGrid removes
     * it, so the day grid is drawn without the week dividers.
     */
    private val itemDecoration = ListDividerDecoration(context, LinearLayoutManager.VERTICAL)


    /**
     * Returns a copied snapshot of the selection for the current frequency: the 7 week flags for
     * 1, the 31 day flags for 2, and an empty list otherwise. For example, frequency 2 with days 1
     * and 15 checked gives 31 entries, true only at indexes 0 and 14.
     */
    internal val checkedList: List<Boolean>
        get() {
            return when (recurringFrequency) {
                1 -> weekChecked.toList()
                2 -> monthChecked.toList()
                else -> ArrayList(0)
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Extras are read first so recurringStep, recurringFrequency and recurringMonthType hold
        // the intent values before initViews uses them to select pickers and tabs.
        readIntentExtras(activity.intent)
        initViews()
    }

    private fun readIntentExtras(intent: Intent?) {
        // If the intent or its extras are null the whole block is skipped, leaving step 1,
        // frequency 0, month type 0 and empty lists. The lists are appended to, not cleared, so
        // this relies on running once.
        intent?.extras?.run fetch@{
            this@fetch.getParcelableArrayList<Variant>("step_list")?.let { it ->
                it.forEach {
                    stepList.add(it.asMap().copy())
                }
            }

            this@fetch.getParcelableArrayList<Variant>("frequency_list")?.let { it ->
                it.forEach {
                    frequencyList.add(it.asMap().copy())
                }
            }

            this@fetch.getParcelableArrayList<Variant>("custom_month_type_list")?.let { it ->
                it.forEach {
                    customMonthTypeList.add(it.asMap().copy())
                }
            }

            this@fetch.getStringArrayList("recurring_custom_week_checked_text_list")?.let { it ->
                it.forEach {
                    weekCheckedTexts.add(it)
                }
            }

            (this@fetch.getSerializable("recurring_custom_week_checked_list") as? ArrayList<*>)?.let {
                // Only the first 7 values are applied, and a shorter list leaves the remaining
                // days false. An element that is not a Boolean makes the cast throw.
                it.forEachIndexed { index, any ->
                    if (index < weekChecked.size) {
                        weekChecked[index] = any as Boolean
                    }
                }
            }

            (this@fetch.getSerializable("recurring_custom_month_checked_list") as? ArrayList<*>)?.let {
                // Same rule as the week flags, capped at the 31 day slots.
                it.forEachIndexed { index, any ->
                    if (index < monthChecked.size) {
                        monthChecked[index] = any as Boolean
                    }
                }
            }

            // Bundle.getLong yields 0 for a missing key, so absent default indexes make the first
            // row or day the default one.
            defaultWeekCheckedIndex =
                this@fetch.getLong("default_recurring_custom_week_checked_index").toInt()
            defaultMonthCheckedIndex =
                this@fetch.getLong("default_recurring_custom_month_checked_index").toInt()
            recurringStep = this@fetch.getLong("recurring_step").toInt()
            recurringFrequency = this@fetch.getLong("recurring_frequency").toInt()
            monthWeekCheckedText =
                this@fetch.getString("recurring_custom_month_week_checked_text") ?: ""
            recurringMonthType = this@fetch.getLong("recurring_custom_month_type").toInt()
            // The month-week text is written straight into its view here, while the layout is
            // already inflated but before initViews runs.
            binding.tvFrequencyTitle.text = this@fetch.getString("frequency_title") ?: ""
            binding.tvMonthWeekContent.text =
                this@fetch.getString("recurring_custom_month_week_checked_text") ?: ""

        }
    }

    // 通过step找到stepList里面的下标
    private fun findStepIndex(step: Int): Int {
        // A linear search over the "step" field. An unknown step falls back to index 0, so with
        // steps 1, 2, 3 and recurringStep 5 the picker opens on the first entry.
        stepList.forEachIndexed { index, map ->
            if (map["step"].asInt() == step) {
                return index
            }
        }
        return 0
    }

    // 通过frequency找到frequencyList里面的下标
    private fun findFrequencyIndex(frequency: Int): Int {
        // The same search over the "frequency" field, also falling back to the first entry.
        frequencyList.forEachIndexed { index, map ->
            if (map["frequency"].asInt() == frequency) {
                return index
            }
        }
        return 0
    }

    // 更新面板
    internal fun updateFrequencyPanel(frequency: Int) {
        // Frequency 1 shows the week list, 2 shows the month panel for the current
        // recurringMonthType, and any other value hides the tabs, the list and the month-week
        // view.
        when (frequency) {
            1 -> showWeekList()
            2 -> showMonthPanel(recurringMonthType)
            else -> {
                binding.monthTypeTab.visibility = View.GONE
                binding.checkedRecyclerView.visibility = View.GONE
                binding.monthWeekView.visibility = View.GONE
            }
        }
    }

    // 月模式
    private fun showMonthPanel(monthType: Int) {
        binding.monthTypeTab.visibility = View.VISIBLE

        // Month type 0 means picking days in the grid. Any other type shows monthWeekView instead,
        // whose text came from the intent.
        if (monthType == 0) {
            binding.checkedRecyclerView.visibility = View.VISIBLE
            binding.monthWeekView.visibility = View.GONE
            showMonthGrid()
        } else {
            binding.monthWeekView.visibility = View.VISIBLE
            binding.checkedRecyclerView.visibility = View.GONE
        }
    }

    // 找到月的类型的下标
    private fun findMonthTypeIndex(monthType: Int): Int {
        // Matches the "month_type" field. If nothing matches, index 0 selects the first tab.
        customMonthTypeList.forEachIndexed { index, map ->
            if (monthType == map["month_type"].asInt()) {
                return index
            }
        }
        return 0
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initViews() {
        itemDecoration.setDivider(resources.getDrawable(R.drawable.wm_shap_item_decoration_period_week, null))

        binding.headerCustomRepeat.apply {
            setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
            // Back only closes the hosting activity and sends nothing to the view model from here.
            setLeftClickListener { activity.finish() }
            setRightTextSize(DimenUtils.dpToPxRounded(16).toFloat())
            setMiddleTextSize(DimenUtils.dpToPxRounded(16).toFloat())
            setRightText(R.string.wm_done)
            setRightTextImage(0)
            // The color state list is preferred, and a single fixed color is used only when it
            // cannot be loaded.
            val color =
                ContextCompat.getColorStateList(context, R.color.wm_link_text_color_list)
            if (color != null) {
                setRightTextColor(color)
            } else {
                setRightTextColor(ContextCompat.getColor(context, R.color.wm_b3))
            }
            // This first access triggers the lazy creation of the done-button listener.
            setRightClickListener(onCustomFinishClickListener)
        }

        refreshStepAdapter()

        // Labels are taken from the "content" field in frequencyList order, so picker positions
        // equal the indexes findFrequencyIndex returns.
        frequencyAdapter = ConnectedEvent(ArrayList<String>().apply {
            frequencyList.forEach {
                add(it["content"].asString())
            }
        })

        binding.stepView.visibility = View.VISIBLE
        binding.stepView.isLoop = false

        // refreshStepAdapter has already set the adapter, so the index is valid against the step
        // labels. The start position is set before the selection listener is attached.
        binding.stepView.setCurrentItem(findStepIndex(recurringStep))
        binding.stepView.setOnItemSelectedListener(SyncAlertClickListener(this))

        binding.frequencyView.adapter = frequencyAdapter
        binding.frequencyView.visibility = View.VISIBLE
        binding.frequencyView.isLoop = false

        binding.frequencyView.setCurrentItem(findFrequencyIndex(recurringFrequency))
        binding.frequencyView.setOnItemSelectedListener(FrequencySelectedListener(this))

        // One tab is added per month-type entry in list order, matching findMonthTypeIndex. With
        // an empty list getTabAt returns null and nothing is selected.
        customMonthTypeList.forEach {
            binding.monthTypeTab.addTab(binding.monthTypeTab.newTab().setText(it["content"].asString()))
        }
        binding.monthTypeTab.getTabAt(findMonthTypeIndex(recurringMonthType))?.select()
        // The tab listener is registered only after the initial selection has been made.
        binding.monthTypeTab.addOnTabSelectedListener(MonthTypeTabListener(this))

        // Runs last so the visible panel matches the frequency read from the intent.
        updateFrequencyPanel(recurringFrequency)
    }

    /**
     * Builds a fresh adapter from the "content" labels of the current stepList. It is used both at
     * start and after OnStepInfoUpdate replaces the list.
     */
    private fun refreshStepAdapter() {
        stepAdapter = ConnectedEvent(ArrayList<String>().apply {
            stepList.forEach {
                add(it["content"].asString())
            }
        })

        binding.stepView.adapter = stepAdapter
    }

    /**
     * Lazy, so the factory is invoked once, on the first use in initViews.
     */
    private val onCustomFinishClickListener: View.OnClickListener by lazy {
        CustomRepeatFinishClickListenerFactory(this).invoke()
    }

    // 显示星期列表
    private fun showWeekList() {
        // Row count comes from weekCheckedTexts, while checked state is read from weekChecked by
        // the same position.
        val weekAdapter = WeekAdapter(weekCheckedTexts)
        binding.checkedRecyclerView.addItemDecoration(itemDecoration)

        binding.monthTypeTab.visibility = View.GONE
        binding.monthWeekView.visibility = View.GONE
        binding.checkedRecyclerView.visibility = View.VISIBLE
        binding.checkedRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.checkedRecyclerView.adapter = weekAdapter
    }

    // 显示月按钮列表
    private fun showMonthGrid() {
        // Labels run "1" to "31", so grid position p stands for day p+1 and maps to
        // monthChecked[p]. Seven columns give five rows, the last holding three days.
        val monthAdapter = MonthAdapter(ArrayList<String>().apply {
            for (i in 1..31) {
                add(i.toString())
            }
        })
        binding.checkedRecyclerView.removeItemDecoration(itemDecoration)
        binding.checkedRecyclerView.layoutManager = GridLayoutManager(context, 7)
        binding.checkedRecyclerView.adapter = monthAdapter
    }

    /**
     * 周适配器
     */
    inner class WeekAdapter(private val items: ArrayList<String>) :
        RecyclerView.Adapter<WeekAdapter.WeekViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder {
            return WeekViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.wm_item_view_custom_repeat_week,
                    parent, false
                )
            )
        }

        /**
         * The listener is reinstalled on every bind and captures this position. Tapping the
         * default row only reports its index with event 557739 and never toggles it. For example,
         * tapping hidden row 3 shows the icon, sets weekChecked[3] to true and sends index 3,
         * checked true with event 353777.
         */
        override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
            holder.itemView.setOnClickListener {
                if (position == defaultWeekCheckedIndex) {
                    viewModel.handle(557739, Variant.ofInt(defaultWeekCheckedIndex))
                    return@setOnClickListener
                }
                var checked = false
                if (holder.checkIcon.visibility == View.VISIBLE) {
                    holder.checkIcon.visibility = View.GONE
                } else {
                    holder.checkIcon.visibility = View.VISIBLE
                    checked = true
                }
                weekChecked[position] = checked
                viewModel.handle(
                    353777,
                    Variant.ofMap("index" to position, "checked" to checked)
                )
            }
            holder.titleView.text = items[position]
            // Recycled holders may carry another row's icon state, so visibility is always
            // restored from weekChecked.
            holder.checkIcon.visibility = if (weekChecked[position]) View.VISIBLE else View.GONE
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class WeekViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleView: TextView = view.findViewById(R.id.tvTitle)
            val checkIcon: View = view.findViewById(R.id.ivChecked)
        }

    }

    /**
     * 月份选择项
     */
    inner class MonthAdapter(private val items: ArrayList<String>) :
        RecyclerView.Adapter<MonthAdapter.MonthViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
            return MonthViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.wm_item_view_custom_repeat_month,
                    parent, false
                )
            )
        }

        /**
         * Mirrors the week adapter: the default day only reports its index, and any other day
         * toggles and reports its new state.
         */
        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            holder.itemView.setOnClickListener {
                if (position == defaultMonthCheckedIndex) {
                    viewModel.handle(
                        557739,
                        Variant.ofInt(defaultMonthCheckedIndex)
                    )
                    return@setOnClickListener
                }
                // The checkbox is flipped first and its new value copied into monthChecked, so the
                // event carries the state now shown.
                holder.checkBox.checked = !holder.checkBox.checked
                monthChecked[position] = holder.checkBox.checked
                viewModel.handle(
                    353777,
                    Variant.ofMap("index" to position, "checked" to monthChecked[position])
                )
            }
            holder.checkBox.text = items[position]
            // Restores the stored state on each bind, because month holders are recycled too.
            holder.checkBox.checked = monthChecked[position]
        }

        override fun getItemCount(): Int {
            return items.size
        }


        inner class MonthViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val checkBox: CheckedTextView = view.findViewById(R.id.tvText)
        }

    }

    @VMProperty(name = 340826)
    fun onUIDataUpdate(data: Variant.Map) {
        // Only the header title is taken from the pushed map, read from its "main_title" entry.
        binding.headerCustomRepeat.setMiddleText(data["main_title"].asString())
    }

    @VMProperty(name = 924248)
    fun OnCustomRepeatDescUpdate(desc: Variant) {
        binding.tvRepeatDesc.text = desc.asString()
    }

    @VMProperty(name = 573733)
    fun OnFrequencyDescUpdate(desc: Variant) {
        binding.tvFrequencyDesc.text = desc.asString()
    }

    @VMProperty(name = 491199)
    fun OnStepInfoUpdate(stepInfo: Variant.Map) {
        // The step and its list are replaced together. The list is cleared before refilling so no
        // old entries remain, then the adapter is rebuilt and the picker repositioned against the
        // new list, with an unknown step falling back to index 0.
        recurringStep = stepInfo["PeriodCustomRepeatUpdateRecurringStepInfoFields_kRecurringStep"].asInt()
        // 更新stepList
        stepList.clear()
        stepInfo["PeriodCustomRepeatUpdateRecurringStepInfoFields_kStringStepList"].asList().forEach {
            stepList.add(it.asMap().copy())
        }
        refreshStepAdapter()
        binding.stepView.setCurrentItem(findStepIndex(recurringStep))
    }

    override val viewModelType: Int get() {
        return 283587553
    }

    companion object {

    }

}
