/*
 * Pairs a count with a java.util.concurrent.TimeUnit, so a duration can be written as 5.seconds()
 * and then converted to other units. Instances come only from the companion's Long and Int
 * extensions or from of(). Each to* method delegates to the matching TimeUnit conversion.
 */
package com.pelrinex.foundationsdk.utils

import java.util.concurrent.TimeUnit

/**
 * @desc java的TimeUnit工具类
 */
class PLVTimeUnit private constructor(val unit: TimeUnit, val value: Long) {

    companion object {
        @JvmStatic
        fun Long.days(): PLVTimeUnit = PLVTimeUnit(TimeUnit.DAYS, this)
        @JvmStatic
        fun Long.hours(): PLVTimeUnit = PLVTimeUnit(TimeUnit.HOURS, this)
        @JvmStatic
        fun Long.micros(): PLVTimeUnit = PLVTimeUnit(TimeUnit.MICROSECONDS, this)
        @JvmStatic
        fun Long.millis(): PLVTimeUnit = PLVTimeUnit(TimeUnit.MILLISECONDS, this)
        @JvmStatic
        fun Long.minutes(): PLVTimeUnit = PLVTimeUnit(TimeUnit.MINUTES, this)
        @JvmStatic
        fun Long.nanos(): PLVTimeUnit = PLVTimeUnit(TimeUnit.NANOSECONDS, this)
        @JvmStatic
        fun of(unit: TimeUnit, value: Long): PLVTimeUnit = PLVTimeUnit(unit, value)
        @JvmStatic
        fun Long.seconds(): PLVTimeUnit = PLVTimeUnit(TimeUnit.SECONDS, this)

        /**
         * The Int versions widen to Long first, so 90.minutes() equals 90L.minutes().
         */
        @JvmStatic
        fun Int.days(): PLVTimeUnit = toLong().days()
        @JvmStatic
        fun Int.hours(): PLVTimeUnit = toLong().hours()
        @JvmStatic
        fun Int.micros(): PLVTimeUnit = toLong().micros()
        @JvmStatic
        fun Int.millis(): PLVTimeUnit = toLong().millis()
        @JvmStatic
        fun Int.minutes(): PLVTimeUnit = toLong().minutes()
        @JvmStatic
        fun Int.nanos(): PLVTimeUnit = toLong().nanos()
        @JvmStatic
        fun Int.seconds(): PLVTimeUnit = toLong().seconds()
    }

    /**
     * Like TimeUnit, conversions truncate and saturate at the Long limits; for example, 90 minutes
     * gives toHours() of 1.
     */
    fun toDays(): Long = unit.toDays(value)

    fun toHours(): Long = unit.toHours(value)

    fun toMicros(): Long = unit.toMicros(value)

    fun toMillis(): Long = unit.toMillis(value)

    fun toMinutes(): Long = unit.toMinutes(value)

    fun toNanos(): Long = unit.toNanos(value)

    fun toSeconds(): Long = unit.toSeconds(value)
}
