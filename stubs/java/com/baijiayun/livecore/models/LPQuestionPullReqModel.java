// Stand-in for the live SDK's question-and-answer page request (the SDK core and the room server are not in the tree):
// which page of the room's questions to fetch, by status and whose.
package com.baijiayun.livecore.models;

public class LPQuestionPullReqModel {
    public int page;
    public int countPerPage;
    /** The statuses asked for, as bits (see QuestionStatus). */
    public int status;
    /** 1 for the asker's own questions only. */
    public int isSelf;
}
