/*
 * Dispatches draw-control messages on the Looper it is built with: message code 1 calls startDraw
 * on the stored DrawInterface, code 2 calls stopDraw, and any other code is ignored.
 */
package com.baijiayun.liveuibase.toolbox.redpacket.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DrawHandler extends Handler {
    public DrawInterface drawInterface;
    public static final int START_DRAW_KEY = 1;
    public static final int STOP_DRAW_KEY = 2;

    public DrawHandler(Looper looper, DrawInterface drawView) {
        super(looper);
        drawInterface = drawView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case START_DRAW_KEY:
                drawInterface.startDraw();
                break;
            case STOP_DRAW_KEY:
                drawInterface.stopDraw();
                break;
        }
    }
}
