/*
 * Exposes the list view, the upgrade tips view and a search bar layout found under a
 * ConstraintLayout root, each as a final field for callers. bind resolves the three children in
 * the order archListView, archUpgradeTipsView, clSearchBar and stops at the first one that is
 * missing, throwing a NullPointerException that carries its resource name. This class only binds,
 * so the view tree holding these ids must already exist when bind is called.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.companycontacts.R;
import com.tencent.wemeet.module.companycontacts.view.ArchListView;
import com.tencent.wemeet.module.companycontacts.view.ArchUpgradeTipsView;

public final class ArchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArchListView archListView;

  @NonNull
  public final ArchUpgradeTipsView upgradeTipsView;

  @NonNull
  public final ConstraintLayout searchBarLayout;

  private ArchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArchListView archListView, @NonNull ArchUpgradeTipsView upgradeTipsView,
      @NonNull ConstraintLayout searchBarLayout) {
    this.rootView = rootView;
    this.archListView = archListView;
    this.upgradeTipsView = upgradeTipsView;
    this.searchBarLayout = searchBarLayout;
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
  public static ArchListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the identifier whose lookup failed, and the statements after the
    // block turn it into a readable resource name for the exception.
    missingId: {
      id = R.id.archListView;
      ArchListView archListView = ViewBindings.findChildViewById(rootView, id);
      if (archListView == null) {
        break missingId;
      }

      id = R.id.archUpgradeTipsView;
      ArchUpgradeTipsView upgradeTipsView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTipsView == null) {
        break missingId;
      }

      id = R.id.clSearchBar;
      ConstraintLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      // All three children are non-null at this point, which satisfies the @NonNull fields; the
      // root must be a ConstraintLayout or the cast throws.
      return new ArchListBinding((ConstraintLayout) rootView, archListView, upgradeTipsView,
          searchBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
