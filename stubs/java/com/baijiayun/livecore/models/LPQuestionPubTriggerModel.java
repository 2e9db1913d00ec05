// Stand-in for the live SDK's request to answer, publish or take back a question (the SDK core and the room server are not in the tree):
// the question's id, its new status bits, the answer (if any) and who acts.
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.imodels.IUserModel;

public class LPQuestionPubTriggerModel {
    public String id;
    public int status;
    public String content;
    public IUserModel user;

    public LPQuestionPubTriggerModel(String id, int status, IUserModel user) {
        this.id = id;
        this.status = status;
        this.user = user;
    }

    public LPQuestionPubTriggerModel(String id, int status, String content, IUserModel user) {
        this(id, status, user);
        this.content = content;
    }
}
