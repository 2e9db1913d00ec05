package com.baijiayun.liveuibase.announcement.modelui;

/**
 * A notice as the teacher edits it: its text and the address it links to.
 */
public class NoticeInfo {
    public String content;
    public String link;
}
