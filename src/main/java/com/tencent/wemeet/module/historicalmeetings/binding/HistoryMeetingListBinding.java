/*
 * Binds the history meeting list layout, which holds a MeetingRecyclerView and a
 * SwipeRefreshLayout, to typed fields. inflate adds the layout straight into a given parent and
 * binds against that parent, so the parent becomes the binding's root. bind can also wrap a view
 * that already contains both children.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.MeetingRecyclerView;

public final class HistoryMeetingListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MeetingRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private HistoryMeetingListBinding(@NonNull View rootView,
      @NonNull MeetingRecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryMeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite @NonNull, since the parent is both the inflate target and the binding
    // root; a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind find
    // them under it.
    inflater.inflate(R.layout.wm_historical_meetings_list_items, parent);
    return bind(parent);
  }

  @NonNull
  public static HistoryMeetingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvHistoryMeetingList;
      MeetingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshContainer;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new HistoryMeetingListBinding(rootView, recyclerView, refreshLayout);
    }
    // Reached only when a lookup breaks out; id then names the first missing child, with the
    // recycler view checked before the refresh container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
