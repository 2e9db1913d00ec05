/*
 * Inflates or binds the meeting-subject detail screen: a FrameLayout root holding one required
 * TextView, with the root also exposed as the container field. Both inflate overloads end in bind,
 * which does the single lookup and throws when the text view is absent.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class MeetingSubjectDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvSubjectDetail;

  private MeetingSubjectDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView tvSubjectDetail) {
    this.rootView = rootView;
    this.container = container;
    this.tvSubjectDetail = tvSubjectDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve against
   * and are dropped.
   */
  @NonNull
  public static MeetingSubjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingSubjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching and then adds the view itself, so the
    // parent is used only to build layout params. Passing attachToParent as true with a null
    // parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.wm_activity_meeting_subject_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingSubjectDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tvSubjectDetail;
      TextView tvSubjectDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectDetail == null) {
        break missingId;
      }

      return new MeetingSubjectDetailBinding((FrameLayout) rootView, container, tvSubjectDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
