/*
 * Binds an already inflated icon whose root is a VideoVirtualBackgroundIconView and exposes six
 * typed child views: two ImageViews, three TextViews and a CommonRedDotView. bind finds each id
 * beneath the root in a fixed order, casts the root only after all six are found, and otherwise
 * throws an exception naming the first id it could not find.
 */
package com.tencent.wemeet.module.mediaprocess.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.mediaprocess.R;
import com.tencent.wemeet.module.mediaprocess.view.VideoVirtualBackgroundIconView;

/**
 * A view binding class for the video virtual background icon layout.
 *
 * Provides strongly-typed references to the views of the layout and checks that each required view is present.
 */
public final class VideoVirtualBackgroundIconBinding implements ViewBinding {
  /**
   * The view this binding is wrapping.
   */
  @NonNull
  private final VideoVirtualBackgroundIconView rootView;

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

  @NonNull
  public final CommonRedDotView virtualBkRedDot;

  /**
   * Called only from bind, after every lookup has returned a view, so each field of a built
   * binding is non-null.
   */
  private VideoVirtualBackgroundIconBinding(@NonNull VideoVirtualBackgroundIconView rootView,
      @NonNull ImageView iv, @NonNull TextView limitFreeTv, @NonNull TextView nameTV,
      @NonNull ImageView newIcon, @NonNull TextView unReadCount,
      @NonNull CommonRedDotView virtualBkRedDot) {
    this.rootView = rootView;
    this.iv = iv;
    this.limitFreeTv = limitFreeTv;
    this.nameTV = nameTV;
    this.newIcon = newIcon;
    this.unReadCount = unReadCount;
    this.virtualBkRedDot = virtualBkRedDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getIconRoot, so both methods return the same instance, widened here to View.
    return getIconRoot();
  }

  /**
   * Returns the root with its concrete class, sparing callers a cast.
   */
  @NonNull
  public VideoVirtualBackgroundIconView getIconRoot() {
    return rootView;
  }

  /**
   * Callers inflate the layout themselves and pass its root, which must be a
   * VideoVirtualBackgroundIconView. Otherwise the cast at the return throws ClassCastException
   * once all children are found.
   */
  @NonNull
  public static VideoVirtualBackgroundIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search means a break leaves it at the first missing view. For
      // example, if iv and limitFreeTv exist but nameTV does not, the block exits with
      // R.id.nameTV.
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

      id = R.id.virtualBkRedDot;
      CommonRedDotView virtualBkRedDot = ViewBindings.findChildViewById(rootView, id);
      if (virtualBkRedDot == null) {
        break missingId;
      }

      // The root cast happens only here, so a missing child is reported before a root of the wrong
      // class is detected.
      return new VideoVirtualBackgroundIconBinding((VideoVirtualBackgroundIconView) rootView, iv,
          limitFreeTv, nameTV, newIcon, unReadCount, virtualBkRedDot);
    }
    // Reached only through a break. The resource name makes the exception identify the absent view
    // rather than show a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
