// Stand-in for the live SDK's notice of a deleted graphic-live post (the SDK core is not in the
// tree).
package com.baijiayun.livecore.models.graphiclive;

public class LPGraphicLiveDeleteModel {
    /** The id of the post taken down. */
    public String graphicId;
}
