/*
 * Binds the icon, new-icon badge, caption text and red dot inside a caption control whose root is
 * a CaptionControlIconView. There is no inflate, so the caller supplies an already inflated root.
 * bind checks the four children in order and throws a NullPointerException naming the first
 * missing id. Otherwise it casts the root and stores it, and getRoot and getRootView both return
 * it.
 */
package com.tencent.wemeet.module.caption.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.caption.R;
import com.tencent.wemeet.module.caption.view.CaptionControlIconView;

public final class CaptionControlBinding implements ViewBinding {
  /**
   * Typed as the custom view so callers can use its own members through getRootView without
   * casting the plain View that getRoot returns.
   */
  @NonNull
  private final CaptionControlIconView rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView newIconView;

  @NonNull
  public final TextView showCaptionText;

  @NonNull
  public final CommonRedDotView wholeCaptionRedDot;

  private CaptionControlBinding(@NonNull CaptionControlIconView rootView,
      @NonNull ImageView iconView, @NonNull ImageView newIconView,
      @NonNull TextView showCaptionText, @NonNull CommonRedDotView wholeCaptionRedDot) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.newIconView = newIconView;
    this.showCaptionText = showCaptionText;
    this.wholeCaptionRedDot = wholeCaptionRedDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public CaptionControlIconView getRootView() {
    return rootView;
  }

  @NonNull
  public static CaptionControlBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Checks run in the order iv, newIcon, tvShowControlCaption, wholeCaptionRedDot; if both
    // newIcon and wholeCaptionRedDot are absent, the message names newIcon.
    missingId: {
      id = R.id.iv;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.newIcon;
      ImageView newIconView = ViewBindings.findChildViewById(rootView, id);
      if (newIconView == null) {
        break missingId;
      }

      id = R.id.tvShowControlCaption;
      TextView showCaptionText = ViewBindings.findChildViewById(rootView, id);
      if (showCaptionText == null) {
        break missingId;
      }

      id = R.id.wholeCaptionRedDot;
      CommonRedDotView wholeCaptionRedDot = ViewBindings.findChildViewById(rootView, id);
      if (wholeCaptionRedDot == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, but only once all four children
      // were found.
      return new CaptionControlBinding((CaptionControlIconView) rootView, iconView, newIconView,
          showCaptionText, wholeCaptionRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
