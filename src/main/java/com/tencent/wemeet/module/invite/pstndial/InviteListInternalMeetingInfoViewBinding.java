/*
 * Binds the invite list screen's views, a header, a search field with search and clear buttons, a
 * divider image, the invite list and an empty-list tip, to final typed fields. inflate puts the
 * layout into a caller's parent and delegates to bind with that parent. bind checks seven ids in
 * declaration order and builds the binding only when all are found. Otherwise a
 * NullPointerException names the first absent id, so no field of a returned binding is ever null.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;
import com.tencent.wemeet.module.invite.view.InviteListInternalView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class InviteListInternalMeetingInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView div2;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final HeaderView headerView;

  /**
   * A custom list view type from the invite module, exposed directly so callers can reach its own
   * API without casting.
   */
  @NonNull
  public final InviteListInternalView inviteListView;

  @NonNull
  public final TextView tvEmptyInviteListTip;

  private InviteListInternalMeetingInfoViewBinding(@NonNull View rootView,
      @NonNull ImageView btnClear, @NonNull ImageView btnSearch,
      @NonNull ImageView div2, @NonNull EditText etSearch, @NonNull HeaderView headerView,
      @NonNull InviteListInternalView inviteListView, @NonNull TextView tvEmptyInviteListTip) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.div2 = div2;
    this.etSearch = etSearch;
    this.headerView = headerView;
    this.inviteListView = inviteListView;
    this.tvEmptyInviteListTip = tvEmptyInviteListTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteListInternalMeetingInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check: the @NonNull annotation alone does not stop a null argument at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views end up inside parent, and parent itself becomes the binding root passed
    // on to bind.
    inflater.inflate(R.layout.wm_invite_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static InviteListInternalMeetingInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // exception below, with id left at the lookup that failed.
    missingId: {
      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.div2;
      ImageView div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.inviteListView;
      // findChildViewById is generic, so the cast to InviteListInternalView happens at this
      // assignment; a view with this id but of another type throws ClassCastException here instead
      // of breaking to the missing-id path.
      InviteListInternalView inviteListView = ViewBindings.findChildViewById(rootView, id);
      if (inviteListView == null) {
        break missingId;
      }

      id = R.id.tvEmptyInviteListTip;
      TextView tvEmptyInviteListTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyInviteListTip == null) {
        break missingId;
      }

      return new InviteListInternalMeetingInfoViewBinding(rootView, btnClear, btnSearch, div2,
          etSearch, headerView, inviteListView, tvEmptyInviteListTip);
    }
    // Example: with only tvEmptyInviteListTip absent, the six earlier lookups succeed and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
