/*
 * Holds typed references to the search screen's search bar, text input, clear-input icon, result
 * list, cancel label and empty-result label. inflate adds the layout's views to parent and binds
 * against parent, making parent the root. bind finds all six children in a fixed order. It builds
 * the binding only if each is present, otherwise it throws naming the first missing view.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.companycontacts.R;

public final class SearchFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearInput;

  @NonNull
  public final RecyclerView searchListView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView emptySearchText;

  private SearchFragmentLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout searchBar, @NonNull EditText searchInput,
      @NonNull ImageView clearInput, @NonNull RecyclerView searchListView,
      @NonNull TextView cancelText, @NonNull TextView emptySearchText) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.searchInput = searchInput;
    this.clearInput = clearInput;
    this.searchListView = searchListView;
    this.cancelText = cancelText;
    this.emptySearchText = emptySearchText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_company_contacts_search_fragment_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchFragmentLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves the missing id behind. For example, if
    // clSearchBar and etSearch exist but ivClearInput does not, the message names ivClearInput and
    // the remaining three ids are not checked.
    int id;
    missingId: {
      id = R.id.clSearchBar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.ivClearInput;
      ImageView clearInput = ViewBindings.findChildViewById(rootView, id);
      if (clearInput == null) {
        break missingId;
      }

      id = R.id.rvSearchListView;
      RecyclerView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvEmptySearch;
      TextView emptySearchText = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchText == null) {
        break missingId;
      }

      // Only reached when all six lookups found a view, so every public field is non-null.
      return new SearchFragmentLayoutBinding(rootView, searchBar, searchInput, clearInput,
          searchListView, cancelText, emptySearchText);
    }
    // getResourceName maps the numeric id to its full resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
