/*
 * Binds a view whose root is a MeetingLiveInfoView to its two TextView children, labelLiveLink and
 * tvLiveLink. bind looks them up in that order and throws a NullPointerException naming the first
 * id that is missing. Otherwise it casts the root and returns the binding; getRoot and getInfoView
 * return the same object.
 */
package com.tencent.wemeet.module.meetinglive.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.meetinglive.R;
import com.tencent.wemeet.module.meetinglive.view.MeetingLiveInfoView;

public final class MeetingLiveInfoBinding implements ViewBinding {
  @NonNull
  private final MeetingLiveInfoView rootView;

  @NonNull
  public final TextView labelLiveLink;

  @NonNull
  public final TextView tvLiveLink;

  private MeetingLiveInfoBinding(@NonNull MeetingLiveInfoView rootView,
      @NonNull TextView labelLiveLink, @NonNull TextView tvLiveLink) {
    this.rootView = rootView;
    this.labelLiveLink = labelLiveLink;
    this.tvLiveLink = tvLiveLink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getInfoView();
  }

  @NonNull
  public MeetingLiveInfoView getInfoView() {
    return rootView;
  }

  @NonNull
  public static MeetingLiveInfoBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so the message after the block names the missing child.
    int id;
    missingId: {
      id = R.id.labelLiveLink;
      TextView labelLiveLink = ViewBindings.findChildViewById(rootView, id);
      if (labelLiveLink == null) {
        break missingId;
      }

      id = R.id.tvLiveLink;
      TextView tvLiveLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveLink == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root of another type surfaces as
      // ClassCastException here.
      return new MeetingLiveInfoBinding((MeetingLiveInfoView) rootView, labelLiveLink, tvLiveLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
