// Stand-in for the live-class SDK's toolbox model of a room (the SDK core and its room server are not
// in the tree): the class tools the teacher opens, with only the members the UI layer calls.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.models.LPQuestionPubModel;
import com.baijiayun.livecore.models.LPQuestionPubTriggerModel;
import com.baijiayun.livecore.models.LPQuestionPullReqModel;
import com.baijiayun.livecore.models.LPQuestionPullResModel;
import com.baijiayun.livecore.models.LPQuestionSendModel;
import com.baijiayun.livecore.models.LPWebPageInfoModel;

import io.reactivex.Observable;

public interface ToolBoxVM {
    /** The web page open for the class now, or null. */
    LPWebPageInfoModel getWebPageInfo();

    /** Opens, takes back or changes the class's web page for everyone. */
    void requestOpenWebPage(LPWebPageInfoModel model);

    /** Each change of the class's web page. */
    Observable<LPWebPageInfoModel> getObservableOfWebPageInfo();

    /**
     * Sends a lottery winner's name, phone and address for the lottery begun at [beginTime]; emits
     * whether the server took them.
     */
    Observable<Boolean> sendLotteryResult(long beginTime, String name, String phone, String address);

    /** Votes for the PK contestant with the number [userNumber]. */
    void requestPKVote(String userNumber);

    /** Whether group assistants may run a roll call. */
    boolean enableAssistantRollCall();

    /** Starts a roll call that students answer within [duration] seconds. */
    void startRollCall(int duration);

    /** Asks the room a question; an error when it cannot be sent (e.g. questions are closed), else null. */
    LPError requestQuestionSend(String content);

    /** Asks for a page of the room's questions; the page comes on getObservableOfQuestionPullRes. */
    LPError requestQuestionPullReq(LPQuestionPullReqModel model);

    /** Answers, publishes or takes back a question; the change comes on getObservableOfQuestionPub. */
    LPError requestQuestionPub(LPQuestionPubTriggerModel model);

    /** Each page of questions asked for. */
    Observable<LPQuestionPullResModel> getObservableOfQuestionPullRes();

    /** Each change of a question. */
    Observable<LPQuestionPubModel> getObservableOfQuestionPub();

    /** Each new question in the room. */
    Observable<LPQuestionSendModel> getObservableOfQuestionSendRes();

    /** Whether asking questions is banned for students now; each change of the ban. */
    Observable<Boolean> getObservableOfQuestionForbidStatus();
}
