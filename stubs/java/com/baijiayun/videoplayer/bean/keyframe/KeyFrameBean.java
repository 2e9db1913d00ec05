// Stand-in for the live-class SDK's key frame of a video (the player core is not in the tree): a
// point of the video with its name, picture and time ("hh:mm:ss").
package com.baijiayun.videoplayer.bean.keyframe;

import java.io.Serializable;

public class KeyFrameBean implements Serializable {
    public String name;
    public String imageUrl;
    public String timeOffset;
}
