// Stand-in for the live-class SDK's chat message payload (the SDK core is not in the tree): the
// non-text part of a message, an emoji by its key, a picture by its address and size, or a reward
// (a gift by its name and picture, or cash) with its price.
package com.baijiayun.livebase.models;

public class LPMessageDataModel extends LPDataModel {
    public String type;
    public String key;
    public String url;
    public int width;
    public int height;
    public String giftName;
    public String giftImg;
    public String price;
}
