/*
 * Binds the single-video play screen. bind checks for the one required video view and pairs it
 * with the root, which is exposed twice, as rootView and as videoRootContainer. The inflate
 * overloads build the layout and then delegate to bind.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

public final class BjyPbActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BJYVideoView bjyvideoview;

  /**
   * Same object as rootView; bind sets it from the root cast to RelativeLayout instead of
   * searching by id.
   */
  @NonNull
  public final RelativeLayout videoRootContainer;

  public BjyPbActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull BJYVideoView bjyvideoview, @NonNull RelativeLayout videoRootContainer) {
    this.rootView = rootView;
    this.bjyvideoview = bjyvideoview;
    this.videoRootContainer = videoRootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the add happens once, below, and only
    // works with a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bjyvideoview;
      BJYVideoView bjyvideoview = ViewBindings.findChildViewById(rootView, id);
      if (bjyvideoview == null) {
        break missingId;
      }

      // No lookup and no null check here: the root must be a RelativeLayout or the cast throws
      // ClassCastException.
      RelativeLayout videoRootContainer = (RelativeLayout) rootView;

      return new BjyPbActivityVideoPlayBinding((RelativeLayout) rootView, bjyvideoview,
          videoRootContainer);
    }
    // Reached only when bjyvideoview is absent, since it is the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
