/*
 * Declares no constants, fields or methods; the class is empty.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.record;

public class ViewModelDefine {
}
