/*
 * Defines the integer ids for the toolbox model. There are events (kEvent names, 0 to 21 without
 * repeats), call functions (kCallFunc or bare kGet/kSet/kUpdate/kMake names, 0 to 26 without
 * repeats) and a two-value third-party app layout type. The lists are interleaved rather than
 * grouped. The three empty annotations are source-only markers that no constant here refers to.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.toolbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * toolBox model定义
 */
public class ModelDefine {
    /**
     * Source-only marker for the event ids; it carries no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetToolBoxToolBoxEvent {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetToolBoxToolBoxCallFunc {}

    /**
     * Marker for the layout type pair at 0 and 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetToolBoxThirdPartyAppLayoutType {}

    public static final  int ToolBox_kEventDataSourceUpdated = 1; // 数据源已更新
    public static final  int ToolBox_kEventUpdateVisibilityChanged = 0; // 可见性变化
    /**
     * Call ids begin with kUpdateDataSource at 0, which shares its value with
     * kEventUpdateVisibilityChanged above, so the list a value belongs to must travel with it.
     */
    public static final  int ToolBox_kUpdateDataSource = 0; // 更新数据源(init)
    public static final  int ToolBox_kGetExtensionItem = 2; // 根据id获取扩展信息
    public static final  int ToolBox_kGetExtensionItems = 3; // 获取扩展列表
    public static final  int ToolBox_kGetFetchWebAppItems = 4;
    public static final  int ToolBox_kGetWebAppItems = 5; // 获取网页应用列表
    public static final  int ToolBox_kGetWebAppInfo = 6; // 获取网页应用信息
    public static final  int ToolBox_kSetCurrentOpenToolboxExtensionId = 8; // 跳转时需要同步当前打开的id
    /**
     * The local collect-state update is 15, while kUpdateWebAppCollectState is 12; these are two
     * separate calls.
     */
    public static final  int ToolBox_kCallFuncUpdateLocalWebAppCollectState = 15; // 更新本地网页应用收藏状态
    public static final  int ToolBox_kCallFuncUpdateSwitchToolboxAppBtnVisibility = 7; // 切换当前应用按钮可见性
    public static final  int ToolBox_kUpdateWebAppCollectState = 12; // 更新网页应用收藏状态
    /**
     * Value 10 is also kEventWebAppLoadItem, and 12 is both kUpdateWebAppCollectState and
     * kEventWebAppInstallStateChanged, so these cannot be told apart by number alone.
     */
    public static final  int ToolBox_kMakeRouterToolboxAppParams = 10; // 构造工具箱应用跳转参数
    public static final  int ToolBox_kCallFuncReportWebAppOpen = 13; // 上报网页应用打开
    public static final  int ToolBox_kSetClickCollectWebAppFrom = 18; // 设置点击收藏网页应用的来源
    public static final  int ToolBox_kEventWebAppLoadItem = 10; // 应用加载完成
    public static final  int ToolBox_kEventWebAppUnLoadItem = 11; // 应用取消加载完成
    public static final  int ToolBox_kEventWebAppInstallStateChanged = 12; // 网页应用收藏状态变更
    public static final  int ToolBox_kEventWebAppCacheInfoUpdated = 13; // 网页应用缓存信息更新
    public static final  int ToolBox_kEventWebAppCacheInfoQueryFailed = 14; // 网页应用缓存信息查询失败
    /**
     * Layout type values form a separate set; 0 (default) and 1 (audio) also coincide numerically
     * with ids such as kUpdateDataSource and kGetMenuVisible.
     */
    public static final  int ToolBox_kThirdPartyAppLayoutTypeDefault = 0; // 第三方应用默认样式
    public static final  int ToolBox_kThirdPartyAppLayoutTypeAudio = 1; // 第三方应用聆听样式
    public static final  int ToolBox_kEventAutoOpenToolboxApp = 7; // 自动开启工具箱应用
    public static final  int ToolBox_kEventUpdateToolboxAppBtn = 6; // 更新切换工具箱应用按钮
    public static final  int ToolBox_kEventWebAppAddItem = 5; // 添加应用完成
    public static final  int ToolBox_kEventWebAppRemoveItem = 4; // 删除应用完成
    public static final  int ToolBox_kEventAutoOpenMenu = 3; // 自动打开菜单
    public static final  int ToolBox_kEventWebAppItemsUpdate = 2; // 更新item
    public static final  int ToolBox_kEventWebAppCollectComplete = 8; // 网页应用收藏完成
    public static final  int ToolBox_kEventWebAppCollectSuccessTips = 9; // 网页应用收藏成功提示
    public static final  int ToolBox_kCallFuncGetWebAppCollectAbility = 14; // 获取网页应用收藏能力
    /**
     * The tip constants interleave: event NeedShowTip is 15, call NeedShowTip is 16, call ShowTip
     * is 17 and event ShowTip is 16. So 16 names both kEventShowTipAfterAutoOpenApp and
     * kCallFuncNeedShowTipAfterAutoOpenApp.
     */
    public static final  int ToolBox_kEventNeedShowTipAfterAutoOpenApp = 15; // 自动开启应用后是否需要显示tip
    public static final  int ToolBox_kCallFuncNeedShowTipAfterAutoOpenApp = 16; // 自动开启应用后是否需要显示tip
    public static final  int ToolBox_kCallFuncShowTipAfterAutoOpenApp = 17; // 是否需要显示Tip
    public static final  int ToolBox_kEventShowTipAfterAutoOpenApp = 16; // 是否需要显示Tip
    public static final  int ToolBox_kEventUpdateThirdPartAppVisible = 17; // 更新第三方应用入口是否可见
    public static final  int ToolBox_kEventExtensionIdDidChanged = 18; // 扩展ID变化
    public static final  int ToolBox_kCallFuncSetThirdPartAppVisible = 19; // 设置第三方应用入口是否可见
    public static final  int ToolBox_kCallFuncGetThirdPartAppVisible = 20; // 获取第三方应用入口是否可见
    public static final  int ToolBox_kCallFuncGetThirdPartAppLayoutType = 21; // 获取第三方应用样式
    public static final  int ToolBox_kCallFuncHadCloseThirdWebApp = 22; // 点击关闭后需要进行标记
    /**
     * 21 is the highest value among the kEvent names.
     */
    public static final  int ToolBox_kEventHadOpenWebAppShowFloatContainer = 21; // 显示网页应用的容器
    public static final  int ToolBox_kCallFuncUpdateExtensionRedDotInfo = 23; // 更新插件红点信息
    public static final  int ToolBox_kEventExtensionRedDotInfoChanged = 19; // 当前扩展的红点信息变化
    public static final  int ToolBox_kEventWebAppRemoveComplete = 20; // 删除流程结束
    /**
     * 26 is the highest call value in the class; the kGet constants below fill call values 9, 24,
     * 25 and 1.
     */
    public static final  int ToolBox_kCallFuncRemoveWebAppAbility = 26; // 获取网页应用移除能力
    public static final  int ToolBox_kGetCurrentOpenToolboxExtensionInfo = 9; // 获取当前打开的扩展信息
    public static final  int ToolBox_kGetAppTipsVisible = 24; // 当前显示的Tip类型
    public static final  int ToolBox_kGetCurrentOpenToolboxExtensionId = 25; // 获取当前工具箱打开的应用id
    /**
     * kGetMenuVisible takes call value 1, which kEventDataSourceUpdated also uses.
     */
    public static final  int ToolBox_kGetMenuVisible = 1; // 获取menu菜单是否是可见的

}
