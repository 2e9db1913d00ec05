/*
 * Holds typed references to the three-pane playback screen layout. The ConstraintLayout root holds
 * a BJYPlaybackContainer on the left, two ConstraintLayouts at the right top and right bottom, a
 * switch image view, and a RelativeLayout for the video root. inflate creates the layout and may
 * attach it to a parent; bind wraps an existing view. bind checks all five children in a fixed
 * order and throws NullPointerException naming the first one missing, so any binding it returns
 * has every field set.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;

public final class BjyPbAcitivityVideoPlayTripleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BJYPlaybackContainer leftContainer;

  @NonNull
  public final ConstraintLayout rightBottomContainer;

  @NonNull
  public final ConstraintLayout rightTopContainer;

  @NonNull
  public final AppCompatImageView switchIv;

  @NonNull
  public final RelativeLayout videoRootContainer;

  public BjyPbAcitivityVideoPlayTripleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJYPlaybackContainer leftContainer, @NonNull ConstraintLayout rightBottomContainer,
      @NonNull ConstraintLayout rightTopContainer, @NonNull AppCompatImageView switchIv,
      @NonNull RelativeLayout videoRootContainer) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.rightBottomContainer = rightBottomContainer;
    this.rightTopContainer = rightTopContainer;
    this.switchIv = switchIv;
    this.videoRootContainer = videoRootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbAcitivityVideoPlayTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbAcitivityVideoPlayTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent only on request. A null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.bjy_pb_acitivity_video_play_triple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbAcitivityVideoPlayTripleBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up left container first, then right bottom, right top, switch and video
    // root. `id` is updated before each lookup so the error names the first missing one.
    missingId: {
      id = R.id.left_container;
      // The lookup is typed by assignment, so the view found under this id must be a
      // BJYPlaybackContainer, or the implicit cast throws ClassCastException.
      BJYPlaybackContainer leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.right_bottom_container;
      ConstraintLayout rightBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomContainer == null) {
        break missingId;
      }

      id = R.id.right_top_container;
      ConstraintLayout rightTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightTopContainer == null) {
        break missingId;
      }

      id = R.id.switch_iv;
      AppCompatImageView switchIv = ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.video_root_container;
      RelativeLayout videoRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoRootContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new BjyPbAcitivityVideoPlayTripleBinding((ConstraintLayout) rootView, leftContainer,
          rightBottomContainer, rightTopContainer, switchIv, videoRootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
