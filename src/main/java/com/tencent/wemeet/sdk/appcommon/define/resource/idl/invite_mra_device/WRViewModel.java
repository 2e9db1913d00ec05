/*
 * Holds identifiers for a screen-cast and device-call dialog as static final constants, so javac
 * copies each value into the code that reads it, and a changed number takes effect only after
 * those callers are recompiled. The Action constants cover clicks and input changes, and the Prop
 * constants cover state. The String constants name entries inside the map-typed props ButtonStyle,
 * StatelessHolder and TipsStyle.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.invite_mra_device;

public class WRViewModel {
  // 投屏/呼叫设备 
  public final static int Action_InviteMraDevice_kClickAdvanceSettings = 761176;  // click, 高级设置
  public final static int Action_InviteMraDevice_kClickButton = 467021;  // click, 按钮触发
  public final static int Action_InviteMraDevice_kClickClose = 994401;  // click, 关闭
  public final static int Action_InviteMraDevice_kClickSelectCluster = 129840;  // click, 触发点击选择集群区域
  public final static int Action_InviteMraDevice_kClickSelectProtocol = 844371;  // click, 触发点击选择协议区域
  /**
   * Carries the chosen cluster id as an integer. The currently selected id is a separate prop,
   * Prop_InviteMraDevice_kIntegerClusterCurrentSelectId, with value 1015017, not 158956.
   */
  public final static int Action_InviteMraDevice_kIntegerSelectClusterId = 158956;  // integer, 选中集群id
  public final static int Action_InviteMraDevice_kIntegerSelectProtocolType = 989120;  // integer, 选中的协议
  public final static int Action_InviteMraDevice_kStringUpdateInputContent = 793230;  // string, 输入框变更
  /**
   * The two array props hold the choices for the cluster and protocol selectors, while the
   * kStringCurrent props hold the text of the current choice.
   */
  public final static int Prop_InviteMraDevice_kArrayClusterList = 1092100;  // array, 集群列表
  public final static int Prop_InviteMraDevice_kArrayProtocolTypeArray = 644750;  // array, 协议类型列表
  public final static int Prop_InviteMraDevice_kBooleanAdvanceSettingsFolded = 172420;  // boolean, 高级设置区域折叠
  public final static int Prop_InviteMraDevice_kBooleanInputEnabled = 415242;  // boolean, 输入框是否可输入
  public final static int Prop_InviteMraDevice_kBooleanSelectClusterEnabled = 438479;  // boolean, 是否可点击区域
  public final static int Prop_InviteMraDevice_kBooleanSelectProtocolTypeEnabled = 517647;  // boolean, 是否可点击区域
  public final static int Prop_InviteMraDevice_kIntegerClusterCurrentSelectId = 1015017;  // integer, 集群当前选中id
  public final static int Prop_InviteMraDevice_kIntegerProtocolTypeSelectId = 1094733;  // integer, 协议当前选中id
  public final static int Prop_InviteMraDevice_kMapButtonStyle = 548396;  // map, 按钮样式
  /**
   * Its entries are named by the StatelessHolderFields String constants below, starting with the
   * dialog title key.
   */
  public final static int Prop_InviteMraDevice_kMapStatelessHolder = 147993;  // map, 占位属性
  public final static int Prop_InviteMraDevice_kMapTipsStyle = 411428;  // map, TipsStyle
  public final static int Prop_InviteMraDevice_kStringCurrentCluster = 166929;  // string, 当前集群名
  public final static int Prop_InviteMraDevice_kStringCurrentProtocol = 586926;  // string, 当前协议方式
  public final static int Prop_InviteMraDevice_kStringInputPlaceholder = 532940;  // string, 输入框占位文案
  /**
   * Each key string is the constant's name without the Prop_ prefix, with InviteMraDevice joined
   * straight to the fields group. For example,
   * Prop_InviteMraDevice_ButtonStyleFields_kStringButtonStyleTitle gives
   * InviteMraDeviceButtonStyleFields_kStringButtonStyleTitle.
   */
  public final static String Prop_InviteMraDevice_ButtonStyleFields_kStringButtonStyleTitle = "InviteMraDeviceButtonStyleFields_kStringButtonStyleTitle";  // string
  public final static String Prop_InviteMraDevice_ButtonStyleFields_kBooleanButtonStyleEnabled = "InviteMraDeviceButtonStyleFields_kBooleanButtonStyleEnabled";  // boolean
  public final static String Prop_InviteMraDevice_StatelessHolderFields_kStringStatelessUiDataTitle = "InviteMraDeviceStatelessHolderFields_kStringStatelessUiDataTitle";  // string, 弹窗标题
  public final static String Prop_InviteMraDevice_StatelessHolderFields_kStringStatelessUiDataCallingStatusTips = "InviteMraDeviceStatelessHolderFields_kStringStatelessUiDataCallingStatusTips";  // string, 呼叫状态下的tips
  public final static String Prop_InviteMraDevice_StatelessHolderFields_kStringStatelessUiDataProtocalTitle = "InviteMraDeviceStatelessHolderFields_kStringStatelessUiDataProtocalTitle";  // string, 协议选择模块标题
  public final static String Prop_InviteMraDevice_StatelessHolderFields_kStringStatelessUiDataClusterListTitle = "InviteMraDeviceStatelessHolderFields_kStringStatelessUiDataClusterListTitle";  // string, 集群选择模块标题
  public final static String Prop_InviteMraDevice_StatelessHolderFields_kStringStatelessUiDataInputTitle = "InviteMraDeviceStatelessHolderFields_kStringStatelessUiDataInputTitle";  // string, 输入框标题
  /**
   * Unlike its sibling keys, this entry is integer-typed. The key text keeps the spelling
   * MaxLenght, so a lookup written with any other spelling will not match.
   */
  public final static String Prop_InviteMraDevice_StatelessHolderFields_kIntegerStatelessUiDataInputMaxLenght = "InviteMraDeviceStatelessHolderFields_kIntegerStatelessUiDataInputMaxLenght";  // integer, 输入框最大长度
  public final static String Prop_InviteMraDevice_StatelessHolderFields_kStringStatelessUiDataAdvanceSettingsTitle = "InviteMraDeviceStatelessHolderFields_kStringStatelessUiDataAdvanceSettingsTitle";  // string, 高级配置标题
  /**
   * The three TipsStyleFields keys share the TipsStyle stem of Prop_InviteMraDevice_kMapTipsStyle
   * and cover text, a visibility flag and a colour held as a string.
   */
  public final static String Prop_InviteMraDevice_TipsStyleFields_kStringTipsStyleText = "InviteMraDeviceTipsStyleFields_kStringTipsStyleText";  // string, 文案
  public final static String Prop_InviteMraDevice_TipsStyleFields_kBooleanTipsStyleVisible = "InviteMraDeviceTipsStyleFields_kBooleanTipsStyleVisible";  // boolean, 显隐
  public final static String Prop_InviteMraDevice_TipsStyleFields_kStringTipsStyleColor = "InviteMraDeviceTipsStyleFields_kStringTipsStyleColor";  // string, 颜色
} // End of WRViewModel
