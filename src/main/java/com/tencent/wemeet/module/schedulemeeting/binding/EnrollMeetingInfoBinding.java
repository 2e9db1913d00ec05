/*
 * Binds the cancel and re-enroll buttons inside an EnrollMeetingInfoView. bind finds both by id,
 * in that order, and either returns a binding holding them with the root or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.view.EnrollMeetingInfoView;

@SuppressWarnings("ALL")
public final class EnrollMeetingInfoBinding implements ViewBinding {
  @NonNull
  private final EnrollMeetingInfoView root;

  @NonNull
  public final Button cancelEnrollButton;

  @NonNull
  public final Button reEnrollButton;

  private EnrollMeetingInfoBinding(@NonNull EnrollMeetingInfoView rootView,
      @NonNull Button cancelEnrollButton, @NonNull Button reEnrollButton) {
    this.root = rootView;
    this.cancelEnrollButton = cancelEnrollButton;
    this.reEnrollButton = reEnrollButton;
  }

  @Override
  @NonNull
  public EnrollMeetingInfoView getRoot() {
    return root;
  }

  /**
   * rootView must be an EnrollMeetingInfoView with both buttons beneath it. A root of another type
   * that still has the buttons fails at the cast with ClassCastException, not at a lookup.
   */
  @NonNull
  public static EnrollMeetingInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnCancelEnroll;
      Button cancelEnrollButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEnrollButton == null) {
        break missingId;
      }

      id = R.id.btnReEnroll;
      Button reEnrollButton = ViewBindings.findChildViewById(rootView, id);
      if (reEnrollButton == null) {
        break missingId;
      }

      return new EnrollMeetingInfoBinding((EnrollMeetingInfoView) rootView, cancelEnrollButton,
          reEnrollButton);
    }
    // Reached only by a break, with id still set to the failing lookup; btnCancelEnroll is the one
    // reported when both buttons are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
