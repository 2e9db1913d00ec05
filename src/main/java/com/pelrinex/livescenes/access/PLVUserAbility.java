package com.pelrinex.livescenes.access;

/**
 * 用户能力，控制一些功能权限
 */
public enum PLVUserAbility {
    /** 观看端连麦时互动文档是否允许使用画笔功能 */
    LIVE_DOCUMENT_ALLOW_USE_PAINT_ON_LINKMIC,

    /* 主讲端互动文档相关权限 */
    /** 主讲端是否允许 自己点击互动文档进行上传PPT的操作 */
    STREAMER_DOCUMENT_ALLOW_UPLOAD_PPT,
    /** 主讲端是否允许 自己点击互动文档打开已上传的PPT内容 */
    STREAMER_DOCUMENT_ALLOW_OPEN_PPT,
    /** 主讲端是否允许 自己点击互动文档拉取云文档内容并打开 */
    STREAMER_DOCUMENT_ALLOW_PULL_PPT,
    /** 主讲端是否允许 自己点击互动文档删除云文档内容 */
    STREAMER_DOCUMENT_ALLOW_DELETE_PPT,
    /** 主讲端是否允许 自己点击互动文档切换文档/白板 */
    STREAMER_DOCUMENT_ALLOW_SWITCH_PPT_WHITEBOARD,
    /** 主讲端是否允许 自己点击互动文档翻页 */
    STREAMER_DOCUMENT_ALLOW_TURN_PAGE,
    /** 主讲端是否允许 自己点击互动文档增加白板 */
    STREAMER_DOCUMENT_ALLOW_WHITE_BOARD_ADD,
    /** 主讲端是否允许 自己点击互动文档使用画笔 */
    STREAMER_DOCUMENT_ALLOW_USE_PAINT,
    /** 主讲端是否允许 自己点击互动文档切换第一屏幕给所有人 */
    STREAMER_DOCUMENT_ALLOW_SWITCH_WITH_FIRST_SCREEN_TO_ALL_USER,

    /** 主讲端是否允许 主播授权观众屏幕共享 */
    STREAMER_GRANT_PERMISSION_SHARE_SCREEN,
    /** 主讲端是否允许 主播控制成员的扬声器权限 */
    STREAMER_MEMBER_CONTROL_SPEAKER_PERMISSION,
    /** 主讲端是否允许 主播移交扬声器权限 */
    STREAMER_MEMBER_TRANSFER_SPEAKER_PERMISSION,
    /** 主讲端是否允许 商品控制权限 */
    STREAMER_COMMODITY_ALLOW_CONTROL,
    /** 主讲端是否允许 邀请连麦 */
    STREAMER_ALLOW_INVITE_LINK_MIC,
    /** 主讲端是否允许 控制连麦开关 */
    STREAMER_ALLOW_CONTROL_LINK_MIC_OPEN,
    /** 主讲端是否允许 更改混流布局 */
    STREAMER_ALLOW_CHANGE_MIX_LAYOUT,
    /** 主讲端是否允许 独自改变推流的比例 */
    STREAMER_ALONE_ALLOW_CHANGE_PUSH_RATIO,

    /* Hi-Class专用 */
    /** 针对多画面效果，是否允许 拖动预览画面 */
    HI_CLASS_ZOOM_CAN_DRAG_ITEM_VIEW,
    /** 针对多画面效果，是否允许 发送更新预览画面 */
    HI_CLASS_ZOOM_CAN_SEND_UPDATE_ITEM_VIEW,
    /** 针对多画面效果，是否允许 发送移除预览画面 */
    HI_CLASS_ZOOM_CAN_SEND_REMOVE_ITEM_VIEW,
    /** 针对多画面效果，是否需要响应更新事件 */
    HI_CLASS_ZOOM_NEED_REACT_UPDATE_EVENT

}
