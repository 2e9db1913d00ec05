package com.baijiayun.liveuibase.toolbox.livetimer;

import com.baijiayun.livebase.base.BasePresenter;

/**
 * The room timer: the window shows the time and its state, the presenter sends the teacher's
 * start, pause and end to the room.
 */
public interface TimerContract {
    interface View {
        void setPresenter(Presenter presenter);

        /** "start", "pause" or "continue": what the publish button does next. */
        void setButtonState(String buttonState);

        /** Shows the time in seconds as MM:SS. */
        void setTimer(long timer);

        void showCountDown(boolean countDown);

        void showTimerEnd();

        void showTimerPause(boolean showPause);

        void showViewWarning(boolean showWarning);
    }

    interface Presenter extends BasePresenter {
        boolean isLiveEE();

        void requestTimerStart(long startTime, long seconds, boolean isCountDown);

        void requestTimerPause(long startTime, long seconds, boolean isCountDown);

        void requestTimerEnd();
    }
}
