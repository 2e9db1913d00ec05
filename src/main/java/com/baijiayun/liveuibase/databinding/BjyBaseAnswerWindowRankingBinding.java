/*
 * Binds the ranking layout of the answer window to typed final fields: the root ConstraintLayout
 * and eleven child views. Callers reach those views directly, with no repeated lookups. inflate
 * builds the tree from R.layout.bjy_base_answer_window_ranking and passes the root to bind. bind
 * finds every child by id and throws on the first one that is absent; otherwise it wraps all of
 * them in a new instance whose fields never change afterwards.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.toolbox.answerer.ranking.SelectAllView;
import com.google.android.material.tabs.TabLayout;

public final class BjyBaseAnswerWindowRankingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGroupSelector;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivRankingNoData;

  @NonNull
  public final LinearLayout llGroupSelector;

  @NonNull
  public final RecyclerView recyclerViewGroup;

  @NonNull
  public final TabLayout topsTabLayout;

  @NonNull
  public final TextView tvColumnGroupAll;

  @NonNull
  public final TextView tvColumnGroupName;

  @NonNull
  public final TextView tvGroupSelector;

  @NonNull
  public final TextView tvRankingNoData;

  @NonNull
  public final SelectAllView viewAllSelect;

  public BjyBaseAnswerWindowRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGroupSelector, @NonNull ImageView ivPraise,
      @NonNull ImageView ivRankingNoData, @NonNull LinearLayout llGroupSelector,
      @NonNull RecyclerView recyclerViewGroup, @NonNull TabLayout topsTabLayout,
      @NonNull TextView tvColumnGroupAll, @NonNull TextView tvColumnGroupName,
      @NonNull TextView tvGroupSelector, @NonNull TextView tvRankingNoData,
      @NonNull SelectAllView viewAllSelect) {
    this.rootView = rootView;
    this.ivGroupSelector = ivGroupSelector;
    this.ivPraise = ivPraise;
    this.ivRankingNoData = ivRankingNoData;
    this.llGroupSelector = llGroupSelector;
    this.recyclerViewGroup = recyclerViewGroup;
    this.topsTabLayout = topsTabLayout;
    this.tvColumnGroupAll = tvColumnGroupAll;
    this.tvColumnGroupName = tvColumnGroupName;
    this.tvGroupSelector = tvGroupSelector;
    this.tvRankingNoData = tvRankingNoData;
    this.viewAllSelect = viewAllSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseAnswerWindowRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no LayoutParams from a container. Use the
    // three-argument form when the view will go into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseAnswerWindowRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attaching. parent is used only to build matching
    // LayoutParams, so the returned view is the layout's own root and not the parent, and that
    // root is what bind needs.
    View root = inflater.inflate(R.layout.bjy_base_answer_window_ranking, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so callers
    // must pass a parent whenever they pass true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView for one id. The result is assigned to the
   * declared type, so a view of another class under that id throws ClassCastException instead of
   * being reported as missing.
   */
  @NonNull
  public static BjyBaseAnswerWindowRankingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that view.
    int id;
    missingId: {
      // Lookups run in this fixed order. For example, if both iv_praise and tops_tab_layout are
      // absent, only iv_praise is reported.
      id = R.id.iv_group_selector;
      AppCompatImageView ivGroupSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupSelector == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.iv_ranking_no_data;
      ImageView ivRankingNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingNoData == null) {
        break missingId;
      }

      id = R.id.ll_group_selector;
      LinearLayout llGroupSelector = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSelector == null) {
        break missingId;
      }

      id = R.id.recycler_view_group;
      RecyclerView recyclerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGroup == null) {
        break missingId;
      }

      id = R.id.tops_tab_layout;
      TabLayout topsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (topsTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_column_group_all;
      TextView tvColumnGroupAll = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnGroupAll == null) {
        break missingId;
      }

      id = R.id.tv_column_group_name;
      TextView tvColumnGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_selector;
      TextView tvGroupSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSelector == null) {
        break missingId;
      }

      id = R.id.tv_ranking_no_data;
      TextView tvRankingNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingNoData == null) {
        break missingId;
      }

      id = R.id.view_all_select;
      SelectAllView viewAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewAllSelect == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout; any other root throws ClassCastException here.
      return new BjyBaseAnswerWindowRankingBinding((ConstraintLayout) rootView, ivGroupSelector,
          ivPraise, ivRankingNoData, llGroupSelector, recyclerViewGroup, topsTabLayout,
          tvColumnGroupAll, tvColumnGroupName, tvGroupSelector, tvRankingNoData, viewAllSelect);
    }
    // getResourceName turns the int id into its full "package:id/entry" name, so the message names
    // the absent view. For example, if the second lookup failed, the name ends in id/iv_praise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
