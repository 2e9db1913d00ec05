// Stand-in for the live SDK's broadcast notice (the SDK core is not in the tree): the teacher's
// speech to the whole room began (status true) or ended.
package com.baijiayun.livecore.models;

public class LPBroadcastModel {
    public boolean status;
}
