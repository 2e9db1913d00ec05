/*
 * Binds the webinar settings meeting-info view: a WebinarSettingMeetingInfoView root holding
 * enroll, guest and tips sections plus a table item. bind is the only factory. It looks up
 * fourteen children by id in a fixed order and throws a NullPointerException naming the first one
 * missing. Otherwise it casts the root and passes everything to the private constructor. There is
 * no inflate method, so callers inflate the layout themselves and hand the root to bind.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.view.WebinarSettingMeetingInfoView;
import com.tencent.wemeet.uikit.widget.table.WMTableItem;

public final class WebinarSettingMeetingInfoBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, held under its custom type after the cast.
   */
  @NonNull
  private final WebinarSettingMeetingInfoView rootView;

  @NonNull
  public final ConstraintLayout clWebinarSettingEnroll;

  @NonNull
  public final ConstraintLayout clWebinarSettingGuest;

  @NonNull
  public final ImageView ivWebinarSettingEnrollAction;

  @NonNull
  public final ImageView ivWebinarSettingEnrollIcon;

  @NonNull
  public final ImageView ivWebinarSettingGuestAction;

  @NonNull
  public final ImageView ivWebinarSettingGuestIcon;

  /**
   * Typed as RelativeLayout despite its ll prefix; the lookup assigns into RelativeLayout, so a
   * view with this id must be one.
   */
  @NonNull
  public final RelativeLayout llWebinarSettingTips;

  /**
   * Found by id like the module's own views, though its type is imported from the shared uikit
   * package.
   */
  @NonNull
  public final WMTableItem tableItem;

  @NonNull
  public final TextView tvWebinarSettingEnrollState;

  @NonNull
  public final TextView tvWebinarSettingEnrollTitle;

  @NonNull
  public final TextView tvWebinarSettingGuestCount;

  @NonNull
  public final TextView tvWebinarSettingGuestTitle;

  @NonNull
  public final TextView tvWebinarSettingTipsDesc;

  /**
   * Typed as Button despite its tv prefix; the lookup assigns into Button, so a view with this id
   * must be a Button.
   */
  @NonNull
  public final Button tvWebinarSettingTipsLink;

  private WebinarSettingMeetingInfoBinding(@NonNull WebinarSettingMeetingInfoView rootView,
      @NonNull ConstraintLayout clWebinarSettingEnroll,
      @NonNull ConstraintLayout clWebinarSettingGuest,
      @NonNull ImageView ivWebinarSettingEnrollAction,
      @NonNull ImageView ivWebinarSettingEnrollIcon,
      @NonNull ImageView ivWebinarSettingGuestAction,
      @NonNull ImageView ivWebinarSettingGuestIcon, @NonNull RelativeLayout llWebinarSettingTips,
      @NonNull WMTableItem tableItem, @NonNull TextView tvWebinarSettingEnrollState,
      @NonNull TextView tvWebinarSettingEnrollTitle,
      @NonNull TextView tvWebinarSettingGuestCount,
      @NonNull TextView tvWebinarSettingGuestTitle,
      @NonNull TextView tvWebinarSettingTipsDesc,
      @NonNull Button tvWebinarSettingTipsLink) {
    // Stores references only; no views are looked up or changed here, so all checking happens in
    // bind.
    this.rootView = rootView;
    this.clWebinarSettingEnroll = clWebinarSettingEnroll;
    this.clWebinarSettingGuest = clWebinarSettingGuest;
    this.ivWebinarSettingEnrollAction = ivWebinarSettingEnrollAction;
    this.ivWebinarSettingEnrollIcon = ivWebinarSettingEnrollIcon;
    this.ivWebinarSettingGuestAction = ivWebinarSettingGuestAction;
    this.ivWebinarSettingGuestIcon = ivWebinarSettingGuestIcon;
    this.llWebinarSettingTips = llWebinarSettingTips;
    this.tableItem = tableItem;
    this.tvWebinarSettingEnrollState = tvWebinarSettingEnrollState;
    this.tvWebinarSettingEnrollTitle = tvWebinarSettingEnrollTitle;
    this.tvWebinarSettingGuestCount = tvWebinarSettingGuestCount;
    this.tvWebinarSettingGuestTitle = tvWebinarSettingGuestTitle;
    this.tvWebinarSettingTipsDesc = tvWebinarSettingTipsDesc;
    this.tvWebinarSettingTipsLink = tvWebinarSettingTipsLink;
  }

  @Override
  @NonNull
  public WebinarSettingMeetingInfoView getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when all fourteen children exist, so on success every field is
   * non-null, as the annotations promise.
   */
  @NonNull
  public static WebinarSettingMeetingInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // A break here jumps past the constructor. For example, if tableItem is missing, the seven
    // views found before it are discarded and the message names tableItem.
    missingId: {
      id = R.id.clWebinarSettingEnroll;
      ConstraintLayout clWebinarSettingEnroll = ViewBindings.findChildViewById(rootView, id);
      if (clWebinarSettingEnroll == null) {
        break missingId;
      }

      id = R.id.clWebinarSettingGuest;
      ConstraintLayout clWebinarSettingGuest = ViewBindings.findChildViewById(rootView, id);
      if (clWebinarSettingGuest == null) {
        break missingId;
      }

      id = R.id.ivWebinarSettingEnrollAction;
      ImageView ivWebinarSettingEnrollAction = ViewBindings.findChildViewById(rootView, id);
      if (ivWebinarSettingEnrollAction == null) {
        break missingId;
      }

      id = R.id.ivWebinarSettingEnrollIcon;
      ImageView ivWebinarSettingEnrollIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWebinarSettingEnrollIcon == null) {
        break missingId;
      }

      id = R.id.ivWebinarSettingGuestAction;
      ImageView ivWebinarSettingGuestAction = ViewBindings.findChildViewById(rootView, id);
      if (ivWebinarSettingGuestAction == null) {
        break missingId;
      }

      id = R.id.ivWebinarSettingGuestIcon;
      ImageView ivWebinarSettingGuestIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWebinarSettingGuestIcon == null) {
        break missingId;
      }

      id = R.id.llWebinarSettingTips;
      RelativeLayout llWebinarSettingTips = ViewBindings.findChildViewById(rootView, id);
      if (llWebinarSettingTips == null) {
        break missingId;
      }

      id = R.id.tableItem;
      WMTableItem tableItem = ViewBindings.findChildViewById(rootView, id);
      if (tableItem == null) {
        break missingId;
      }

      id = R.id.tvWebinarSettingEnrollState;
      TextView tvWebinarSettingEnrollState = ViewBindings.findChildViewById(rootView, id);
      if (tvWebinarSettingEnrollState == null) {
        break missingId;
      }

      id = R.id.tvWebinarSettingEnrollTitle;
      TextView tvWebinarSettingEnrollTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebinarSettingEnrollTitle == null) {
        break missingId;
      }

      id = R.id.tvWebinarSettingGuestCount;
      TextView tvWebinarSettingGuestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWebinarSettingGuestCount == null) {
        break missingId;
      }

      id = R.id.tvWebinarSettingGuestTitle;
      TextView tvWebinarSettingGuestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebinarSettingGuestTitle == null) {
        break missingId;
      }

      id = R.id.tvWebinarSettingTipsDesc;
      TextView tvWebinarSettingTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWebinarSettingTipsDesc == null) {
        break missingId;
      }

      id = R.id.tvWebinarSettingTipsLink;
      // Assigning the generic lookup result to Button casts it, so a view with this id but of
      // another type throws ClassCastException instead of reaching the null check.
      Button tvWebinarSettingTipsLink = ViewBindings.findChildViewById(rootView, id);
      if (tvWebinarSettingTipsLink == null) {
        break missingId;
      }

      // The root cast runs last, after all fourteen lookups, so a wrongly typed root is reported
      // only once every child is present.
      return new WebinarSettingMeetingInfoBinding((WebinarSettingMeetingInfoView) rootView,
          clWebinarSettingEnroll, clWebinarSettingGuest, ivWebinarSettingEnrollAction,
          ivWebinarSettingEnrollIcon, ivWebinarSettingGuestAction, ivWebinarSettingGuestIcon,
          llWebinarSettingTips, tableItem, tvWebinarSettingEnrollState, tvWebinarSettingEnrollTitle,
          tvWebinarSettingGuestCount, tvWebinarSettingGuestTitle, tvWebinarSettingTipsDesc,
          tvWebinarSettingTipsLink);
    }
    // id is still the value set by the failed lookup, and getResourceName turns it into the full
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
