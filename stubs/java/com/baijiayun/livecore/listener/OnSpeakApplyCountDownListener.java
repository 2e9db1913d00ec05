// Stand-in for the live SDK's listener of a raised hand's wait (the SDK core is not in the tree).
package com.baijiayun.livecore.listener;

public interface OnSpeakApplyCountDownListener {
    /** counter seconds of timeOut have passed without an answer. */
    void onTimeCountDown(int counter, int timeOut);

    /** No answer came in time. */
    void onTimeOut();
}
