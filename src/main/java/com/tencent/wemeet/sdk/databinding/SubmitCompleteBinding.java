/*
 * Binds a layout rooted in a LinearLayoutCompat that holds a success icon, a close icon, title and
 * content text views and a plain view, plus submitCompleteLayout, which is the root itself. bind
 * looks the children up by ID under the root and reuses the root for submitCompleteLayout. It
 * throws NullPointerException naming the first missing ID.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class SubmitCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivSubmitSuccess;

  @NonNull
  public final LinearLayoutCompat submitCompleteLayout;

  @NonNull
  public final AppCompatImageView submitCompleteCloseBtn;

  @NonNull
  public final AppCompatTextView tvSubmitContent;

  @NonNull
  public final AppCompatTextView tvSubmitTitle;

  @NonNull
  public final View view;

  private SubmitCompleteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivSubmitSuccess,
      @NonNull LinearLayoutCompat submitCompleteLayout,
      @NonNull AppCompatImageView submitCompleteCloseBtn,
      @NonNull AppCompatTextView tvSubmitContent, @NonNull AppCompatTextView tvSubmitTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivSubmitSuccess = ivSubmitSuccess;
    this.submitCompleteLayout = submitCompleteLayout;
    this.submitCompleteCloseBtn = submitCompleteCloseBtn;
    this.tvSubmitContent = tvSubmitContent;
    this.tvSubmitTitle = tvSubmitTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSubmitSuccess;
      AppCompatImageView ivSubmitSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitSuccess == null) {
        break missingId;
      }

      // The cast happens between lookups. A root of the wrong type throws ClassCastException after
      // ivSubmitSuccess is found but before the close icon is checked, while a missing
      // ivSubmitSuccess is still reported first.
      LinearLayoutCompat submitCompleteLayout = (LinearLayoutCompat) rootView;

      id = R.id.submitCompleteCloseBtn;
      AppCompatImageView submitCompleteCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitCompleteCloseBtn == null) {
        break missingId;
      }

      id = R.id.tvSubmitContent;
      AppCompatTextView tvSubmitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitContent == null) {
        break missingId;
      }

      id = R.id.tvSubmitTitle;
      AppCompatTextView tvSubmitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTitle == null) {
        break missingId;
      }

      // Both this class and TitleBarBinding2 resolve R.id.view, and each looks only beneath the
      // root it is given.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // submitCompleteLayout and the first argument are the same object, so getRoot() and the
      // field are interchangeable.
      return new SubmitCompleteBinding((LinearLayoutCompat) rootView, ivSubmitSuccess,
          submitCompleteLayout, submitCompleteCloseBtn, tvSubmitContent, tvSubmitTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
