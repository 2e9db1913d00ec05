/*
 * An empty class: it declares no fields, methods or constants.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.meeting_info;

public class ModelDefine {
}
