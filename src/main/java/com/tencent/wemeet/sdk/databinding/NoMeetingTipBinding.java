/*
 * Gives typed access to the no-meeting tip layout: an arrow image, an icon and a tip text inside a
 * ConstraintLayout root. There is no inflate method. bind takes an already inflated root, resolves
 * the three children by id and then casts the root. A missing child gives a NullPointerException
 * naming its id, and a root of another type gives a ClassCastException.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class NoMeetingTipBinding implements ViewBinding {
  /**
   * The root view passed to bind, stored after the cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView noMeetingArrow;

  @NonNull
  public final ImageView noMeetingIcon;

  @NonNull
  public final TextView noMeetingTip;

  private NoMeetingTipBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView noMeetingArrow, @NonNull ImageView noMeetingIcon,
      @NonNull TextView noMeetingTip) {
    this.rootLayout = rootLayout;
    this.noMeetingArrow = noMeetingArrow;
    this.noMeetingIcon = noMeetingIcon;
    this.noMeetingTip = noMeetingTip;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootLayout, so both return the same instance.
    return getRootLayout();
  }

  @NonNull
  public static NoMeetingTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrow, icon, then tip text. Only the first missing one in this order is
    // reported.
    missingId: {
      id = R.id.ivNoMeetingArrow;
      ImageView noMeetingArrow = ViewBindings.findChildViewById(rootView, id);
      if (noMeetingArrow == null) {
        break missingId;
      }

      id = R.id.ivNoMeetingIcon;
      ImageView noMeetingIcon = ViewBindings.findChildViewById(rootView, id);
      if (noMeetingIcon == null) {
        break missingId;
      }

      id = R.id.tvNoMeetingTip;
      TextView noMeetingTip = ViewBindings.findChildViewById(rootView, id);
      if (noMeetingTip == null) {
        break missingId;
      }

      // The cast runs only after all three children were found, so a missing child is reported
      // before a wrong root type.
      return new NoMeetingTipBinding((ConstraintLayout) rootView, noMeetingArrow, noMeetingIcon,
          noMeetingTip);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
