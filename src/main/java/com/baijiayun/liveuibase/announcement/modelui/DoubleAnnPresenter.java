/*
 * Keeps the type and group type given at creation, hands them to the view in subscribe, and
 * forwards each announcement model to the view unchanged.
 */
package com.baijiayun.liveuibase.announcement.modelui;

import com.baijiayun.livecore.models.imodels.IAnnouncementModel;

public class DoubleAnnPresenter implements DoubleAnnContract.Presenter,IAnnouncementUI{
    public DoubleAnnContract.View view;
    public int type;
    public int groupType;

    public DoubleAnnPresenter(DoubleAnnContract.View view, int type,int groupType) {
        this.view = view;
        this.type = type;
        this.groupType = groupType;
    }

    @Override
    public void subscribe() {
        view.setType(type,groupType);
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public NoticeInfo getNotice() {
        return null;
    }

    @Override
    public void setNoticeInfo(IAnnouncementModel model) {
        // No filtering happens here; the view decides which panel the model fills.
        view.setNoticeInfo(model);
    }
}
