/*
 * Binds the bjy_fragment_quiz layout: a ProgressBar and a BJWebViewImpl that must exist, plus a
 * divider, close icon and title that may be absent. inflate creates the layout and hands its root
 * to bind. bind throws a NullPointerException naming the missing id only for the two required
 * views. It stores null for any optional view it does not find, so code using the binding must
 * null-check those three fields.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveuibase.R;

public final class BjyFragmentQuizBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbWebViewQuiz;

  /**
   * Null when the layout has no quiz_divider_view; the same holds for the next two fields and
   * their ids.
   */
  @Nullable
  public final View quizDividerView;

  @Nullable
  public final AppCompatImageView quizIcClose;

  @Nullable
  public final TextView quizTvTitle;

  @NonNull
  public final BJWebViewImpl wvQuizMain;

  /**
   * The three middle arguments may be null; the others are the required views.
   */
  public BjyFragmentQuizBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbWebViewQuiz, @Nullable View quizDividerView,
      @Nullable AppCompatImageView quizIcClose, @Nullable TextView quizTvTitle,
      @NonNull BJWebViewImpl wvQuizMain) {
    this.rootView = rootView;
    this.pbWebViewQuiz = pbWebViewQuiz;
    this.quizDividerView = quizDividerView;
    this.quizIcClose = quizIcClose;
    this.quizTvTitle = quizTvTitle;
    this.wvQuizMain = wvQuizMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but attached only by the addView below; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_fragment_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyFragmentQuizBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // the divider, close icon and title are optional.
    int id;
    missingId: {
      id = R.id.pb_web_view_quiz;
      ProgressBar pbWebViewQuiz = ViewBindings.findChildViewById(rootView, id);
      if (pbWebViewQuiz == null) {
        break missingId;
      }

      // There is no null check here, so a missing optional view is stored as null. The id set here
      // is overwritten before the next break, so a later failure reports wv_quiz_main, not an
      // optional id.
      id = R.id.quiz_divider_view;
      View quizDividerView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.quiz_ic_close;
      AppCompatImageView quizIcClose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.quiz_tv_title;
      TextView quizTvTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.wv_quiz_main;
      BJWebViewImpl wvQuizMain = ViewBindings.findChildViewById(rootView, id);
      if (wvQuizMain == null) {
        break missingId;
      }

      return new BjyFragmentQuizBinding((LinearLayout) rootView, pbWebViewQuiz, quizDividerView,
          quizIcClose, quizTvTitle, wvQuizMain);
    }
    // id here is either pb_web_view_quiz or wv_quiz_main, the only lookups followed by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
