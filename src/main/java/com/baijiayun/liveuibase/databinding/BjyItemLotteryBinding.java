/*
 * Binds the bjy_item_lottery layout, a ConstraintLayout whose two TextViews hold a gift name and a
 * user name. Both inflate overloads create the row and defer to bind. bind finds the two texts by
 * id, casts the root, and throws a NullPointerException naming the first absent id.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyItemLotteryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvUserName;

  public BjyItemLotteryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGiftName,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.tvGiftName = tvGiftName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent is not guarded and throws at parent.addView.
    View root = inflater.inflate(R.layout.bjy_item_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemLotteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // both lookups have already succeeded.
      return new BjyItemLotteryBinding((ConstraintLayout) rootView, tvGiftName, tvUserName);
    }
    // Reached only by a break, so the message carries the resource name of the id assigned just
    // before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
