/*
 * Holds typed references to the six child views of the fragment_pad_question_send layout and its
 * RelativeLayout root: four text views, an image used as a send button, and an edit field. inflate
 * builds the layout without attaching it, adds it to the parent only when asked, and passes the
 * root to bind. bind looks up the children in a fixed order and stops at the first one missing.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class FragmentPadQuestionSendBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView qaCancelBtn;

  @NonNull
  public final TextView qaCopyText;

  @NonNull
  public final TextView qaInputText;

  @NonNull
  public final TextView qaSaveBtn;

  @NonNull
  public final AppCompatImageView qaSendBtn;

  @NonNull
  public final EditText qaSendEt;

  public FragmentPadQuestionSendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView qaCancelBtn, @NonNull TextView qaCopyText, @NonNull TextView qaInputText,
      @NonNull TextView qaSaveBtn, @NonNull AppCompatImageView qaSendBtn,
      @NonNull EditText qaSendEt) {
    this.rootView = rootView;
    this.qaCancelBtn = qaCancelBtn;
    this.qaCopyText = qaCopyText;
    this.qaInputText = qaInputText;
    this.qaSaveBtn = qaSaveBtn;
    this.qaSendBtn = qaSendBtn;
    this.qaSendEt = qaSendEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadQuestionSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadQuestionSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's root, which bind
    // needs. The parent is null-checked only implicitly, so attachToParent true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.fragment_pad_question_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadQuestionSendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, the error names the first
      // one, qa_cancel_btn before qa_copy_text and so on.
      id = R.id.qa_cancel_btn;
      TextView qaCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (qaCancelBtn == null) {
        break missingId;
      }

      id = R.id.qa_copy_text;
      TextView qaCopyText = ViewBindings.findChildViewById(rootView, id);
      if (qaCopyText == null) {
        break missingId;
      }

      id = R.id.qa_input_text;
      TextView qaInputText = ViewBindings.findChildViewById(rootView, id);
      if (qaInputText == null) {
        break missingId;
      }

      id = R.id.qa_save_btn;
      TextView qaSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (qaSaveBtn == null) {
        break missingId;
      }

      id = R.id.qa_send_btn;
      AppCompatImageView qaSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (qaSendBtn == null) {
        break missingId;
      }

      id = R.id.qa_send_et;
      EditText qaSendEt = ViewBindings.findChildViewById(rootView, id);
      if (qaSendEt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after every
      // child was found.
      return new FragmentPadQuestionSendBinding((RelativeLayout) rootView, qaCancelBtn, qaCopyText,
          qaInputText, qaSaveBtn, qaSendBtn, qaSendEt);
    }
    // The message uses the full resource name of the missing id, which includes its package and
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
