package org.zennevex.compose.data.repository

/**
 * 课堂视频所在的平台，随进入课堂的结果一起回调
 */
enum class VideoPlatform {
    // 未能进入任何平台
    None,

    // 腾讯会议直播
    Tencent,

    // 腾讯会议回放
    TencentPlayback,

    // 百家云直播
    BaiJiaYun,

    // 百家云回放
    BaiJiaYunPlayback,
}
