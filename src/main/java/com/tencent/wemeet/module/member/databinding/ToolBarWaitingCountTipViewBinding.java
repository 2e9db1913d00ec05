/*
 * Wraps one TextView looked up under the given root; the binding holds no layout view of its own,
 * so getRoot is whatever view was bound.
 */
package com.tencent.wemeet.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;

/**
 * Binding for the waiting-room count badge of the member toolbar icon (the count text). inflate attaches it to parent
 * and binds parent as the root.
 */
public final class ToolBarWaitingCountTipViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView countText;

  private ToolBarWaitingCountTipViewBinding(@NonNull View rootView, @NonNull TextView countText) {
    this.rootView = rootView;
    this.countText = countText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarWaitingCountTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned here is not used; bind searches parent, so countText must end up among
    // parent's descendants.
    inflater.inflate(R.layout.wm_member_toolbar_waiting_count_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolBarWaitingCountTipViewBinding bind(@NonNull View rootView) {
    // With only one required view no labeled block is needed: a miss throws at once, and
    // getResourceName puts the full package:id/name form in the message.
    int id = R.id.countText;
    TextView countText = ViewBindings.findChildViewById(rootView, id);
    if (countText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ToolBarWaitingCountTipViewBinding(rootView, countText);
  }
}
