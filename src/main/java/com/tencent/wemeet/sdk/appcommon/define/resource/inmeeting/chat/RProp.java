/*
 * Holds integer property ids for two chat view models, each group introduced by a source-retention
 * marker annotation, so only the int values exist at run time and are inlined into callers.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {

  /**
   * Its two ids are consecutive, 180900 and 180901, and neither repeats the emoji chat id below.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface WRPropPrivateChatAuthorityVmPrivateChatAuthorityVm {};

  //允许私聊用户列表
  public static final int PrivateChatAuthorityVm_kAllowChatList = 180900;
  //隐藏更多高级菜单
  public static final int PrivateChatAuthorityVm_kHideMenu = 180901;

  @Retention(RetentionPolicy.SOURCE)
  public @interface WRPropEmojiChatVmEmojiChatVm {};

  //展示或隐藏弹幕消息
  public static final int EmojiChatVm_kShowOrHideBulletMsg = 180506;

}
