/*
 * Lets the user choose how a repeating meeting ends, either at a date inside given limits or after
 * a number of repetitions. onFinishInflate reads the launching activity's intent extras into the
 * rule list and limits, then attaches a RecyclerView adapter to that same list. When the view
 * model attaches, the date, count, rule type and count limits read from the intent are pushed to
 * it. Later VMProperty callbacks replace the rule rows, toast texts and title. Tapping a row
 * records its rule type, opens a date wheel (type 0) or a number stepper (type 1), reports the
 * type to the view model and posts a TypeEvent.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.FinishRepeatBinding
import com.tencent.wemeet.module.schedulemeeting.view.widget.NumberStepperPickerLayout
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.wheel.builder.TimePickerBuilder
import com.tencent.wemeet.sdk.base.widget.wheel.view.TimePickerView
import com.tencent.wemeet.sdk.event.TypeEvent
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus

@WemeetModule(name = "schedule_meeting")
class MeetingFinishRepeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), View.OnClickListener, MVVMView<StatefulViewModel> {
    companion object {
        /**
         * Timestamps here are in seconds, while Date takes milliseconds, so each one is multiplied
         * by this factor.
         */
        private const val MILLS_PER_SECOND = 1000L
    }

    /**
     * Inflated with this view as parent at construction, so the child views already exist when
     * onFinishInflate runs.
     */
    val binding: FinishRepeatBinding = FinishRepeatBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Built in showPicker from timeBuilder, which showDatePicker must assign first; reading either
     * before that throws.
     */
    private lateinit var timePicker: TimePickerView
    private lateinit var timeBuilder: TimePickerBuilder

    /**
     * Replaced by a new instance on every showRepeatNumPicker call.
     */
    internal lateinit var repeatNumPickerLayout: NumberStepperPickerLayout
    //重复日期规则限制的时间戳，单位为秒
    private var minDate: Long = 0
    private var maxDate: Long = 0
    //最小最大次数
    private var minTimes = 0L
    /**
     * Both stay 0 when the intent does not carry the limit keys.
     */
    private var maxTimes = 0L
    //默认选择的次数
    private var selectedTimes = 0L
    //已选择的日期
    private var selectedDate: Long = 0
    //默认日期, 最小日期，最大日期
    private var defaultCalendar = Calendar.getInstance()
    private var minCalendar = Calendar.getInstance()
    private var maxCalendar = Calendar.getInstance()
    private var selectedCalendar = Calendar.getInstance()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Set to -1 until the intent or a tap supplies a type; onBindViewHolder shows the check mark
     * only on a row whose rule_type equals this.
     */
    private var selectedRuleType = -1L

    //选择时次数格式不对时的toast提示
    internal var toastMinTimes:String = ""
    internal var toastMaxTimes: String = ""
    internal var toastEmptyTimes: String = ""

    /**
     * The adapter holds this same list instance, so handleIntent and onSelectedUpdate change rows
     * by mutating it in place.
     */
    private val ruleList = ArrayList<Variant.Map>()

    private lateinit var mAdapter: FinishRepeatAdapter

    override val viewModelType: Int get() = 1063060999


    /**
     * Must run before onSelectedUpdate, because that callback uses the lateinit mAdapter.
     */
    fun initView(context: Context) {
        mAdapter = FinishRepeatAdapter(ruleList)
        binding.repeatList.layoutManager = LinearLayoutManager(context)
        binding.repeatList.adapter = mAdapter
    }

    override fun onClick(v: View) {
        // 暂无需要处理的点击
        when (v.id) {
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val activity = getActivity()
        // Reading the intent first fills ruleList before the adapter is built, so the first layout
        // already shows those rows.
        handleIntent(activity.intent)
        initView(context)
    }

    //获取资源数据
    @VMProperty(name = 894021)
    fun onResourceUpdate(data: Variant.Map) {
        // All three strings are read only when toast_min_times is present; the other two keys are
        // expected to come with it.
        if (data.has("toast_min_times")) {
            toastMinTimes = data.getString("toast_min_times")
            toastMaxTimes = data.getString("toast_max_times")
            toastEmptyTimes = data.getString("toast_empty_times")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @VMProperty(name = 526401)
    fun onSelectedUpdate(list: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, list.toString(), null, "unknown_file", "unknown_method", 0)
        val recyclerView = binding.repeatList
        with(ruleList) {
            // The list is cleared and refilled rather than replaced, and each map is copied, so
            // the adapter's reference stays valid.
            clear()
            val size = list.sizeDeprecated()
            if (size > 0) {
                for (i in 0 until size) {
                    val variant = list[i]
                    add(variant.asMap().copy())
                }
            }
            // Points items back at the same list, which was refilled above.
            mAdapter.items = this
            mAdapter.notifyDataSetChanged()
        }
    }

    //更新UI的数据
    @VMProperty(name = 192163)
    fun onUIDataUpdate(data: Variant.Map) {
        // The header title and its default action are set only when main_title is present.
        if (data.has("main_title")) {
            binding.headerView.setDefaultAction(getActivity())
            binding.headerView.setMiddleText(data.getString("main_title"))
        }
    }

    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        // Sends the values from handleIntent; with no extras these are 0 for the date, count and
        // limits and -1 for the rule type.
        with(getViewModel()) {
            handle(309078, Variant.ofInteger(selectedDate))
            handle(161131, Variant.ofMap("value" to selectedTimes))
            handle(934238, Variant.ofInt(selectedRuleType.toInt()))
            handle(134979, Variant.ofMap("min_times" to minTimes, "max_times" to maxTimes))
        }
    }

    /**
     * Only the first three of the seven type flags are enabled, and the builder from
     * showDatePicker is reused, keeping its range and date.
     */
    private fun showPicker(yearXoffset: View?, defaultCalendar: Calendar) {
        timePicker = timeBuilder
            .setType(booleanArrayOf(true, true, true, false, false, false, false))
            .isDialog(true)
            .setDate(defaultCalendar)
            .build()
        val dialog = timePicker.getDialog()
        if (dialog != null) {
            // Full width and bottom-aligned, with side margins zeroed so the dialog content
            // reaches both edges.
            val params = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            timePicker.getDialogContainerLayout().layoutParams = params
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.WMpicker_view_slide_anim)
                dialogWindow.setGravity(Gravity.BOTTOM)
            }
        }
        // The picker is shown with the clicked row view passed in.
        timePicker.show(yearXoffset)
    }

    //选择时间重复日期
    private fun showDatePicker(year: View?) {
        //判断日期是否合法
        if (!isSelectedDateValid()) {
            WmToast.makeText(context, AppContextHolder.getApplication().getString(R.string.wm_period_repeat_date_exception), Toast.LENGTH_SHORT).show()
            return
        }
        timeBuilder = TimePickerBuilder(context, RepeatDatePickListener(this))
        // For example, 1,700,000,000 seconds becomes 1,700,000,000,000 milliseconds.
        val tempMinDate = Date(minDate * MILLS_PER_SECOND)
        val tempMaxDate = Date(maxDate * MILLS_PER_SECOND)
        val tempSelectedDate = Date(selectedDate * MILLS_PER_SECOND)
        minCalendar.time = tempMinDate
        maxCalendar.time = tempMaxDate
        selectedCalendar.time = tempSelectedDate
        timeBuilder.setRangeDate(minCalendar, maxCalendar)
        timeBuilder.setDate(selectedCalendar)
        showPicker(year, selectedCalendar)
    }

    /**
     * True only when the limits are ordered and the selected date lies inside them, ends included;
     * minDate = maxDate = selectedDate passes.
     */
    private fun isSelectedDateValid(): Boolean {
        if (minDate <= maxDate && selectedDate >= minDate && selectedDate <= maxDate) {
            return true
        }
        return false
    }

    private fun showRepeatNumPicker() {
        repeatNumPickerLayout = NumberStepperPickerLayout(context)
        // The Long count and limits are narrowed with toInt before being handed to the stepper.
        repeatNumPickerLayout.setRange(selectedTimes.toInt(),minTimes.toInt(),maxTimes.toInt())
        repeatNumPickerLayout.setConfirmClickListener(RepeatNumberPickListener(this))
        repeatNumPickerLayout.setOnDisabledClickedListener(RepeatNumberErrorListener(this))
        repeatNumPickerLayout.show()
    }

    fun onRuleItemClicked(itemView: View, ruleType: Int) {
        selectedRuleType = ruleType.toLong()
        // Only types 0 and 1 open a picker and notify the view model and the EventBus; any other
        // value only changes which row is checked.
        if (selectedRuleType.toInt() == 0) {
            showDatePicker(itemView)
            // Sent even when showDatePicker returned early after an invalid date.
            getViewModel().handle(934238, Variant.ofInt(0))
            EventBus.getDefault().post(TypeEvent(0))
        } else if (selectedRuleType.toInt() == 1) {
            showRepeatNumPicker()
            getViewModel().handle(934238, Variant.ofInt(1))
            EventBus.getDefault().post(TypeEvent(1))
        }
    }

    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // When extras exist they must hold rule_list; otherwise the !! throws a
                // NullPointerException.
                val list = extras.getParcelableArrayList<Variant>("rule_list")!!
                // Appended without clearing, so this relies on ruleList being empty when the view
                // is inflated.
                for (i in list) {
                    ruleList.add(i.asMap().copy())
                }
                // Missing keys read as 0 through getLong's default.
                selectedRuleType = extras.getLong("selected_rule_type")
                selectedDate = extras.getLong("selected_date")
                selectedTimes = extras.getLong("selected_times")
                minDate = extras.getLong("rule_limit_min_date")
                maxDate = extras.getLong("rule_limit_max_date")
                minTimes = extras.getLong("rule_limit_min_times", 0)
                maxTimes = extras.getLong("rule_limit_max_times", 0)
            }
        }
    }

    /**
     * Inner class, so it can read selectedRuleType and call onRuleItemClicked on the enclosing
     * view.
     */
    inner class FinishRepeatAdapter(var items: ArrayList<Variant.Map>) : RecyclerView.Adapter<FinishRepeatAdapter.FinishRepeatViewHolder>() {

        inner class FinishRepeatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val title: TextView = itemView.findViewById(R.id.tvFinishRepeatTitle)
            val subtitle:TextView = itemView.findViewById(R.id.tvFinishRepeatSubtitle)
            val icon:ImageView = itemView.findViewById(R.id.ivFinishRepeat)
            var root: View = itemView
                private set
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FinishRepeatViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.wm_view_item_meeting_repeat_finish, parent, false)
            // The listener is set once per created view, and the position is read from the tag
            // that onBindViewHolder writes, so a recycled view reports its current row;
            // notifyDataSetChanged then redraws the check marks for the new selection.
            view.setOnClickListener {
                val position = it.tag as Int
                onRuleItemClicked(view, items[position].getInt("rule_type"))
                notifyDataSetChanged()
            }
            return FinishRepeatViewHolder(view)
        }

        override fun onBindViewHolder(holder: FinishRepeatViewHolder, position: Int) {
            holder.root.tag = position
            val title = items[position].getString("rule_title")
            holder.title.text = title
            //如果选中则显示√
            holder.icon.visibility = if (items[position].getInt("rule_type") == selectedRuleType.toInt()) View.VISIBLE else View.GONE
            if (items[position].has("rule_subtitle")) {
                val subTitle = items[position].getString("rule_subtitle")
                holder.subtitle.visibility = View.VISIBLE
                holder.subtitle.text = subTitle//如果有副标题则显示
            } else {
                // Holders are recycled, so a row without a subtitle must clear and hide text that
                // an earlier row may have left.
                holder.subtitle.text = ""
                holder.subtitle.visibility = View.GONE
            }
        }

        override fun getItemCount() = items.size

    }
}
