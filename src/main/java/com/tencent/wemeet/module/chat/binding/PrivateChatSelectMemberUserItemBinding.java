/*
 * Binds one user row of the private chat member selection list, whose root must be a
 * PrivateChatSelectMemberUserItemView. bind finds seven required descendants by id in a fixed
 * order, covering the check mark, divider, name texts, avatar and name container. It then casts
 * the root and hands everything to a private constructor. The first id that cannot be found stops
 * the lookups and is reported in a NullPointerException.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.PrivateChatSelectMemberUserItemView;
import com.tencent.wemeet.sdk.meeting.AvatarView;

/**
 * View binding for the private chat member selection user item layout.
 */
public final class PrivateChatSelectMemberUserItemBinding implements ViewBinding {
    /**
     * The row's root view; it is private and returned by both getRoot and getUserItemView.
     */
    @NonNull
    private final PrivateChatSelectMemberUserItemView userItemView;

    @NonNull
    public final ImageView itemChecked;

    @NonNull
    public final ImageView itemSettingDividerLong;

    @NonNull
    public final TextView tvCorpSuffixName;

    @NonNull
    public final AvatarView tvMeetingMemberHeadIcon;

    @NonNull
    public final TextView tvMeetingMemberHost;

    @NonNull
    public final TextView tvMeetingMemberName;

    @NonNull
    public final ConstraintLayout userNameLayout;

    /**
     * Private, so instances come only from bind once every lookup has succeeded; the constructor
     * stores its arguments without checks.
     */
    private PrivateChatSelectMemberUserItemBinding(
        @NonNull PrivateChatSelectMemberUserItemView userItemView, @NonNull ImageView itemChecked,
        @NonNull ImageView itemSettingDividerLong, @NonNull TextView tvCorpSuffixName,
        @NonNull AvatarView tvMeetingMemberHeadIcon, @NonNull TextView tvMeetingMemberHost,
        @NonNull TextView tvMeetingMemberName, @NonNull ConstraintLayout userNameLayout) {
        this.userItemView = userItemView;
        this.itemChecked = itemChecked;
        this.itemSettingDividerLong = itemSettingDividerLong;
        this.tvCorpSuffixName = tvCorpSuffixName;
        this.tvMeetingMemberHeadIcon = tvMeetingMemberHeadIcon;
        this.tvMeetingMemberHost = tvMeetingMemberHost;
        this.tvMeetingMemberName = tvMeetingMemberName;
        this.userNameLayout = userNameLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return userItemView;
    }

    /**
     * Returns the same object as getRoot, typed so callers need no cast.
     */
    @NonNull
    public PrivateChatSelectMemberUserItemView getUserItemView() {
        return userItemView;
    }

    @NonNull
    public static PrivateChatSelectMemberUserItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it is the one that came back null.
        int id;
        missingId: {
            id = R.id.itemChecked;
            ImageView itemChecked = ViewBindings.findChildViewById(rootView, id);
            if (itemChecked == null) {
                break missingId;
            }

            id = R.id.itemSettingDividerLong;
            ImageView itemSettingDividerLong = ViewBindings.findChildViewById(rootView, id);
            if (itemSettingDividerLong == null) {
                break missingId;
            }

            id = R.id.tvCorpSuffixName;
            TextView tvCorpSuffixName = ViewBindings.findChildViewById(rootView, id);
            if (tvCorpSuffixName == null) {
                break missingId;
            }

            id = R.id.tvMeetingMemberHeadIcon;
            // The generic lookup takes its type from this assignment, so a view of another type
            // under this id throws ClassCastException at this line rather than where it is later
            // used.
            AvatarView tvMeetingMemberHeadIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingMemberHeadIcon == null) {
                break missingId;
            }

            id = R.id.tvMeetingMemberHost;
            TextView tvMeetingMemberHost = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingMemberHost == null) {
                break missingId;
            }

            id = R.id.tvMeetingMemberName;
            TextView tvMeetingMemberName = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingMemberName == null) {
                break missingId;
            }

            id = R.id.userNameLayout;
            ConstraintLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (userNameLayout == null) {
                break missingId;
            }

            // The root is cast only here, after all seven children are found; a root of the wrong
            // type with every child present fails with ClassCastException.
            return new PrivateChatSelectMemberUserItemBinding((PrivateChatSelectMemberUserItemView) rootView, itemChecked, itemSettingDividerLong, tvCorpSuffixName, tvMeetingMemberHeadIcon, tvMeetingMemberHost, tvMeetingMemberName, userNameLayout);
        }
        // If only R.id.userNameLayout is missing, the first six lookups pass and the message ends
        // with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
