/*
 * Binds a CooperationIconView root to its icon image, name text and "new" marker image. bind()
 * finds each child by id and throws NullPointerException naming the first one missing. There is no
 * inflate(), so the caller must already have the view tree.
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.screenshare.R;
import com.tencent.wemeet.module.screenshare.view.CooperationIconView;

public final class CooperationIconBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  private final CooperationIconView root;

  private CooperationIconBinding(@NonNull CooperationIconView root, @NonNull ImageView icon,
      @NonNull TextView nameText, @NonNull ImageView newIcon) {
    this.root = root;
    this.icon = icon;
    this.nameText = nameText;
    this.newIcon = newIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Same object as getRoot(), but typed as CooperationIconView, so callers need no cast.
   */
  @NonNull
  public CooperationIconView getRootView() {
    return root;
  }

  @NonNull
  public static CooperationIconBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the child that was not
    // found.
    missingId: {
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

      // Throws ClassCastException if the view passed in is not a CooperationIconView.
      return new CooperationIconBinding((CooperationIconView) rootView, icon, nameText, newIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
