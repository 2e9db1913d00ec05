/*
 * Wraps a layout whose root is an InviteView and exposes it as inviteView. Both inflate overloads
 * inflate without attaching, optionally add the root to parent, and pass it to bind. bind only
 * casts the root and does no child lookups.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.companycontacts.R;
import com.tencent.wemeet.module.companycontacts.view.InviteView;

public final class InviteActivityBinding implements ViewBinding {
  @NonNull
  private final InviteView rootView;

  @NonNull
  public final InviteView inviteView;

  private InviteActivityBinding(@NonNull InviteView rootView, @NonNull InviteView inviteView) {
    this.rootView = rootView;
    this.inviteView = inviteView;
  }

  @Override
  @NonNull
  public InviteView getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards keeps parent-based layout parameters
    // while leaving attachment under the caller's control. A null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.wm_company_contacts_invite_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for a non-InviteView root, and inviteView and rootView
    // refer to the same object.
    InviteView inviteView = (InviteView) rootView;

    return new InviteActivityBinding((InviteView) rootView, inviteView);
  }
}
