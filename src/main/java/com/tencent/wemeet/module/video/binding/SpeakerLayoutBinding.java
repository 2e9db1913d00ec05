/*
 * Binds the speaker layout: thirteen required child views (video surface, avatar, pause and
 * loading overlays, name badge, debug and status text) are found under one root and kept in final
 * fields. Unlike the other bindings in this package, the root is typed only as View and is never
 * cast. inflate adds the layout's content straight into the given parent and then binds that
 * parent, so getRoot returns the caller's container rather than a newly inflated view.
 */
package com.tencent.wemeet.module.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.namebadge.NameBadgeView;
import com.tencent.wemeet.module.video.R;
import com.tencent.wemeet.module.video.view.GLWaterMarkVideoView;
import com.tencent.wemeet.sdk.meeting.AvatarView;

public final class SpeakerLayoutBinding implements ViewBinding {
  /**
   * The root is a plain View because bind accepts any container, including the parent handed to
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView bigViewAvatar;

  @NonNull
  public final FrameLayout avatarCover;

  @NonNull
  public final TextView debugInfo;

  @NonNull
  public final FrameLayout loadingProgress;

  @NonNull
  public final NameBadgeView nameBadge;

  @NonNull
  public final RelativeLayout pauseMask;

  @NonNull
  public final TextView pauseText;

  @NonNull
  public final TextView phoneCallingText;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ImageView togetherImage;

  @NonNull
  public final ConstraintLayout togetherLoadingLayout;

  @NonNull
  public final TextView togetherLoadingContent;

  @NonNull
  public final GLWaterMarkVideoView watermarkVideoView;

  /**
   * The argument order must match the call at the end of bind. Four TextViews and two FrameLayouts
   * share types, so a positional swap there would still compile but wire fields such as debugInfo
   * and pauseText to the wrong views.
   */
  private SpeakerLayoutBinding(@NonNull View rootView, @NonNull AvatarView bigViewAvatar,
      @NonNull FrameLayout avatarCover, @NonNull TextView debugInfo,
      @NonNull FrameLayout loadingProgress, @NonNull NameBadgeView nameBadge,
      @NonNull RelativeLayout pauseMask, @NonNull TextView pauseText,
      @NonNull TextView phoneCallingText, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ImageView togetherImage, @NonNull ConstraintLayout togetherLoadingLayout,
      @NonNull TextView togetherLoadingContent,
      @NonNull GLWaterMarkVideoView watermarkVideoView) {
    this.rootView = rootView;
    this.bigViewAvatar = bigViewAvatar;
    this.avatarCover = avatarCover;
    this.debugInfo = debugInfo;
    this.loadingProgress = loadingProgress;
    this.nameBadge = nameBadge;
    this.pauseMask = pauseMask;
    this.pauseText = pauseText;
    this.phoneCallingText = phoneCallingText;
    this.progressBar = progressBar;
    this.togetherImage = togetherImage;
    this.togetherLoadingLayout = togetherLoadingLayout;
    this.togetherLoadingContent = togetherLoadingContent;
    this.watermarkVideoView = watermarkVideoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because parent becomes the root of the binding; the message names the
    // argument that was null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so its result
    // is not kept. bind then searches parent's children, which now include the new views. A child
    // already in parent with one of these ids may be found ahead of them.
    inflater.inflate(R.layout.wm_in_meeting_videos_speaker_layout, parent);
    return SpeakerLayoutBinding.bind(parent);
  }

  @NonNull
  public static SpeakerLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing child can be reported by name.
    int id;
    // Thirteen lookups follow this pattern. For example, a break at R.id.progressBar means the
    // nine before it were found and the three after it never ran, and id still holds
    // R.id.progressBar for the message.
    missingId: {
      id = R.id.flSpeakerLayoutLoadingProgress;
      FrameLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.inMeetingScreenPauseMask;
      RelativeLayout pauseMask = ViewBindings.findChildViewById(rootView, id);
      if (pauseMask == null) {
        break missingId;
      }

      id = R.id.inMeetingScreenPauseText;
      TextView pauseText = ViewBindings.findChildViewById(rootView, id);
      if (pauseText == null) {
        break missingId;
      }

      id = R.id.inMeetingVideoAvatarCover;
      FrameLayout avatarCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarCover == null) {
        break missingId;
      }

      id = R.id.inMeetingVideoPhoneCallingText;
      TextView phoneCallingText = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallingText == null) {
        break missingId;
      }

      // Field names do not always follow ids: this lookup fills watermarkVideoView, and
      // R.id.togetherModeLoadingLL below fills togetherLoadingLayout.
      id = R.id.inMeetingWatermarkVideoView;
      GLWaterMarkVideoView watermarkVideoView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkVideoView == null) {
        break missingId;
      }

      id = R.id.ivBigViewAvatar;
      AvatarView bigViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bigViewAvatar == null) {
        break missingId;
      }

      id = R.id.ivTogetherImage;
      ImageView togetherImage = ViewBindings.findChildViewById(rootView, id);
      if (togetherImage == null) {
        break missingId;
      }

      id = R.id.nameBadgeView;
      NameBadgeView nameBadge = ViewBindings.findChildViewById(rootView, id);
      if (nameBadge == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.togetherModeLoadingContent;
      TextView togetherLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (togetherLoadingContent == null) {
        break missingId;
      }

      id = R.id.togetherModeLoadingLL;
      ConstraintLayout togetherLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (togetherLoadingLayout == null) {
        break missingId;
      }

      id = R.id.tvDebugInfo;
      TextView debugInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugInfo == null) {
        break missingId;
      }

      return new SpeakerLayoutBinding(rootView, bigViewAvatar, avatarCover, debugInfo, loadingProgress, nameBadge, pauseMask, pauseText, phoneCallingText, progressBar, togetherImage, togetherLoadingLayout, togetherLoadingContent, watermarkVideoView);
    }
    // Reached only by a break. The name is resolved through rootView's resources, so the message
    // shows the package-qualified resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
