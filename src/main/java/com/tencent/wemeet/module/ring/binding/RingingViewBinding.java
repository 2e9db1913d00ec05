/*
 * Turns the ringing layout into a holder of nine typed child views. Either inflate overload
 * creates the layout and hands it to bind. bind looks up each child by id in a fixed order inside
 * a labeled block, casts the root to ConstraintLayout and stores everything in final fields. The
 * first lookup that returns null breaks out of the block with id still set to that child's id, and
 * a NullPointerException naming it is thrown. A binding object therefore exists only when every
 * listed view was found.
 */
package com.tencent.wemeet.module.ring.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.ring.R;
import com.tencent.wemeet.sdk.meeting.AvatarView;
import com.tencent.wemeet.sdk.view.RippleView;

public final class RingingViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ImageView btnAccept;

    @NonNull
    public final ImageView btnDecline;

    @NonNull
    public final TextView eyebrowHeadline;

    @NonNull
    public final TextView headline;

    @NonNull
    public final TextView labelAccept;

    @NonNull
    public final TextView labelDecline;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final RippleView rippleView;

    /**
     * The constructor is private, so bind is the only source of instances and every field is
     * non-null once built.
     */
    private RingingViewBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AvatarView avatar,
        @NonNull ImageView btnAccept,
        @NonNull ImageView btnDecline,
        @NonNull TextView eyebrowHeadline,
        @NonNull TextView headline,
        @NonNull TextView labelAccept,
        @NonNull TextView labelDecline,
        @NonNull TextView nickname,
        @NonNull RippleView rippleView
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnAccept = btnAccept;
        this.btnDecline = btnDecline;
        this.eyebrowHeadline = eyebrowHeadline;
        this.headline = headline;
        this.labelAccept = labelAccept;
        this.labelDecline = labelDecline;
        this.nickname = nickname;
        this.rippleView = rippleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RingingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RingingViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.wm_ring_ringing_view, parent, false);
        // Attaching is a separate step from inflating, so the view is added at most once. The
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RingingViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When a lookup breaks out, id therefore holds the id
        // that failed, not the last one that succeeded.
        int id;
        missingId: {
            id = R.id.avatar;
            // findChildViewById returns null when no view under rootView carries this id. The
            // assignment to AvatarView also casts the result, so a view with this id but another
            // class throws ClassCastException here instead of reaching the break.
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btnAccept;
            ImageView btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btnDecline;
            ImageView btnDecline = ViewBindings.findChildViewById(rootView, id);
            if (btnDecline == null) {
                break missingId;
            }

            id = R.id.eyebrowHeadline;
            TextView eyebrowHeadline = ViewBindings.findChildViewById(rootView, id);
            if (eyebrowHeadline == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.labelAccept;
            TextView labelAccept = ViewBindings.findChildViewById(rootView, id);
            if (labelAccept == null) {
                break missingId;
            }

            id = R.id.labelDecline;
            TextView labelDecline = ViewBindings.findChildViewById(rootView, id);
            if (labelDecline == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.rippleView;
            RippleView rippleView = ViewBindings.findChildViewById(rootView, id);
            if (rippleView == null) {
                break missingId;
            }

            // The root is cast only after all nine children are found. A root that is not a
            // ConstraintLayout throws ClassCastException at this point.
            return new RingingViewBinding((ConstraintLayout) rootView, avatar, btnAccept, btnDecline,
                    eyebrowHeadline, headline, labelAccept, labelDecline, nickname, rippleView);
        }
        // This line is reached only through a break. For example, if avatar is found but btnAccept
        // is not, id is R.id.btnAccept. getResourceName then returns a name of the form
        // package:id/btnAccept, which is appended to the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
