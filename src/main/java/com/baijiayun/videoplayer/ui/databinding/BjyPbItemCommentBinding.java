/*
 * Binds the bjy_pb_item_comment layout: a ConstraintLayout root with a RoundImageView, two
 * ImageViews and two TextViews. inflate creates the tree and hands it to bind. bind finds the five
 * children in a fixed order, tracking the current ID so the first missing one is the one reported.
 * All six references are final and set once in the constructor, so a binding always matches the
 * single view tree it was built from.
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

import com.baijiayun.livebase.widgets.view.RoundImageView;
import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundImageView itemCommentAvatarIv;

  @NonNull
  public final TextView itemCommentContentTv;

  @NonNull
  public final ImageView itemCommentDeleteIv;

  @NonNull
  public final ImageView itemCommentLikeIv;

  @NonNull
  public final TextView itemCommentTimeTv;

  public BjyPbItemCommentBinding(@NonNull ConstraintLayout root,
      @NonNull RoundImageView itemCommentAvatarIv, @NonNull TextView itemCommentContentTv,
      @NonNull ImageView itemCommentDeleteIv, @NonNull ImageView itemCommentLikeIv,
      @NonNull TextView itemCommentTimeTv) {
    this.root = root;
    this.itemCommentAvatarIv = itemCommentAvatarIv;
    this.itemCommentContentTv = itemCommentContentTv;
    this.itemCommentDeleteIv = itemCommentDeleteIv;
    this.itemCommentLikeIv = itemCommentLikeIv;
    this.itemCommentTimeTv = itemCommentTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BjyPbItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. The parent, when
    // present, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.bjy_pb_item_comment, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemCommentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run avatar, content, delete, like, time. If several children are missing, only
    // the earliest in this order appears in the exception.
    missingId: {
      id = R.id.item_comment_avatar_iv;
      // findChildViewById returns null when no view with this ID sits below rootView. The generic
      // return type is narrowed to RoundImageView at this assignment, so a view of another type
      // under that ID throws ClassCastException here.
      RoundImageView itemCommentAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentAvatarIv == null) {
        break missingId;
      }

      id = R.id.item_comment_content_tv;
      TextView itemCommentContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentContentTv == null) {
        break missingId;
      }

      id = R.id.item_comment_delete_iv;
      ImageView itemCommentDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentDeleteIv == null) {
        break missingId;
      }

      id = R.id.item_comment_like_iv;
      ImageView itemCommentLikeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentLikeIv == null) {
        break missingId;
      }

      id = R.id.item_comment_time_tv;
      TextView itemCommentTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTimeTv == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BjyPbItemCommentBinding((ConstraintLayout) rootView, itemCommentAvatarIv,
          itemCommentContentTv, itemCommentDeleteIv, itemCommentLikeIv, itemCommentTimeTv);
    }
    // getResourceName is reached only after a break, so id here is always one of the five
    // looked-up IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
