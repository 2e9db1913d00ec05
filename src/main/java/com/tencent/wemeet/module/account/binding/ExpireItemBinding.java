/*
 * Wraps a ConstraintLayout root and four TextView children in final fields. bind searches for the
 * children in the order tvExpireItemDate, tvExpireItemPayMonthly, tvExpireItemPersonNum,
 * tvExpireItemTitle. It either builds the binding with all four or throws, naming the first
 * missing id.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;

public final class ExpireItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvExpireItemDate;

  @NonNull
  public final TextView tvExpireItemPayMonthly;

  @NonNull
  public final TextView tvExpireItemPersonNum;

  @NonNull
  public final TextView tvExpireItemTitle;

  /**
   * All four view parameters are TextView, so the compiler cannot catch two of them passed in the
   * wrong order; the call in bind lists them in declaration order.
   */
  private ExpireItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvExpireItemDate,
      @NonNull TextView tvExpireItemPayMonthly, @NonNull TextView tvExpireItemPersonNum,
      @NonNull TextView tvExpireItemTitle) {
    this.rootView = rootView;
    this.tvExpireItemDate = tvExpireItemDate;
    this.tvExpireItemPayMonthly = tvExpireItemPayMonthly;
    this.tvExpireItemPersonNum = tvExpireItemPersonNum;
    this.tvExpireItemTitle = tvExpireItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpireItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    // If the root has no matching children at all, the first lookup already fails and the message
    // names tvExpireItemDate; the other three ids are never searched.
    missingId: {
      id = R.id.tvExpireItemDate;
      TextView tvExpireItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireItemDate == null) {
        break missingId;
      }

      id = R.id.tvExpireItemPayMonthly;
      TextView tvExpireItemPayMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireItemPayMonthly == null) {
        break missingId;
      }

      id = R.id.tvExpireItemPersonNum;
      TextView tvExpireItemPersonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireItemPersonNum == null) {
        break missingId;
      }

      id = R.id.tvExpireItemTitle;
      TextView tvExpireItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireItemTitle == null) {
        break missingId;
      }

      // Reached only when all four were non-null; a root that is not a ConstraintLayout still
      // fails here with ClassCastException.
      return new ExpireItemBinding((ConstraintLayout) rootView, tvExpireItemDate,
          tvExpireItemPayMonthly, tvExpireItemPersonNum, tvExpireItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
