/*
 * Declares an empty public class that holds nothing.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class HomeNavigationExtensionDef {
}
