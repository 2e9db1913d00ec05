// Stand-in for the live-class SDK's playback outline entry (the SDK core is not in the tree): a
// document's name (type 0) or one of its pages, with the time the page was shown.
package com.baijiayun.playback.bean.roomOutline;

import java.io.Serializable;

public class RoomOutlineBean implements Serializable {
    /** 0: the document's name heading its pages; 1: a page. */
    private int type;
    private String docId;
    private String docName;
    /** The page's text (its title). */
    private String text;
    private String pageUrl;
    /** When the page was shown, in ms from the start of the playback. */
    private int offsetTimeStampMs;
    private boolean selected;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public int getOffsetTimeStampMs() {
        return offsetTimeStampMs;
    }

    public void setOffsetTimeStampMs(int offsetTimeStampMs) {
        this.offsetTimeStampMs = offsetTimeStampMs;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
