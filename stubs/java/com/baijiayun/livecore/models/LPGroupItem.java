// Stand-in for the live SDK's group entry of a room (the SDK core and the room server are not in
// the tree): a group by its id with the group's own model (its name).
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.GroupItem;

public class LPGroupItem {
    public int id;
    public GroupItem groupItemModel;

    public LPGroupItem(int id) {
        this.id = id;
    }
}
