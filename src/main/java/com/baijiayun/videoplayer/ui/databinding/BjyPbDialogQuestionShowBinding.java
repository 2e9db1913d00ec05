/*
 * Binds the views of the bjy_pb_dialog_question_show layout to typed fields so callers can reach
 * them without their own lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind resolves each of the six required children by id, in a fixed order, and constructs
 * the binding only when all are found. The root must be a LinearLayout. A binding holds only final
 * references, so it stays tied to the one view tree it was built from.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/**
 * 题目答案Dialog
 */
public final class BjyPbDialogQuestionShowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogBaseTitle;

  @NonNull
  public final RelativeLayout dialogBaseTitleContainer;

  @NonNull
  public final LinearLayout dialogClose;

  @NonNull
  public final LinearLayout llShowContainer;

  @NonNull
  public final TextView tvNoAnswer;

  @NonNull
  public final TextView tvStandardAnswer;

  /**
   * Stores the views exactly as given and checks none of them. Going through bind is what
   * guarantees that every argument was actually found in the tree.
   */
  public BjyPbDialogQuestionShowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBaseTitle, @NonNull RelativeLayout dialogBaseTitleContainer,
      @NonNull LinearLayout dialogClose, @NonNull LinearLayout llShowContainer,
      @NonNull TextView tvNoAnswer, @NonNull TextView tvStandardAnswer) {
    this.rootView = rootView;
    this.dialogBaseTitle = dialogBaseTitle;
    this.dialogBaseTitleContainer = dialogBaseTitleContainer;
    this.dialogClose = dialogClose;
    this.llShowContainer = llShowContainer;
    this.tvNoAnswer = tvNoAnswer;
    this.tvStandardAnswer = tvStandardAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbDialogQuestionShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbDialogQuestionShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching is always refused, so the inflater can still build
    // layout params from the parent's type. Attaching by hand below keeps a single path that
    // returns the layout's root. When attachToParent is true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.bjy_pb_dialog_question_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbDialogQuestionShowBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dialog_base_title;
      TextView dialogBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseTitle == null) {
        break missingId;
      }

      id = R.id.dialog_base_title_container;
      RelativeLayout dialogBaseTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseTitleContainer == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      LinearLayout dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.ll_show_container;
      LinearLayout llShowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShowContainer == null) {
        break missingId;
      }

      id = R.id.tv_no_answer;
      TextView tvNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswer == null) {
        break missingId;
      }

      id = R.id.tv_standard_answer;
      TextView tvStandardAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardAnswer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new BjyPbDialogQuestionShowBinding((LinearLayout) rootView, dialogBaseTitle,
          dialogBaseTitleContainer, dialogClose, llShowContainer, tvNoAnswer, tvStandardAnswer);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. For
    // example, a layout lacking tv_no_answer gives a message ending in that resource's full name,
    // and the tv_standard_answer lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
