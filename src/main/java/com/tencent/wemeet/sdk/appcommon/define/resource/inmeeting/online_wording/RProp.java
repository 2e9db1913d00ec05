/*
 * Stateless class with only an explicit public no-argument constructor.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.online_wording;

public class RProp {

    public RProp() {
    }
}
