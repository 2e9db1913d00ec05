// Stand-in for the live-class SDK's shared web page state (the SDK core is not in the tree): the page
// the teacher opened for the class.
package com.baijiayun.livecore.models;

public class LPWebPageInfoModel {
    /** Who opened the page (a user number). */
    public String id;
    public String url;
    /** 1 while the page is open for the class, 0 once taken back. */
    public int status;
    /** 1 when students may operate the page. */
    public int allowOperate;
    /** 0: the page was opened or taken back; 1: only its settings changed. */
    public int actionType;

    public boolean isOpenStatus() {
        return status == 1;
    }
}
