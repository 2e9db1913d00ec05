/*
 * Holds typed references to the twelve child views of an EnrollCountMeetingInfoView: three
 * ConstraintLayout rows for member limit, registration count and ticket price, plus their icon,
 * value, expansion and prompt texts. The constructor is private, so bind is the only way to build
 * one. bind looks up each id in a fixed order and either returns a binding with every field set or
 * throws before any binding exists. Callers then read the public final fields, which never change
 * after construction.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.view.EnrollCountMeetingInfoView;

@SuppressWarnings("ALL")
public final class EnrollCountMeetingInfoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as EnrollCountMeetingInfoView rather than plain
   * View, so callers need no cast.
   */
  @NonNull
  private final EnrollCountMeetingInfoView root;

  @NonNull
  public final ConstraintLayout memberLimitCountLayout;

  @NonNull
  public final ConstraintLayout registerCountLayout;

  @NonNull
  public final ConstraintLayout ticketPriceLayout;

  @NonNull
  public final ImageView memberLimitCountFreeIcon;

  /**
   * Value fields are AppCompatTextView while prompt fields are plain TextView. The view in the
   * layout must be this type or a subclass, or the assignment from findChildViewById throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView memberLimitCountText;

  @NonNull
  public final AppCompatTextView memberLimitCountExpansionText;

  @NonNull
  public final TextView memberLimitCountExpansionGuideText;

  @NonNull
  public final TextView memberLimitCountPromptText;

  @NonNull
  public final AppCompatTextView registerCountText;

  @NonNull
  public final TextView registerCountPromptText;

  @NonNull
  public final AppCompatTextView ticketPriceText;

  @NonNull
  public final TextView ticketPricePromptText;

  /**
   * Each argument is stored as given, in field order; because only bind calls this, every field
   * has already been checked non-null.
   */
  private EnrollCountMeetingInfoBinding(@NonNull EnrollCountMeetingInfoView rootView,
      @NonNull ConstraintLayout memberLimitCountLayout,
      @NonNull ConstraintLayout registerCountLayout, @NonNull ConstraintLayout ticketPriceLayout,
      @NonNull ImageView memberLimitCountFreeIcon,
      @NonNull AppCompatTextView memberLimitCountText,
      @NonNull AppCompatTextView memberLimitCountExpansionText,
      @NonNull TextView memberLimitCountExpansionGuideText,
      @NonNull TextView memberLimitCountPromptText, @NonNull AppCompatTextView registerCountText,
      @NonNull TextView registerCountPromptText, @NonNull AppCompatTextView ticketPriceText,
      @NonNull TextView ticketPricePromptText) {
    this.root = rootView;
    this.memberLimitCountLayout = memberLimitCountLayout;
    this.registerCountLayout = registerCountLayout;
    this.ticketPriceLayout = ticketPriceLayout;
    this.memberLimitCountFreeIcon = memberLimitCountFreeIcon;
    this.memberLimitCountText = memberLimitCountText;
    this.memberLimitCountExpansionText = memberLimitCountExpansionText;
    this.memberLimitCountExpansionGuideText = memberLimitCountExpansionGuideText;
    this.memberLimitCountPromptText = memberLimitCountPromptText;
    this.registerCountText = registerCountText;
    this.registerCountPromptText = registerCountPromptText;
    this.ticketPriceText = ticketPriceText;
    this.ticketPricePromptText = ticketPricePromptText;
  }

  @Override
  @NonNull
  public EnrollCountMeetingInfoView getRoot() {
    return root;
  }

  /**
   * Looks up each child under rootView in field order and stops at the first miss.
   * ViewBindings.findChildViewById searches beneath rootView's children, not rootView itself, and
   * returns null when rootView is not a ViewGroup, so such a root fails on the first id,
   * clMeetingMemberLimitCount. The final cast requires rootView to be an
   * EnrollCountMeetingInfoView; any other ViewGroup that holds all the children passes every
   * lookup and then throws ClassCastException.
   */
  @NonNull
  public static EnrollCountMeetingInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that
      // failed; for example, if only the registration row is absent, id equals
      // R.id.clMeetingRegisterCount when control reaches the throw.
      id = R.id.clMeetingMemberLimitCount;
      ConstraintLayout memberLimitCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitCountLayout == null) {
        break missingId;
      }

      id = R.id.clMeetingRegisterCount;
      ConstraintLayout registerCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerCountLayout == null) {
        break missingId;
      }

      id = R.id.clMeetingTicketPrice;
      ConstraintLayout ticketPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketPriceLayout == null) {
        break missingId;
      }

      id = R.id.ivMeetingMemberLimitCountFree;
      ImageView memberLimitCountFreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitCountFreeIcon == null) {
        break missingId;
      }

      id = R.id.tvMeetingMemberLimitCount;
      AppCompatTextView memberLimitCountText = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitCountText == null) {
        break missingId;
      }

      id = R.id.tvMeetingMemberLimitCountExpansion;
      AppCompatTextView memberLimitCountExpansionText = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitCountExpansionText == null) {
        break missingId;
      }

      id = R.id.tvMeetingMemberLimitCountExpansionGuide;
      TextView memberLimitCountExpansionGuideText = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitCountExpansionGuideText == null) {
        break missingId;
      }

      // The resource names end in Promp, not Prompt, and must match the layout's ids exactly;
      // renaming only one side makes this lookup return null.
      id = R.id.tvMeetingMemberLimitCountPromp;
      TextView memberLimitCountPromptText = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitCountPromptText == null) {
        break missingId;
      }

      id = R.id.tvMeetingRegisterCount;
      AppCompatTextView registerCountText = ViewBindings.findChildViewById(rootView, id);
      if (registerCountText == null) {
        break missingId;
      }

      id = R.id.tvMeetingRegisterCountPromp;
      TextView registerCountPromptText = ViewBindings.findChildViewById(rootView, id);
      if (registerCountPromptText == null) {
        break missingId;
      }

      id = R.id.tvMeetingTicketPrice;
      AppCompatTextView ticketPriceText = ViewBindings.findChildViewById(rootView, id);
      if (ticketPriceText == null) {
        break missingId;
      }

      id = R.id.tvMeetingTicketPricePromp;
      TextView ticketPricePromptText = ViewBindings.findChildViewById(rootView, id);
      if (ticketPricePromptText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, so every @NonNull field holds a
      // real view.
      return new EnrollCountMeetingInfoBinding((EnrollCountMeetingInfoView) rootView,
          memberLimitCountLayout, registerCountLayout, ticketPriceLayout, memberLimitCountFreeIcon,
          memberLimitCountText, memberLimitCountExpansionText, memberLimitCountExpansionGuideText,
          memberLimitCountPromptText, registerCountText, registerCountPromptText, ticketPriceText,
          ticketPricePromptText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message names the missing view; an id unknown to these
    // Resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
