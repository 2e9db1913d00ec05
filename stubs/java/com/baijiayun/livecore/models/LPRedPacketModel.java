// Stand-in for the live-class SDK's red packet rain (the SDK core is not here): how long the rain
// lasts, in seconds.
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

public class LPRedPacketModel extends LPDataModel {
    public int duration;
}
