/*
 * Holds typed references to the four child views of a divider row whose root is a
 * ConstraintLayout: an inner layout, a fold icon, a count text and a name text. The static bind
 * looks each child up by id in a fixed order and builds the holder only once all four are found.
 * The first absent id aborts with a NullPointerException naming that resource. getRoot and
 * getRootView both hand back the same root that was passed to bind.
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

public final class ArchDivideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout divideLayout;

  @NonNull
  public final ImageView foldIcon;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView nameView;

  private ArchDivideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout divideLayout, @NonNull ImageView foldIcon,
      @NonNull TextView countView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.divideLayout = divideLayout;
    this.foldIcon = foldIcon;
    this.countView = countView;
    this.nameView = nameView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ArchDivideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds the identifier that was not found. For example, if ivFold is absent, clDivide
    // has already matched and the message names ivFold.
    missingId: {
      id = R.id.clDivide;
      ConstraintLayout divideLayout = ViewBindings.findChildViewById(rootView, id);
      if (divideLayout == null) {
        break missingId;
      }

      id = R.id.ivFold;
      ImageView foldIcon = ViewBindings.findChildViewById(rootView, id);
      if (foldIcon == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after every child lookup has succeeded.
      return new ArchDivideBinding((ConstraintLayout) rootView, divideLayout, foldIcon, countView,
          nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
