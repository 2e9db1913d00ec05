// Stand-in for the live SDK's page of graphic-live posts (the SDK core is not in the tree).
package com.baijiayun.livecore.models.graphiclive;

import java.util.List;

public class LPGraphicLiveDataModel {
    /** The page number; pages count down towards older posts, page 1 being the oldest. */
    public int page;
    /** The posts of the page. */
    public List<LPGraphicLiveContentModel> list;
}
