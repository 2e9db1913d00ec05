/*
 * Holds typed references to the invite screen's header bar and title, its ContactsSafetyView, the
 * invite list and the confirm label. inflate puts the layout's views into parent and binds against
 * parent, so parent is the root. bind looks up the five children in a fixed order. It returns a
 * binding only when all five are present and otherwise throws with the first missing view's
 * resource name.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.companycontacts.R;
import com.tencent.wemeet.module.companycontacts.view.ContactsSafetyView;

public final class InviteViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout headBar;

  @NonNull
  public final ContactsSafetyView safetyView;

  @NonNull
  public final RecyclerView inviteListView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView headTitle;

  private InviteViewBinding(@NonNull View rootView, @NonNull ConstraintLayout headBar,
      @NonNull ContactsSafetyView safetyView, @NonNull RecyclerView inviteListView,
      @NonNull TextView confirmText, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.safetyView = safetyView;
    this.inviteListView = inviteListView;
    this.confirmText = confirmText;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_company_contacts_invite_view, parent);
    return bind(parent);
  }

  @NonNull
  public static InviteViewBinding bind(@NonNull View rootView) {
    // id is updated just before each lookup, so breaking out after a failed lookup leaves the
    // failing id in place. For example, if clHeadBar and contactsSafetyView are found but
    // rvInviteListView is not, the message names rvInviteListView. tvConfirm and tvHeadTitle are
    // then never looked up.
    int id;
    missingId: {
      id = R.id.clHeadBar;
      ConstraintLayout headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.contactsSafetyView;
      ContactsSafetyView safetyView = ViewBindings.findChildViewById(rootView, id);
      if (safetyView == null) {
        break missingId;
      }

      id = R.id.rvInviteListView;
      RecyclerView inviteListView = ViewBindings.findChildViewById(rootView, id);
      if (inviteListView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvHeadTitle;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      // Every argument here passed its null check, matching the @NonNull fields.
      return new InviteViewBinding(rootView, headBar, safetyView, inviteListView, confirmText,
          headTitle);
    }
    // getResourceName converts the numeric id into its full resource name so the error identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
