/*
 * Has the same shape as VoteMeetingInfoViewBinding but for a VoteScheduleSettingView root. bind
 * finds the WMTableItem with id vote, casts the root and returns the binding, or throws a
 * NullPointerException naming that id.
 */
package com.tencent.wemeet.module.vote.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.vote.R;
import com.tencent.wemeet.module.vote.view.VoteScheduleSettingView;
import com.tencent.wemeet.uikit.widget.table.WMTableItem;

public final class VoteScheduleSettingViewBinding implements ViewBinding {
  @NonNull
  private final VoteScheduleSettingView rootView;

  @NonNull
  public final WMTableItem vote;

  private VoteScheduleSettingViewBinding(@NonNull VoteScheduleSettingView rootView,
      @NonNull WMTableItem vote) {
    this.rootView = rootView;
    this.vote = vote;
  }

  @NonNull
  public VoteScheduleSettingView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static VoteScheduleSettingViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.vote;
      WMTableItem vote = ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      // Finding the child does not guarantee success: a root that is not a VoteScheduleSettingView
      // throws ClassCastException here.
      return new VoteScheduleSettingViewBinding((VoteScheduleSettingView) rootView, vote);
    }
    // With only one lookup, the failing id can only be R.id.vote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
