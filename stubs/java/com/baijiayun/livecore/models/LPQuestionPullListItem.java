// Stand-in for the live SDK's one message of a question's thread (the SDK core and the room server are not in the tree):
// the question or an answer, who wrote it and when.
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPUserModel;

public class LPQuestionPullListItem {
    public LPUserModel from;
    public String content;
    public long time;
}
