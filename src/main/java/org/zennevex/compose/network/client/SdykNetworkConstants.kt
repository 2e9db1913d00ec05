/*
 * Gathers the relative endpoint paths used by the network client into compile-time constants,
 * grouped by feature: meeting token, personal info, courses, files, timetable, micro-course study
 * records and server time.
 */
package org.zennevex.compose.network.client

object SdykNetworkConstants {

    const val meetingToken = "api/app/tencentmeeting/sdk/token"

    const val sdykPersonalInfo = "api/app/my/info"
    const val certificateInfo = "api/app/my/certificateInfo"

    const val courseList = "api/app/course/list"
    const val majors = "api/app/course/majors"
    const val terms = "api/app/course/terms"
    const val courseDetail = "api/app/course/detail"

    /**
     * The &scheduleId segment is kept literally in this path; nothing in this object puts a real
     * id in its place.
     */
    const val courseMaterial = "api/app/files/&scheduleId/schedule/detail"

    const val dailySchedules = "api/app/timetable/dailySchedules"
    const val monthlyScheduledDates = "api/app/timetable/monthlyScheduledDates"
    const val enterRoom = "api/app/v1/timetable/enterroom"

    const val microCourse = "api/app/microCourse"
    const val itemAnalysis = "api/app/microCourse/itemAnalysis"

    const val getStudyRecord = "api/app/microCourse/chapterStudyRecord"
    const val submitStudyRecord = "api/app/microCourse/submitStudyRecord"
    const val createViewingRecord = "api/app/viewing_record"

    const val synchronisedTime = "api/app/base/currentTime"
}
