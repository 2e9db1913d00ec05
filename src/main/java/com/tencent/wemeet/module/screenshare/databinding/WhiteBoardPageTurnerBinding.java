/*
 * Binds a page-turner layout with a ConstraintLayout root, two AppCompatImageView buttons and a
 * title TextView. inflate creates a standalone root, optionally adds it to parent, and binds that
 * root, so getRoot returns the layout's own ConstraintLayout rather than the parent. bind checks
 * the three children in order and throws with the first missing id's name before it casts the
 * root.
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.screenshare.R;

public final class WhiteBoardPageTurnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final AppCompatImageView btnPrevious;

  @NonNull
  public final TextView titleText;

  private WhiteBoardPageTurnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnNext, @NonNull AppCompatImageView btnPrevious,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static WhiteBoardPageTurnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view. If parent is null, the root is built without those params.
    View root = inflater.inflate(R.layout.wm_white_board_page_turner, parent, false);
    // Adding the view here rather than inside inflate keeps root as the layout's own view. parent
    // must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view bound is the inflated root, not parent, so lookups never reach other children of
    // parent.
    return bind(root);
  }

  @NonNull
  public static WhiteBoardPageTurnerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnWhiteBoardPageNext;
      AppCompatImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnWhiteBoardPagePrevious;
      AppCompatImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.tvWhiteBoardPageTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root of the wrong class surfaces
      // as ClassCastException and only when no child is missing.
      return new WhiteBoardPageTurnerBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          titleText);
    }
    // For example, a missing tvWhiteBoardPageTitle leaves id at that value after both buttons were
    // found, and the message ends in :id/tvWhiteBoardPageTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
