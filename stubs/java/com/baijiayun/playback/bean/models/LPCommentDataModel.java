// Stand-in for the live-class SDK's page of video comments (the SDK core is not in the tree).
package com.baijiayun.playback.bean.models;

import java.util.ArrayList;
import java.util.List;

public class LPCommentDataModel {
    /** How many comments the video has in all. */
    public int total;
    public List<LPCommentItemModel> comments = new ArrayList<>();

    public static class LPCommentItemModel {
        public String id;
        public String name;
        public String avatar;
        public String comment;
        /** When it was last changed, as the server writes it. */
        public String updateTime;
        /** Whether the viewer likes it. */
        public boolean isLike;
        /** Whether it is pinned at the top. */
        public boolean isTop;
        /** Whether the viewer wrote it (and may delete it). */
        public boolean currentUserComment;
    }
}
