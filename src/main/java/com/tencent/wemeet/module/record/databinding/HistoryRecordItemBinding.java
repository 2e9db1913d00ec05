/*
 * Binds a row layout rooted at a ConstraintLayout that holds several TextViews, a LinearLayout, a
 * ProgressBar, an image view and a constraint Barrier. There is no inflate method, so callers
 * inflate the row themselves and pass its root to bind. bind resolves the eight required children,
 * casts the root and builds the binding. Any missing child stops binding with an exception that
 * names that id.
 */
package com.tencent.wemeet.module.record.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.record.R;

public final class HistoryRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A Barrier positions constraints from the views it references and draws nothing itself; it is
   * still a required lookup, so removing it from the layout breaks bind.
   */
  @NonNull
  public final Barrier arrowLeftBarrier;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar loadMoreLoading;

  @NonNull
  public final TextView theme;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final AppCompatImageView uiState;

  private HistoryRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier arrowLeftBarrier, @NonNull AppCompatTextView content,
      @NonNull LinearLayout llContent, @NonNull ProgressBar loadMoreLoading,
      @NonNull TextView theme, @NonNull TextView time, @NonNull TextView tvArrow,
      @NonNull AppCompatImageView uiState) {
    this.rootLayout = rootView;
    this.arrowLeftBarrier = arrowLeftBarrier;
    this.content = content;
    this.llContent = llContent;
    this.loadMoreLoading = loadMoreLoading;
    this.theme = theme;
    this.time = time;
    this.tvArrow = tvArrow;
    this.uiState = uiState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HistoryRecordItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported after the block.
    int id;
    missingId: {
      // Ids do not match field names here: arrow_left fills arrowLeftBarrier and tv_arrow fills
      // tvArrow, so a rename must be made in both places.
      id = R.id.arrow_left;
      Barrier arrowLeftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftBarrier == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.loadMoreLoading;
      ProgressBar loadMoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoading == null) {
        break missingId;
      }

      id = R.id.theme;
      TextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      TextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.uiState;
      AppCompatImageView uiState = ViewBindings.findChildViewById(rootView, id);
      if (uiState == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a root of another type passes all
      // the child checks and then fails with ClassCastException instead of the missing-view error.
      return new HistoryRecordItemBinding((ConstraintLayout) rootView, arrowLeftBarrier, content,
          llContent, loadMoreLoading, theme, time, tvArrow, uiState);
    }
    // id is the first lookup that failed. For example, if content is absent, id was set to
    // R.id.content after arrow_left succeeded, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
