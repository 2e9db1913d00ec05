// Stand-in for the live SDK's study-room state (the SDK core is not in the tree).
package com.baijiayun.livecore.viewmodels;

public interface StudyRoomVM {
    /** Whether the room is in study-room mode now. */
    boolean isStudyRoom();
}
