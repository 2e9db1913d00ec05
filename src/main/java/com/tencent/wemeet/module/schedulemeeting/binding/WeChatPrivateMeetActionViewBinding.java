/*
 * Binds a small action item made of a ConstraintLayout, an AppCompatImageView and a TextView.
 * inflate adds the layout into the given parent and binds against it, so the parent becomes the
 * root. bind looks up the three children in a fixed order and throws a NullPointerException naming
 * the first one missing.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;

public final class WeChatPrivateMeetActionViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout flMeeting;

    @NonNull
    public final AppCompatImageView ivAction;

    @NonNull
    public final TextView tvAction;

    private WeChatPrivateMeetActionViewBinding(
        @NonNull View rootView,
        @NonNull ConstraintLayout flMeeting,
        @NonNull AppCompatImageView ivAction,
        @NonNull TextView tvAction
    ) {
        this.rootView = rootView;
        this.flMeeting = flMeeting;
        this.ivAction = ivAction;
        this.tvAction = tvAction;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WeChatPrivateMeetActionViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The NonNull annotation is not enforced at run time, so a null parent is rejected here
        // with a named exception.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to the non-null parent. Its return value is
        // ignored because bind works on parent.
        inflater.inflate(R.layout.wm_pre_meeting_wechat_private_meet_action_view, parent);
        return bind(parent);
    }

    @NonNull
    public static WeChatPrivateMeetActionViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The m-prefixed ids map to unprefixed fields: mFlMeeting to flMeeting, mIvAction to
            // ivAction and mTvAction to tvAction.
            id = R.id.mFlMeeting;
            ConstraintLayout flMeeting = ViewBindings.findChildViewById(rootView, id);
            if (flMeeting == null) {
                break missingId;
            }

            id = R.id.mIvAction;
            AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
            if (ivAction == null) {
                break missingId;
            }

            id = R.id.mTvAction;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            return new WeChatPrivateMeetActionViewBinding(rootView, flMeeting, ivAction, tvAction);
        }
        // The failing id is held in id. For example, if mFlMeeting is found but mIvAction is not,
        // the message names mIvAction and no binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
