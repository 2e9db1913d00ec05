// Stand-in for the live-class SDK's key frames of a video (the player core is not in the tree).
package com.baijiayun.videoplayer.bean.keyframe;

import java.io.Serializable;
import java.util.List;

public class KeyFrameModel implements Serializable {
    public List<KeyFrameBean> list;
}
