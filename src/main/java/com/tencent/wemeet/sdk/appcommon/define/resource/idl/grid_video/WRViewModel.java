/*
 * Defines the identifiers for the grid video view model and holds no state or logic. Int constants
 * name Prop_ values and Action_ requests, and the trailing type note gives the kind of payload
 * each one carries. String constants name the keys inside those Map payloads and inside each entry
 * of the user list Array. Every key string follows one rule: drop the Prop_ or Action_ prefix,
 * then drop the underscore after GridVideo. All int ids in this class differ from one another.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.grid_video;

/**
 * Every member is a public static final constant. No instance is needed, and none carries state.
 */
public class WRViewModel {

    //  分页信息
    public static final int Prop_GridVideo_kVideoPageInfo = 325921; // type: Map

    //  沉浸式模式开关
    public static final int Prop_GridVideo_kBooleanImmersiveMode = 232364; // type: Boolean

    //  加载页面数据
    public static final int Prop_GridVideo_kMapLoadingView = 942078; // type: Map

    //  是否显示上一页(置灰/可点)
    public static final int Prop_GridVideo_kBooleanPrevBtnEnable = 461221; // type: Boolean

    //  是否显示下一页(置灰/可点)
    public static final int Prop_GridVideo_kBooleanNextBtnEnable = 695741; // type: Boolean

    //  视频背景图的资源路径
    public static final int Prop_GridVideo_kStringBackgroundImagePath = 691286; // type: String

    //  是否显示上一页(显示/隐藏)
    public static final int Prop_GridVideo_kBooleanPrevBtnVisible = 652160; // type: Boolean

    //  是否显示下一页(显示/隐藏)
    public static final int Prop_GridVideo_kBooleanNextBtnVisible = 411430; // type: Boolean

    //  请求进入沉浸式模式
    public static final int Action_GridVideo_kIntegerRequestEnterImmersiveMode = 236016; // type: Integer

    //  请求离开沉浸式模式
    public static final int Action_GridVideo_kIntegerRequestLeaveImmersiveMode = 723730;

    //  请求下一页
    public static final int Action_GridVideo_kIntegerNextPage = 364838; // type: Integer

    //  请求上一页
    public static final int Action_GridVideo_kIntegerPrevPage = 527222;

    //  设置页面对应的用户列表索引
    public static final int Action_GridVideo_kMapSetUserListIndex = 623267; // type: Map
    /**
     * Both keys hold Integer values, as their kInteger part shows, in the Map sent with
     * Action_GridVideo_kMapSetUserListIndex. As a worked case of the naming rule,
     * Action_GridVideo_SetUserListIndexFields_kIntegerUserListIndexLocation becomes
     * GridVideoSetUserListIndexFields_kIntegerUserListIndexLocation.
     */
    public static final String Action_GridVideo_SetUserListIndexFields_kIntegerUserListIndexLocation = "GridVideoSetUserListIndexFields_kIntegerUserListIndexLocation"; //  location
    public static final String Action_GridVideo_SetUserListIndexFields_kIntegerUserListIndexLength = "GridVideoSetUserListIndexFields_kIntegerUserListIndexLength"; //  length

    //  用户列表
    public static final int Prop_GridVideo_kArrayUserList = 241240; // type: Array
    /**
     * These are the keys of each Map entry in the Prop_GridVideo_kArrayUserList Array. The kString
     * or kInteger part of each name gives the value type. The user, app, web url, contributes,
     * extension and stream ids are Strings. The app type, seat id and the left, top, width and
     * height box are Integers.
     */
    public static final String Prop_GridVideo_UserListFields_kStringUserInfoUserId = "GridVideoUserListFields_kStringUserInfoUserId"; //  用户ID
    public static final String Prop_GridVideo_UserListFields_kStringUserInfoOpenAppId = "GridVideoUserListFields_kStringUserInfoOpenAppId"; //  应用渲染视频
    public static final String Prop_GridVideo_UserListFields_kStringUserInfoWebUrl = "GridVideoUserListFields_kStringUserInfoWebUrl"; //  web url
    public static final String Prop_GridVideo_UserListFields_kStringUserInfoContributesId = "GridVideoUserListFields_kStringUserInfoContributesId"; //  组件id
    public static final String Prop_GridVideo_UserListFields_kStringUserInfoExtensionId = "GridVideoUserListFields_kStringUserInfoExtensionId"; //  extension id
    public static final String Prop_GridVideo_UserListFields_kStringUserInfoStreamId = "GridVideoUserListFields_kStringUserInfoStreamId"; //  流ID
    public static final String Prop_GridVideo_UserListFields_kIntegerUserInfoOpenAppType = "GridVideoUserListFields_kIntegerUserInfoOpenAppType"; //  openappType
    public static final String Prop_GridVideo_UserListFields_kIntegerUserInfoSeatId = "GridVideoUserListFields_kIntegerUserInfoSeatId"; //  seatId
    /**
     * The four box keys come as a set, left and top paired with width and height, so an entry is
     * placed by all four Integers together.
     */
    public static final String Prop_GridVideo_UserListFields_kIntegerUserInfoLeft = "GridVideoUserListFields_kIntegerUserInfoLeft"; //  x
    public static final String Prop_GridVideo_UserListFields_kIntegerUserInfoTop = "GridVideoUserListFields_kIntegerUserInfoTop"; //  y
    public static final String Prop_GridVideo_UserListFields_kIntegerUserInfoWidth = "GridVideoUserListFields_kIntegerUserInfoWidth"; //  width
    public static final String Prop_GridVideo_UserListFields_kIntegerUserInfoHeight = "GridVideoUserListFields_kIntegerUserInfoHeight"; //  height

