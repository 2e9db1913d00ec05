/*
 * Defines the three toolbox tip arrow directions as int values 0 to 2, with a source-only marker
 * annotation for the group.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.toolbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * toolBox viewmodel定义
 */
public class ViewModelDefine {
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetToolBoxTipsType {}


    public static final  int ToolBox_kTipsTypeRight = 0; // 右箭头Tips
    public static final  int ToolBox_kTipsTypeBottom = 1; // 下箭头Tips
    public static final  int ToolBox_kTipsTypeTop = 2; // 上箭头Tips

}
