// Stand-in for the live-class SDK's toolbox model of a room (the SDK core and its room server are not
// in the tree): the class tools the teacher opens, with only the members the UI layer calls.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPWebPageInfoModel;

import io.reactivex.Observable;

public interface ToolBoxVM {
    /** The web page open for the class now, or null. */
    LPWebPageInfoModel getWebPageInfo();

    /** Opens, takes back or changes the class's web page for everyone. */
    void requestOpenWebPage(LPWebPageInfoModel model);

    /** Each change of the class's web page. */
    Observable<LPWebPageInfoModel> getObservableOfWebPageInfo();
}
