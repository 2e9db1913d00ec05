/*
 * Declares two profile page config item ids, 1 and 2, and the ProfileConfigId annotation that lets
 * lint check an int against exactly those two values.
 */
package com.tencent.wemeet.sdk.appcommon.define.ability_define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Account {
    // 配置项id，Profile：云会议profile页
    public static final int Profile_kIdPracticeCenter = 1;
    public static final int Profile_kIdShareToFriend = 2;

    /**
     * Source retention means only the compiler and lint see this check; at runtime the ids are
     * plain ints.
     */
    @IntDef({
            Profile_kIdPracticeCenter,
            Profile_kIdShareToFriend
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProfileConfigId {}
}
