// Stand-in for the live-class SDK's room group (the SDK core is not in the tree): a group of a
// room's users, by its id, with the name shown for it.
package com.baijiayun.livebase.models;

import java.io.Serializable;

public class GroupItem implements Serializable {
    public int id;
    public String name;

    public GroupItem(int id) {
        this.id = id;
    }
}
