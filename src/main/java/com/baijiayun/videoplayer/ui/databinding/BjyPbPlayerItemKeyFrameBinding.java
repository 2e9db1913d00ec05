/*
 * Binds a key-frame list item to typed fields: a ConstraintLayout root with a frame image, a name
 * text, a time text and a second image. The inflate overloads create the item view and pass it to
 * bind, which finds all four children in order before building the holder. A missing child ends
 * the chain early, and its resource name goes into a NullPointerException, so a binding that comes
 * back is complete.
 */
package com.baijiayun.videoplayer.ui.databinding;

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

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbPlayerItemKeyFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView keyFrameImageIv;

  @NonNull
  public final TextView keyFrameNameTv;

  @NonNull
  public final TextView keyframeTimeTv;

  @NonNull
  public final ImageView openName;

  public BjyPbPlayerItemKeyFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView keyFrameImageIv, @NonNull TextView keyFrameNameTv,
      @NonNull TextView keyframeTimeTv, @NonNull ImageView openName) {
    this.rootView = rootView;
    this.keyFrameImageIv = keyFrameImageIv;
    this.keyFrameNameTv = keyFrameNameTv;
    this.keyframeTimeTv = keyframeTimeTv;
    this.openName = openName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbPlayerItemKeyFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the item with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbPlayerItemKeyFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the item its layout params from the parent while
    // inflate still returns the item root for bind.
    View root = inflater.inflate(R.layout.bjy_pb_player_item_key_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbPlayerItemKeyFrameBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    missingId: {
      // Children are checked in field order: image, name, time, then open_name. The first absent
      // one is the one reported.
      id = R.id.key_frame_image_iv;
      ImageView keyFrameImageIv = ViewBindings.findChildViewById(rootView, id);
      if (keyFrameImageIv == null) {
        break missingId;
      }

      id = R.id.key_frame_name_tv;
      TextView keyFrameNameTv = ViewBindings.findChildViewById(rootView, id);
      if (keyFrameNameTv == null) {
        break missingId;
      }

      // The id entry here is keyframe_time_tv, unlike the key_frame_ prefix of the two ids above;
      // the lookup must match that exact entry.
      id = R.id.keyframe_time_tv;
      TextView keyframeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (keyframeTimeTv == null) {
        break missingId;
      }

      id = R.id.open_name;
      ImageView openName = ViewBindings.findChildViewById(rootView, id);
      if (openName == null) {
        break missingId;
      }

      // All four views are non-null here; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new BjyPbPlayerItemKeyFrameBinding((ConstraintLayout) rootView, keyFrameImageIv,
          keyFrameNameTv, keyframeTimeTv, openName);
    }
    // Example: with key_frame_name_tv absent, id was last set to that entry, so the message names
    // it even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
