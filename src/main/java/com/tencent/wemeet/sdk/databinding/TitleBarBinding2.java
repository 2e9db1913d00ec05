/*
 * Binds a title bar rooted in a ConstraintLayout that has a close icon, a title text and a plain
 * view. It is bound either directly or nested, as AfterMeetingGreatStepBinding does for its
 * clTitle child. In both cases bind finds the three children under the given root or throws
 * NullPointerException naming the first absent ID.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class TitleBarBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View view;

  private TitleBarBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull AppCompatTextView title, @NonNull View view) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When nested, rootView is the title bar view itself, not the outer layout, so the three IDs
   * must appear beneath it. A root that is not a ConstraintLayout fails the cast at construction.
   */
  @NonNull
  public static TitleBarBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new TitleBarBinding2((ConstraintLayout) rootView, closeBtn, title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
