/*
 * Implements the PPTStatusListener callbacks with empty bodies, so a caller can subclass it and
 * override only the events it needs.
 */
package com.baijiayun.livecore.ppt.listener;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;

import java.util.Objects;

public class SimplePPTStatusListener implements PPTStatusListener {
    @Override
    public void onAnimPPTLoadStart() {
    }

    @Override
    public void onAnimPPTLoadFinish() {

    }

    @Override
    public void onPPTViewAttached() {

    }

    @Override
    public void onPPTError(LPError error) {
        Objects.toString(error);
    }

    @Override
    public void onPageChange(LPAnimPPTPageChangeEndModel pptModel, String currentPageIndex) {
    }

    @Override
    public void onH5PageCountChange(String whiteBoardID, int pageCount) {

    }
}
