package com.baijiayun.liveuibase.announcement.modelui;

import com.baijiayun.livecore.models.imodels.IAnnouncementModel;

/**
 * One page of the announcement window: it shows a notice, and an editing page hands back what
 * was typed.
 */
public interface IAnnouncementUI {
    /** The notice typed on this page, or null on a page that only shows notices. */
    NoticeInfo getNotice();

    void setNoticeInfo(IAnnouncementModel model);
}
