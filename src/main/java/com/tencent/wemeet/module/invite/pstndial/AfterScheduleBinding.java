/*
 * Binds the after-schedule success layout, a LinearLayout root holding the success header with its
 * close and title icons, title text, and the meeting's time and title fields. Only bind is
 * offered, so the caller inflates the layout and passes its root in. bind resolves nine required
 * children in order, stops at the first absent one and throws a NullPointerException carrying that
 * view's resource name; otherwise the private constructor stores the root and every child.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;

public final class AfterScheduleBinding implements ViewBinding {
  /**
   * Same object as the rootView given to bind, kept as a LinearLayout so getRootLayout needs no
   * cast.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout afterScheduleContent;

  @NonNull
  public final LinearLayout afterScheduleHead;

  /**
   * afterScheduleHeadContent and afterScheduleHeadTitle are RelativeLayouts while the head and
   * content containers are LinearLayouts; each id's view must match its declared type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout afterScheduleHeadContent;

  @NonNull
  public final RelativeLayout afterScheduleHeadTitle;

  @NonNull
  public final ImageView successCloseIcon;

  @NonNull
  public final ImageView successTitleIcon;

  @NonNull
  public final TextView successTitleText;

  @NonNull
  public final TextView meetingTime;

  @NonNull
  public final TextView meetingTitle;

  private AfterScheduleBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout afterScheduleContent, @NonNull LinearLayout afterScheduleHead,
      @NonNull RelativeLayout afterScheduleHeadContent,
      @NonNull RelativeLayout afterScheduleHeadTitle, @NonNull ImageView successCloseIcon,
      @NonNull ImageView successTitleIcon, @NonNull TextView successTitleText,
      @NonNull TextView meetingTime, @NonNull TextView meetingTitle) {
    this.rootLayout = rootLayout;
    this.afterScheduleContent = afterScheduleContent;
    this.afterScheduleHead = afterScheduleHead;
    this.afterScheduleHeadContent = afterScheduleHeadContent;
    this.afterScheduleHeadTitle = afterScheduleHeadTitle;
    this.successCloseIcon = successCloseIcon;
    this.successTitleIcon = successTitleIcon;
    this.successTitleText = successTitleText;
    this.meetingTime = meetingTime;
    this.meetingTitle = meetingTitle;
  }

  /**
   * Typed accessor; getRoot delegates here, so both return the same object.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static AfterScheduleBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the break-out path can report which child was absent.
    int id;
    missingId: {
      id = R.id.afterScheduleContent;
      LinearLayout afterScheduleContent = ViewBindings.findChildViewById(rootView, id);
      if (afterScheduleContent == null) {
        break missingId;
      }

      id = R.id.afterScheduleHead;
      LinearLayout afterScheduleHead = ViewBindings.findChildViewById(rootView, id);
      if (afterScheduleHead == null) {
        break missingId;
      }

      id = R.id.afterScheduleHeadContent;
      RelativeLayout afterScheduleHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (afterScheduleHeadContent == null) {
        break missingId;
      }

      id = R.id.afterScheduleHeadTitle;
      RelativeLayout afterScheduleHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (afterScheduleHeadTitle == null) {
        break missingId;
      }

      // Field names differ from their ids; afterScheduleSuccessClose, for example, is stored as
      // successCloseIcon, so search by id when tracing layout changes.
      id = R.id.afterScheduleSuccessClose;
      ImageView successCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (successCloseIcon == null) {
        break missingId;
      }

      id = R.id.afterScheduleSuccessTitleIcon;
      ImageView successTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (successTitleIcon == null) {
        break missingId;
      }

      id = R.id.afterScheduleSuccessTitleText;
      TextView successTitleText = ViewBindings.findChildViewById(rootView, id);
      if (successTitleText == null) {
        break missingId;
      }

      id = R.id.meetingTime;
      TextView meetingTime = ViewBindings.findChildViewById(rootView, id);
      if (meetingTime == null) {
        break missingId;
      }

      id = R.id.meetingTitle;
      TextView meetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all nine lookups, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      return new AfterScheduleBinding((LinearLayout) rootView, afterScheduleContent,
          afterScheduleHead, afterScheduleHeadContent, afterScheduleHeadTitle, successCloseIcon,
          successTitleIcon, successTitleText, meetingTime, meetingTitle);
    }
    // Reached only via break, with id still holding the failed lookup; if the content and head
    // were found but afterScheduleHeadContent was not, the message names afterScheduleHeadContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
