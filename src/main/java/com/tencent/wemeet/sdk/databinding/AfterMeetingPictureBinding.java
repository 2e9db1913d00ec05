/*
 * Gives typed access to the views of the wm_after_meeting_picture_view layout: a close button, a
 * main image, a card background, title and content text, and three guidelines. inflate attaches
 * the layout to a parent and binds from that parent, so the parent becomes the root. bind can also
 * be called directly on an existing view tree. It checks the eight required ids in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

// View binding
public final class AfterMeetingPictureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Bound from id btnMain but typed as ImageView, so the view with that id must be an ImageView; a
   * view of another type fails at the lookup's assignment with a ClassCastException.
   */
  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final ImageView cardBgImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline topGuideline;

  private AfterMeetingPictureBinding(@NonNull View rootView, @NonNull ImageView closeButton,
      @NonNull ImageView mainImage, @NonNull ImageView cardBgImage,
      @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mainImage = mainImage;
    this.cardBgImage = cardBgImage;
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
  public static AfterMeetingPictureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check so a null parent fails here with the message parent rather than later
    // inside inflate or the lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the returned view is not used, since bind searches
    // from parent.
    inflater.inflate(R.layout.wm_after_meeting_picture_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AfterMeetingPictureBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being looked up, so a break leaves the missing id in
    // place for the message below; lookups after the first missing view do not run.
    missingId: {
      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnMain;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.ivCardBg;
      ImageView cardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (cardBgImage == null) {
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

      // Reached only when all eight lookups succeed, which is what makes every field non-null.
      return new AfterMeetingPictureBinding(rootView, closeButton, mainImage, cardBgImage,
          contentText, titleText, leftGuideline, rightGuideline, topGuideline);
    }
    // Converts the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
