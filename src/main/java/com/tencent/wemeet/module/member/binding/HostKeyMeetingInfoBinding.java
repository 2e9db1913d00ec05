/*
 * Binds a host-key meeting-info layout whose root is itself a HostKeyMeetingInfoView. bind
 * resolves a content text and a title text under that root and returns them with it. A missing
 * child ends in a NullPointerException naming its resource id.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.module.member.view.HostKeyMeetingInfoView;

public final class HostKeyMeetingInfoBinding implements ViewBinding {
  @NonNull
  private final HostKeyMeetingInfoView rootView;

  /**
   * This is the same object as rootView; the root is cast once and stored under both names.
   */
  @NonNull
  public final HostKeyMeetingInfoView hostKeyMeetingInfo;

  @NonNull
  public final AppCompatTextView hostKeyContent;

  @NonNull
  public final TextView hostKeyTitle;

  private HostKeyMeetingInfoBinding(@NonNull HostKeyMeetingInfoView rootView,
      @NonNull HostKeyMeetingInfoView hostKeyMeetingInfo,
      @NonNull AppCompatTextView hostKeyContent, @NonNull TextView hostKeyTitle) {
    this.rootView = rootView;
    this.hostKeyMeetingInfo = hostKeyMeetingInfo;
    this.hostKeyContent = hostKeyContent;
    this.hostKeyTitle = hostKeyTitle;
  }

  @Override
  @NonNull
  public HostKeyMeetingInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static HostKeyMeetingInfoBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type throws ClassCastException even
    // when both children exist.
    HostKeyMeetingInfoView hostKeyMeetingInfo = (HostKeyMeetingInfoView) rootView;

    int id;
    missingId: {
      id = R.id.tvHostKeyContent;
      // The view found here must be an AppCompatTextView, or the assignment throws
      // ClassCastException instead of reaching the null check.
      AppCompatTextView hostKeyContent = ViewBindings.findChildViewById(rootView, id);
      if (hostKeyContent == null) {
        break missingId;
      }

      id = R.id.tvHostKeyTitle;
      TextView hostKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (hostKeyTitle == null) {
        break missingId;
      }

      return new HostKeyMeetingInfoBinding((HostKeyMeetingInfoView) rootView, hostKeyMeetingInfo,
          hostKeyContent, hostKeyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
