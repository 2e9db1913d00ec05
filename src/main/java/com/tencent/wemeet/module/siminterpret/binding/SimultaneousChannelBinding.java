/*
 * Binds a SimultaneousChannelView root to its RecyclerView and HeaderView children. bind looks up
 * the RecyclerView first and then the header. The first missing child ends the labelled block, and
 * a NullPointerException names its resource. getRoot returns the typed root through
 * getChannelView.
 */
package com.tencent.wemeet.module.siminterpret.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.siminterpret.R;
import com.tencent.wemeet.module.siminterpret.activity.SimultaneousChannelView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class SimultaneousChannelBinding implements ViewBinding {
  @NonNull
  private final SimultaneousChannelView rootView;

  @NonNull
  public final RecyclerView channelRecyclerView;

  @NonNull
  public final HeaderView headerView;

  private SimultaneousChannelBinding(@NonNull SimultaneousChannelView rootView,
      @NonNull RecyclerView channelRecyclerView, @NonNull HeaderView headerView) {
    this.rootView = rootView;
    this.channelRecyclerView = channelRecyclerView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getChannelView, typed as a plain View as the ViewBinding
    // interface requires.
    return getChannelView();
  }

  @NonNull
  public SimultaneousChannelView getChannelView() {
    return rootView;
  }

  @NonNull
  public static SimultaneousChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when both children are absent: here it is
      // channelRecyclerView.
      id = R.id.channelRecyclerView;
      RecyclerView channelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelRecyclerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // Requires rootView to be a SimultaneousChannelView; any other root fails the cast with
      // ClassCastException.
      return new SimultaneousChannelBinding((SimultaneousChannelView) rootView, channelRecyclerView,
          headerView);
    }
    // Reached only by a break; id holds the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
