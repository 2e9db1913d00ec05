// Stand-in for the live-class SDK's list of shop products (the SDK core is not in the tree): a page
// of products, as a search answers.
package com.baijiayun.livecore.models;

import java.util.ArrayList;
import java.util.List;

public class LPLiveProductListModel {
    public List<LPLiveProductModel> productModels = new ArrayList<>();
}
