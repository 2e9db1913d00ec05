// Stand-in for the live SDK's graphic-live post (the SDK core is not in the tree): one post of a
// graphic (text and picture) live, as the graphic-live list shows it.
package com.baijiayun.livecore.models.graphiclive;

import java.util.List;

public class LPGraphicLiveContentModel {
    /** The post's id. */
    public String graphicId;
    /** When it was published, as "yyyy-MM-dd HH:mm:ss". */
    public String createTime;
    /** Its text (HTML as the server sends it). */
    public String content;
    /** The addresses of its pictures. */
    public List<String> imageUrls;
}
