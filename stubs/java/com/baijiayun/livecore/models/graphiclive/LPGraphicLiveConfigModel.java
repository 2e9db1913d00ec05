// Stand-in for the live SDK's graphic-live settings (the SDK core is not in the tree): who hosts
// the graphic live and whether it is on.
package com.baijiayun.livecore.models.graphiclive;

public class LPGraphicLiveConfigModel {
    /** The host's picture. */
    public String hostAvatarUrl;
    /** The host's name shown on the posts. */
    public String hostNickname;
    /** 1 while the graphic live is on. */
    public int status;
}
