/*
 * Two enums give each modify kind and each period origin the lowercase string that identifies it.
 */
package com.tencent.wemeet.sdk.util.constant

object ViewDefineConstant {

    enum class ModifyType(val type:String)  {
        NORMAL("normal"),
        PERIOD("period"),
        PERIOD_SUB("periodsub");
    }

    enum class ModifyTypePeriodFrom(val type:String)  {
        HOME("home"),
        PERIOD_LIST("periodlist");
    }
}
