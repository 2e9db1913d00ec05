// Stand-in for the live SDK's answer to a question page request (the SDK core and the room server are not in the tree):
// the page's questions, the status asked for and the room's counts.
package com.baijiayun.livecore.models;

import java.util.List;

public class LPQuestionPullResModel {
    public int status;
    public boolean isSelf;
    public List<LPQuestionPullResItem> list;
    public LPQuestionCategoryModel lpQuestionCategoryModel;
}
