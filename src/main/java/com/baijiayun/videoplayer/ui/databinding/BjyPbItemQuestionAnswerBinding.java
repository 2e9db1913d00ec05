/*
 * Binds the bjy_pb_item_question_answer layout: a LinearLayout root with four TextViews and a
 * nested LinearLayout. inflate creates the tree and hands it to bind. bind finds the children one
 * by one, recording the ID being searched so that a missing one stops the search and is reported
 * by name. The constructor is public, so callers can also assemble a binding from views they
 * already hold. In that case no lookup or check is performed.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemQuestionAnswerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView fragmentQuestionAnswerContent;

  @NonNull
  public final TextView fragmentQuestionAnswerName;

  @NonNull
  public final LinearLayout fragmentQuestionAnswerReply;

  @NonNull
  public final TextView fragmentQuestionAnswerSymbol;

  @NonNull
  public final TextView fragmentQuestionAnswerTime;

  public BjyPbItemQuestionAnswerBinding(@NonNull LinearLayout root,
      @NonNull TextView fragmentQuestionAnswerContent, @NonNull TextView fragmentQuestionAnswerName,
      @NonNull LinearLayout fragmentQuestionAnswerReply,
      @NonNull TextView fragmentQuestionAnswerSymbol,
      @NonNull TextView fragmentQuestionAnswerTime) {
    this.root = root;
    this.fragmentQuestionAnswerContent = fragmentQuestionAnswerContent;
    this.fragmentQuestionAnswerName = fragmentQuestionAnswerName;
    this.fragmentQuestionAnswerReply = fragmentQuestionAnswerReply;
    this.fragmentQuestionAnswerSymbol = fragmentQuestionAnswerSymbol;
    this.fragmentQuestionAnswerTime = fragmentQuestionAnswerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BjyPbItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. Attaching is deferred to the check
    // below so the returned view stays the layout root.
    View root = inflater.inflate(R.layout.bjy_pb_item_question_answer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // The search order is content, name, reply, symbol, time. For example, if both name and time
    // are absent, the exception names only fragment_question_answer_name.
    missingId: {
      id = R.id.fragment_question_answer_content;
      TextView fragmentQuestionAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerContent == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_name;
      TextView fragmentQuestionAnswerName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerName == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_reply;
      // This child is narrowed to LinearLayout on assignment. If the layout gives this ID to a
      // different view type, ClassCastException is thrown here, before the null check.
      LinearLayout fragmentQuestionAnswerReply = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerReply == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_symbol;
      TextView fragmentQuestionAnswerSymbol = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerSymbol == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_time;
      TextView fragmentQuestionAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerTime == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new BjyPbItemQuestionAnswerBinding((LinearLayout) rootView,
          fragmentQuestionAnswerContent, fragmentQuestionAnswerName, fragmentQuestionAnswerReply,
          fragmentQuestionAnswerSymbol, fragmentQuestionAnswerTime);
    }
    // id holds whichever lookup triggered the break, and the resource name is resolved from it for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
