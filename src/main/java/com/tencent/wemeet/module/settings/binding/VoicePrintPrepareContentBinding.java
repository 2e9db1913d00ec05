/*
 * Binds a player section whose RelativeLayout root holds a video view, a control layout, a trailer
 * button, a loading ProgressBar and a background image. bind looks up five children in order and
 * throws on the first missing one, then builds the binding. RecordFinishBinding.bind calls this
 * method on its player view.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.wemeet.module.settings.R;

public final class VoicePrintPrepareContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Field names drop the inMeeting prefix of their ids. This one is looked up as
   * R.id.inMeetingPlayerCtrLayout.
   */
  @NonNull
  public final RelativeLayout playerCtrLayout;

  @NonNull
  public final TXCloudVideoView playerView;

  @NonNull
  public final ImageView trailerBtn;

  @NonNull
  public final ProgressBar trailerLoading;

  /**
   * Looked up as R.id.layoutPlayerBg.
   */
  @NonNull
  public final ImageView playerBg;

  /**
   * The same object as rootLayout, because bind passes the root view for both.
   */
  @NonNull
  public final RelativeLayout playerRoot;

  private VoicePrintPrepareContentBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout playerCtrLayout, @NonNull TXCloudVideoView playerView,
      @NonNull ImageView trailerBtn, @NonNull ProgressBar trailerLoading,
      @NonNull ImageView playerBg, @NonNull RelativeLayout playerRoot) {
    this.rootLayout = rootLayout;
    this.playerCtrLayout = playerCtrLayout;
    this.playerView = playerView;
    this.trailerBtn = trailerBtn;
    this.trailerLoading = trailerLoading;
    this.playerBg = playerBg;
    this.playerRoot = playerRoot;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static VoicePrintPrepareContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the control layout is absent, the error names R.id.inMeetingPlayerCtrLayout, which is
      // the id and not the field name.
      id = R.id.inMeetingPlayerCtrLayout;
      RelativeLayout playerCtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerCtrLayout == null) {
        break missingId;
      }

      id = R.id.inMeetingPlayerView;
      TXCloudVideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.inMeetingTrailerBtn;
      ImageView trailerBtn = ViewBindings.findChildViewById(rootView, id);
      if (trailerBtn == null) {
        break missingId;
      }

      id = R.id.inMeetingTrailerLoading;
      ProgressBar trailerLoading = ViewBindings.findChildViewById(rootView, id);
      if (trailerLoading == null) {
        break missingId;
      }

      id = R.id.layoutPlayerBg;
      ImageView playerBg = ViewBindings.findChildViewById(rootView, id);
      if (playerBg == null) {
        break missingId;
      }

      // No lookup happens here; the root itself serves as playerRoot. This step can't trigger the
      // missing-id path, only a ClassCastException when the root isn't a RelativeLayout.
      RelativeLayout playerRoot = (RelativeLayout) rootView;

      return new VoicePrintPrepareContentBinding((RelativeLayout) rootView, playerCtrLayout,
          playerView, trailerBtn, trailerLoading, playerBg, playerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
