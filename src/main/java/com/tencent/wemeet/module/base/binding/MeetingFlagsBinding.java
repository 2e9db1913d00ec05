/*
 * Binds a LinearLayout root holding the meetingFlags and weworkFlags texts. Both rootView and
 * container refer to the same root object, so bind only looks up the two text views and throws,
 * naming the first one missing.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

public final class MeetingFlagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind assigns the root itself here, so container is the same object as
   * getRootView().
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView meetingFlags;

  @NonNull
  public final TextView weworkFlags;

  private MeetingFlagsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView meetingFlags, @NonNull TextView weworkFlags) {
    this.rootView = rootView;
    this.container = container;
    this.meetingFlags = meetingFlags;
    this.weworkFlags = weworkFlags;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static MeetingFlagsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException before a missing child could be reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.meetingFlags;
      TextView meetingFlags = ViewBindings.findChildViewById(rootView, id);
      if (meetingFlags == null) {
        break missingId;
      }

      id = R.id.weworkFlags;
      TextView weworkFlags = ViewBindings.findChildViewById(rootView, id);
      if (weworkFlags == null) {
        break missingId;
      }

      return new MeetingFlagsBinding((LinearLayout) rootView, container, meetingFlags,
          weworkFlags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
