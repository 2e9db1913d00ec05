// Stand-in for the live-class SDK's short-video list item (the SDK is not in the tree): a video of
// the list by its id and play token, with its title and cover picture.
package com.baijiayun.videoplayer.ui.bean;

public class VideoInfoModel {
    public long videoId;
    public String token;
    public String title;
    public String prefaceUrl;
}
