/*
 * Holds references to the header view and the out-number RecyclerView of the
 * wm_invite_pstn_select_out_number_view layout, whose views are added directly into a
 * caller-supplied parent. inflate attaches that layout to the parent and passes the parent to
 * bind. bind finds both children by ID and builds the holder only when both exist.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class PstnSelectOutNumberBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HeaderView headerView;

  /**
   * Bound from rvOutNumbers; this binding sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView outNumbersList;

  private PstnSelectOutNumberBinding(@NonNull View rootView, @NonNull HeaderView headerView,
      @NonNull RecyclerView outNumbersList) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.outNumbersList = outNumbersList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PstnSelectOutNumberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected by name before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null parent attaches the views to it, so bind searches the parent for
    // headerView and rvOutNumbers.
    inflater.inflate(R.layout.wm_invite_pstn_select_out_number_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PstnSelectOutNumberBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if headerView is found but rvOutNumbers is not, the message
    // ends with the id/rvOutNumbers resource name.
    missingId: {
      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.rvOutNumbers;
      RecyclerView outNumbersList = ViewBindings.findChildViewById(rootView, id);
      if (outNumbersList == null) {
        break missingId;
      }

      return new PstnSelectOutNumberBinding(rootView, headerView, outNumbersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
