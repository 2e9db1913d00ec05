/*
 * Binds the warm-up image layout: two image views, fullScreen and warmUpImage, and a bottom
 * LinearLayout. inflate attaches the layout to the parent and binds the parent. bind finds the
 * three children in the order ivFullScreen, ivWarmUpImageView, superplayer_ll_bottom and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.tencent.wemeet.module.warmupmedia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.warmupmedia.R;

public final class WarmUpImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView fullScreen;

  @NonNull
  public final AppCompatImageView warmUpImage;

  @NonNull
  public final LinearLayout bottomLayout;

  private WarmUpImageViewBinding(@NonNull View rootView, @NonNull AppCompatImageView fullScreen,
      @NonNull AppCompatImageView warmUpImage, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.fullScreen = fullScreen;
    this.warmUpImage = warmUpImage;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WarmUpImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the @NonNull annotation alone does not stop
    // a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_layout_warm_up_image_view, parent);
    // The inflated children now live under parent, so parent is bound and getRoot later returns
    // parent.
    return bind(parent);
  }

  @NonNull
  public static WarmUpImageViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivFullScreen;
      AppCompatImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.ivWarmUpImageView;
      AppCompatImageView warmUpImage = ViewBindings.findChildViewById(rootView, id);
      if (warmUpImage == null) {
        break missingId;
      }

      // WarmUpMediaViewBinding also looks up this id. Each search runs only under the root passed
      // in, so each binding finds the view in its own tree.
      id = R.id.superplayer_ll_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      return new WarmUpImageViewBinding(rootView, fullScreen, warmUpImage, bottomLayout);
    }
    // For example, a layout lacking ivWarmUpImageView fails here with that name, and
    // superplayer_ll_bottom is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
