/*
 * Binds the country chooser screen by looking up each required child view by resource id under the
 * given root and wrapping them in a holder with final, typed fields. The root must itself be a
 * ChooseCountyView, and it is stored both as the root and as the chooseCountyView field. Lookups
 * run in a fixed order, and the first child that is missing aborts binding with an exception that
 * names its resource.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.meeting.inmeeting.ChooseCountyView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.countrylist.SideBar;

public final class CountyBinding implements ViewBinding {
  @NonNull
  private final ChooseCountyView rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ChooseCountyView chooseCountyView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ListView countryList;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final View searchInputLine;

  private CountyBinding(@NonNull ChooseCountyView rootView, @NonNull HeaderView headerView,
      @NonNull ChooseCountyView chooseCountyView, @NonNull EditText searchInput,
      @NonNull LinearLayout listContainer, @NonNull ListView countryList,
      @NonNull SideBar sideBar, @NonNull TextView noResultText, @NonNull View searchInputLine) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.chooseCountyView = chooseCountyView;
    this.searchInput = searchInput;
    this.listContainer = listContainer;
    this.countryList = countryList;
    this.sideBar = sideBar;
    this.noResultText = noResultText;
    this.searchInputLine = searchInputLine;
  }

  @Override
  @NonNull
  public ChooseCountyView getRoot() {
    return rootView;
  }

  @NonNull
  public static CountyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so when a break leaves this block, id still holds the resource
    // that was not found. Later views are never searched, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.chooseCountryActivityHeaderView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The cast runs only after the header lookup succeeds. A root that is not a ChooseCountyView
      // throws ClassCastException here instead of the missing-view error.
      ChooseCountyView chooseCountyView = (ChooseCountyView) rootView;

      id = R.id.etChooseCountrySearch;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.llChooseCountryListContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.lvChooseCountryList;
      ListView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.sbChooseCountry;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.tvChooseCountryNoResult;
      TextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.vSearchContactsInputLine;
      View searchInputLine = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLine == null) {
        break missingId;
      }

      return new CountyBinding((ChooseCountyView) rootView, headerView, chooseCountyView,
          searchInput, listContainer, countryList, sideBar, noResultText, searchInputLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message points
    // at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
