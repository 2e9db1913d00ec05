/*
 * Binds the history meeting search bar, a LinearLayout root with a ResetableEditText input and a
 * cancel TextView. inflate builds the layout unattached, optionally adds it to the parent, then
 * hands the new root to bind. bind verifies both children and fails with the missing view's
 * resource name.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;
import com.tencent.wemeet.sdk.base.widget.ResetableEditText;

public final class HistoryMeetingSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ResetableEditText searchInput;

  @NonNull
  public final TextView cancelText;

  private HistoryMeetingSearchBinding(@NonNull LinearLayout rootLayout,
      @NonNull ResetableEditText searchInput, @NonNull TextView cancelText) {
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.cancelText = cancelText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static HistoryMeetingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters without
    // adding the view yet; attaching happens below, only when requested.
    View root = inflater.inflate(R.layout.wm_historical_meetings_list_search, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast runs only after both lookups succeed, so a wrong
   * root type throws ClassCastException there.
   */
  @NonNull
  public static HistoryMeetingSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etHistoryMeetingSearch;
      ResetableEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tvHistoryMeetingSearchCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      return new HistoryMeetingSearchBinding((LinearLayout) rootView, searchInput, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
