/*
 * A number stepper made of a minus button, an editable field and a plus button, limited to
 * minValue..maxValue (1..100 unless XML attributes or setRange say otherwise). Holding a button
 * starts a Timer whose StepperRepeatTask steps the value every 250 ms on the UI thread, and
 * StepperRepeatHandler raises the step from 1 to 10 after 2 s. Every change goes through setValue,
 * which writes the field and recomputes the button states; reaching a bound disables that button
 * and stops repeating.
 */
package com.tencent.wemeet.module.schedulemeeting.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.EditText
import android.widget.LinearLayout
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.KeyboardHelper
import java.util.Timer

/**
 * 可重复点击的加减view。
 * 长按功能
 */
@SuppressLint("ClickableViewAccessibility")
@WemeetModule(name = "schedule_meeting")
class StepperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * Written only by setRange and used as the starting value in init; reads take the field text
   * instead.
   */
  private var currentValue = 1
  private var minValue = 1
  private var maxValue = 100

  private var stepSize = 1

  private val minusButton: EventImageView
  private val numberInput: EditText
  private val plusButton: EventImageView

  private var repeatTimer: Timer? = null
  private var disabledClickListener: OnDisabledClickListener? = null

  private val mHandler = StepperRepeatHandler(StepperView@ this, Looper.getMainLooper())

  /**
   * Consumes every event. The isPressed check keeps a repeated ACTION_DOWN from starting a second
   * timer.
   */
  private val touchListener = OnTouchListener { view, event ->
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        if (!view.isPressed) {
          view.isPressed = true
          startRepeat(view.id == R.id.ivPlus)
          // Example: from 5, about eight +1 ticks run in the first 2 s (0, 250 ... 1750 ms),
          // giving about 13; after that each tick adds 10 until maxValue disables plus and stops
          // the repeat.
          mHandler.sendEmptyMessageDelayed(0, 2000)
        }
      }

      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        view.isPressed = false
        stopRepeat()
      }
    }
    true
  }

  private fun startRepeat(isIncrement: Boolean) {
    repeatTimer = Timer().apply {
      scheduleAtFixedRate(StepperRepeatTask(this@StepperView, isIncrement), 0, 250)
    }
  }

  /**
   * Puts the cursor after the new text, then updates the buttons; once the watcher is attached,
   * setText also runs it.
   */
  private fun setValue(value: Int) {
    numberInput.setText(value.toString())

    numberInput.setSelection(value.toString().length)

    updateButtonState()
  }

  private fun decrement() {
    // Parses the field text, so the field must hold a number here; the result is raised to
    // minValue if it falls below.
    var newValue = numberInput.text.toString().toInt() - stepSize
    if (newValue < minValue) {
      newValue = minValue
    }
    setValue(newValue)
  }

  private fun increment() {
    if (TextUtils.isEmpty(numberInput.text)) {
      setValue(minValue)
    } else {
      var newValue = numberInput.text.toString().toInt() + stepSize
      if (newValue > maxValue) {
        newValue = maxValue
      }
      setValue(newValue)
    }
  }

  private val clickListener = StepperClickListener(StepperView@this)

  /**
   * Stops repeating as soon as either bound is reached; e.g. with max 100, value 100 disables plus
   * and ends the timer.
   */
  private fun updateButtonState() {
    val number = numberInput.text.toString().toInt()
    minusButton.isEnabled = number > minValue
    plusButton.isEnabled = number < maxValue

    if (!minusButton.isEnabled || !plusButton.isEnabled) {
      stopRepeat()
    }
  }

  /**
   * Works with no timer running; it also drops a pending step-size message and returns the step to
   * 1.
   */
  private fun stopRepeat() {
    repeatTimer?.cancel()
    repeatTimer = null
    mHandler.removeMessages(0)
    stepSize = 1
  }

  val value: Int
    get() = if (TextUtils.isEmpty(numberInput.text)) -1 else numberInput.text.toString().toInt()

  fun setOnDisabledClickedListener(listener: OnDisabledClickListener) {
    disabledClickListener = listener
  }

  fun showInputKeyboard() {
    KeyboardHelper.showKeyboard(numberInput)
  }

  /**
   * Stops any repeat, rejects a negative argument, then clamps value into the range; e.g.
   * setRange(150, 1, 100) shows 100.
   */
  fun setRange(value: Int, minValue: Int, maxValue: Int) {
    stopRepeat()

    if (minValue < 0 || maxValue < 0 || value < 0) {
      throw IllegalArgumentException("value must be >= 0")
    }

    var newValue = value
    if (newValue < minValue) {
      newValue = minValue
    } else if (newValue > maxValue) {
      newValue = maxValue
    }
    currentValue = newValue
    this.minValue = minValue
    this.maxValue = maxValue
    setValue(newValue)
  }

  interface OnDisabledClickListener {
    fun onDisabledClicked(isMax: Boolean)
  }


  companion object {

    @JvmStatic
    fun repeatIncrement(stepperView: StepperView) {
      stepperView.increment()
    }

    @JvmStatic
    fun repeatDecrement(stepperView: StepperView) {
      stepperView.decrement()
    }

    @JvmStatic
    fun getDisabledClickListener(stepperView: StepperView): OnDisabledClickListener? {
      return stepperView.disabledClickListener
    }

    @JvmStatic
    fun getMinusButton(stepperView: StepperView): EventImageView {
      return stepperView.minusButton
    }

    @JvmStatic
    fun getPlusButton(stepperView: StepperView): EventImageView {
      return stepperView.plusButton
    }

    @JvmStatic
    fun getNumberInput(stepperView: StepperView): EditText {
      return stepperView.numberInput
    }

    @JvmStatic
    fun getMinValue(stepperView: StepperView): Int {
      return stepperView.minValue
    }

    @JvmStatic
    fun getMaxValue(stepperView: StepperView): Int {
      return stepperView.maxValue
    }

    @JvmStatic
    fun refreshButtonState(stepperView: StepperView) {
      stepperView.updateButtonState()
    }

    @JvmStatic
    fun setStepSize(stepperView: StepperView, stepSize: Int) {
      stepperView.stepSize = stepSize
    }

    @JvmStatic
    fun applyValue(stepperView: StepperView, value: Int) {
      stepperView.setValue(value)
    }
  }

  /**
   * The handler and the touch and click listeners are declared above, so their initializers run
   * before this block.
   */
  init {
    val styled = context.obtainStyledAttributes(attrs, R.styleable.WMStepperView)
    minValue = styled.getInt(R.styleable.WMStepperView_minValue, 1)
    maxValue = styled.getInt(R.styleable.WMStepperView_maxValue, 100)
    styled.recycle()

    LayoutInflater.from(context).inflate(R.layout.wm_view_stepper, this, true)

    minusButton = findViewById(R.id.ivMinus)
    plusButton = findViewById(R.id.ivPlus)
    numberInput = findViewById(R.id.etNumber)

    minusButton.setOnTouchListener(touchListener)
    plusButton.setOnTouchListener(touchListener)

    minusButton.setOnDisabledClickListener(clickListener)
    plusButton.setOnDisabledClickListener(clickListener)

    // The first value is set before the text watcher is added, so it skips input checking.
    setValue(currentValue)

    numberInput.addTextChangedListener(StepperTextWatcher(StepperView@this))
  }
}
