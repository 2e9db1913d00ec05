// Stand-in for the live-class SDK's courseware page (the SDK core is not in the tree): one page of a
// document shown in the room; docId "0" is the whiteboard.
package com.baijiayun.livecore.models;

public class LPDocModel {
    public String docId;
    public int pageId;
    /** The page's number in its document. */
    public int index;
    /** The page's picture. */
    public String url;
    public String name;
    /** Whether the document is an animated (web) one, which has no page picture. */
    public boolean isH5Doc;
}
