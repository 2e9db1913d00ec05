// Stand-in for the live-class SDK's base of the room's data models (the SDK core is not in the
// tree): what a room message is parsed into.
package com.baijiayun.livebase.models;

import java.io.Serializable;

public class LPDataModel implements Serializable {
}
