/*
 * Binds the ranking item layout: a ConstraintLayout root plus seven child views, held in final
 * fields. inflate loads R.layout.bjy_base_answer_window_ranking_item, optionally adds it to a
 * parent and calls bind. bind looks each child up by id in a fixed order and, if any lookup fails,
 * throws NullPointerException naming the first id it could not find.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Fields are set once in the constructor. Only bind checks that each view exists, so building an
 * instance directly skips those checks.
 */
public final class BjyBaseAnswerWindowRankingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnswerTrueOrFalse;

  @NonNull
  public final ImageView ivPraiseIcon;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvPraiseScore;

  @NonNull
  public final TextView tvRankingName;

  @NonNull
  public final TextView tvRankingNumber;

  /**
   * Typed as plain View, so a view of any class under view_select passes its lookup.
   */
  @NonNull
  public final View viewSelect;

  public BjyBaseAnswerWindowRankingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnswerTrueOrFalse, @NonNull ImageView ivPraiseIcon,
      @NonNull TextView tvGroupName, @NonNull TextView tvPraiseScore,
      @NonNull TextView tvRankingName, @NonNull TextView tvRankingNumber,
      @NonNull View viewSelect) {
    this.rootView = rootView;
    this.ivAnswerTrueOrFalse = ivAnswerTrueOrFalse;
    this.ivPraiseIcon = ivPraiseIcon;
    this.tvGroupName = tvGroupName;
    this.tvPraiseScore = tvPraiseScore;
    this.tvRankingName = tvRankingName;
    this.tvRankingNumber = tvRankingNumber;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseAnswerWindowRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseAnswerWindowRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item's root. parent, when given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.bjy_base_answer_window_ranking_item, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseAnswerWindowRankingItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that view.
    int id;
    missingId: {
      // For example, if tv_group_name is missing, the third check leaves the block with id still
      // set to R.id.tv_group_name. The two views found before it are then dropped.
      id = R.id.iv_answer_true_or_false;
      ImageView ivAnswerTrueOrFalse = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerTrueOrFalse == null) {
        break missingId;
      }

      id = R.id.iv_praise_icon;
      ImageView ivPraiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPraiseIcon == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_praise_score;
      TextView tvPraiseScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseScore == null) {
        break missingId;
      }

      id = R.id.tv_ranking_name;
      TextView tvRankingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingName == null) {
        break missingId;
      }

      id = R.id.tv_ranking_number;
      TextView tvRankingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingNumber == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires a ConstraintLayout root
      // and throws ClassCastException for any other root.
      return new BjyBaseAnswerWindowRankingItemBinding((ConstraintLayout) rootView,
          ivAnswerTrueOrFalse, ivPraiseIcon, tvGroupName, tvPraiseScore, tvRankingName,
          tvRankingNumber, viewSelect);
    }
    // Resolves the int id to its "package:id/entry" resource name, so the exception text names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
