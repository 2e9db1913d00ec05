/*
 * Limits the day wheel to days between the picker's start and end dates whenever the month wheel
 * settles on a new item. The selected position becomes a 1-based month, which is offset by the
 * start month wherever the month wheel begins there. One of four year cases then picks the first
 * and last day passed to DatePickerHelper.updateDayWheel, along with the two month lists held
 * since construction.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.view;

import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnItemSelectedListener;

import java.util.List;

/**
 * Refreshes the day wheel when the selected month changes, limiting the days to the start and end dates.
 */
class DateWheelChangeListener implements OnItemSelectedListener {
    final DatePickerHelper picker;
    /**
     * Handed on unchanged, with shortMonths, to every updateDayWheel call; this class never reads
     * their contents.
     */
    final List longMonths;
    final List shortMonths;

    public DateWheelChangeListener(
            DatePickerHelper picker,
            List longMonths, List shortMonths
    ) {
        this.picker = picker;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onItemSelected(int index) {
        // Wheel positions start at 0, so after this step position 0 becomes 1.
        index++;
        // This test ignores the current year, so a range inside one year is settled here before
        // the start-year and end-year branches are tried.
        if (DatePickerHelper.getStartYear(picker) == DatePickerHelper.getEndYear(picker)) {
            // The month wheel starts at the start month, so the position is shifted: start month 3
            // and position 0 give 1 + 3 - 1 = 3, and position 2 gives 5.
            int month_num = index + DatePickerHelper.getStartMonth(picker) - 1;

            if (DatePickerHelper.getStartMonth(picker) == DatePickerHelper.getEndMonth(picker)) {
                // 起始日期月份相等
                DatePickerHelper.updateDayWheel(
                        picker, DatePickerHelper.getCurrentYear(picker), month_num, DatePickerHelper.getStartDay(picker),
                        DatePickerHelper.getEndDay(picker), longMonths, shortMonths
                );
            } else if (DatePickerHelper.getStartMonth(picker) == month_num) {
                // 起始月份的情况
                DatePickerHelper.updateDayWheel(
                        picker, DatePickerHelper.getCurrentYear(picker), month_num, DatePickerHelper.getStartDay(picker),
                        31, longMonths, shortMonths
                );
            } else if (DatePickerHelper.getEndMonth(picker) == month_num) {
                // 结束月份的情况
                DatePickerHelper.updateDayWheel(
                        picker, DatePickerHelper.getCurrentYear(picker), month_num, 1,
                        DatePickerHelper.getEndDay(picker), longMonths, shortMonths
                );
            } else {
                // A month strictly between start and end gets days 1 to 31; 31 is the upper bound
                // passed wherever the end day does not apply.
                DatePickerHelper.updateDayWheel(
                        picker, DatePickerHelper.getCurrentYear(picker), month_num, 1, 31, longMonths, shortMonths
                );
            }
        } else if (DatePickerHelper.getCurrentYear(picker) == DatePickerHelper.getStartYear(picker)) {
            // 起始年份
            // 起始日期的月份 = 当前月份
            int month_num = index + DatePickerHelper.getStartMonth(picker) - 1;
            // The start year's wheel also begins at the start month, so only that first month is
            // cut to begin at the start day.
            if (month_num == DatePickerHelper.getStartMonth(picker)) {
                // 起始月份
                DatePickerHelper.updateDayWheel(
                        picker, DatePickerHelper.getCurrentYear(picker), month_num, DatePickerHelper.getStartDay(picker),
                        31, longMonths, shortMonths
                );
            } else {
                DatePickerHelper.updateDayWheel(
                        picker, DatePickerHelper.getCurrentYear(picker), month_num, 1, 31, longMonths, shortMonths
                );
            }
        } else if (DatePickerHelper.getCurrentYear(picker) == DatePickerHelper.getEndYear(picker)) {
            // 结束年份的情况
            if (index == DatePickerHelper.getEndMonth(picker)) {
                // 结束月份
                DatePickerHelper.updateDayWheel(
                        picker, DatePickerHelper.getCurrentYear(picker),
                        DatePickerHelper.getMonthWheel(picker).getCurrentItem() + 1, 1,
                        DatePickerHelper.getEndDay(picker), longMonths, shortMonths
                );
            } else {
                // In the end year the month comes from the month wheel's current item plus one,
                // not from the shifted index; any month other than the end month gets days 1 to
                // 31.
                DatePickerHelper.updateDayWheel(
                        picker, DatePickerHelper.getCurrentYear(picker),
                        DatePickerHelper.getMonthWheel(picker).getCurrentItem() + 1, 1,
                        31, longMonths, shortMonths
                );
            }
        } else {
            // A year strictly between start and end reads the wheel as starting at January, so the
            // 1-based index is the month itself: position 4 gives month 5.
            DatePickerHelper.updateDayWheel(
                    picker, DatePickerHelper.getCurrentYear(picker), index, 1, 31, longMonths, shortMonths
            );
        }
    }
}
