/*
 * Holds typed references to the seven views of an item layout rooted in a ConstraintLayout: a
 * thumbnail image, a progress bar and five text views. Only bind is offered, so the item view must
 * already exist and be passed in. bind looks each child up by ID and either returns a complete
 * binding or throws.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class MeetingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iVThumbnail;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvExtentOfCompetence;

  @NonNull
  public final TextView tvMeetingTime;

  @NonNull
  public final TextView tvSetPermission;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvTitle;

  private MeetingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iVThumbnail,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvExtentOfCompetence,
      @NonNull TextView tvMeetingTime, @NonNull TextView tvSetPermission,
      @NonNull TextView tvStatusText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iVThumbnail = iVThumbnail;
    this.pbLoading = pbLoading;
    this.tvExtentOfCompetence = tvExtentOfCompetence;
    this.tvMeetingTime = tvMeetingTime;
    this.tvSetPermission = tvSetPermission;
    this.tvStatusText = tvStatusText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every field is non-null, so all seven lookups must succeed. The order matters only for which
   * ID the error reports: iVThumbnail is checked first and tvTitle last.
   */
  @NonNull
  public static MeetingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iVThumbnail;
      ImageView iVThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (iVThumbnail == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvExtentOfCompetence;
      TextView tvExtentOfCompetence = ViewBindings.findChildViewById(rootView, id);
      if (tvExtentOfCompetence == null) {
        break missingId;
      }

      id = R.id.tvMeetingTime;
      TextView tvMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTime == null) {
        break missingId;
      }

      id = R.id.tvSetPermission;
      TextView tvSetPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPermission == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up. Passing a view that is not a ConstraintLayout
      // throws ClassCastException even when every child was found.
      return new MeetingItemBinding((ConstraintLayout) rootView, iVThumbnail, pbLoading,
          tvExtentOfCompetence, tvMeetingTime, tvSetPermission, tvStatusText, tvTitle);
    }
    // If the first three lookups succeed and tvMeetingTime is missing, id equals
    // R.id.tvMeetingTime, and getResourceName turns it into its package:id/tvMeetingTime form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
