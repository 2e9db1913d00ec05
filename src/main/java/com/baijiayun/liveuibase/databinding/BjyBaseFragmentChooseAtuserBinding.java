/*
 * Holds typed references to the views of the bjy_base_fragment_choose_atuser layout, whose root is
 * a ConstraintLayout. Either inflate method builds the view tree and passes its root to bind. Bind
 * can also be given a tree that was inflated elsewhere. It finds each required child by id and
 * only then calls the constructor. All fields are final, so one binding stays tied to one view
 * tree.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseFragmentChooseAtuserBinding implements ViewBinding {
  /**
   * The layout root, also returned by getRoot; every other field is a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final LinearLayout dialogCloseContainer;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView searchIv;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final ConstraintLayout userSearchContainer;

  @NonNull
  public final EditText userSearchEt;

  /**
   * Does no checking of its own, so callers other than bind must supply views that really belong
   * to one tree.
   */
  public BjyBaseFragmentChooseAtuserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull LinearLayout dialogCloseContainer,
      @NonNull TextView dialogTitleTv, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView searchIv, @NonNull RelativeLayout titleContainer,
      @NonNull ConstraintLayout userSearchContainer, @NonNull EditText userSearchEt) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dialogCloseContainer = dialogCloseContainer;
    this.dialogTitleTv = dialogTitleTv;
    this.recyclerView = recyclerView;
    this.searchIv = searchIv;
    this.titleContainer = titleContainer;
    this.userSearchContainer = userSearchContainer;
    this.userSearchEt = userSearchEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseFragmentChooseAtuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseFragmentChooseAtuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout root rather than the parent, which is what
    // bind needs. The parent still supplies layout params, and attaching is done by hand just
    // below. With attachToParent true, the parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.bjy_base_fragment_choose_atuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseFragmentChooseAtuserBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break this variable still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.close_iv;
      // findChildViewById searches below rootView and returns null when nothing has the id. A null
      // sends control past the return to the error path.
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dialog_close_container;
      LinearLayout dialogCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseContainer == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_iv;
      AppCompatImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.user_search_container;
      ConstraintLayout userSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (userSearchContainer == null) {
        break missingId;
      }

      id = R.id.user_search_et;
      EditText userSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (userSearchEt == null) {
        break missingId;
      }

      // The cast means bind only accepts a root that is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new BjyBaseFragmentChooseAtuserBinding((ConstraintLayout) rootView, closeIv,
          dialogCloseContainer, dialogTitleTv, recyclerView, searchIv, titleContainer,
          userSearchContainer, userSearchEt);
    }
    // Reached only through a break. The numeric id becomes its resource name, for example one
    // ending in id/user_search_et when only the last lookup fails. Lookups run in a fixed order,
    // so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
