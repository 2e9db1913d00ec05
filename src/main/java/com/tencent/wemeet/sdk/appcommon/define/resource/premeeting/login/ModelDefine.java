/*
 * Declares an empty class with no fields, methods or nested types.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.login;

public class ModelDefine {
}
