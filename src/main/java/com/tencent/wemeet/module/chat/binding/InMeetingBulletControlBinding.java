/*
 * Binds the in-meeting bullet control layout, whose root is itself an InMeetingBulletControlView
 * and fills both the root and the bulletControl field. bind casts the root first, then looks up
 * twenty-four descendants by id in a fixed order. The message input area is not stored as a view
 * but is wrapped in a nested ChatInputBinding built from the found view. The first failing lookup
 * breaks out to a shared path that throws a NullPointerException naming that id, so no
 * InMeetingBulletControlBinding is built unless every lookup succeeds.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.InMeetingBulletControlView;
import com.tencent.wemeet.module.chat.view.bullet.BulletContainer;

/**
 * View binding for the in-meeting bullet control layout.
 */
public final class InMeetingBulletControlBinding implements ViewBinding {
    /**
     * Same object as bulletControl; both are set from the one root given to bind, and getRoot and
     * getRootView return it.
     */
    @NonNull
    private final InMeetingBulletControlView rootView;

    /**
     * Not found by id: bind takes it from the cast root, since findChildViewById skips the root
     * itself and could never return it.
     */
    @NonNull
    public final InMeetingBulletControlView bulletControl;

    @NonNull
    public final FrameLayout bulletController;

    @NonNull
    public final RelativeLayout bulletRootLayout;

    @NonNull
    public final RelativeLayout closeContainer;

    @NonNull
    public final EditText etBulletMsg;

    /**
     * Found by id inside the root; it is a separate BulletContainer, not the root
     * InMeetingBulletControlView.
     */
    @NonNull
    public final BulletContainer inMeetingBulletView;

    @NonNull
    public final ImageView ivBulletClose;

    @NonNull
    public final ImageView ivBulletShow;

    @NonNull
    public final ImageView ivBulletShowRedDot;

    @NonNull
    public final RelativeLayout ivBulletShowRl;

    @NonNull
    public final ImageView ivQuickChatEmojiUnfold;

    /**
     * Held as a TextView, unlike the ImageView fields around it; changing its type means changing
     * both this field and the lookup in bind.
     */
    @NonNull
    public final TextView ivQuickChatMsgUnfold;

    @NonNull
    public final ImageView ivQuickReplyCollapse;

    @NonNull
    public final RelativeLayout layoutInput;

    /**
     * A nested binding rather than a view; its root is the view found under R.id.layoutMsgInput,
     * and that layout's own views are reached through it.
     */
    @NonNull
    public final ChatInputBinding layoutMsgInput;

    @NonNull
    public final ConstraintLayout layoutQuickChatMsg;

    @NonNull
    public final ConstraintLayout layoutQuickReply;

    @NonNull
    public final LinearLayoutCompat llNewMessageLayout;

    @NonNull
    public final RelativeLayout maskContainer;

    @NonNull
    public final TextView tvAllContent;

    @NonNull
    public final TextView tvSender;

    @NonNull
    public final TextView txNewMessage;

    @NonNull
    public final ImageView viewBulletMask;

