/*
 * Binds one video tile: a VideoTileItemView root and eight required children covering the GL video
 * surface, the avatar and its cover, the loading overlay, the name badge, the phone-call text, the
 * debug text and the voice-activity border. bind looks them up in a fixed id order and constructs
 * the binding only after all are found, so every public field is non-null once an instance exists.
 */
package com.tencent.wemeet.module.video.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.namebadge.NameBadgeView;
import com.tencent.wemeet.module.video.R;
import com.tencent.wemeet.module.video.view.VideoTileItemView;
import com.tencent.wemeet.sdk.meeting.AvatarView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.VoiceActivatedBorder;
import com.tencent.xcast.GLSingleVideoView;

public final class VideoTileItemBinding implements ViewBinding {
  @NonNull
  private final VideoTileItemView rootView;

  @NonNull
  public final VoiceActivatedBorder activatedBorder;

  @NonNull
  public final FrameLayout avatarCover;

  @NonNull
  public final AvatarView audienceAvatar;

  @NonNull
  public final TextView debugInfo;

  @NonNull
  public final FrameLayout loadingProgress;

  @NonNull
  public final NameBadgeView nameBadge;

  @NonNull
  public final TextView phoneCallingText;

  @NonNull
  public final GLSingleVideoView singleVideoView;

  /**
   * Several parameters share a type (two FrameLayouts, two TextViews), so a positional swap in the
   * call at the end of bind would compile yet wire avatarCover with loadingProgress, or debugInfo
   * with phoneCallingText, to the wrong views.
   */
  private VideoTileItemBinding(@NonNull VideoTileItemView rootView,
      @NonNull VoiceActivatedBorder activatedBorder, @NonNull FrameLayout avatarCover,
      @NonNull AvatarView audienceAvatar, @NonNull TextView debugInfo,
      @NonNull FrameLayout loadingProgress, @NonNull NameBadgeView nameBadge,
      @NonNull TextView phoneCallingText, @NonNull GLSingleVideoView singleVideoView) {
    this.rootView = rootView;
    this.activatedBorder = activatedBorder;
    this.avatarCover = avatarCover;
    this.audienceAvatar = audienceAvatar;
    this.debugInfo = debugInfo;
    this.loadingProgress = loadingProgress;
    this.nameBadge = nameBadge;
    this.phoneCallingText = phoneCallingText;
    this.singleVideoView = singleVideoView;
  }

  @Override
  @NonNull
  public VideoTileItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTileItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing child can be reported by name.
    int id;
    // Eight lookups run in this order. For example, a tile missing R.id.nameBadgeView breaks after
    // five successful lookups, skips the debug text and border, and reports R.id.nameBadgeView.
    missingId: {
      id = R.id.flLoadingProgress;
      FrameLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.inMeetingPhoneCallingText;
      TextView phoneCallingText = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallingText == null) {
        break missingId;
      }

      id = R.id.inMeetingSingleVideoView;
      GLSingleVideoView singleVideoView = ViewBindings.findChildViewById(rootView, id);
      if (singleVideoView == null) {
        break missingId;
      }

      id = R.id.inMeetingVideoAvatarCover;
      FrameLayout avatarCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarCover == null) {
        break missingId;
      }

      id = R.id.ivAudienceAvatar;
      AvatarView audienceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (audienceAvatar == null) {
        break missingId;
      }

      id = R.id.nameBadgeView;
      NameBadgeView nameBadge = ViewBindings.findChildViewById(rootView, id);
      if (nameBadge == null) {
        break missingId;
      }

      id = R.id.tvDebugInfo;
      TextView debugInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugInfo == null) {
        break missingId;
      }

      // The activatedBorder field is filled from R.id.voiceActivatedForeground; the field name
      // does not follow the id.
      id = R.id.voiceActivatedForeground;
      VoiceActivatedBorder activatedBorder = ViewBindings.findChildViewById(rootView, id);
      if (activatedBorder == null) {
        break missingId;
      }

      // A root that is not a VideoTileItemView throws ClassCastException here, after every child
      // was found.
      return new VideoTileItemBinding((VideoTileItemView) rootView, activatedBorder, avatarCover,
          audienceAvatar, debugInfo, loadingProgress, nameBadge, phoneCallingText, singleVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
