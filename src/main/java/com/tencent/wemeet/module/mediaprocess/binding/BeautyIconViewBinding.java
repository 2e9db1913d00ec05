/*
 * Holds typed references to the six child views of the wm_video_beauty_icon_view layout under a
 * single root view. inflate adds the layout's views into the given parent and then passes that
 * same parent to bind, so the parent itself becomes the binding's root. bind searches beneath the
 * root for each required id in a fixed order. It builds the binding only when all six views are
 * found; otherwise it throws an exception that names the first id it could not find.
 */
package com.tencent.wemeet.module.mediaprocess.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.mediaprocess.R;

/**
 * A view binding class for the {@code wm_video_beauty_icon_view} layout.
 *
 * Provides strongly-typed references to the views of the layout and checks that each required view is present.
 */
public final class BeautyIconViewBinding implements ViewBinding {
  /**
   * The view this binding is wrapping.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonRedDotView beautyRedDot;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView limitFreeTv;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final TextView unReadCount;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field of a built
   * binding is null.
   */
  private BeautyIconViewBinding(@NonNull View rootView, @NonNull CommonRedDotView beautyRedDot,
      @NonNull ImageView iv, @NonNull TextView limitFreeTv, @NonNull TextView nameTV,
      @NonNull ImageView newIcon, @NonNull TextView unReadCount) {
    this.rootView = rootView;
    this.beautyRedDot = beautyRedDot;
    this.iv = iv;
    this.limitFreeTv = limitFreeTv;
    this.nameTV = nameTV;
    this.newIcon = newIcon;
    this.unReadCount = unReadCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here, with the message "parent", before the
    // inflater runs, because bind needs a real view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent instead of returning a separate
    // root to wrap, which is why the next line binds against parent.
    inflater.inflate(R.layout.wm_video_beauty_icon_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BeautyIconViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this labelled block
    // leaves id holding the first id that was not found. For example, if iv exists but limitFreeTv
    // does not, the block exits with id equal to R.id.limitFreeTv.
    missingId: {
      id = R.id.beautyRedDot;
      CommonRedDotView beautyRedDot = ViewBindings.findChildViewById(rootView, id);
      if (beautyRedDot == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.limitFreeTv;
      TextView limitFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (limitFreeTv == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.newIcon;
      ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.unReadCount;
      TextView unReadCount = ViewBindings.findChildViewById(rootView, id);
      if (unReadCount == null) {
        break missingId;
      }

      return new BeautyIconViewBinding(rootView, beautyRedDot, iv, limitFreeTv, nameTV, newIcon,
          unReadCount);
    }
    // Reached only through a break. The integer id is turned into its resource name so the
    // exception names the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
