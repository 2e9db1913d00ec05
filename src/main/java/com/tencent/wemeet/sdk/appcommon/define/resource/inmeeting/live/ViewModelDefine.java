/*
 * Lists the three WatchLive entry sources as codes 1, 2 and 3, grouped under an empty source-only
 * annotation; 0 is not assigned.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.live;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWatchLiveFromType {
    }

    public static final int WatchLive_kFromTypeWebLive = 1;
    public static final int WatchLive_kFromTypeMeetingInfoPage = 2;
    public static final int WatchLive_kFromTypeLoginPage = 3;

}
