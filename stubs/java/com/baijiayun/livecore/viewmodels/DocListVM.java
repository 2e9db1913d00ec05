// Stand-in for the live-class SDK's document list of a room (the SDK core and its room server are
// not in the tree).
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPDocModel;

import java.util.List;

public interface DocListVM {
    /** The pages of every document open in the room, whiteboard pages first. */
    List<LPDocModel> getDocList();

    /** Whether students may not page past the furthest page the teacher has shown. */
    boolean isDisableOverTeacherMaxPage();

    /** Asks the room for its whole document list again. */
    void requestDocAllReq();

    /** Each time the document list was loaded again. */
    io.reactivex.Observable<java.util.List<com.baijiayun.livecore.models.LPDocModel>> getObservableOfRefreshDocList();

    /** Asks for the homework list matching [keyword] ("" for all). */
    void requestHomeworkAllList(String keyword);
}
