package com.baijiayun.liveuibase.chat.messagesend;

import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import java.util.List;
import java.util.Set;

/**
 * The chat's message input: the presenter sends what is written (text, an expression, a picture)
 * to the room or to the user chatted with in private, the view shows the panels and the results.
 */
public interface MessageSendContract {
    interface View {
        void setPresenter(Presenter presenter);

        void showEmojiPanel();

        void showPrivateChatUserPanel();

        /** The user chatted with in private changed. */
        void showPrivateChatChange();

        void showMessageSuccess();

        void onPictureSend();

        void setChatQuickReplyList(List<String> quickReplyList);
    }

    interface Presenter extends BasePresenter {
        RouterViewModel getRouter();

        void sendMessage(String message, LPMessageReferenceModel referenceModel, Set<LPMessageAtUserModel> atUsers);

        void sendEmoji(String emoji, LPMessageReferenceModel referenceModel, Set<LPMessageAtUserModel> atUsers);

        void sendMessageToUser(String message);

        void sendEmojiToUser(String emoji);

        void sendPicture(String path);

        /** The room's expression the whole [text] stands for, or null. */
        LPExpressionModel getSingleEmoji(String text);

        void chooseEmoji();

        void choosePrivateChatUser();

        /** Asks for the room's quick replies; they come to the view's setChatQuickReplyList. */
        void getChatQuickReplyList();

        boolean isPrivateChat();

        IUserModel getPrivateChatUser();

        boolean isLiveCanWhisper();

        boolean canSendPicture();

        /** Whether the whole room's chat is forbidden. */
        boolean isAllForbidden();

        /** Whether a student may still write to the teacher in private while the chat is forbidden. */
        boolean canWisperTeacherInForbidAllMode();

        /** Whether messages may still be sent (shown to the sender only) while the chat is forbidden. */
        boolean useSecretMsgSendForbid();
    }
}
