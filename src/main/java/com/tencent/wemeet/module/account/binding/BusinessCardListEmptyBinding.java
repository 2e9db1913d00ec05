/*
 * Holds typed references to an icon and a text view inside a LinearLayout root, so callers can
 * reach them without repeated lookups. bind is the only way to create an instance: it finds each
 * child by resource ID and stops at the first one that is missing, reporting that ID's name.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;

public final class BusinessCardListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  private BusinessCardListEmptyBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static BusinessCardListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id on the first missing view,
    // and the code after the block turns it into a resource name for the exception.
    missingId: {
      id = R.id.ivBusinessCardListEmpty;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.tvBusinessCardListEmpty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when both
      // children were found.
      return new BusinessCardListEmptyBinding((LinearLayout) rootView, emptyIcon, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
