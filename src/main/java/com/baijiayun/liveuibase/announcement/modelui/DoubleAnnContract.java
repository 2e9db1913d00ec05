package com.baijiayun.liveuibase.announcement.modelui;

import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;

/**
 * The page showing the room's notice and its group's notice side by side.
 */
public interface DoubleAnnContract {
    interface View {
        void setPresenter(Presenter presenter);

        void setNoticeInfo(IAnnouncementModel model);

        /** type: 1001 room notice only, 1002 with the notice's details shown; groupType 0: no group. */
        void setType(int type, int groupType);
    }

    interface Presenter extends BasePresenter {
    }
}
