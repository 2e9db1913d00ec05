/*
 * Declares an empty holder class with no constants or annotations.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.meeting_room_selector;

public class ModelDefine {
}
