package com.tencent.wemeet.tmsdk.data

/**
 * A read-only view of share results with the same fields as IMeetingInfoResult.
 */
interface IShareResult {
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
