// Stand-in for the live-class SDK's key-value message (the SDK core is not in the tree): one value the
// room shares under a key, as broadcast to everyone in the room.
package com.baijiayun.livecore.models;

public class LPKVModel {
    public String key;
    public Object value;
}
