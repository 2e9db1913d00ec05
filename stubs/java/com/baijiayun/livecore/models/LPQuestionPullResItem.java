// Stand-in for the live SDK's question of the room (the SDK core and the room server are not in the tree):
// its id, status bits, last change and its thread (question then answers).
package com.baijiayun.livecore.models;

import java.util.ArrayList;

public class LPQuestionPullResItem {
    public String id;
    public int status;
    public long lastTime;
    public ArrayList<LPQuestionPullListItem> itemList = new ArrayList<>();
}
