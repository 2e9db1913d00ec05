/*
 * Binds the header and search area of the member-selection screen: a close view, a title, confirm
 * and unfold texts, and the search container. inflate creates the layout under parent without
 * attaching it, adds it only when asked, and then binds the new view, so getRoot returns the
 * inflated layout rather than parent. A missing child aborts bind with a NullPointerException
 * naming that view's ID.
 */
package com.tencent.wemeet.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tencent.wemeet.module.member.view.openappshare.SearchMembersContainerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.module.member.R;

public final class SelectMembersRootBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so the close control may be any widget in the layout.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView unfoldButton;

  @NonNull
  public final SearchMembersContainerView searchInputView;

  private SelectMembersRootBinding(@NonNull View rootView, @NonNull View closeButton, @NonNull TextView titleText, @NonNull TextView confirmButton, @NonNull TextView unfoldButton, @NonNull SearchMembersContainerView searchInputView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.unfoldButton = unfoldButton;
    this.searchInputView = searchInputView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMembersRootBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets parent supply layout parameters without adding the view;
    // adding is left to the attachToParent step.
    View root = inflater.inflate(R.layout.wm_open_app_share_select_members_root, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMembersRootBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so breaking out of the labeled block reports the first of
    // the five IDs whose view was not found. The order is close, title, confirm, unfold, then the
    // search container.
    int id;
    missingId: {
      id = R.id.selectMembersClose;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.selectMembersTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.selectMembersConfirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.selectMembersUnfold;
      TextView unfoldButton = ViewBindings.findChildViewById(rootView, id);
      if (unfoldButton == null) {
        break missingId;
      }

      id = R.id.searchMembersContainer;
      SearchMembersContainerView searchInputView = ViewBindings.findChildViewById(rootView, id);
      if (searchInputView == null) {
        break missingId;
      }

      return new SelectMembersRootBinding(rootView, closeButton, titleText, confirmButton, unfoldButton, searchInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
