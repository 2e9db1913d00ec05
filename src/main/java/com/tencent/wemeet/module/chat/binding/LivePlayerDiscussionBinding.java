/*
 * Binds the live player discussion layout, whose root must be a LivePlayerDiscussionView. bind
 * looks up ten required descendants by id in a fixed order, then casts the root and passes
 * everything to a private constructor. If any id is missing, bind throws a NullPointerException
 * carrying that id's resource name instead.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.live.LiveChatReceiverView;
import com.tencent.wemeet.module.chat.view.live.LiveChatSenderView;
import com.tencent.wemeet.module.chat.view.live.LivePlayerDiscussionView;

/**
 * View binding for the live player discussion layout.
 */
public final class LivePlayerDiscussionBinding implements ViewBinding {
    /**
     * Holds the root; unlike the child fields it is private, and getRoot and getDiscussionView
     * both return this same object.
     */
    @NonNull
    private final LivePlayerDiscussionView discussionView;

    @NonNull
    public final EditText chatEdt;

    @NonNull
    public final RecyclerView chatList;

    @NonNull
    public final ImageView chatLogo;

    @NonNull
    public final TextView chatTxt;

    @NonNull
    public final RelativeLayout editLayout;

    @NonNull
    public final LiveChatSenderView liveChatView;

    @NonNull
    public final LiveChatReceiverView liveReceiverView;

    @NonNull
    public final LinearLayout noChatLayout;

    @NonNull
    public final TextView noChatTxt;

    @NonNull
    public final Button sendBtn;

    /**
     * Only bind calls this, after all ten lookups have returned non-null views; the arguments are
     * stored as given.
     */
    private LivePlayerDiscussionBinding(@NonNull LivePlayerDiscussionView discussionView,
        @NonNull EditText chatEdt, @NonNull RecyclerView chatList, @NonNull ImageView chatLogo,
        @NonNull TextView chatTxt, @NonNull RelativeLayout editLayout,
        @NonNull LiveChatSenderView liveChatView, @NonNull LiveChatReceiverView liveReceiverView,
        @NonNull LinearLayout noChatLayout, @NonNull TextView noChatTxt, @NonNull Button sendBtn) {
        this.discussionView = discussionView;
        this.chatEdt = chatEdt;
        this.chatList = chatList;
        this.chatLogo = chatLogo;
        this.chatTxt = chatTxt;
        this.editLayout = editLayout;
        this.liveChatView = liveChatView;
        this.liveReceiverView = liveReceiverView;
        this.noChatLayout = noChatLayout;
        this.noChatTxt = noChatTxt;
        this.sendBtn = sendBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return discussionView;
    }

    /**
     * Same object as getRoot, but typed, so callers need no cast to LivePlayerDiscussionView.
     */
    @NonNull
    public LivePlayerDiscussionView getDiscussionView() {
        return discussionView;
    }

    @NonNull
    public static LivePlayerDiscussionBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.chatEdt;
            // findChildViewById searches below the root only, and returns null when the root is
            // not a ViewGroup, so such a root fails on this first lookup and the error names
            // chatEdt.
            EditText chatEdt = ViewBindings.findChildViewById(rootView, id);
            if (chatEdt == null) {
                break missingId;
            }

            id = R.id.chatList;
            RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
            if (chatList == null) {
                break missingId;
            }

            id = R.id.chatLogo;
            ImageView chatLogo = ViewBindings.findChildViewById(rootView, id);
            if (chatLogo == null) {
                break missingId;
            }

            id = R.id.chatTxt;
            TextView chatTxt = ViewBindings.findChildViewById(rootView, id);
            if (chatTxt == null) {
                break missingId;
            }

            id = R.id.editLayout;
            RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.liveChatView;
            LiveChatSenderView liveChatView = ViewBindings.findChildViewById(rootView, id);
            if (liveChatView == null) {
                break missingId;
            }

            id = R.id.liveReceiverView;
            LiveChatReceiverView liveReceiverView = ViewBindings.findChildViewById(rootView, id);
            if (liveReceiverView == null) {
                break missingId;
            }

            id = R.id.noChatLayout;
            LinearLayout noChatLayout = ViewBindings.findChildViewById(rootView, id);
            if (noChatLayout == null) {
                break missingId;
            }

            id = R.id.noChatTxt;
            TextView noChatTxt = ViewBindings.findChildViewById(rootView, id);
            if (noChatTxt == null) {
                break missingId;
            }

            id = R.id.sendBtn;
            Button sendBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }

            // The cast happens only after every child is found, so with a wrong root type and all
            // children present the failure is a ClassCastException, not a missing-view error.
            return new LivePlayerDiscussionBinding((LivePlayerDiscussionView) rootView, chatEdt, chatList, chatLogo, chatTxt, editLayout, liveChatView, liveReceiverView, noChatLayout, noChatTxt, sendBtn);
        }
        // If the views from chatEdt through liveReceiverView are found but noChatLayout is not, id
        // is R.id.noChatLayout and the exception message ends with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
