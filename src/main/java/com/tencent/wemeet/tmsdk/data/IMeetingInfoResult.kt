package com.tencent.wemeet.tmsdk.data

/**
 * A read-only view of meeting information. The fields match IShareResult one for one. startTime
 * and endTime are Long values whose unit is not fixed here.
 */
interface IMeetingInfoResult {
    /// 会议号
    val meetingCode: String?

    /// 会议类型
    val meetingType: Int

    /// 会议开始时间
    val startTime: Long

    /// 会议结束时间
    val endTime: Long

    /// 会议url
    val meetingUrl: String?

    /// 主题
    val subject: String?
}
