/*
 * Gives typed access to the live record screen: a header, a LiveRecordListView and an empty-state
 * layout with its tip text. inflate attaches the layout to a required parent and binds that
 * parent. bind looks up four children by id in order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.meeting.historymeeting.view.LiveRecordListView;

public final class LiveRecordViewBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the caller's parent group, not a newly created
   * view.
   */
  @NonNull
  private final View rootView;

  /**
   * A custom view type. The view under headView must be a HeaderView or a subclass, or bind throws
   * a ClassCastException on assignment.
   */
  @NonNull
  public final HeaderView headView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final LiveRecordListView liveRecordList;

  @NonNull
  public final TextView emptyTip;

  private LiveRecordViewBinding(@NonNull View rootView, @NonNull HeaderView headView,
      @NonNull ConstraintLayout emptyLayout, @NonNull LiveRecordListView liveRecordList,
      @NonNull TextView emptyTip) {
    this.rootView = rootView;
    this.headView = headView;
    this.emptyLayout = emptyLayout;
    this.liveRecordList = liveRecordList;
    this.emptyTip = emptyTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached to this parent, and the parent becomes the root, so null is rejected
    // up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is ignored, and bind searches the whole parent. An existing view
    // with the same id there could be matched first.
    inflater.inflate(R.layout.wm_live_record_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveRecordViewBinding bind(@NonNull View rootView) {
    int id;
    // Order: header, empty layout, list, empty text. With several ids missing, the error names the
    // earliest one in this order.
    missingId: {
      id = R.id.headView;
      HeaderView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.layoutEmptyView;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.liveRecordListView;
      LiveRecordListView liveRecordList = ViewBindings.findChildViewById(rootView, id);
      if (liveRecordList == null) {
        break missingId;
      }

      id = R.id.tvLiveRecordEmpty;
      TextView emptyTip = ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      return new LiveRecordViewBinding(rootView, headView, emptyLayout, liveRecordList, emptyTip);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
