/*
 * Binds a selectable row with a title TextView and a selectedIcon ImageView. inflate never lets
 * the inflater attach; it adds the root to parent itself when asked, so bind always receives the
 * layout's own root. bind checks title, then selectedIcon, and throws a NullPointerException
 * naming the first missing ID.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.R;

// View binding
public final class WmItemFeedbackMeetingExperienceQuestionSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView selectedIcon;

  private WmItemFeedbackMeetingExperienceQuestionSelectBinding(@NonNull View rootView, @NonNull TextView title, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.title = title;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WmItemFeedbackMeetingExperienceQuestionSelectBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with the flag false lets parent supply layout params for the new root. A null
    // parent is usable only when attachToParent is false, since addView on null would throw.
    View root = inflater.inflate(R.layout.wm_item_feedback_meeting_experience_question_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmItemFeedbackMeetingExperienceQuestionSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new WmItemFeedbackMeetingExperienceQuestionSelectBinding(rootView, title, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
