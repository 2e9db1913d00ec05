/*
 * Holds typed references to the invite list, the confirm label and the selected-count label of the
 * bottom invite layout, so callers can reach them without repeated lookups. inflate adds the
 * layout's views straight into the given parent and then binds against that parent, so the parent
 * itself becomes the root. bind can also be called on any view that already contains these
 * children; it either finds all three or throws.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.companycontacts.R;

public final class BottomInviteListViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView inviteListView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView selectedCountText;

  private BottomInviteListViewBinding(@NonNull View rootView,
      @NonNull RecyclerView inviteListView, @NonNull TextView confirmText,
      @NonNull TextView selectedCountText) {
    this.rootView = rootView;
    this.inviteListView = inviteListView;
    this.confirmText = confirmText;
    this.selectedCountText = selectedCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the inflated views to parent, which is why parent must be
   * non-null and why bind then searches parent rather than a separate inflated root.
   */
  @NonNull
  public static BottomInviteListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_company_contacts_bottom_invite_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomInviteListViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and the labeled block is left
    // early, id still holds the view that was missing. For example, with no tvConfirm child the
    // error names the tvConfirm resource. Only the first missing view, in lookup order, is
    // reported.
    int id;
    missingId: {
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

      id = R.id.tvSelectedCount;
      TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }

      return new BottomInviteListViewBinding(rootView, inviteListView, confirmText,
          selectedCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
