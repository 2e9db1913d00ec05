/*
 * Holds typed references to the views of one custom video item, whose root is a
 * VideoCustomItemView. The static bind looks up ten child views by resource ID in a fixed order,
 * and it calls the private constructor only when every lookup succeeds, so each public field is
 * non-null once an instance exists. getRoot and getRootView return the same root object; getRoot
 * types it as a plain View to meet ViewBinding. Callers pass in a view tree that is already built,
 * since binding never inflates anything itself.
 */
package com.tencent.wemeet.module.video.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.namebadge.NameBadgeView;
import com.tencent.wemeet.module.video.R;
import com.tencent.wemeet.module.video.view.VideoCustomItemView;
import com.tencent.wemeet.sdk.meeting.AvatarView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.VoiceActivatedBorder;
import com.tencent.xcast.GLSingleVideoView;

/**
 * Instances cannot change: every field is final and is set once in the constructor.
 */
public final class CustomItemBinding implements ViewBinding {
    /**
     * Kept private and typed as VideoCustomItemView; getRootView exposes it with that type and
     * getRoot exposes it as View.
     */
    @NonNull
    private final VideoCustomItemView rootView;

    @NonNull
    public final RelativeLayout customItemView;

    @NonNull
    public final FrameLayout flLoadingProgress;

    @NonNull
    public final TextView inMeetingPhoneCallingText;

    @NonNull
    public final GLSingleVideoView inMeetingSingleVideoView;

    @NonNull
    public final FrameLayout inMeetingVideoAvatarCover;

    @NonNull
    public final AvatarView ivAudienceAvatar;

    @NonNull
    public final NameBadgeView nameBadgeView;

    @NonNull
    public final TextView tvDebugInfo;

    @NonNull
    public final TextView tvLeaveMeeting;

    @NonNull
    public final VoiceActivatedBorder voiceActivatedForeground;

    /**
     * Private, so bind is the only way to create a binding; it stores the arguments as given and
     * does no checks of its own, relying on bind's null tests.
     */
    private CustomItemBinding(@NonNull VideoCustomItemView rootView,
            @NonNull RelativeLayout customItemView, @NonNull FrameLayout flLoadingProgress,
            @NonNull TextView inMeetingPhoneCallingText,
            @NonNull GLSingleVideoView inMeetingSingleVideoView,
            @NonNull FrameLayout inMeetingVideoAvatarCover, @NonNull AvatarView ivAudienceAvatar,
            @NonNull NameBadgeView nameBadgeView, @NonNull TextView tvDebugInfo,
            @NonNull TextView tvLeaveMeeting,
            @NonNull VoiceActivatedBorder voiceActivatedForeground) {
        this.rootView = rootView;
        this.customItemView = customItemView;
        this.flLoadingProgress = flLoadingProgress;
        this.inMeetingPhoneCallingText = inMeetingPhoneCallingText;
        this.inMeetingSingleVideoView = inMeetingSingleVideoView;
        this.inMeetingVideoAvatarCover = inMeetingVideoAvatarCover;
        this.ivAudienceAvatar = ivAudienceAvatar;
        this.nameBadgeView = nameBadgeView;
        this.tvDebugInfo = tvDebugInfo;
        this.tvLeaveMeeting = tvLeaveMeeting;
        this.voiceActivatedForeground = voiceActivatedForeground;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Delegates so that both accessors return the same stored root.
        return getRootView();
    }

    @NonNull
    public VideoCustomItemView getRootView() {
        return rootView;
    }

    @NonNull
    public static CustomItemBinding bind(@NonNull View rootView) {
        // Records the ID of the lookup in progress; after a failed lookup it still holds that
        // view's ID, so the error message reports the first missing ID in lookup order.
        int id;
        // Labeled block: any break jumps past the return to the error path below, so every missing
        // view shares one throw.
        missingId: {
            id = R.id.customItemView;
            // findChildViewById searches rootView's children for the ID and yields null when
            // nothing matches; the assignment sets the result's type.
            RelativeLayout customItemView = ViewBindings.findChildViewById(rootView, id);
            if (customItemView == null) {
                break missingId;
            }

            id = R.id.flLoadingProgress;
            FrameLayout flLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (flLoadingProgress == null) {
                break missingId;
            }

            id = R.id.inMeetingPhoneCallingText;
            TextView inMeetingPhoneCallingText = ViewBindings.findChildViewById(rootView, id);
            if (inMeetingPhoneCallingText == null) {
                break missingId;
            }

            id = R.id.inMeetingSingleVideoView;
            GLSingleVideoView inMeetingSingleVideoView = ViewBindings.findChildViewById(rootView, id);
            if (inMeetingSingleVideoView == null) {
                break missingId;
            }

            id = R.id.inMeetingVideoAvatarCover;
            FrameLayout inMeetingVideoAvatarCover = ViewBindings.findChildViewById(rootView, id);
            if (inMeetingVideoAvatarCover == null) {
                break missingId;
            }

            id = R.id.ivAudienceAvatar;
            AvatarView ivAudienceAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAudienceAvatar == null) {
                break missingId;
            }

            id = R.id.nameBadgeView;
            NameBadgeView nameBadgeView = ViewBindings.findChildViewById(rootView, id);
            if (nameBadgeView == null) {
                break missingId;
            }

            id = R.id.tvDebugInfo;
            TextView tvDebugInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDebugInfo == null) {
                break missingId;
            }

            id = R.id.tvLeaveMeeting;
            TextView tvLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveMeeting == null) {
                break missingId;
            }

            id = R.id.voiceActivatedForeground;
            VoiceActivatedBorder voiceActivatedForeground = ViewBindings.findChildViewById(rootView, id);
            if (voiceActivatedForeground == null) {
                break missingId;
            }

            // Reached only after all ten views were found. The cast throws ClassCastException if
            // rootView is not a VideoCustomItemView, for example when bind is given a child view
            // instead of the item root.
            return new CustomItemBinding((VideoCustomItemView) rootView, customItemView,
                    flLoadingProgress, inMeetingPhoneCallingText, inMeetingSingleVideoView, inMeetingVideoAvatarCover,
                    ivAudienceAvatar, nameBadgeView, tvDebugInfo, tvLeaveMeeting, voiceActivatedForeground);
        }
        // Turns the numeric ID into its resource name in package:type/entry form, so the
        // NullPointerException message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
