/*
 * Collects settings into one PickerOptions object and hands it to a TimePickerView at build time.
 * Each setter returns the builder for chaining. build uses reflection to make the view with the
 * builder's context and then calls setup with the collected options.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.builder

import android.content.Context
import android.view.ViewGroup
import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnTimeSelectListener
import com.tencent.wemeet.sdk.base.widget.wheel.options.PickerOptions
import com.tencent.wemeet.sdk.base.widget.wheel.view.TimePickerView
import java.util.Calendar

/**
 * Collects the options of a time picker and builds it.
 */
class TimePickerBuilder @JvmOverloads constructor(
    private val context: Context,
    listener: OnTimeSelectListener? = null,
) {
    /**
     * The constructor's listener is only the starting value; setOnTimeSelectListener replaces it.
     */
    private val options = PickerOptions().apply { timeSelectListener = listener }

    fun setOnTimeSelectListener(listener: OnTimeSelectListener?): TimePickerBuilder = apply { options.timeSelectListener = listener }

    fun setType(type: BooleanArray): TimePickerBuilder = apply { options.type = type }

    fun isDialog(isDialog: Boolean): TimePickerBuilder = apply { options.isDialog = isDialog }

    /**
     * A null date keeps the PickerOptions default selection instead of clearing it.
     */
    fun setDate(date: Calendar?): TimePickerBuilder = apply { if (date != null) options.selectedDate = date }

    fun setRangeDate(startDate: Calendar?, endDate: Calendar?): TimePickerBuilder = apply {
        options.startDate = startDate
        options.endDate = endDate
    }

    fun setCyclic(cyclic: Boolean): TimePickerBuilder = apply { options.cyclic = cyclic }

    fun setTitleText(text: String?): TimePickerBuilder = apply { options.titleText = text }

    fun setDecorView(decorView: ViewGroup?): TimePickerBuilder = apply { options.decorView = decorView }

    /**
     * Labels are stored in the order year, month, day, hours, minutes, seconds.
     */
    fun setLabel(year: String?, month: String?, day: String?, hours: String?, mins: String?, seconds: String?): TimePickerBuilder =
        apply { options.labels = arrayOf(year, month, day, hours, mins, seconds) }

    fun setItemFormatter(formatter: (Any?) -> String?): TimePickerBuilder = apply { options.itemFormatter = formatter }

    fun build(): TimePickerView = build(TimePickerView::class.java)

    /**
     * Builds the picker as the given class, which needs a constructor taking a Context.
     */
    fun <T : TimePickerView> build(viewClass: Class<T>): T {
        // Any declared constructor with one Context-or-subclass parameter is preferred. Without
        // one, getDeclaredConstructor(Context) throws NoSuchMethodException.
        val constructor = viewClass.declaredConstructors.firstOrNull {
            it.parameterTypes.size == 1 && Context::class.java.isAssignableFrom(it.parameterTypes[0])
        } ?: viewClass.getDeclaredConstructor(Context::class.java)
        // Setting isAccessible lets a private or otherwise non-public constructor be used.
        constructor.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val view = constructor.newInstance(context) as T
        // The view is configured only after it is constructed, with the options collected up to
        // this call.
        view.setup(options)
        return view
    }
}
