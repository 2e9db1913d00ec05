/*
 * Binds a count row whose ConstraintLayout root holds one text view with id tvCount. bind searches
 * the given root's children for that id and wraps the root and the text view. If the id is missing
 * it throws a NullPointerException with the resource name, and if the root is not a
 * ConstraintLayout the cast throws instead.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.companycontacts.R;

public final class ContactsCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countView;

  private ContactsCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countView) {
    this.rootView = rootView;
    this.countView = countView;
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
  public static ContactsCountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block mirrors the multi-view bindings: a failed lookup breaks out with id still
    // set, and the code after the block reports it by name.
    missingId: {
      id = R.id.tvCount;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // tvCount was found, so the only remaining way to fail is a root that is not a
      // ConstraintLayout.
      return new ContactsCountBinding((ConstraintLayout) rootView, countView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
