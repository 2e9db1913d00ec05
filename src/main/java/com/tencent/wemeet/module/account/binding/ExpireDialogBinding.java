/*
 * Binds an expiry dialog laid out in a ConstraintLayout: a title, a recycler list of expiry
 * entries and a positive button. bind looks up three ids under the root and treats the root itself
 * as the expire layout, so it throws only when one of those three is missing.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;

public final class ExpireDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView positiveButton;

  /**
   * Refers to the same object as rootView, not a separate child, so changes made through either
   * field affect one view.
   */
  @NonNull
  public final ConstraintLayout expireLayout;

  @NonNull
  public final RecyclerView expireInfoList;

  @NonNull
  public final TextView title;

  private ExpireDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView positiveButton,
      @NonNull ConstraintLayout expireLayout, @NonNull RecyclerView expireInfoList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.expireLayout = expireLayout;
    this.expireInfoList = expireInfoList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpireDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnPositive;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // No lookup is done for this field: the root is cast and reused, so no missing-view error
      // can come from this step.
      ConstraintLayout expireLayout = (ConstraintLayout) rootView;

      id = R.id.rvExpireInfoList;
      RecyclerView expireInfoList = ViewBindings.findChildViewById(rootView, id);
      if (expireInfoList == null) {
        break missingId;
      }

      id = R.id.tvExpireDialogTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout has already failed at the cast above, before the
      // list and title lookups ran.
      return new ExpireDialogBinding((ConstraintLayout) rootView, positiveButton, expireLayout,
          expireInfoList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
