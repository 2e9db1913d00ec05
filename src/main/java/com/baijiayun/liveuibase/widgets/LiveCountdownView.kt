/*
 * Shows the time left until a start moment as white text in a rounded box, next to an icon box
 * that switches between an expanded and a compact layout. setStartTime stores the target in epoch
 * seconds and shows the remaining time at once. startCountDown then updates the text each second
 * on the main thread until the target passes, then stops and calls the finish listener. The size
 * listener hears each switch, and when the context is a RouterListener, its lifecycle stops the
 * ticking on destroy.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.RouterListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.concurrent.TimeUnit

class LiveCountdownView : ConstraintLayout, LifecycleObserver {
    private var lifecycle: Lifecycle? = null
    private var sizeChangeListener: ((Boolean) -> Unit)? = null
    private var countdownOverListener: (() -> Unit)? = null

    /**
     * Set by updateCountdownText when a day or more is left; min() reads it to give the compact
     * box a fixed 100dp width.
     */
    private var dayMode = false

    /**
     * Target start moment in epoch seconds, compared with Date().time / 1000; it stays 0 until
     * setStartTime is called.
     */
    private var startTime: Long = 0

    private var countDownDisposable: Disposable? = null
    private val tipView: TextView
    private val timeView: TextView
    private val iconView: AppCompatImageView
    private val textContainer: LinearLayout
    private val iconContainer: RelativeLayout
    /**
     * Records which layout max() or min() applied last, so a click on the icon box switches to the
     * other one.
     */
    private var expanded = true

    constructor(context: Context) : this(context, null) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        tipView = TextView(context)
        timeView = TextView(context)
        iconView = AppCompatImageView(context)
        textContainer = LinearLayout(context)
        iconContainer = RelativeLayout(context)
        init(context)
    }

    private fun init(context: Context) {
        // Only a RouterListener context supplies a lifecycle; with any other context, nothing here
        // stops the ticking on destroy.
        if (context is RouterListener) {
            lifecycle = context.lifecycle
            lifecycle?.addObserver(this)
        }
        tipView.apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            text = context.getString(R.string.bjy_base_live_countdown_tip)
        }
        timeView.apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        }

        textContainer.apply {
            id = R.id.bjy_base_live_countdown_text_container
            background = AppCompatResources.getDrawable(context, R.drawable.bjy_base_live_count_down_bg)
            gravity = Gravity.CENTER_HORIZONTAL
            orientation = LinearLayout.VERTICAL
            setPadding(12f.getDp.toInt(), 10f.getDp.toInt(), 12f.getDp.toInt(), 5f.getDp.toInt())
            // Clearing the children first means that running init again, as the shorter
            // constructors do, does not add the same views twice.
            removeAllViews()
            addView(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(timeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        iconView.apply {
            setImageResource(R.drawable.bjy_base_ic_live_countdown_min)
        }
        iconContainer.apply {
            background = AppCompatResources.getDrawable(context, R.drawable.bjy_base_live_count_down_bg)
            val iconParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            removeAllViews()
            addView(iconView, iconParams)
            setOnClickListener { toggleSize() }
        }

        removeAllViews()
        // Initial layout: a text box 200dp wide, pinned to the start and centered vertically.
        val timeParams = LayoutParams(200f.getDp.toInt(), LayoutParams.WRAP_CONTENT)
        timeParams.startToStart = LayoutParams.PARENT_ID
        timeParams.topToTop = LayoutParams.PARENT_ID
        timeParams.bottomToBottom = LayoutParams.PARENT_ID
        addView(textContainer, timeParams)

        // Height 0 with top and bottom constraints stretches the icon box to the parent's height;
        // it sits 4dp after the text box.
        val iconParams = LayoutParams(LayoutParams.WRAP_CONTENT, 0)
        iconParams.topToTop = LayoutParams.PARENT_ID
        iconParams.bottomToBottom = LayoutParams.PARENT_ID
        iconParams.startToEnd = R.id.bjy_base_live_countdown_text_container
        iconParams.marginStart = 4f.getDp.toInt()
        addView(iconContainer, iconParams)
        // With startTime still 0, this shows 00 : 00 : 00.
        updateCountdownText(startTime)
    }

    private fun toggleSize() {
        if (expanded) {
            min()
        } else {
            max()
        }
    }


    /**
     * Splits a count of seconds into days, hours, minutes and seconds. A day or more shows only
     * the day count; anything less shows two-digit fields. Example: 3725 gives 01 : 02 : 05, while
     * 90000 gives hour 25, day 1 and the text 1天.
     */
    fun updateCountdownText(second: Long) {
        val sec = second % 60
        val min = second / 60 % 60
        val hour = second / 60 / 60
        val day = hour / 24

        if (day > 0) {
            dayMode = true
            timeView.text = "${day}天"
            return
        }
        dayMode = false

        val builder = StringBuilder()
        if (hour < 10) {
            builder.append(0)
                    .append(hour)
        } else {
            builder.append(hour)
        }
        builder.append(" : ")
        if (min < 10) {
            builder.append(0)
                    .append(min)
        } else {
            builder.append(min)
        }
        builder.append(" : ")
        if (sec < 10) {
            builder.append(0)
                    .append(sec)
        } else {
            builder.append(sec)
        }
        timeView.text = builder
    }

    /**
     * Restores the expanded look; unlike init, the text box now wraps its content instead of
     * keeping 200dp.
     */
    fun max() {
        tipView.visibility = View.VISIBLE
        textContainer.setPadding(12.getDp.toInt(), 10.getDp.toInt(), 12.getDp.toInt(), 5.getDp.toInt())
        iconView.setImageResource(R.drawable.bjy_base_ic_live_countdown_min)
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        val timeParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        timeParams.startToStart = LayoutParams.PARENT_ID
        timeParams.topToTop = LayoutParams.PARENT_ID
        timeParams.bottomToBottom = LayoutParams.PARENT_ID
        textContainer.layoutParams = timeParams
        expanded = true
        sizeChangeListener?.invoke(true)
    }

    fun min() {
        tipView.visibility = View.GONE
        textContainer.setPadding(5f.getDp.toInt(), 4f.getDp.toInt(), 5f.getDp.toInt(), 4f.getDp.toInt())
        iconView.setImageResource(R.drawable.bjy_base_ic_live_countdown_max)
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        // dayMode comes from the last updateCountdownText call: day text gets a fixed width, clock
        // text wraps its content.
        val timeParams = if (dayMode) {
            LayoutParams(100f.getDp.toInt(), LayoutParams.WRAP_CONTENT)
        } else {
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        timeParams.startToStart = LayoutParams.PARENT_ID
        timeParams.topToTop = LayoutParams.PARENT_ID
        timeParams.bottomToBottom = LayoutParams.PARENT_ID
        textContainer.layoutParams = timeParams
        expanded = false
        sizeChangeListener?.invoke(false)
    }

    /**
     * The lifecycle calls this through the annotation on destroy; removing the observer keeps
     * later events from reaching this view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stopCountDown()
        lifecycle?.removeObserver(this)
    }

    fun setCountdownOverListener(listener: () -> Unit) {
        countdownOverListener = listener
    }

    fun setSizeChangeListener(listener: (Boolean) -> Unit) {
        sizeChangeListener = listener
    }

    /**
     * Shows the remaining seconds at once; the text only starts ticking once startCountDown is
     * called.
     */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
        updateCountdownText(startTime - Date().time / 1000)
    }

    fun startCountDown() {
        // Disposing any earlier subscription first keeps only one ticker running.
        stopCountDown()
        // A delay of 0 makes the first tick fire at once and then every second; observeOn moves
        // each tick to the main thread, where the text views are updated.
        countDownDisposable = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val now = Date().time / 1000
                    // Once now reaches startTime, the ticker stops before the listener runs, so
                    // the listener fires once per startCountDown. A startTime already in the past,
                    // including 0, ends on the first tick.
                    if (startTime <= now) {
                        stopCountDown()
                        countdownOverListener?.invoke()
                    } else {
                        val time = startTime - now
                        updateCountdownText(time)
                    }
                }
    }

    fun stopCountDown() {
        RxUtils.dispose(countDownDisposable)
    }
}
