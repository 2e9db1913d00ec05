package com.baijiayun.liveuibase.announcement.modelui;

import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;

/**
 * The page where the teacher edits the notice.
 */
public interface EditAnnContract {
    interface View {
        /** Fills the fields with the notice now in force. */
        void initInfo(IAnnouncementModel model);

        /** What the teacher typed. */
        NoticeInfo getNoticeInfo();
    }

    interface Presenter extends BasePresenter {
    }
}
