// Stand-in for the live SDK's new question sent to the room (the SDK core and the room server are not in the tree):
// who asked it, what, when, and the room's counts.
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPUserModel;

public class LPQuestionSendModel {
    public String id;
    public int status;
    public long lastTime;
    public String content;
    public LPUserModel from;
    public long time;
    public LPQuestionCategoryModel lpQuestionCategoryModel;
}
