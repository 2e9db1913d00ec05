package com.baijiayun.liveuibase.ppt.quickswitchppt;

import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.liveuibase.base.RouterListener;

import java.util.List;

/**
 * The quick page switcher of the courseware: the dialog lists the whiteboard and document pages,
 * the presenter turns, adds and deletes pages in the room.
 */
public interface SwitchPPTContract {
    interface View {
        void setPresenter(Presenter presenter);

        /** The page shown now (boards first, then document pages). */
        void setIndex(int index);

        /** The furthest page the teacher has shown. */
        void setMaxIndex(int index);

        void docListChanged(List<LPDocModel> docModels);

        /** editMode: the room edits its pages (no adding); isTypeTraining: a training room. */
        void setType(boolean editMode, boolean isTypeTraining);

        void close();
    }

    interface Presenter extends BasePresenter {
        RouterListener getRouter();

        /** Whether the room is relaying another class (its pages are not changed here). */
        boolean isBroadcasting();

        /** Whether this user may turn, add and delete pages. */
        boolean canOperateDocumentControl();

        void addPage();

        void delPage(int pageId);

        void changePage(int pageId);

        /** Asks for the page list again (it arrives through docListChanged). */
        void changeDocList();

        void setSwitchPosition(int position);
    }
}
