/*
 * Wraps a layout whose root is a ContactsInfoView and exposes it as infoView. The one-argument
 * inflate delegates with no parent and no attaching. The three-argument form inflates and
 * optionally adds the root to parent. Both end in bind, which only casts the root.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.companycontacts.R;
import com.tencent.wemeet.module.companycontacts.view.ContactsInfoView;

public final class InfoActivityBinding implements ViewBinding {
  @NonNull
  private final ContactsInfoView rootView;

  @NonNull
  public final ContactsInfoView infoView;

  private InfoActivityBinding(@NonNull ContactsInfoView rootView,
      @NonNull ContactsInfoView infoView) {
    this.rootView = rootView;
    this.infoView = infoView;
  }

  @Override
  @NonNull
  public ContactsInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here so that parent only shapes the layout parameters. Attaching
    // is done separately through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.wm_company_contacts_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException, and infoView and the root are
    // the same object.
    ContactsInfoView infoView = (ContactsInfoView) rootView;

    return new InfoActivityBinding((ContactsInfoView) rootView, infoView);
  }
}
