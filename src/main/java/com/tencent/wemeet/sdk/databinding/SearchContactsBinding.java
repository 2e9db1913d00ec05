/*
 * Binds an inflated search-contacts screen whose root is a PSTNSearchContactsView. bind casts the
 * root, looks up five required children by id in a fixed order, and passes them to the private
 * constructor, which keeps them in public final fields. The root serves both as getRoot and as
 * pstnSearchContactsView. There is no inflate method here, so the caller inflates the layout and
 * passes its root.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.meeting.inmeeting.PSTNSearchContactsView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchContactsListView;

public final class SearchContactsBinding implements ViewBinding {
  @NonNull
  private final PSTNSearchContactsView rootView;

  /**
   * The same object as rootView; it is filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final PSTNSearchContactsView pstnSearchContactsView;

  @NonNull
  public final EditText etSearchContactsSearch;

  @NonNull
  public final SearchContactsListView lvSearchContactsListView;

  @NonNull
  public final HeaderView searchContactsActivityHeaderView;

  @NonNull
  public final TextView tvSearchContactsTips;

  @NonNull
  public final View vSearchContactsInputLine;

  private SearchContactsBinding(@NonNull PSTNSearchContactsView rootView,
      @NonNull PSTNSearchContactsView pstnSearchContactsView,
      @NonNull EditText etSearchContactsSearch,
      @NonNull SearchContactsListView lvSearchContactsListView,
      @NonNull HeaderView searchContactsActivityHeaderView,
      @NonNull TextView tvSearchContactsTips,
      @NonNull View vSearchContactsInputLine) {
    this.rootView = rootView;
    this.pstnSearchContactsView = pstnSearchContactsView;
    this.etSearchContactsSearch = etSearchContactsSearch;
    this.lvSearchContactsListView = lvSearchContactsListView;
    this.searchContactsActivityHeaderView = searchContactsActivityHeaderView;
    this.tvSearchContactsTips = tvSearchContactsTips;
    this.vSearchContactsInputLine = vSearchContactsInputLine;
  }

  @Override
  @NonNull
  public PSTNSearchContactsView getRoot() {
    return rootView;
  }

  /**
   * Casts the root first, so a root of another class fails with ClassCastException before any
   * lookup. Each child is then found among the root's descendants and checked for null, and the
   * first missing one, in the order below, ends the block with its id kept for the message.
   */
  @NonNull
  public static SearchContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      PSTNSearchContactsView pstnSearchContactsView = (PSTNSearchContactsView) rootView;

      id = R.id.etSearchContactsSearch;
      EditText etSearchContactsSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContactsSearch == null) {
        break missingId;
      }

      id = R.id.lvSearchContactsListView;
      SearchContactsListView lvSearchContactsListView = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchContactsListView == null) {
        break missingId;
      }

      id = R.id.searchContactsActivityHeaderView;
      HeaderView searchContactsActivityHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (searchContactsActivityHeaderView == null) {
        break missingId;
      }

      id = R.id.tvSearchContactsTips;
      TextView tvSearchContactsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchContactsTips == null) {
        break missingId;
      }

      // Typed as plain View, so any view class carrying this id is accepted.
      id = R.id.vSearchContactsInputLine;
      View vSearchContactsInputLine = ViewBindings.findChildViewById(rootView, id);
      if (vSearchContactsInputLine == null) {
        break missingId;
      }

      return new SearchContactsBinding((PSTNSearchContactsView) rootView, pstnSearchContactsView,
          etSearchContactsSearch, lvSearchContactsListView, searchContactsActivityHeaderView,
          tvSearchContactsTips, vSearchContactsInputLine);
    }
    // Reached only after a break, with id still naming the failed lookup. For example, if
    // tvSearchContactsTips is absent, the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
