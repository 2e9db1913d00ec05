/*
 * Binds a placeholder layout whose ConstraintLayout root holds a nested ConstraintLayout container
 * and an image view, and exposes them as final fields. Each inflate path ends in bind, which
 * checks the container before the image, so a binding only exists when both were found.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutAudioPlaceholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout audioCoverContainer;

  @NonNull
  public final ImageView audioCoverIv;

  public BjyPbLayoutAudioPlaceholderBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout audioCoverContainer, @NonNull ImageView audioCoverIv) {
    this.root = root;
    this.audioCoverContainer = audioCoverContainer;
    this.audioCoverIv = audioCoverIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BjyPbLayoutAudioPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutAudioPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so the inflater uses parent only for
    // layout params; addView below does the attaching and then needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_layout_audio_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutAudioPlaceholderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.audio_cover_container;
      // The container is searched for by id among rootView's descendants. The generic result is
      // cast to ConstraintLayout at this assignment, so a view of another class under this id
      // throws ClassCastException.
      ConstraintLayout audioCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioCoverContainer == null) {
        break missingId;
      }

      id = R.id.audio_cover_iv;
      ImageView audioCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (audioCoverIv == null) {
        break missingId;
      }

      return new BjyPbLayoutAudioPlaceholderBinding((ConstraintLayout) rootView,
          audioCoverContainer, audioCoverIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
