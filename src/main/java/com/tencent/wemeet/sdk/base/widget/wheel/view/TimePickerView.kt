package com.tencent.wemeet.sdk.base.widget.wheel.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.base.widget.wheel.options.PickerOptions
import com.tencent.wemeet.sdk.base.widget.wheel.options.TimeSelectOptions
import java.util.Calendar

/**
 * A time picker: a top bar with cancel, title and submit over a row of wheels. It is shown over the
 * decor view (or the activity's content) or, with isDialog, in a dialog; submit hands the picked
 * time to the select listener, and either button dismisses it.
 */
open class TimePickerView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context!!, attrs, defStyle), View.OnClickListener {

    /**
     * The options the wheels are set up from; refreshPicker applies changes made to them.
     */
    var pickerOptions = PickerOptions()

    /**
     * Dates a subclass keeps until it applies them to pickerOptions.
     */
    var pendingSelection = TimeSelectOptions()

    /**
     * The time on the wheels, in milliseconds; updated by updateTime.
     */
    var currentTime: Long = 0L
        private set

    /**
     * The layout of the top bar; 0 gives the plain bar built here.
     */
    open val layoutTopBarId: Int get() = 0

    /**
     * Whether the wheels mark the selected row with divider lines; they draw them either way.
     */
    open val isIndicatorEnabled: Boolean get() = true

    /**
     * False keeps the wheels from wrapping even when the options ask for cyclic wheels.
     */
    open val isLoopEnabled: Boolean get() = true

    private val contentContainer = LinearLayout(getContext()).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        isClickable = true
    }
    private val topBarContainer = FrameLayout(getContext())
    private val wheelsContainer = LinearLayout(getContext()).apply { orientation = LinearLayout.HORIZONTAL }
    private var helper: DatePickerHelper? = null
    private var dialog: Dialog? = null
    private var clickView: View? = null
    private val viewCache = SparseArray<View>()

    init {
        contentContainer.addView(topBarContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        contentContainer.addView(wheelsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(contentContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // A tap on the dimmed area outside the panel dismisses the picker.
        setOnClickListener { dismiss() }
        initTopBar()
        refreshPicker()
    }

    private fun initTopBar() {
        topBarContainer.removeAllViews()
        viewCache.clear()
        val topBarId = layoutTopBarId
        if (topBarId != 0) {
            LayoutInflater.from(context).inflate(topBarId, topBarContainer, true)
        } else {
            val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
            val cancel = TextView(context).apply { id = R.id.btnCancel; setText(R.string.wm_cancel) }
            val title = TextView(context).apply { id = R.id.tvTitle; gravity = Gravity.CENTER }
            val submit = TextView(context).apply { id = R.id.btnSubmit; setText(R.string.wm_done) }
            bar.addView(cancel)
            bar.addView(title, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            bar.addView(submit)
            topBarContainer.addView(bar)
        }
        if (useDefaultTopBar()) {
            initButtons(context)
            initTitle(context)
        } else {
            initTopBarViews(context)
        }
    }

    /**
     * True wires the top bar through initButtons and initTitle; false leaves it to
     * initTopBarViews.
     */
    open fun useDefaultTopBar(): Boolean = true

    open fun initTopBarViews(context: Context?) {
        initButtons(context)
        initTitle(context)
    }

    open fun initButtons(context: Context?) {
        findViewById<View>(R.id.btnSubmit)?.let { it.tag = "submit"; it.setOnClickListener(this) }
        findViewById<View>(R.id.btnCancel)?.let { it.tag = "cancel"; it.setOnClickListener(this) }
    }

    open fun initTitle(context: Context?) {
        findViewById<TextView>(R.id.tvTitle)?.text = pickerOptions.titleText.orEmpty()
    }

    /**
     * findViewById that remembers what it found.
     */
    fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        return findViewById<View>(id)?.also { viewCache.put(id, it) }
    }

    /**
     * Sets the wheels up again from pickerOptions.
     */
    fun refreshPicker() {
        val options = pickerOptions
        val newHelper = DatePickerHelper(wheelsContainer, options.type)
        newHelper.callback = this as? DatePickerHelper.BundleCallback
        newHelper.setRangeDate(options.startDate, options.endDate)
        newHelper.setCyclic(options.cyclic && isLoopEnabled)
        newHelper.setFormatter(options.labels, options.itemFormatter)
        val selected = clamp(options.selectedDate, options.startDate, options.endDate)
        newHelper.setPicker(selected)
        newHelper.onTimeChanged = { updateTime() }
        helper = newHelper
        initTitle(context)
        updateTime()
    }

    private fun clamp(date: Calendar, start: Calendar?, end: Calendar?): Calendar = when {
        start != null && date.before(start) -> start
        end != null && date.after(end) -> end
        else -> date
    }

    /**
     * Reads the time off the wheels into currentTime.
     */
    open fun updateTime() {
        currentTime = helper?.getTime()?.time ?: pickerOptions.selectedDate.timeInMillis
    }

    /**
     * The dialog the picker shows in, made by setup when the options ask for one.
     */
    fun getDialog(): Dialog? = dialog

    /**
     * The panel holding the top bar and the wheels.
     */
    fun getDialogContainerLayout(): ViewGroup = contentContainer

    /**
     * Applies the options a builder collected; called once before the picker is shown.
     */
    fun setup(options: PickerOptions) {
        pickerOptions = options
        initTopBar()
        refreshPicker()
        if (options.isDialog) {
            setBackgroundColor(Color.TRANSPARENT)
            dialog = Dialog(context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(this@TimePickerView)
                setCanceledOnTouchOutside(true)
                setOnDismissListener { this@TimePickerView.onDismiss() }
            }
        } else {
            setBackgroundColor(Color.parseColor("#60000000"))
        }
    }

    val isShowing: Boolean get() = dialog?.isShowing ?: (parent != null && visibility == View.VISIBLE)

    /**
     * Shows the picker; the view is handed back to the select listener with the picked time.
     */
    open fun show(view: View?) {
        clickView = view
        val shownDialog = dialog
        if (shownDialog != null) {
            shownDialog.show()
            return
        }
        if (parent == null) {
            val decor = pickerOptions.decorView ?: findActivity(context)?.findViewById(android.R.id.content) ?: return
            decor.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        visibility = View.VISIBLE
    }

    fun show() = show(null)

    open fun dismiss() {
        val shownDialog = dialog
        if (shownDialog != null) {
            // onDismiss runs from the dialog's dismiss listener.
            shownDialog.dismiss()
            return
        }
        (parent as? ViewGroup)?.removeView(this)
        onDismiss()
    }

    /**
     * Called once the picker is gone.
     */
    open fun onDismiss() {
    }

    override fun onClick(v: View) {
        when (v.tag) {
            "submit" -> {
                updateTime()
                val date = helper?.getTime() ?: pickerOptions.selectedDate.time
                pickerOptions.timeSelectListener?.onTimeSelect(date, clickView ?: this)
                dismiss()
            }
            "cancel" -> dismiss()
        }
    }

    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
