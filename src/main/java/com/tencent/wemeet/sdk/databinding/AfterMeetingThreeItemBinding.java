/*
 * Gives typed access to the seven children of wm_after_meeting_three_item_view: two TextViews and
 * five ImageViews. inflate attaches the layout to the given parent and passes that parent to bind,
 * so the parent becomes the root. bind looks the children up by ID in field order inside a labeled
 * block. The first lookup that returns null breaks out, and the ID held at that moment goes into
 * the NullPointerException message. Every field is final and set once by the private constructor.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

// View binding
public final class AfterMeetingThreeItemBinding implements ViewBinding {
  /**
   * The view returned by getRoot. After inflate this is the parent that the layout was attached
   * to, not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView itemImage1;

  @NonNull
  public final ImageView itemImage2;

  @NonNull
  public final ImageView itemImage3;

  private AfterMeetingThreeItemBinding(@NonNull View rootView, @NonNull ImageView backgroundImage,
      @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull TextView contentText,
      @NonNull ImageView itemImage1, @NonNull ImageView itemImage2, @NonNull ImageView itemImage3) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.contentText = contentText;
    this.itemImage1 = itemImage1;
    this.itemImage2 = itemImage2;
    this.itemImage3 = itemImage3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates wm_after_meeting_three_item_view straight into parent and then binds parent.
   */
  @NonNull
  public static AfterMeetingThreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because parent is both the attach target and the view handed to
    // bind, so a null parent has to stop the call here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_after_meeting_three_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AfterMeetingThreeItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last assigned value survives the break and
    // identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.ivBackground;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.ivItem1;
      ImageView itemImage1 = ViewBindings.findChildViewById(rootView, id);
      if (itemImage1 == null) {
        break missingId;
      }

      id = R.id.ivItem2;
      ImageView itemImage2 = ViewBindings.findChildViewById(rootView, id);
      if (itemImage2 == null) {
        break missingId;
      }

      id = R.id.ivItem3;
      ImageView itemImage3 = ViewBindings.findChildViewById(rootView, id);
      if (itemImage3 == null) {
        break missingId;
      }

      return new AfterMeetingThreeItemBinding(rootView, backgroundImage, closeButton, titleText,
          contentText, itemImage1, itemImage2, itemImage3);
    }
    // Example: if ivBackground and btnClose are found but tvTitle is not, id still equals
    // R.id.tvTitle. getResourceName then gives its "package:id/tvTitle" form for the message, and
    // the four lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
