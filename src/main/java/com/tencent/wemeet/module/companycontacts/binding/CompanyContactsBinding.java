/*
 * Inflates and binds the contacts screen layout, whose top view is a CompanyContactsView. Both
 * inflate overloads build the layout as a new root, attach it to a parent only when asked, and
 * pass the root to bind. bind needs no id lookups: it only checks for null and casts, so
 * companyContactsView and rootView refer to the same view.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.companycontacts.R;
import com.tencent.wemeet.module.companycontacts.view.CompanyContactsView;

public final class CompanyContactsBinding implements ViewBinding {
  @NonNull
  private final CompanyContactsView rootView;

  @NonNull
  public final CompanyContactsView companyContactsView;

  private CompanyContactsBinding(@NonNull CompanyContactsView rootView,
      @NonNull CompanyContactsView companyContactsView) {
    this.rootView = rootView;
    this.companyContactsView = companyContactsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public CompanyContactsView getRootView() {
    return rootView;
  }

  @NonNull
  public static CompanyContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root view gets no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means parent only resolves layout parameters and may be null; attaching
    // happens separately just below. If attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.wm_company_contacts_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyContactsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the layout's root is the CompanyContactsView itself, binding is just a cast; a
    // different root type throws ClassCastException here.
    CompanyContactsView companyContactsView = (CompanyContactsView) rootView;

    return new CompanyContactsBinding((CompanyContactsView) rootView, companyContactsView);
  }
}
