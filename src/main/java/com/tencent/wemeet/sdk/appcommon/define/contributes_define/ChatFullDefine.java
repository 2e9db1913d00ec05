/*
 * Declares an empty public class that holds no constants or members.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class ChatFullDefine {
}
