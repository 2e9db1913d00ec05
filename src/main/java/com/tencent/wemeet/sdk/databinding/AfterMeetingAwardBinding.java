/*
 * Binds the views of the wm_after_meeting_award_view layout to typed final fields, so callers
 * reach them without repeated lookups. inflate adds the layout's views under a given parent and
 * then calls bind on that parent, so the parent is the root that getRoot returns. bind looks up
 * eleven children by id in a fixed order. It either builds the binding with all of them or throws
 * a NullPointerException naming the first id it could not find. The constructor is private, so
 * instances come only from these two static methods.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

// View binding
public final class AfterMeetingAwardBinding implements ViewBinding {
  /**
   * The view that bind was called with; after inflate this is the parent passed in, not a view
   * created by the inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView awardCardImage;

  @NonNull
  public final ImageView cardBgImage;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * The three Guideline fields come from the ids verLineLeft, verLineRight and verLineTop, and are
   * required like every other view here.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Private so that every instance comes from bind, which only reaches this call once all eleven
   * references are non-null.
   */
  private AfterMeetingAwardBinding(@NonNull View rootView, @NonNull ImageView closeButton,
      @NonNull Button mainButton, @NonNull Button secondButton,
      @NonNull ImageView awardCardImage, @NonNull ImageView cardBgImage,
      @NonNull LinearLayout buttonsLayout, @NonNull TextView contentText,
      @NonNull TextView titleText, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mainButton = mainButton;
    this.secondButton = secondButton;
    this.awardCardImage = awardCardImage;
    this.cardBgImage = cardBgImage;
    this.buttonsLayout = buttonsLayout;
    this.contentText = contentText;
    this.titleText = titleText;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterMeetingAwardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is marked NonNull but is still checked, so a null parent fails here with the message
    // parent instead of bind later receiving null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent; its return
    // value is ignored because bind searches from parent instead.
    inflater.inflate(R.layout.wm_after_meeting_award_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AfterMeetingAwardBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, and id is assigned before
    // each lookup, so after a break it still holds the id that was missing. For example, if
    // btnMain is absent, id equals R.id.btnMain when the block exits, and btnSecond and later ids
    // are never checked.
    missingId: {
      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnMain;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.btnSecond;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.ivAwardCard;
      ImageView awardCardImage = ViewBindings.findChildViewById(rootView, id);
      if (awardCardImage == null) {
        break missingId;
      }

      id = R.id.ivCardBg;
      ImageView cardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (cardBgImage == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.verLineLeft;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.verLineRight;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.verLineTop;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new AfterMeetingAwardBinding(rootView, closeButton, mainButton, secondButton,
          awardCardImage, cardBgImage, buttonsLayout, contentText, titleText, leftGuideline,
          rightGuideline, topGuideline);
    }
    // getResourceName turns the integer id back into its package:type/name form, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
