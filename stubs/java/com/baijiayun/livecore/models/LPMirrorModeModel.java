// Stand-in for the live-class SDK's mirror-mode message (the SDK core is not here): which way the
// room mirrors a user's video, for one user or (isToAll) for everyone; 1 is mirrored, 0 not.
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

public class LPMirrorModeModel extends LPDataModel {
    public String userId;
    public boolean isToAll;
    public int horizonMirrorMode;
    public int verticalMirrorMode;
}
