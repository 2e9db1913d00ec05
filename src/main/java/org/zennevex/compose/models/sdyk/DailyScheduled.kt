/*
 * Holds one day's schedule entries as kotlinx-serializable data, each entry describing a course
 * session.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

@Serializable
data class DailyScheduled(
    val schedules: List<Schedule>
) {
    /**
     * Fields without a default must be present when decoding; absent fields that have one take
     * that default.
     */
    @Serializable
    data class Schedule(
        val attendFlag: Boolean = false,
        var courseId: Int = 0,
        val courseName: String = "",
        val endTime: String,
        val examType: Int = 0,
        val lecturerName: String,
        val liveRoomId: String = "",
        val liveWatchTime: Int = 0,
        val meetingId: String = " ",
        val playbackWatchTime: Int = 0,
        val scheduleId: Int,
        val scheduleName: String,
        val startTime: String,
        val teachingMethod: Int,
        val teachingMethodStr: String,
        val teachingPlatform: String = "",
        val termCode: String
    )
}
