/*
 * Integer codes for online wording: one call function numbered 0 and one resource index whose
 * default is 1, leaving 0 unnamed in that group.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.online_wording;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("WeakerAccess")
public class ModelDefine {

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOnlineWordingOnlineWordingCallFunc {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOnlineWordingOnlineWordingResIndex {
    }

    // Define kCallFuncOnlineWordingList
    public static final int OnlineWording_kCallFuncOnlineWordingList = 0;



    // Define kOnlineWordingResIndexDefault
    public static final int OnlineWording_kOnlineWordingResIndexDefault = 1;


}
