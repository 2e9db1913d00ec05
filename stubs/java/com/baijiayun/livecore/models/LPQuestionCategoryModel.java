// Stand-in for the live SDK's question counts of a room (the SDK core and the room server are not in the tree):
// all questions, those replied, replied but not published, and published.
package com.baijiayun.livecore.models;

public class LPQuestionCategoryModel {
    public int total;
    public int reply;
    public int replynopub;
    public int pub;
}
