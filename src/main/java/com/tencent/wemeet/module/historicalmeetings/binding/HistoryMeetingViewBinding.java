/*
 * Binds the main historical meetings content layout, exposing thirteen required children,
 * including the header, list and search views, the empty-state and loading views, and the bottom
 * delete controls. inflate adds the layout into the given parent and binds against that parent, so
 * getRoot returns the parent rather than a view of the layout itself. bind looks each child up in
 * a fixed order and stops at the first absent one, throwing with its resource name.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;
import com.tencent.wemeet.module.historicalmeetings.view.HistoryMeetingListView;
import com.tencent.wemeet.module.historicalmeetings.view.HistoryMeetingSearchView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class HistoryMeetingViewBinding implements ViewBinding {
  /**
   * Kept as a plain View, and bind never casts it, so any view type may serve as root as long as
   * the children are found beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout bottomContent;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final HistoryMeetingListView listView;

  @NonNull
  public final ConstraintLayout mantleLayout;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final ImageView emptyPicImage;

  @NonNull
  public final LinearLayout emptyPicLayout;

  @NonNull
  public final HistoryMeetingSearchView searchView;

  @NonNull
  public final FrameLayout searchLoadingLayout;

  @NonNull
  public final TextView emptyPicText;

  @NonNull
  public final TextView searchEmptyText;

  /**
   * Bound from the id named view and typed only as View, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, and bind is its only caller, so every instance has all child fields non-null.
   */
  private HistoryMeetingViewBinding(@NonNull View rootView, @NonNull ConstraintLayout bottomContent,
      @NonNull Button deleteButton, @NonNull HeaderView headerView,
      @NonNull HistoryMeetingListView listView, @NonNull ConstraintLayout mantleLayout,
      @NonNull TextView selectAllText, @NonNull ImageView emptyPicImage,
      @NonNull LinearLayout emptyPicLayout, @NonNull HistoryMeetingSearchView searchView,
      @NonNull FrameLayout searchLoadingLayout, @NonNull TextView emptyPicText,
      @NonNull TextView searchEmptyText, @NonNull View view) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.deleteButton = deleteButton;
    this.headerView = headerView;
    this.listView = listView;
    this.mantleLayout = mantleLayout;
    this.selectAllText = selectAllText;
    this.emptyPicImage = emptyPicImage;
    this.emptyPicLayout = emptyPicLayout;
    this.searchView = searchView;
    this.searchLoadingLayout = searchLoadingLayout;
    this.emptyPicText = emptyPicText;
    this.searchEmptyText = searchEmptyText;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryMeetingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would be both inflate target and root, so it is rejected here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, which is why the parent, not the inflated view, is
    // bound below.
    inflater.inflate(R.layout.wm_historical_meetings_list_content, parent);
    return bind(parent);
  }

  @NonNull
  public static HistoryMeetingViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the throw after the block can name it; it is reassigned
    // before each lookup.
    int id;
    missingId: {
      // Lookups run in this order, and the first absent child ends the search; with both the
      // delete button and the header missing, the message names historyMeetingDelete.
      id = R.id.bottom_content;
      ConstraintLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.historyMeetingDelete;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.historyMeetingHeaderView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.historyMeetingListView;
      HistoryMeetingListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.historyMeetingMantle;
      ConstraintLayout mantleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mantleLayout == null) {
        break missingId;
      }

      id = R.id.historyMeetingSelectAll;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.ivHistoryMeetingEmptyPicTip;
      ImageView emptyPicImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyPicImage == null) {
        break missingId;
      }

      id = R.id.layoutHistoryMeetingEmptyPicTip;
      LinearLayout emptyPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyPicLayout == null) {
        break missingId;
      }

      id = R.id.layoutHistoryMeetingSearch;
      // The view with this id must be a HistoryMeetingSearchView, or the assignment fails with
      // ClassCastException rather than the missing-view error.
      HistoryMeetingSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.layoutSearchLoading;
      FrameLayout searchLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadingLayout == null) {
        break missingId;
      }

      id = R.id.tvHistoryMeetingEmptyPicTip;
      TextView emptyPicText = ViewBindings.findChildViewById(rootView, id);
      if (emptyPicText == null) {
        break missingId;
      }

      id = R.id.tvHistoryMeetingSearchEmpty;
      TextView searchEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; rootView is passed uncast.
      return new HistoryMeetingViewBinding(rootView, bottomContent, deleteButton, headerView,
          listView, mantleLayout, selectAllText, emptyPicImage, emptyPicLayout, searchView,
          searchLoadingLayout, emptyPicText, searchEmptyText, view);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
