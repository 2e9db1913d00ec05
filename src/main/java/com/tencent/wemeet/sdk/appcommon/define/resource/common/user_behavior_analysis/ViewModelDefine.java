/*
 * Declares an empty class with no fields or methods for this package.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.user_behavior_analysis;

public class ViewModelDefine {
}
