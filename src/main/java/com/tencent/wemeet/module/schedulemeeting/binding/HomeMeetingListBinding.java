/*
 * Binds a layout whose only required child is a MeetingRecyclerView. inflate adds the layout's
 * content straight into a caller's parent and then binds that parent, so the parent itself becomes
 * the root. bind alone can wrap any view that already contains the list.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.MeetingRecyclerView;

@SuppressWarnings("ALL")
public final class HomeMeetingListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MeetingRecyclerView meetingList;

  private HomeMeetingListBinding(@NonNull View rootView, @NonNull MeetingRecyclerView meetingList) {
    this.rootView = rootView;
    this.meetingList = meetingList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, because the layout is inflated into parent and parent then serves
    // as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated content to parent and
    // returns parent. The result is therefore discarded and parent is bound instead.
    inflater.inflate(R.layout.wm_home_meeting_list_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeMeetingListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rvMeetingList;
      MeetingRecyclerView meetingList = ViewBindings.findChildViewById(rootView, id);
      if (meetingList == null) {
        break missingId;
      }

      // No cast is applied, so any ViewGroup that contains rvMeetingList is accepted as the root.
      return new HomeMeetingListBinding(rootView, meetingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
