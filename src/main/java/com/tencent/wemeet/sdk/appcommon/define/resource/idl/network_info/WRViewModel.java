/*
 * Ids for network info: a hover action whose map holds one boolean key, and a check-click action
 * id.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.network_info;

public class WRViewModel {
    public final static int Action_NetworkInfo_kMapHoverNetworkInfo = 213540;
    public final static String Action_NetworkInfo_HoverNetworkInfoFields_kBooleanHover = "NetworkInfoHoverNetworkInfoFields_kBooleanHover";
    public final static int Action_NetworkInfo_kMapClickNetworkInfoCheck = 124944;
}
