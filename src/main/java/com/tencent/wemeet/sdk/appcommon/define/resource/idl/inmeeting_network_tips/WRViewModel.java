/*
 * Declares identifiers for a weak-network tips box: int constants name an action and a map
 * property, and each String constant's value is its own name with Prop_ removed and the module
 * joined to the fields group.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.inmeeting_network_tips;

public class WRViewModel {
  // 快速弱网提示框 
  public final static int Action_InMeetingNetworkTips_kMapDismissTips = 472556;  // map
  public final static int Prop_InMeetingNetworkTips_kMapBadNetworkTips = 1077263;  // map, 快速弱网提示框
  public final static String Prop_InMeetingNetworkTips_BadNetworkTipsFields_kStringContent = "InMeetingNetworkTipsBadNetworkTipsFields_kStringContent";  // string, 快速弱网提示文案
  public final static String Prop_InMeetingNetworkTips_BadNetworkTipsFields_kBooleanVisible = "InMeetingNetworkTipsBadNetworkTipsFields_kBooleanVisible";  // boolean, 快速弱网提示显隐
} // End of WRViewModel
