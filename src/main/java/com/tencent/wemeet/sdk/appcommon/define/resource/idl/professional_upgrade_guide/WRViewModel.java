package com.tencent.wemeet.sdk.appcommon.define.resource.idl.professional_upgrade_guide;

/**
 * 
 * @ViewModel
 * 提醒用户升级专业版动画
 */
public class WRViewModel {
 /**
   * @Name          Action_ProfessionalUpgradeGuide_kBindBusinessInfo
   * @Description   绑定升级的业务信息
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_ProfessionalUpgradeGuide_kBindBusinessInfo = 0x26e69;

  /**
   * @Name          Action_ProfessionalUpgradeGuide_kClickClose
   * @Description   点击关闭提示动画
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_ProfessionalUpgradeGuide_kClickClose = 0x6cc5e;

  /**
   * @Name          Action_ProfessionalUpgradeGuide_kClickUpgrade
   * @Description   点击前去升级按钮
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Action_ProfessionalUpgradeGuide_kClickUpgrade = 0xd6eb7;

  /**
   * @Name          Prop_ProfessionalUpgradeGuide_kUpdateGuideTipInfo
   * @Description   更新显示引导提示
   * @Freq          按频控上报
   * @MainThread    true
   * @Fields        NA
   */
  public static final int Prop_ProfessionalUpgradeGuide_kUpdateGuideTipInfo = 0xab553;

}
