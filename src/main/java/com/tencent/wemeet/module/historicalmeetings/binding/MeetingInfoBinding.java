/*
 * Wraps an inflated ConstraintLayout containing three child views, each exposed as its own
 * ItemBinding for the elapsed, join and password rows. bindMeetingInfo finds each child by id and
 * wraps it with ItemBinding.bind right away. Only after all three succeed does it build the
 * binding; a missing child throws NullPointerException naming its id.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;

public final class MeetingInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ItemBinding elapsedItem;

  @NonNull
  public final ItemBinding joinItem;

  @NonNull
  public final ItemBinding passwordItem;

  private MeetingInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ItemBinding elapsedItem, @NonNull ItemBinding joinItem,
      @NonNull ItemBinding passwordItem) {
    this.rootLayout = rootLayout;
    this.elapsedItem = elapsedItem;
    this.joinItem = joinItem;
    this.passwordItem = passwordItem;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static MeetingInfoBinding bindMeetingInfo(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elapsedItem;
      View elapsedItem = ViewBindings.findChildViewById(rootView, id);
      if (elapsedItem == null) {
        break missingId;
      }
      // Each row is wrapped immediately after its lookup, so the ItemBinding.bind calls run in
      // elapsed, join, password order. A missing later row still leaves the earlier bind calls
      // done before the throw.
      ItemBinding binding_elapsedItem = ItemBinding.bind(elapsedItem);

      id = R.id.joinItem;
      View joinItem = ViewBindings.findChildViewById(rootView, id);
      if (joinItem == null) {
        break missingId;
      }
      ItemBinding binding_joinItem = ItemBinding.bind(joinItem);

      id = R.id.passwordItem;
      View passwordItem = ViewBindings.findChildViewById(rootView, id);
      if (passwordItem == null) {
        break missingId;
      }
      ItemBinding binding_passwordItem = ItemBinding.bind(passwordItem);

      return new MeetingInfoBinding((ConstraintLayout) rootView, binding_elapsedItem,
          binding_joinItem, binding_passwordItem);
    }
    // Example: if joinItem is absent, id equals R.id.joinItem at the break, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
