/*
 * An empty class that declares no fields or methods.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class ScheduleExtensionDef {
}
