/*
 * Gathers the required children of a SmallVideoView cell into final fields: the loading overlay,
 * the pause mask and its text, the avatar views and the video wrapper. bind checks each id in a
 * fixed order and builds the binding in one step only when all are found; otherwise it throws,
 * naming the first missing id. SmallVideoExtensionBinding reuses this bind for its nested cell.
 */
package com.tencent.wemeet.module.video.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.video.R;
import com.tencent.wemeet.module.video.view.SingleVideoViewWrapper;
import com.tencent.wemeet.module.video.view.SmallVideoView;
import com.tencent.wemeet.sdk.meeting.AvatarView;

public final class SmallVideoBinding implements ViewBinding {
  @NonNull
  private final SmallVideoView rootView;

  @NonNull
  public final FrameLayout avatarCover;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final FrameLayout loadingProgress;

  @NonNull
  public final RelativeLayout pauseMask;

  @NonNull
  public final TextView pauseText;

  @NonNull
  public final SingleVideoViewWrapper singleVideoViewWrapper;

  /**
   * The constructor is private, so an instance exists only after bind has found every child. Its
   * parameter order differs from the lookup order, so a new view must be added in both places.
   */
  private SmallVideoBinding(@NonNull SmallVideoView rootView, @NonNull FrameLayout avatarCover,
      @NonNull AvatarView ivAvatar, @NonNull FrameLayout loadingProgress,
      @NonNull RelativeLayout pauseMask, @NonNull TextView pauseText,
      @NonNull SingleVideoViewWrapper singleVideoViewWrapper) {
    this.rootView = rootView;
    this.avatarCover = avatarCover;
    this.ivAvatar = ivAvatar;
    this.loadingProgress = loadingProgress;
    this.pauseMask = pauseMask;
    this.pauseText = pauseText;
    this.singleVideoViewWrapper = singleVideoViewWrapper;
  }

  @Override
  @NonNull
  public SmallVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallVideoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing child can be reported by name.
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the view that failed. For
    // example, if the pause mask and text exist but R.id.inMeetingVideoAvatarCover does not, the
    // ivAvatar and wrapper lookups never run and that id's resource name goes into the message.
    missingId: {
      id = R.id.flLoadingProgress;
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

      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.singleVideoViewWrapper;
      SingleVideoViewWrapper singleVideoViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (singleVideoViewWrapper == null) {
        break missingId;
      }

      // The cast needs rootView to be a SmallVideoView; any other view throws ClassCastException,
      // even after every lookup succeeded.
      return new SmallVideoBinding((SmallVideoView) rootView, avatarCover, ivAvatar,
          loadingProgress, pauseMask, pauseText, singleVideoViewWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
