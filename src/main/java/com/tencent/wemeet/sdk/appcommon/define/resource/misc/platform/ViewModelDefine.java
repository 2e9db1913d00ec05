/*
 * Integer codes for desktop tips, the tray menu and the app menu. Each group follows an empty
 * marker annotation and shares a name prefix. The annotations are kept only in source and have no
 * members, so nothing ties a constant to its group. Groups reuse small numbers: 1 is at once an
 * image tip type, a new-feature tip mode, the join-meeting tray item, a separator item type, the
 * login menu type and the feedback action, so a value only means something within its own group.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.misc.platform;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户端定义的 Native 侧的 JS 接口
 */
@SuppressWarnings({"unused", "JavadocLinkAsPlainText"})
public class ViewModelDefine {

    // Tip content kinds run 1 to 3 with no 0, so a zeroed field matches none of them.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDesktopTipsTipsType {
    }

    /**
     * 图片
     */
    public static final int DesktopTips_kTipsTypeImage = 1;

    /**
     * 图片+文字
     */
    public static final int DesktopTips_kTipsTypeImageText = 2;

    /**
     * 文字
     */
    public static final int DesktopTips_kTipsTypeText = 3;


    // Unlike the tip types, tip modes start at 0, and 0 is the unknown mode.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDesktopTipsTipsMode {
    }

    /**
     * 提示模式-未知
     */
    public static final int DesktopTips_kTipsModeUnKnown = 0;

    /**
     * 提示模式-新功能
     */
    public static final int DesktopTips_kTipsModeNew = 1;

    /**
     * 提示模式-历史
     */
    public static final int DesktopTips_kTipsModeHistory = 2;


    // Tray item ids run 1 to 9 with no gaps or repeats, so each id names exactly one entry.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetTrayMenuMenuItemId {
    }

    /**
     * 加入会议
     */
    public static final int TrayMenu_kMenuItemIdJoinMeeting = 1;

    /**
     * 快速会议
     */
    public static final int TrayMenu_kMenuItemIdQuickMeeting = 2;

    /**
     * 预定会议
     */
    public static final int TrayMenu_kMenuItemIdScheduleMeeting = 3;

    /**
     * 离开会议
     */
    public static final int TrayMenu_kMenuItemIdLeaveMeeting = 4;

    /**
     * 结束会议
     */
    public static final int TrayMenu_kMenuItemIdDissolveMeeting = 5;

    /**
     * 打开 TM
     */
    public static final int TrayMenu_kMenuItemIdOpenWemeet = 6;

    /**
     * 消息中心
     */
    public static final int TrayMenu_kMenuItemIdMessageCenter = 7;

    /**
     * 检查更新
     */
    public static final int TrayMenu_kMenuItemIdUpdate = 8;

    /**
     * 退出
     */
    public static final int TrayMenu_kMenuItemIdQuit = 9;


    // Item types 1 and 2 tell a separator from a content entry; the item ids above reuse 1 and 2,
    // so the two groups must not be mixed.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetTrayMenuMenuItemType {
    }

    /**
     * 分隔线
     */
    public static final int TrayMenu_kMenuItemTypeSplit = 1;

    /**
     * 内容
     */
    public static final int TrayMenu_kMenuItemTypeContent = 2;


    // Menu types 0 to 3 choose among the logged-out, logged-in, host and member menus.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetTrayMenuMenuType {
    }

    /**
     * 未登录菜单
     */
    public static final int TrayMenu_kMenuTypeUnLogin = 0;

    /**
     * 登录菜单
     */
    public static final int TrayMenu_kMenuTypeLogin = 1;

    /**
     * 主持人菜单
     */
    public static final int TrayMenu_kMenuTypeHost = 2;

    /**
     * 成员菜单
     */
    public static final int TrayMenu_kMenuTypeMember = 3;

    // App menu actions are numbered 1 to 5 with no 0.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAppMenuAction {
    }

    /**
     * 意见反馈
     */
    public static final int AppMenu_kActionFeedback = 1;

    /**
     * 卸载音频驱动
     */
    public static final int AppMenu_kActionUnloadAudioPlugin = 2;

    /**
     * 是否显示吐个槽提示框
     */
    public static final int AppMenu_kActionIfShowTugecao = 3;

    /**
     * 确认是否卸载音频驱动
     */
    public static final int AppMenu_kActionConfirmAudioDriverUninstall = 4;

    /**
     * 激活远控窗口
     */
    public static final int AppMenu_kActionActivateRemoteControlWindow = 5;

}
