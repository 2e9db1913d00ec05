/*
 * Binds the in-meeting search screen layout, which holds a LinearLayout search bar, a back
 * ImageView, a cancel TextView, a ResetableEditText keyword field and an InMeetingSearchResultView
 * for results. inflate attaches the views of wm_view_in_search_result into the given parent, then
 * bind resolves all five children under that parent. The binding therefore holds the parent as
 * root and the five children as final typed fields. Any missing child stops binding with an
 * exception naming its ID.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.base.widget.ResetableEditText;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingSearchResultView;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView subSearchSearchBack;

  @NonNull
  public final LinearLayout subSearchSearchBar;

  @NonNull
  public final InMeetingSearchResultView subSearchSearchResult;

  @NonNull
  public final TextView subSearchUserSearchCancel;

  @NonNull
  public final ResetableEditText subSearchUserSearchKeyword;

  private SearchResultBinding(@NonNull View rootView, @NonNull ImageView subSearchSearchBack,
      @NonNull LinearLayout subSearchSearchBar,
      @NonNull InMeetingSearchResultView subSearchSearchResult,
      @NonNull TextView subSearchUserSearchCancel,
      @NonNull ResetableEditText subSearchUserSearchKeyword) {
    this.rootView = rootView;
    this.subSearchSearchBack = subSearchSearchBack;
    this.subSearchSearchBar = subSearchSearchBar;
    this.subSearchSearchResult = subSearchSearchResult;
    this.subSearchUserSearchCancel = subSearchUserSearchCancel;
    this.subSearchUserSearchKeyword = subSearchUserSearchKeyword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check makes a missing parent fail with a parent message before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent; its return value is not used.
    inflater.inflate(R.layout.wm_view_in_search_result, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.subSearchSearchBack;
      ImageView subSearchSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (subSearchSearchBack == null) {
        break missingId;
      }

      id = R.id.subSearchSearchBar;
      LinearLayout subSearchSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (subSearchSearchBar == null) {
        break missingId;
      }

      id = R.id.subSearchSearchResult;
      // Custom view types come back through the generic lookup without an explicit cast, so a view
      // of another class under this ID fails with ClassCastException on assignment.
      InMeetingSearchResultView subSearchSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (subSearchSearchResult == null) {
        break missingId;
      }

      id = R.id.subSearchUserSearchCancel;
      TextView subSearchUserSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (subSearchUserSearchCancel == null) {
        break missingId;
      }

      id = R.id.subSearchUserSearchKeyword;
      ResetableEditText subSearchUserSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (subSearchUserSearchKeyword == null) {
        break missingId;
      }

      // Every argument is non-null at this point, matching the @NonNull parameters; rootView is
      // kept uncast as a plain View.
      return new SearchResultBinding(rootView, subSearchSearchBack, subSearchSearchBar,
          subSearchSearchResult, subSearchUserSearchCancel, subSearchUserSearchKeyword);
    }
    // As with every lookup, the last assigned id names the failing child, for example
    // subSearchUserSearchCancel if that one alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
