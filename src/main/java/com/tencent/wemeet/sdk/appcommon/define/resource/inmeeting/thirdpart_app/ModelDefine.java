/*
 * Defines the integer ids for the third-party app model as plain int constants. By name they split
 * into an event list (kEvent names, values 0 to 7) and a call list (values 0 to 8). The two empty
 * annotations are source-only markers that no constant here refers to.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.thirdpart_app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ThirdPartApp model定义
 */
public class ModelDefine {
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetThirdPartAppThirdPartAppEvent {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetThirdPartAppThirdPartAppCallFunc {}

    

    /**
     * Event and call values overlap: 0 is both kEventUpdateVisibilityChanged and
     * kUpdateDataSource, so a value only has meaning once its list is known.
     */
    public static final  int ThirdPartApp_kEventDataSourceUpdated = 1; // 数据源已更新
    public static final  int ThirdPartApp_kEventHideMoreBtn = 3; // 关闭更多按钮
    public static final  int ThirdPartApp_kEventHideOfficialAppTips = 6; // 隐藏官方应用tips
    public static final  int ThirdPartApp_kEventHideThirdPartAppTips = 5; // 隐藏第三方应用tips
    public static final  int ThirdPartApp_kEventItemWillShow = 4; // 应用曝光
    public static final  int ThirdPartApp_kEventItemsUpdate = 2; // 应用列表更新
    public static final  int ThirdPartApp_kEventOpenThirdApp = 7; // 打开三方应用
    public static final  int ThirdPartApp_kEventUpdateVisibilityChanged = 0; // 更新第三方应用入口是否可见
    /**
     * Only kCallFuncFetchQuery among the call ids carries the kCallFunc prefix; the others are
     * recognisable only by lacking kEvent in their names.
     */
    public static final  int ThirdPartApp_kUpdateDataSource = 0; // 拉取第三方应用列表
    public static final  int ThirdPartApp_kGetItems = 1; // 获取应用itemIds列表
    public static final  int ThirdPartApp_kGetItemInfo = 2; // 根据id获取app信息
    public static final  int ThirdPartApp_kCallFuncFetchQuery = 3; // 主动拉取应用列表
    public static final  int ThirdPartApp_kClearItems = 4; // 清除数据
    public static final  int ThirdPartApp_kHideMoreBtnByClickItem = 5; // 点击item后隐藏更多菜单按钮
    /**
     * The two hide-tips actions are shifted between lists: events third-party 5 and official 6
     * become calls 7 and 8.
     */
    public static final  int ThirdPartApp_kHideOfficialAppTips = 8; // 隐藏官方应用tips
    public static final  int ThirdPartApp_kHideThirdPartAppTips = 7; // 隐藏第三方应用tips
    public static final  int ThirdPartApp_kItemWillShow = 6; // 应用曝光

}
