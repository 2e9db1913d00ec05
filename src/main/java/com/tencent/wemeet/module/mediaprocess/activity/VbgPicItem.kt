package com.tencent.wemeet.module.mediaprocess.activity

/**
 * 图片条目
 */
data class VbgPicItem(
    var is_enable: Boolean = true,
    var is_video: Boolean = false, // 是否播放视频
    var is_selected: Boolean = false,
    var is_new: Boolean = false,  // 是否是新图
    var is_enterprise: Boolean = false,
    var type: Int = 0,
    var text: String = "",
    var path: String = "", // 图片地址
    var from_app_id: String = "",
    var from_app_name: String = "",
    var red_dot_path: String = ""
)
