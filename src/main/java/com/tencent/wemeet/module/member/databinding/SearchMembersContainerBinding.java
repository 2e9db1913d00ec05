/*
 * Binds the search members container: the search input, the loading view, the failure view with
 * its title, subtitle and reload text, and the member list. inflate attaches the layout to parent
 * and binds parent. bind looks up all seven children in a fixed order, stops at the first absent
 * one and reports its resource name in a NullPointerException. The fields are final and are set
 * only by the private constructor, after every lookup has succeeded.
 */
package com.tencent.wemeet.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tencent.wemeet.module.member.view.openappshare.SearchMembersInputView;
import com.tencent.wemeet.module.member.view.openappshare.SelectMembersRecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.module.member.R;

public final class SearchMembersContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SearchMembersInputView searchInputView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View failView;

  @NonNull
  public final TextView failTitleText;

  @NonNull
  public final TextView failSubTitleText;

  @NonNull
  public final TextView reloadButton;

  @NonNull
  public final SelectMembersRecyclerView memberListView;

  private SearchMembersContainerBinding(@NonNull View rootView, @NonNull SearchMembersInputView searchInputView, @NonNull View loadingView, @NonNull View failView, @NonNull TextView failTitleText, @NonNull TextView failSubTitleText, @NonNull TextView reloadButton, @NonNull SelectMembersRecyclerView memberListView) {
    this.rootView = rootView;
    this.searchInputView = searchInputView;
    this.loadingView = loadingView;
    this.failView = failView;
    this.failTitleText = failTitleText;
    this.failSubTitleText = failSubTitleText;
    this.reloadButton = reloadButton;
    this.memberListView = memberListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMembersContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the layout is attached to parent and parent is
    // then bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_open_app_share_search_members_container, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchMembersContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchMembersInput;
      // Each typed lookup casts at assignment. The view here must be a SearchMembersInputView, and
      // the list below a SelectMembersRecyclerView, or a ClassCastException is thrown instead of
      // the missing-view error.
      SearchMembersInputView searchInputView = ViewBindings.findChildViewById(rootView, id);
      if (searchInputView == null) {
        break missingId;
      }

      id = R.id.searchMembersLoading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The failure view and its title, subtitle and reload children are looked up separately
      // under rootView, so they are found even while hidden; visibility does not affect
      // findViewById.
      id = R.id.searchMembersFail;
      View failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.searchMembersFailTitle;
      TextView failTitleText = ViewBindings.findChildViewById(rootView, id);
      if (failTitleText == null) {
        break missingId;
      }

      id = R.id.searchMembersFailSubTitle;
      TextView failSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (failSubTitleText == null) {
        break missingId;
      }

      id = R.id.searchMembersReload;
      TextView reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.searchMembersList;
      SelectMembersRecyclerView memberListView = ViewBindings.findChildViewById(rootView, id);
      if (memberListView == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. loadingView and failView are both plain
      // View and the three TextViews share one type, so a swap still compiles but binds the wrong
      // views.
      return new SearchMembersContainerBinding(rootView, searchInputView, loadingView, failView, failTitleText, failSubTitleText, reloadButton, memberListView);
    }
    // Only the first missing id is named; the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
