/*
 * Wraps an inflated icon layout whose root is a TogetherModeIconView and exposes its four children
 * as typed fields. bind resolves each child by id, then either returns the binding or throws with
 * the name of the first id it cannot find.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode.TogetherModeIconView;

public final class TogetherModeIconBinding implements ViewBinding {
  /**
   * Kept as TogetherModeIconView so getRootIconView returns it without a cast; getRoot returns the
   * same object typed as View.
   */
  @NonNull
  private final TogetherModeIconView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final CommonRedDotView redDot;

  private TogetherModeIconBinding(@NonNull TogetherModeIconView rootView, @NonNull ImageView icon,
      @NonNull TextView nameText, @NonNull ImageView newIcon, @NonNull CommonRedDotView redDot) {
    this.rootView = rootView;
    this.icon = icon;
    this.nameText = nameText;
    this.newIcon = newIcon;
    this.redDot = redDot;
  }

  @NonNull
  public TogetherModeIconView getRootIconView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootIconView();
  }

  @NonNull
  public static TogetherModeIconBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Field names do not all match their ids: icon is found under R.id.iv and nameText under
      // R.id.nameTV, so searching the layout for the field name will not find these two views.
      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.newIcon;
      ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.redDot;
      CommonRedDotView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a wrong root type surfaces as a
      // ClassCastException only when no child is missing.
      return new TogetherModeIconBinding((TogetherModeIconView) rootView, icon, nameText, newIcon,
          redDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
