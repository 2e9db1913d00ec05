/*
 * Empty holder for waiting-room model codes; it declares no members.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.waiting_room;

public class ModelDefine {
}
