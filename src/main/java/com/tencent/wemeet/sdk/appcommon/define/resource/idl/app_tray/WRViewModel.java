/*
 * Declares one int prop code for an app tray, inlined by javac.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.app_tray;

public class WRViewModel {
    public static final int Prop_AppTray_kThirdPartAppsUpdate = 730079;
}
