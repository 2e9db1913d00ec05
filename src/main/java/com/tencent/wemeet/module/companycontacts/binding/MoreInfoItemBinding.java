/*
 * Holds typed references to one more-info entry's arrow icon, data label, description label and
 * title, with the entry's ConstraintLayout as root. bind is the only entry point. It finds the
 * four children in order and throws on the first one missing, naming its resource. It casts the
 * root to ConstraintLayout only after all lookups succeed.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.companycontacts.R;

public final class MoreInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView descData;

  @NonNull
  public final TextView title;

  private MoreInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView data, @NonNull TextView descData, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.data = data;
    this.descData = descData;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreInfoItemBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id because it is assigned before each
    // search. For example, a missing tvDescData is reported by name even though ivArrow and tvData
    // were found.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.tvDescData;
      TextView descData = ViewBindings.findChildViewById(rootView, id);
      if (descData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after the child checks. A layout missing a child is therefore reported
      // as a missing view, while a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new MoreInfoItemBinding((ConstraintLayout) rootView, arrowIcon, data, descData,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
