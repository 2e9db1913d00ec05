/*
 * Binds the two views of a webinar search result area: a text view and a custom recycler view
 * list. inflate adds wm_webinar_search_result to the given parent and binds that parent. bind
 * finds userSearchResultNone and then webinarSearchResultList, and throws naming the first id that
 * is absent from the root's tree.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.module.member.view.webinar.search.WebinarSearchResultRecyclerView;

/**
 * View Binding实现类
 */
public final class WebinarSearchResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView searchResultNone;

  /**
   * Typed as WebinarSearchResultRecyclerView, so the view with this id must be that class for the
   * assignment in bind to succeed without a ClassCastException.
   */
  @NonNull
  public final WebinarSearchResultRecyclerView searchResultList;

  private WebinarSearchResultBinding(@NonNull View rootView, @NonNull TextView searchResultNone,
      @NonNull WebinarSearchResultRecyclerView searchResultList) {
    this.rootView = rootView;
    this.searchResultNone = searchResultNone;
    this.searchResultList = searchResultList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebinarSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime with the message "parent", since the annotation alone does
    // not.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_webinar_search_result, parent);
    return bind(parent);
  }

  @NonNull
  public static WebinarSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If only the list is missing, id is webinarSearchResultList when the throw runs, because the
    // text view lookup before it succeeded.
    missingId: {
      id = R.id.userSearchResultNone;
      TextView searchResultNone = ViewBindings.findChildViewById(rootView, id);
      if (searchResultNone == null) {
        break missingId;
      }

      id = R.id.webinarSearchResultList;
      WebinarSearchResultRecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      return new WebinarSearchResultBinding(rootView, searchResultNone, searchResultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
