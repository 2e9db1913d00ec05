/*
 * Gives typed access to a ConstraintLayout root that holds two RedDotView children and two
 * TextView children. A caller passes the inflated root view to bind, which finds every child by id
 * and checks each for null in the order the fields are declared. It then returns a binding whose
 * public fields point straight at those views. A layout missing any of them fails at bind time
 * with a NullPointerException naming the first absent id, not later on first use.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.RedDotView;
import com.tencent.wemeet.module.account.R;

public final class ActivitySpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both red-dot fields share the RedDotView type, so only their ids keep them apart; swapping the
   * two ids in bind would still compile and would cross the fields.
   */
  @NonNull
  public final RedDotView rdActivitySpaceNew;

  @NonNull
  public final RedDotView rdActivitySpaceNewMessage;

  @NonNull
  public final TextView tvActivitySpaceEnter;

  @NonNull
  public final TextView tvActivitySpaceTitle;

  private ActivitySpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RedDotView rdActivitySpaceNew, @NonNull RedDotView rdActivitySpaceNewMessage,
      @NonNull TextView tvActivitySpaceEnter, @NonNull TextView tvActivitySpaceTitle) {
    this.rootView = rootView;
    this.rdActivitySpaceNew = rdActivitySpaceNew;
    this.rdActivitySpaceNewMessage = rdActivitySpaceNewMessage;
    this.tvActivitySpaceEnter = tvActivitySpaceEnter;
    this.tvActivitySpaceTitle = tvActivitySpaceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpaceBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    // A found view is only kept in a local until the return; nothing is stored in a binding unless
    // all four lookups succeed.
    missingId: {
      id = R.id.rdActivitySpaceNew;
      RedDotView rdActivitySpaceNew = ViewBindings.findChildViewById(rootView, id);
      if (rdActivitySpaceNew == null) {
        break missingId;
      }

      id = R.id.rdActivitySpaceNewMessage;
      RedDotView rdActivitySpaceNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (rdActivitySpaceNewMessage == null) {
        break missingId;
      }

      id = R.id.tvActivitySpaceEnter;
      TextView tvActivitySpaceEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySpaceEnter == null) {
        break missingId;
      }

      id = R.id.tvActivitySpaceTitle;
      TextView tvActivitySpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySpaceTitle == null) {
        break missingId;
      }

      return new ActivitySpaceBinding((ConstraintLayout) rootView, rdActivitySpaceNew,
          rdActivitySpaceNewMessage, tvActivitySpaceEnter, tvActivitySpaceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
