/*
 * Binds the four children of an ArAvatarSettingIconView by id and exposes them as final fields.
 * bind throws as soon as one is absent, and getRoot returns the same root as getSettingIconView.
 */
package com.tencent.wemeet.module.aravatar.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.aravatar.R;
import com.tencent.wemeet.module.aravatar.view.ArAvatarSettingIconView;

public final class ArAvatarSettingIconBinding implements ViewBinding {
  @NonNull
  private final ArAvatarSettingIconView rootView;

  /**
   * Resolved from R.id.iv, so the field name and the layout id differ; title likewise comes from
   * R.id.tvTitle.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final CommonRedDotView redDot;

  @NonNull
  public final TextView title;

  private ArAvatarSettingIconBinding(@NonNull ArAvatarSettingIconView rootView,
      @NonNull ImageView icon, @NonNull ImageView newIcon, @NonNull CommonRedDotView redDot,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.newIcon = newIcon;
    this.redDot = redDot;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getSettingIconView();
  }

  @NonNull
  public ArAvatarSettingIconView getSettingIconView() {
    return rootView;
  }

  /**
   * Lookups search only below rootView. Any of the four ids that is absent throws
   * NullPointerException naming it; if all are present but the root is not an
   * ArAvatarSettingIconView, the cast throws ClassCastException.
   */
  @NonNull
  public static ArAvatarSettingIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after every child has been found.
      return new ArAvatarSettingIconBinding((ArAvatarSettingIconView) rootView, icon, newIcon,
          redDot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
