/*
 * Inflates and binds the time zone list screen, whose root ConstraintLayout holds a HeaderView and
 * a TimeZoneRecyclerView. The one-argument inflate forwards to the three-argument form with no
 * parent. That form inflates detached, attaches to the parent only on request, and passes the view
 * to bind, which checks both children and builds the binding. contentLayout is the root itself, so
 * it and getRoot return the same object.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.view.TimeZoneRecyclerView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

@SuppressWarnings("ALL")
public final class TimeZoneListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final HeaderView detailInfoHeaderView;

  @NonNull
  public final TimeZoneRecyclerView timeZoneRecyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  private TimeZoneListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView detailInfoHeaderView, @NonNull TimeZoneRecyclerView timeZoneRecyclerView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootLayout = rootView;
    this.detailInfoHeaderView = detailInfoHeaderView;
    this.timeZoneRecyclerView = timeZoneRecyclerView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TimeZoneListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-supplied layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without attaching the view.
    // addView below does the attaching, so the view is added exactly once.
    View root = inflater.inflate(R.layout.wm_activity_timezone_list, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeZoneListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.detailInfoHeaderView;
      HeaderView detailInfoHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoHeaderView == null) {
        break missingId;
      }

      id = R.id.rlTimeZone;
      TimeZoneRecyclerView timeZoneRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneRecyclerView == null) {
        break missingId;
      }

      // Taken from the root instead of found by lookup, because findChildViewById searches only
      // below the root's children. The cast requires the root to be a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new TimeZoneListBinding((ConstraintLayout) rootView, detailInfoHeaderView,
          timeZoneRecyclerView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
