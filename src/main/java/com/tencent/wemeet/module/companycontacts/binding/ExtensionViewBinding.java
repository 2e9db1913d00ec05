/*
 * Wraps a layout whose root is itself a CompanyContactsView and exposes that root under a typed
 * name. inflate creates the view, attaches it only on request and hands it to bind, which casts
 * the root and does no child lookups.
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

public final class ExtensionViewBinding implements ViewBinding {
  @NonNull
  private final CompanyContactsView rootView;

  @NonNull
  public final CompanyContactsView companyContactsView;

  private ExtensionViewBinding(@NonNull CompanyContactsView rootView,
      @NonNull CompanyContactsView companyContactsView) {
    this.rootView = rootView;
    this.companyContactsView = companyContactsView;
  }

  @Override
  @NonNull
  public CompanyContactsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtensionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters for the new
    // root. addView then attaches it only when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.wm_company_contacts_extension_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtensionViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a CompanyContactsView. rootView and
    // companyContactsView end up as the same object.
    CompanyContactsView companyContactsView = (CompanyContactsView) rootView;

    return new ExtensionViewBinding((CompanyContactsView) rootView, companyContactsView);
  }
}
