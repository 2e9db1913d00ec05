/*
 * Binds the single-select layout, whose views are all attached to the caller's parent: a
 * LinearLayout, a RecyclerView for the list data and a HeaderView. inflate attaches them and calls
 * bind on parent. bind finds the three children and builds the binding, which uses the parent as
 * root.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class SingleSelectViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llSelectParent;

  @NonNull
  public final RecyclerView rlSelectDataList;

  @NonNull
  public final HeaderView singleSelectHeaderView;

  private SingleSelectViewBinding(@NonNull View rootView, @NonNull LinearLayout llSelectParent,
      @NonNull RecyclerView rlSelectDataList, @NonNull HeaderView singleSelectHeaderView) {
    this.rootView = rootView;
    this.llSelectParent = llSelectParent;
    this.rlSelectDataList = rlSelectDataList;
    this.singleSelectHeaderView = singleSelectHeaderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, before inflate or bind can use it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching via the two-argument overload means the views belong to parent, so parent is what
    // gets searched next.
    inflater.inflate(R.layout.wm_single_select_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SingleSelectViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // With llSelectParent missing the block exits at once, and the later IDs are never checked.
      id = R.id.llSelectParent;
      LinearLayout llSelectParent = ViewBindings.findChildViewById(rootView, id);
      if (llSelectParent == null) {
        break missingId;
      }

      id = R.id.rlSelectDataList;
      RecyclerView rlSelectDataList = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectDataList == null) {
        break missingId;
      }

      id = R.id.singleSelectHeaderView;
      HeaderView singleSelectHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectHeaderView == null) {
        break missingId;
      }

      return new SingleSelectViewBinding(rootView, llSelectParent, rlSelectDataList,
          singleSelectHeaderView);
    }
    // Reached only after a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
