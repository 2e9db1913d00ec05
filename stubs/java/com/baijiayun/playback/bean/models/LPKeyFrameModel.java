// Stand-in for the live-class SDK's playback mark (the SDK core is not here): a point of a
// playback the teacher marked, its note and its time ("mm:ss" or "hh:mm:ss").
package com.baijiayun.playback.bean.models;

public class LPKeyFrameModel {
    public String desc;
    public String timeOffset;
    /** The mark the list highlights. */
    public boolean isSelected;
}
