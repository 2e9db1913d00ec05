/*
 * Gives typed access to the four child views of an EnrollQuestionMeetingInfoView: a
 * ConstraintLayout row holding an icon, a text and a prompt text. bind resolves them in that order
 * beneath the given root and builds the binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once, so a
 * binding reflects the view tree as it was at bind time.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.view.EnrollQuestionMeetingInfoView;

@SuppressWarnings("ALL")
public final class EnrollQuestionMeetingInfoBinding implements ViewBinding {
  @NonNull
  private final EnrollQuestionMeetingInfoView root;

  @NonNull
  public final ConstraintLayout enrollQuestionLayout;

  @NonNull
  public final ImageView enrollQuestionIcon;

  @NonNull
  public final TextView enrollQuestionText;

  @NonNull
  public final TextView enrollQuestionPromptText;

  private EnrollQuestionMeetingInfoBinding(@NonNull EnrollQuestionMeetingInfoView rootView,
      @NonNull ConstraintLayout enrollQuestionLayout, @NonNull ImageView enrollQuestionIcon,
      @NonNull TextView enrollQuestionText, @NonNull TextView enrollQuestionPromptText) {
    this.root = rootView;
    this.enrollQuestionLayout = enrollQuestionLayout;
    this.enrollQuestionIcon = enrollQuestionIcon;
    this.enrollQuestionText = enrollQuestionText;
    this.enrollQuestionPromptText = enrollQuestionPromptText;
  }

  @Override
  @NonNull
  public EnrollQuestionMeetingInfoView getRoot() {
    return root;
  }

  /**
   * The returned binding is typed to EnrollQuestionMeetingInfoView, so rootView must be one. The
   * cast runs after all four lookups, so a root of the wrong type that still has the children
   * throws ClassCastException there.
   */
  @NonNull
  public static EnrollQuestionMeetingInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.clEnrollQuestion;
      ConstraintLayout enrollQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (enrollQuestionLayout == null) {
        break missingId;
      }

      id = R.id.ivEnrollQuestion;
      ImageView enrollQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (enrollQuestionIcon == null) {
        break missingId;
      }

      id = R.id.tvEnrollQuestion;
      TextView enrollQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (enrollQuestionText == null) {
        break missingId;
      }

      // The id is spelled Promp to match the layout resource; any other spelling makes this lookup
      // return null and bind throw.
      id = R.id.tvEnrollQuestionPromp;
      TextView enrollQuestionPromptText = ViewBindings.findChildViewById(rootView, id);
      if (enrollQuestionPromptText == null) {
        break missingId;
      }

      return new EnrollQuestionMeetingInfoBinding((EnrollQuestionMeetingInfoView) rootView,
          enrollQuestionLayout, enrollQuestionIcon, enrollQuestionText, enrollQuestionPromptText);
    }
    // Example: if the row, icon and text exist but the prompt text does not, id holds
    // R.id.tvEnrollQuestionPromp here and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
