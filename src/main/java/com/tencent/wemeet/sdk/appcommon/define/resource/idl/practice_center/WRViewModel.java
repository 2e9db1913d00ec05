package com.tencent.wemeet.sdk.appcommon.define.resource.idl.practice_center;

/**
 * 
 * @ViewModel
 * 练习中心的web页面
 */
public class WRViewModel {
 /**
   * @Name          Action_PracticeCenter_BindWechatFields_kStringAuthCode
   * @Description   拿到待绑定的微信Code
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final String Action_PracticeCenter_BindWechatFields_kStringAuthCode = "PracticeCenterBindWechatFields_kStringAuthCode";
  /**
   * Second key of the kMapBindWechat map. It is sent together with kStringAuthCode in one map and
   * is declared without a doc block.
   */
  public static final String  Action_PracticeCenter_BindWechatFields_kStringState = "PracticeCenterBindWechatFields_kStringState";
  /**
   * @Name          Action_PracticeCenter_kMapBindWechat
   * @Description   进入页面，加载web页面
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        BindWechatFields
   */
  public static final int Action_PracticeCenter_kMapBindWechat = 0xb6682;

}
