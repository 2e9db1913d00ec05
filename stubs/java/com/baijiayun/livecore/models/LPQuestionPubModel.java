// Stand-in for the live SDK's change of a question sent to the room (the SDK core and the room server are not in the tree):
// a question answered, published or taken back, with its thread and the room's counts.
package com.baijiayun.livecore.models;

import java.util.ArrayList;

public class LPQuestionPubModel {
    public String id;
    public int status;
    public long lastTime;
    /** The asker's number. */
    public String owner;
    public ArrayList<LPQuestionPullListItem> content;
    public LPQuestionCategoryModel categoryModel;
}
