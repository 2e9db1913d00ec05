/*
 * Binds the bjy_pb_item_subtitle_menu layout, a LinearLayout root holding a check ImageView and a
 * TextView. inflate builds the tree and calls bind. bind requires both children and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemSubtitleMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView subtitleCheckIv;

  @NonNull
  public final TextView subtitleTextView;

  public BjyPbItemSubtitleMenuBinding(@NonNull LinearLayout root,
      @NonNull ImageView subtitleCheckIv, @NonNull TextView subtitleTextView) {
    this.root = root;
    this.subtitleCheckIv = subtitleCheckIv;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BjyPbItemSubtitleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root that has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemSubtitleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, and the parent still supplies
    // layout params when given.
    View root = inflater.inflate(R.layout.bjy_pb_item_subtitle_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemSubtitleMenuBinding bind(@NonNull View rootView) {
    int id;
    // subtitle_check_iv is looked up before subtitle_text_view. When both are missing, the check
    // ImageView is the one reported.
    missingId: {
      id = R.id.subtitle_check_iv;
      ImageView subtitleCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleCheckIv == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new BjyPbItemSubtitleMenuBinding((LinearLayout) rootView, subtitleCheckIv,
          subtitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
