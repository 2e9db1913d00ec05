// Stand-in for the live-class SDK's answer to an in-video quiz (the SDK core is not in the tree).
package com.baijiayun.network.request;

public class VideoQuizAnswerModel {
    public String videoId;
    public String questionId;
    /** The chosen options' display orders, comma-joined; "-1" when the quiz was skipped. */
    public String solution;
    /** 1 when the answer is right. */
    public int isRight;
    public String userNumber;
    public String userName;
    public String token;
}
