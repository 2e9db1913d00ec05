// Stand-in for the live SDK's list of the room's users (the SDK core and the room server are not
// in the tree): the users the server sends, a page at a time, as the built UI code reads them.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.imodels.IUserModel;

import java.util.List;

import io.reactivex.Observable;

public interface OnlineUserVM {
    /** All the users loaded so far, each time a page more arrives or the room's users change. */
    Observable<List<IUserModel>> getObservableOfOnlineUser();

    /** Asks the server for the next page of users; it arrives on getObservableOfOnlineUser. */
    void loadMoreUser();

    /** Whether the users of this device's group may publish their media. */
    boolean enableMyGroupUsersPublish();

    /** The users this user may chat with in private (empty when none may be). */
    List<IUserModel> getPrivateUser();

    /** Each user brought onto the stage. */
    Observable<com.baijiayun.livecore.models.imodels.IMediaModel> getPublishSubjectOfActiveUserAdd();

    /** Each user taken off the stage. */
    Observable<com.baijiayun.livecore.models.imodels.IMediaModel> getPublishSubjectOfActiveUserRemove();

    /** Each user who could not be brought onto the stage (no seat left). */
    Observable<com.baijiayun.livecore.models.imodels.IMediaModel> getPublishSubjectOfActiveUserAddDeny();

    /** The room's groups by their id. */
    java.util.Map<Integer, com.baijiayun.livecore.models.LPGroupItem> getGroupMap();

    /** Each change of the room's groups. */
    Observable<List<com.baijiayun.livecore.models.LPGroupItem>> getObservableOfOnlineUserGroup();

    /** Puts the user out of the room. */
    void requestKickOutUser(String userId);

    /** The user in the room with this number, or null. */
    IUserModel getUserByNumber(String number);
}
