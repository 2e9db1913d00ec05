/*
 * Connects an edit view to the announcement being edited: subscribe loads the stored model into
 * the view, and getNotice reads the current edits back from the view rather than from that model.
 */
package com.baijiayun.liveuibase.announcement.modelui;

import com.baijiayun.livecore.models.imodels.IAnnouncementModel;

public class EditAnnPresenter implements EditAnnContract.Presenter,IAnnouncementUI{
    public EditAnnContract.View view;
    public IAnnouncementModel model;

    public EditAnnPresenter(EditAnnContract.View view,IAnnouncementModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void subscribe() {
        view.initInfo(model);
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public NoticeInfo getNotice() {
        return view.getNoticeInfo();
    }

    @Override
    public void setNoticeInfo(IAnnouncementModel model) {

    }
}
