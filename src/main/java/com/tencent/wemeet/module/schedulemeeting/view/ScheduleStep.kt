/*
 * Ordered steps of scheduling; ordinal plus one gives the number shown.
 */
package com.tencent.wemeet.module.schedulemeeting.view

/**
 * 会议预定流程步骤
 */
enum class ScheduleStep {
    FIRST,
    SECOND,
}