    /**
     * Declared as a plain View, so bind accepts a view of any type under R.id.viewLine.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final ConstraintLayout webinarUserTipsLL;

    /**
     * Only bind calls this, after every lookup has returned non-null; it stores its arguments as
     * given.
     */
    private InMeetingBulletControlBinding(@NonNull InMeetingBulletControlView rootView,
        @NonNull InMeetingBulletControlView bulletControl, @NonNull FrameLayout bulletController,
        @NonNull RelativeLayout bulletRootLayout, @NonNull RelativeLayout closeContainer,
        @NonNull EditText etBulletMsg, @NonNull BulletContainer inMeetingBulletView,
        @NonNull ImageView ivBulletClose, @NonNull ImageView ivBulletShow,
        @NonNull ImageView ivBulletShowRedDot, @NonNull RelativeLayout ivBulletShowRl,
        @NonNull ImageView ivQuickChatEmojiUnfold, @NonNull TextView ivQuickChatMsgUnfold,
        @NonNull ImageView ivQuickReplyCollapse, @NonNull RelativeLayout layoutInput,
        @NonNull ChatInputBinding layoutMsgInput, @NonNull ConstraintLayout layoutQuickChatMsg,
        @NonNull ConstraintLayout layoutQuickReply, @NonNull LinearLayoutCompat llNewMessageLayout,
        @NonNull RelativeLayout maskContainer, @NonNull TextView tvAllContent,
        @NonNull TextView tvSender, @NonNull TextView txNewMessage,
        @NonNull ImageView viewBulletMask, @NonNull View viewLine,
        @NonNull ConstraintLayout webinarUserTipsLL) {
        this.rootView = rootView;
        this.bulletControl = bulletControl;
        this.bulletController = bulletController;
        this.bulletRootLayout = bulletRootLayout;
        this.closeContainer = closeContainer;
        this.etBulletMsg = etBulletMsg;
        this.inMeetingBulletView = inMeetingBulletView;
        this.ivBulletClose = ivBulletClose;
        this.ivBulletShow = ivBulletShow;
        this.ivBulletShowRedDot = ivBulletShowRedDot;
        this.ivBulletShowRl = ivBulletShowRl;
        this.ivQuickChatEmojiUnfold = ivQuickChatEmojiUnfold;
        this.ivQuickChatMsgUnfold = ivQuickChatMsgUnfold;
        this.ivQuickReplyCollapse = ivQuickReplyCollapse;
        this.layoutInput = layoutInput;
        this.layoutMsgInput = layoutMsgInput;
        this.layoutQuickChatMsg = layoutQuickChatMsg;
        this.layoutQuickReply = layoutQuickReply;
        this.llNewMessageLayout = llNewMessageLayout;
        this.maskContainer = maskContainer;
        this.tvAllContent = tvAllContent;
        this.tvSender = tvSender;
        this.txNewMessage = txNewMessage;
        this.viewBulletMask = viewBulletMask;
        this.viewLine = viewLine;
        this.webinarUserTipsLL = webinarUserTipsLL;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root as the plain View the ViewBinding interface requires.
        return rootView;
    }

    /**
     * The same object as getRoot, typed as InMeetingBulletControlView so callers need no cast.
     */
    @NonNull
    public InMeetingBulletControlView getRootView() {
        return rootView;
    }

    @NonNull
    public static InMeetingBulletControlBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the error path after a break can name the
        // view that was not found.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // here, ahead of any missing-view error; the same root is cast again at construction.
            InMeetingBulletControlView bulletControl = (InMeetingBulletControlView) rootView;

            // When several views are missing, only the first one in this order is reported.
            id = R.id.bulletController;
            FrameLayout bulletController = ViewBindings.findChildViewById(rootView, id);
            if (bulletController == null) {
                break missingId;
            }

            id = R.id.bulletRootLayout;
            RelativeLayout bulletRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (bulletRootLayout == null) {
                break missingId;
            }

            id = R.id.closeContainer;
            RelativeLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
            if (closeContainer == null) {
                break missingId;
            }

            id = R.id.etBulletMsg;
            EditText etBulletMsg = ViewBindings.findChildViewById(rootView, id);
            if (etBulletMsg == null) {
                break missingId;
            }

            id = R.id.inMeetingBulletView;
            BulletContainer inMeetingBulletView = ViewBindings.findChildViewById(rootView, id);
            if (inMeetingBulletView == null) {
                break missingId;
            }

            id = R.id.ivBulletClose;
            ImageView ivBulletClose = ViewBindings.findChildViewById(rootView, id);
            if (ivBulletClose == null) {
                break missingId;
            }

            id = R.id.ivBulletShow;
            ImageView ivBulletShow = ViewBindings.findChildViewById(rootView, id);
            if (ivBulletShow == null) {
                break missingId;
            }

            id = R.id.ivBulletShowRedDot;
            ImageView ivBulletShowRedDot = ViewBindings.findChildViewById(rootView, id);
            if (ivBulletShowRedDot == null) {
                break missingId;
            }

