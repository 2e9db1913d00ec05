/*
 * Binds the count text, selected-member list and fold button of the selected members panel.
 * inflate attaches the layout to parent and binds parent. bind finds the three children in order
 * and throws NullPointerException naming the first one missing.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.module.member.view.openappshare.SelectedMembersRecyclerView;

public final class SelectedMembersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final SelectedMembersRecyclerView selectedList;

  @NonNull
  public final TextView foldButton;

  private SelectedMembersBinding(@NonNull View rootView, @NonNull TextView countText, @NonNull SelectedMembersRecyclerView selectedList, @NonNull TextView foldButton) {
    this.rootView = rootView;
    this.countText = countText;
    this.selectedList = selectedList;
    this.foldButton = foldButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedMembersBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This fails fast on a null parent, despite the annotation, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_open_app_share_selected_members, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectedMembersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSelectedMembersCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.rvSelectedMembers;
      // The generic lookup is cast to SelectedMembersRecyclerView at this assignment. A view with
      // this id but of another class therefore throws ClassCastException here rather than taking
      // the missing-view path.
      SelectedMembersRecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.tvSelectedMembersFold;
      TextView foldButton = ViewBindings.findChildViewById(rootView, id);
      if (foldButton == null) {
        break missingId;
      }

      return new SelectedMembersBinding(rootView, countText, selectedList, foldButton);
    }
    // id still holds the last id tried, which is the missing one, because each failure breaks out
    // right after setting it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

