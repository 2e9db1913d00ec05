/*
 * Wraps a VoteMeetingInfoView root and its one WMTableItem child with id vote. bind finds that
 * child, casts the root and builds the binding, or throws a NullPointerException naming the id
 * when the child is absent.
 */
package com.tencent.wemeet.module.vote.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.vote.R;
import com.tencent.wemeet.module.vote.view.VoteMeetingInfoView;
import com.tencent.wemeet.uikit.widget.table.WMTableItem;

public final class VoteMeetingInfoViewBinding implements ViewBinding {
  @NonNull
  private final VoteMeetingInfoView rootView;

  @NonNull
  public final WMTableItem vote;

  private VoteMeetingInfoViewBinding(@NonNull VoteMeetingInfoView rootView,
      @NonNull WMTableItem vote) {
    this.rootView = rootView;
    this.vote = vote;
  }

  @NonNull
  public VoteMeetingInfoView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static VoteMeetingInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.vote;
      WMTableItem vote = ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind receives any view other than a
      // VoteMeetingInfoView.
      return new VoteMeetingInfoViewBinding((VoteMeetingInfoView) rootView, vote);
    }
    // Only the single break above leads here, so id is always R.id.vote. It is expanded to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
