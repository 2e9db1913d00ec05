// Stand-in for the live-class SDK's album entry (the SDK core is not in the tree): one video of an
// album, with the token to play it once it has been fetched.
package com.baijiayun.videoplayer.bean;

public class AlbumInfoModel {
    public long videoUnique;
    public String name;
    /** The picture shown for the video in the album list. */
    public String prefaceUrl;
    /** 1 when the video can no longer be played. */
    public int isExpired;
    public String playerToken;
}
