// Stand-in for the live-class SDK's loaded video (the player core is not in the tree): a video's id
// and, for a three-part playback, its courseware outline.
package com.baijiayun.videoplayer.bean;

public class VideoItem {
    public long videoId;
    /** The token the player plays this video with. */
    public String playerToken;
    public TripartiteScreen tripartiteScreen;
    /** Length in seconds. */
    public int duration;
    /** The picture shown while only the sound plays, or null. */
    public String audioModeCover;
}
