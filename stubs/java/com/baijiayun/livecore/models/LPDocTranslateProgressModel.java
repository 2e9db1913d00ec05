// Stand-in for the live SDK's document-conversion progress (the SDK core is not in the tree): a
// progress value (-1 on failure) and a message.
package com.baijiayun.livecore.models;

public class LPDocTranslateProgressModel {
    public final int progress;
    public final String message;

    public LPDocTranslateProgressModel(int progress, String message) {
        this.progress = progress;
        this.message = message;
    }
}
