package com.baijiayun.liveuibase.chat.privatechat;

import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livebase.models.imodels.IUserModel;

/**
 * The list of users a chat message can go to (a private chat or an @): the presenter holds the
 * users and the chosen one, the view shows them.
 */
public interface ChatUsersContract {
    interface View {
        void setPresenter(Presenter presenter);

        void notifyDataChanged();

        void privateChatUserChanged(boolean isEmpty);

        void showPrivateChatLabel(String chatName);
    }

    interface Presenter extends BasePresenter {
        /** How many rows the list has (users, and a loading row while more are loaded). */
        int getCount();

        /** The user at [position], or null for the loading row. */
        IUserModel getUser(int position);

        String getTeacherLabel();

        String getAssistantLabel();

        /** The user chosen to chat with in private, or null. */
        IUserModel getPrivateChatUser();
    }
}
