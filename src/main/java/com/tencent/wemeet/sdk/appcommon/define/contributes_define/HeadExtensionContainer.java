/*
 * Holds the contributes id of the home header extension container and the quick record extension
 * id.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class HeadExtensionContainer {
	// 首页头部扩展容器
    public static final String kHeadExtensionContainerContributesId = "contributes:home.head_extension_container";
    // 快速录制
    public static final String kQuickRecordExtensionId = "extension:quick_record";
}
