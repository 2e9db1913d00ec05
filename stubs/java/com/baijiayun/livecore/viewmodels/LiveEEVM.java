// Stand-in for the live SDK's enterprise-live state (the SDK core and the room server are not in
// the tree): the graphic live's posts and settings as the built UI code reads them.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDeleteModel;

import io.reactivex.Observable;

public interface LiveEEVM {
    /** Asks for the page [page] of posts (0: the newest page). */
    Observable<LPGraphicLiveDataModel> requestGraphicLiveData(int page);

    /** The graphic live's settings as last known. */
    LPGraphicLiveConfigModel getGraphicConfig();

    /** The settings each time they change. */
    Observable<LPGraphicLiveConfigModel> getObservableOfGraphicLiveConfigChange();

    /** Each post as it is published. */
    Observable<LPGraphicLiveContentModel> getObservableOfGraphicLiveNewMessage();

    /** Each post taken down. */
    Observable<LPGraphicLiveDeleteModel> getObservableOfGraphicLiveDeleteMessage();
}
