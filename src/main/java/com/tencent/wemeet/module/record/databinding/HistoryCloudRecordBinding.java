/*
 * Binds a layout holding a RecyclerView and a header view, inflating it straight into a
 * caller-supplied parent and using that parent as the binding root. bind requires both children
 * and reports the first missing id by its resource name.
 */
package com.tencent.wemeet.module.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.record.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class HistoryCloudRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView cloudRecordListView;

  @NonNull
  public final HeaderView headView;

  private HistoryCloudRecordBinding(@NonNull View rootView,
      @NonNull RecyclerView cloudRecordListView, @NonNull HeaderView headView) {
    this.rootView = rootView;
    this.cloudRecordListView = cloudRecordListView;
    this.headView = headView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryCloudRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so bind below searches parent's descendants rather than a separate
    // inflated root.
    inflater.inflate(R.layout.wm_history_cloud_record_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HistoryCloudRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported after the block.
    int id;
    missingId: {
      id = R.id.cloudRecordListView;
      RecyclerView cloudRecordListView = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordListView == null) {
        break missingId;
      }

      // Both views are required. The list is checked first, so when both are missing only
      // cloudRecordListView is named in the exception.
      id = R.id.headView;
      HeaderView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // rootView is kept as given with no cast, so getRoot returns exactly the view that was
      // passed to bind.
      return new HistoryCloudRecordBinding(rootView, cloudRecordListView, headView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
