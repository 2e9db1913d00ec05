// Stand-in for the live-class SDK's courseware (PPT) status callbacks (the SDK is not in the
// tree): the callbacks its adapter SimplePPTStatusListener implements.
package com.baijiayun.livecore.ppt.listener;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;

public interface PPTStatusListener {
    void onAnimPPTLoadStart();

    void onAnimPPTLoadFinish();

    void onPPTViewAttached();

    void onPPTError(LPError error);

    void onPageChange(LPAnimPPTPageChangeEndModel pptModel, String currentPageIndex);

    void onH5PageCountChange(String whiteBoardID, int pageCount);
}
