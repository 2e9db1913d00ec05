/*
 * Binds a ScheduleMeetingTypeSelectView to four children, including a next button, a header and a
 * RecyclerView for meeting types. bind looks them up in declaration order under the root and
 * returns a binding only when all four are present, casting the root last. Callers reach the
 * children through the public fields and the root through getRoot.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.activity.ScheduleMeetingTypeSelectView;
import com.tencent.wemeet.sdk.meeting.premeeting.wechat.view.BindWeChatView;
import com.tencent.wemeet.sdk.uikit.headerveiw.WmWhiteHeaderView;

@SuppressWarnings("ALL")
public final class ScheduleMeetingTypeSelectBinding implements ViewBinding {
  /**
   * Named typeSelectView instead of root but plays the same role: getRoot returns it, typed as
   * ScheduleMeetingTypeSelectView.
   */
  @NonNull
  private final ScheduleMeetingTypeSelectView typeSelectView;

  @NonNull
  public final BindWeChatView bindWeChatView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final WmWhiteHeaderView headerView;

  @NonNull
  public final RecyclerView recyclerViewMeetingType;

  private ScheduleMeetingTypeSelectBinding(@NonNull ScheduleMeetingTypeSelectView typeSelectView,
      @NonNull BindWeChatView bindWeChatView, @NonNull Button buttonNext,
      @NonNull WmWhiteHeaderView headerView, @NonNull RecyclerView recyclerViewMeetingType) {
    this.typeSelectView = typeSelectView;
    this.bindWeChatView = bindWeChatView;
    this.buttonNext = buttonNext;
    this.headerView = headerView;
    this.recyclerViewMeetingType = recyclerViewMeetingType;
  }

  @Override
  @NonNull
  public ScheduleMeetingTypeSelectView getRoot() {
    return typeSelectView;
  }

  /**
   * Each lookup reassigns id before testing its result, so a break leaves id on the failing child.
   * For example, with the header missing, the message names R.id.headerView even if the list after
   * it is missing too.
   */
  @NonNull
  public static ScheduleMeetingTypeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bindWeChatView;
      BindWeChatView bindWeChatView = ViewBindings.findChildViewById(rootView, id);
      if (bindWeChatView == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.headerView;
      WmWhiteHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewMeetingType;
      RecyclerView recyclerViewMeetingType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMeetingType == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a root of the wrong type that
      // still has them throws ClassCastException here rather than the NullPointerException below.
      return new ScheduleMeetingTypeSelectBinding((ScheduleMeetingTypeSelectView) rootView,
          bindWeChatView, buttonNext, headerView, recyclerViewMeetingType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
