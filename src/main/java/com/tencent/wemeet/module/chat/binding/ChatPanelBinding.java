/*
 * Binds the chat panel layout to typed fields. The static bind method looks up five required child
 * views of an already inflated root by resource id, in a fixed order. It passes them, with the
 * root, to a private constructor. The first lookup that returns null stops the sequence and
 * becomes a NullPointerException naming that id.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.ChatDownloadView;
import com.tencent.wemeet.module.chat.view.ChatSettingView;
import com.tencent.wemeet.module.chat.view.PrivateChatSelectMemberViewForChat;
import com.tencent.wemeet.module.chat.view.main.ChatPanelRootView;
import com.tencent.wemeet.sdk.meeting.inmeeting.DialogStatView;

/**
 * View binding for the chat panel layout.
 */
public final class ChatPanelBinding implements ViewBinding {
    /**
     * The view passed to bind, not a looked-up child; it is private and reached only through
     * getRoot.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final DialogStatView dummyDialogStat;

    @NonNull
    public final ChatDownloadView panelChatDownload;

    @NonNull
    public final ChatPanelRootView panelChatMain;

    @NonNull
    public final ChatSettingView panelChatSettings;

    @NonNull
    public final PrivateChatSelectMemberViewForChat panelSelectMember;

    private ChatPanelBinding(@NonNull View rootView, @NonNull DialogStatView dummyDialogStat,
        @NonNull ChatDownloadView panelChatDownload, @NonNull ChatPanelRootView panelChatMain,
        @NonNull ChatSettingView panelChatSettings,
        @NonNull PrivateChatSelectMemberViewForChat panelSelectMember) {
        this.rootView = rootView;
        this.dummyDialogStat = dummyDialogStat;
        this.panelChatDownload = panelChatDownload;
        this.panelChatMain = panelChatMain;
        this.panelChatSettings = panelChatSettings;
        this.panelSelectMember = panelSelectMember;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatPanelBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed.
        int id;
        // A break skips the return and falls through to the error path below; a full run returns
        // from inside the block.
        missingId: {
            id = R.id.dummyDialogStat;
            // findChildViewById searches the descendants of rootView but not rootView itself, and
            // returns null when the id is absent or rootView is not a ViewGroup.
            DialogStatView dummyDialogStat = ViewBindings.findChildViewById(rootView, id);
            if (dummyDialogStat == null) {
                break missingId;
            }

            id = R.id.panelChatDownload;
            ChatDownloadView panelChatDownload = ViewBindings.findChildViewById(rootView, id);
            if (panelChatDownload == null) {
                break missingId;
            }

            id = R.id.panelChatMain;
            ChatPanelRootView panelChatMain = ViewBindings.findChildViewById(rootView, id);
            if (panelChatMain == null) {
                break missingId;
            }

            id = R.id.panelChatSettings;
            ChatSettingView panelChatSettings = ViewBindings.findChildViewById(rootView, id);
            if (panelChatSettings == null) {
                break missingId;
            }

            id = R.id.panelSelectMember;
            PrivateChatSelectMemberViewForChat panelSelectMember = ViewBindings.findChildViewById(rootView, id);
            if (panelSelectMember == null) {
                break missingId;
            }

            return new ChatPanelBinding(rootView, dummyDialogStat, panelChatDownload, panelChatMain, panelChatSettings, panelSelectMember);
        }
        // If only the third lookup fails, id is R.id.panelChatMain and this yields a name of the
        // form package:id/panelChatMain; getResourceName throws Resources.NotFoundException for an
        // id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
