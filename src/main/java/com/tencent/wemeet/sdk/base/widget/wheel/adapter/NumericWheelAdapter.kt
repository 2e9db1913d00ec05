package com.tencent.wemeet.sdk.base.widget.wheel.adapter

/**
 * The simplest adapter for numeric wheel.
 */
class NumericWheelAdapter : WheelAdapter<Any?> {
    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    constructor(minValue: Int, maxValue: Int) {
        this.minValue = minValue
        this.maxValue = maxValue
        step = 1
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param step     the value step
     */
    constructor(minValue: Int, maxValue: Int, step: Int) {
        this.minValue = minValue
        this.maxValue = maxValue
        // A step of zero or less keeps the default 1, so getItemsCount never divides by zero.
        if (step > 0) {
            this.step = step
        }
    }

    private var minValue = 0
    private var maxValue = 0
    private var step = 1

    override fun getItem(index: Int): Any {
        return if (index >= 0 && index < getItemsCount()) {
            minValue + index * step
        } else {
            // Out-of-range indices yield 0 instead of throwing.
            0
        }
    }

    override fun getItemsCount(): Int {
        // Counts every value up to maxValue: 0..10 with step 3 gives 13/3 = 4 items (0, 3, 6, 9).
        return (maxValue - minValue + step) / step
    }
}
