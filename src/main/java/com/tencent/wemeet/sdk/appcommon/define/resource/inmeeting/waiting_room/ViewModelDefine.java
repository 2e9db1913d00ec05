/*
 * Declares the actions and the animation types of the waiting-room notification, each as a small
 * set of ints under its own source-retained @IntDef.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.waiting_room;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {

    @IntDef({WaitingRoomNotification_kActionNoNotification, WaitingRoomNotification_kActionOpenWaitingRoom, WaitingRoomNotification_kActionClose})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWaitingRoomNotificationAction {
    }

    /**
     * Actions are numbered from 0, with NoNotification taking the value 0.
     */
    public final static int WaitingRoomNotification_kActionNoNotification = 0;
    public final static int WaitingRoomNotification_kActionOpenWaitingRoom = 1;
    public final static int WaitingRoomNotification_kActionClose = 2;

    @IntDef({WaitingRoomNotification_kNotificationAnimationTypeSlideIn, WaitingRoomNotification_kNotificationAnimationTypeFadeOut, WaitingRoomNotification_kNotificationAnimationTypeSlideOut})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWaitingRoomNotificationNotificationAnimationType {
    }

    /**
     * Animation types start at 1, not 0, so a default int of 0 matches none of them, and lint
     * flags a literal 0 wherever this annotation applies.
     */
    public final static int WaitingRoomNotification_kNotificationAnimationTypeSlideIn = 1;
    public final static int WaitingRoomNotification_kNotificationAnimationTypeFadeOut = 2;
    public final static int WaitingRoomNotification_kNotificationAnimationTypeSlideOut = 3;
}