            id = R.id.ivBulletShowRl;
            RelativeLayout ivBulletShowRl = ViewBindings.findChildViewById(rootView, id);
            if (ivBulletShowRl == null) {
                break missingId;
            }

            id = R.id.ivQuickChatEmojiUnfold;
            ImageView ivQuickChatEmojiUnfold = ViewBindings.findChildViewById(rootView, id);
            if (ivQuickChatEmojiUnfold == null) {
                break missingId;
            }

            id = R.id.ivQuickChatMsgUnfold;
            TextView ivQuickChatMsgUnfold = ViewBindings.findChildViewById(rootView, id);
            if (ivQuickChatMsgUnfold == null) {
                break missingId;
            }

            id = R.id.ivQuickReplyCollapse;
            ImageView ivQuickReplyCollapse = ViewBindings.findChildViewById(rootView, id);
            if (ivQuickReplyCollapse == null) {
                break missingId;
            }

            id = R.id.layoutInput;
            RelativeLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutInput == null) {
                break missingId;
            }

            id = R.id.layoutMsgInput;
            // Found as a plain View because it is handed on to ChatInputBinding.bind rather than
            // stored.
            View layoutMsgInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutMsgInput == null) {
                break missingId;
            }
            // ChatInputBinding.bind uses the found view as its own root; anything it throws passes
            // straight out of this method rather than through the missing-id path below. If a
            // later lookup here fails, the nested binding just built is discarded.
            ChatInputBinding binding_layoutMsgInput = ChatInputBinding.bind(layoutMsgInput);

            id = R.id.layoutQuickChatMsg;
            ConstraintLayout layoutQuickChatMsg = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuickChatMsg == null) {
                break missingId;
            }

            id = R.id.layoutQuickReply;
            ConstraintLayout layoutQuickReply = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuickReply == null) {
                break missingId;
            }

            id = R.id.llNewMessageLayout;
            LinearLayoutCompat llNewMessageLayout = ViewBindings.findChildViewById(rootView, id);
            if (llNewMessageLayout == null) {
                break missingId;
            }

            id = R.id.maskContainer;
            RelativeLayout maskContainer = ViewBindings.findChildViewById(rootView, id);
            if (maskContainer == null) {
                break missingId;
            }

            id = R.id.tvAllContent;
            TextView tvAllContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAllContent == null) {
                break missingId;
            }

            id = R.id.tvSender;
            TextView tvSender = ViewBindings.findChildViewById(rootView, id);
            if (tvSender == null) {
                break missingId;
            }

            id = R.id.txNewMessage;
            TextView txNewMessage = ViewBindings.findChildViewById(rootView, id);
            if (txNewMessage == null) {
                break missingId;
            }

            id = R.id.viewBulletMask;
            ImageView viewBulletMask = ViewBindings.findChildViewById(rootView, id);
            if (viewBulletMask == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.webinarUserTipsLL;
            ConstraintLayout webinarUserTipsLL = ViewBindings.findChildViewById(rootView, id);
            if (webinarUserTipsLL == null) {
                break missingId;
            }

            // The root argument and bulletControl receive the same root view.
            return new InMeetingBulletControlBinding((InMeetingBulletControlView) rootView, bulletControl, bulletController, bulletRootLayout, closeContainer, etBulletMsg, inMeetingBulletView, ivBulletClose, ivBulletShow, ivBulletShowRedDot, ivBulletShowRl, ivQuickChatEmojiUnfold, ivQuickChatMsgUnfold, ivQuickReplyCollapse, layoutInput, binding_layoutMsgInput, layoutQuickChatMsg, layoutQuickReply, llNewMessageLayout, maskContainer, tvAllContent, tvSender, txNewMessage, viewBulletMask, viewLine, webinarUserTipsLL);
        }
        // Reached only through a break. If the first nineteen lookups succeed and tvSender is
        // missing, id is R.id.tvSender and the message ends with a name such as
        // package:id/tvSender.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
