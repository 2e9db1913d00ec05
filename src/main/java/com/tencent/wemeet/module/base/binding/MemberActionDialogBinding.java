/*
 * Binds the layout wm_dialog_inmeeting_member_action to typed fields, so callers reach its 17
 * child views without repeated lookups. A caller can inflate the layout into a parent through
 * inflate, which hands that parent to bind. A caller can also call bind directly on a view that
 * already holds the children. bind resolves every child by id and builds the object only when all
 * of them are found; otherwise it throws, naming the first absent id. The fields are final and set
 * once, so each binding describes one view tree for its whole lifetime.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.base.widget.CircularImageView;
import com.tencent.wemeet.sdk.meeting.AvatarView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.MemberMenuView;

/**
 * Instances come only from bind through the private constructor, so once an object exists every
 * public view field is non-null.
 */
public final class MemberActionDialogBinding implements ViewBinding {
    /**
     * Holds the view that bind was called on. After inflate, this is the caller's parent rather
     * than a newly created view, so getRoot hands that parent back.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView botDesc;

    @NonNull
    public final View botLine;

    @NonNull
    public final CircularImageView botLogoImg;

    @NonNull
    public final LinearLayout corpLl;

    @NonNull
    public final CircularImageView corpLogoImg;

    @NonNull
    public final TextView corpNameText;

    @NonNull
    public final ImageView corpTipsIcon;

    @NonNull
    public final LinearLayout corpTipsLl;

    @NonNull
    public final TextView corpTipsText;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView ivAppBot;

    @NonNull
    public final AvatarView memberAvatar;

    @NonNull
    public final ConstraintLayout memberMenuDialogContent;

    @NonNull
    public final MemberMenuView memberMenuView;

    @NonNull
    public final TextView tvBrief;

    @NonNull
    public final TextView tvMemberTitle;

    @NonNull
    public final TextView tvMemberUsername;

    /**
     * Only stores the arguments; bind, its only caller, has already rejected every null, so no
     * checks are repeated here.
     */
    private MemberActionDialogBinding(@NonNull View rootView, @NonNull TextView botDesc,
            @NonNull View botLine, @NonNull CircularImageView botLogoImg,
            @NonNull LinearLayout corpLl, @NonNull CircularImageView corpLogoImg,
            @NonNull TextView corpNameText, @NonNull ImageView corpTipsIcon,
            @NonNull LinearLayout corpTipsLl, @NonNull TextView corpTipsText,
            @NonNull ImageView imgClose, @NonNull ImageView ivAppBot,
            @NonNull AvatarView memberAvatar, @NonNull ConstraintLayout memberMenuDialogContent,
            @NonNull MemberMenuView memberMenuView, @NonNull TextView tvBrief,
            @NonNull TextView tvMemberTitle, @NonNull TextView tvMemberUsername) {
        this.rootView = rootView;
        this.botDesc = botDesc;
        this.botLine = botLine;
        this.botLogoImg = botLogoImg;
        this.corpLl = corpLl;
        this.corpLogoImg = corpLogoImg;
        this.corpNameText = corpNameText;
        this.corpTipsIcon = corpTipsIcon;
        this.corpTipsLl = corpTipsLl;
        this.corpTipsText = corpTipsText;
        this.imgClose = imgClose;
        this.ivAppBot = ivAppBot;
        this.memberAvatar = memberAvatar;
        this.memberMenuDialogContent = memberMenuDialogContent;
        this.memberMenuView = memberMenuView;
        this.tvBrief = tvBrief;
        this.tvMemberTitle = tvMemberTitle;
        this.tvMemberUsername = tvMemberUsername;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with parent as the root, which attaches the inflated views to parent directly.
     * Parent itself is then bound and becomes the binding's root. A second call on the same parent
     * attaches another set of the layout's children.
     */
    @NonNull
    public static MemberActionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
        // with the message parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.wm_dialog_inmeeting_member_action, parent);
        return bind(parent);
    }

    /**
     * Works on any view whose subtree holds all 17 ids. The order of the lookups decides which id
     * is reported when several are absent.
     */
    @NonNull
    public static MemberActionDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one breaks out and is reported by id.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the error
        // path, with id still holding the id just tried. For example, if botDesc, botLine and
        // botLogoImg are found but corpLl is not, id equals R.id.corpLl at the break, no later
        // lookups run, and the message names corpLl.
        missingId: {
            id = R.id.botDesc;
            // findChildViewById is generic, so the result is cast to TextView on assignment. A
            // view with this id but of another class raises ClassCastException here, not the
            // missing-view error.
            TextView botDesc = ViewBindings.findChildViewById(rootView, id);
            if (botDesc == null) {
                break missingId;
            }

            id = R.id.botLine;
            View botLine = ViewBindings.findChildViewById(rootView, id);
            if (botLine == null) {
                break missingId;
            }

            id = R.id.botLogoImg;
            CircularImageView botLogoImg = ViewBindings.findChildViewById(rootView, id);
            if (botLogoImg == null) {
                break missingId;
            }

            id = R.id.corpLl;
            LinearLayout corpLl = ViewBindings.findChildViewById(rootView, id);
            if (corpLl == null) {
                break missingId;
            }

            id = R.id.corpLogoImg;
            CircularImageView corpLogoImg = ViewBindings.findChildViewById(rootView, id);
            if (corpLogoImg == null) {
                break missingId;
            }

            id = R.id.corpNameText;
            TextView corpNameText = ViewBindings.findChildViewById(rootView, id);
            if (corpNameText == null) {
                break missingId;
            }

            id = R.id.corpTipsIcon;
            ImageView corpTipsIcon = ViewBindings.findChildViewById(rootView, id);
            if (corpTipsIcon == null) {
                break missingId;
            }

            id = R.id.corpTipsLl;
            LinearLayout corpTipsLl = ViewBindings.findChildViewById(rootView, id);
            if (corpTipsLl == null) {
                break missingId;
            }

            id = R.id.corpTipsText;
            TextView corpTipsText = ViewBindings.findChildViewById(rootView, id);
            if (corpTipsText == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.ivAppBot;
            ImageView ivAppBot = ViewBindings.findChildViewById(rootView, id);
            if (ivAppBot == null) {
                break missingId;
            }

            id = R.id.memberAvatar;
            AvatarView memberAvatar = ViewBindings.findChildViewById(rootView, id);
            if (memberAvatar == null) {
                break missingId;
            }

            id = R.id.memberMenuDialogContent;
            ConstraintLayout memberMenuDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (memberMenuDialogContent == null) {
                break missingId;
            }

            id = R.id.memberMenuView;
            MemberMenuView memberMenuView = ViewBindings.findChildViewById(rootView, id);
            if (memberMenuView == null) {
                break missingId;
            }

            id = R.id.tvBrief;
            TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
            if (tvBrief == null) {
                break missingId;
            }

            id = R.id.tvMemberTitle;
            TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberTitle == null) {
                break missingId;
            }

            id = R.id.tvMemberUsername;
            TextView tvMemberUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberUsername == null) {
                break missingId;
            }

            // Reached only when all 17 lookups returned non-null.
            return new MemberActionDialogBinding(rootView, botDesc, botLine, botLogoImg, corpLl,
                    corpLogoImg, corpNameText, corpTipsIcon, corpTipsLl, corpTipsText, imgClose,
                    ivAppBot, memberAvatar, memberMenuDialogContent, memberMenuView, tvBrief,
                    tvMemberTitle, tvMemberUsername);
        }
        // getResourceName turns the numeric id into its resource name, so the exception text names
        // the view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