    //  请求根据页码获取页面视频信息
    public static final int Action_GridVideo_kIntegerRequestPageInfoByPageNum = 787587; // type: Integer

    //  指定用户为大屏
    public static final int Action_GridVideo_kMapSwapAction = 1029728; // type: Map
    /**
     * These keys repeat the same twelve field names as the user list, but each string carries a
     * SwapActionFields prefix instead of UserListFields. An entry taken from the user list
     * therefore has to be rebuilt, key by key, under these names before it can be sent with
     * Action_GridVideo_kMapSwapAction.
     */
    public static final String Action_GridVideo_SwapActionFields_kStringUserInfoUserId = "GridVideoSwapActionFields_kStringUserInfoUserId"; //  用户ID
    public static final String Action_GridVideo_SwapActionFields_kStringUserInfoOpenAppId = "GridVideoSwapActionFields_kStringUserInfoOpenAppId"; //  应用渲染视频
    public static final String Action_GridVideo_SwapActionFields_kStringUserInfoWebUrl = "GridVideoSwapActionFields_kStringUserInfoWebUrl"; //  web url
    public static final String Action_GridVideo_SwapActionFields_kStringUserInfoContributesId = "GridVideoSwapActionFields_kStringUserInfoContributesId"; //  组件id
    public static final String Action_GridVideo_SwapActionFields_kStringUserInfoExtensionId = "GridVideoSwapActionFields_kStringUserInfoExtensionId"; //  extension id
    public static final String Action_GridVideo_SwapActionFields_kStringUserInfoStreamId = "GridVideoSwapActionFields_kStringUserInfoStreamId"; //  流ID
    public static final String Action_GridVideo_SwapActionFields_kIntegerUserInfoOpenAppType = "GridVideoSwapActionFields_kIntegerUserInfoOpenAppType"; //  openappType
    public static final String Action_GridVideo_SwapActionFields_kIntegerUserInfoSeatId = "GridVideoSwapActionFields_kIntegerUserInfoSeatId"; //  seatId
    /**
     * The box keys again mirror the user list's left, top, width and height, all Integers.
     */
    public static final String Action_GridVideo_SwapActionFields_kIntegerUserInfoLeft = "GridVideoSwapActionFields_kIntegerUserInfoLeft"; //  x
    public static final String Action_GridVideo_SwapActionFields_kIntegerUserInfoTop = "GridVideoSwapActionFields_kIntegerUserInfoTop"; //  y
    public static final String Action_GridVideo_SwapActionFields_kIntegerUserInfoWidth = "GridVideoSwapActionFields_kIntegerUserInfoWidth"; //  width
    public static final String Action_GridVideo_SwapActionFields_kIntegerUserInfoHeight = "GridVideoSwapActionFields_kIntegerUserInfoHeight"; //  height

    //  设置分辨率相关数据
    public static final int Action_GridVideo_kMapSetFrameSize = 839176; // type: Map
    /**
     * These are the width and height keys, both Integer, of the Map sent with
     * Action_GridVideo_kMapSetFrameSize.
     */
    public static final String Action_GridVideo_SetFrameSizeFields_kIntegerFrameSizeWidth = "GridVideoSetFrameSizeFields_kIntegerFrameSizeWidth"; //  width
    public static final String Action_GridVideo_SetFrameSizeFields_kIntegerFrameSizeHeight = "GridVideoSetFrameSizeFields_kIntegerFrameSizeHeight"; //  height

    //  设置页面显示/隐藏状态
    public static final int Action_GridVideo_kBooleanSetPageActive = 839749; // type: Boolean

    //  加载页面数据字段
    public static final String Prop_GridVideo_LoadingViewFields_kStringWording = "GridVideoLoadingViewFields_kStringWording"; //  显示的文案
    /**
     * Together with the wording key above, these are the keys of the Map held in
     * Prop_GridVideo_kMapLoadingView: a String text and a Boolean visible flag. They follow the
     * same prefix rule even though they are declared apart from that property.
     */
    public static final String Prop_GridVideo_LoadingViewFields_kBooleanVisible = "GridVideoLoadingViewFields_kBooleanVisible"; //  是否显示
}
