/*
 * Adds the meeting state layout's views directly to a given container and binds its single title
 * text. inflate rejects a null container, inflates the merge layout into it and binds from it.
 * bind searches the given view for titleText and, if it is not found, throws naming that id.
 */
package com.tencent.wemeet.sdk.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.util.R;

/**
 * Binding for wm_uikit_meeting_state, the content of WmMeetingStateView.
 */
public final class MeetingStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  private MeetingStateBinding(@NonNull View rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingStateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null container is rejected before inflation, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views go straight into parent, and bind searches from parent.
    inflater.inflate(R.layout.wm_uikit_meeting_state, parent);
    return bind(parent);
  }

  @NonNull
  public static MeetingStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so the error path can only ever report titleText.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is whatever bind received; after inflate, it is the container.
      return new MeetingStateBinding(rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
