/*
 * Wraps an inflated VoteIconView and exposes five of its children, two image views and three text
 * views, as final fields. Instances are built only by the static bind method. It looks up each
 * child by resource id in a fixed order and then passes the root and the found views to the
 * private constructor. The first child that cannot be found ends the lookup and raises a
 * NullPointerException naming that id.
 */
package com.tencent.wemeet.module.vote.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.vote.R;
import com.tencent.wemeet.module.vote.view.VoteIconView;

public final class VoteIconViewBinding implements ViewBinding {
  @NonNull
  private final VoteIconView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView limitFreeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final TextView unReadCount;

  private VoteIconViewBinding(@NonNull VoteIconView rootView, @NonNull ImageView icon,
      @NonNull TextView limitFreeText, @NonNull TextView nameText, @NonNull ImageView newIcon,
      @NonNull TextView unReadCount) {
    this.rootView = rootView;
    this.icon = icon;
    this.limitFreeText = limitFreeText;
    this.nameText = nameText;
    this.newIcon = newIcon;
    this.unReadCount = unReadCount;
  }

  @NonNull
  public VoteIconView getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView, typed as a plain View to satisfy the ViewBinding
   * interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static VoteIconViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.limitFreeTv;
      TextView limitFreeText = ViewBindings.findChildViewById(rootView, id);
      if (limitFreeText == null) {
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

      id = R.id.unReadCount;
      TextView unReadCount = ViewBindings.findChildViewById(rootView, id);
      if (unReadCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a VoteIconView,
      // even if all five children were found.
      return new VoteIconViewBinding((VoteIconView) rootView, icon, limitFreeText, nameText, newIcon,
          unReadCount);
    }
    // This line is reached only through a break, so id still holds the id that failed. For
    // example, a root missing both nameTV and newIcon reports nameTV, because newIcon is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
