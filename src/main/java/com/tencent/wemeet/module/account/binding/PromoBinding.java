/*
 * Binds the promo card layout, whose root must be a ConstraintLayout, to its background,
 * guideline, icon, lab image and three text views. Only bind is offered, so the caller supplies an
 * already inflated root. bind resolves seven ids in order and throws NullPointerException naming
 * the first absent one. The root is cast only after all seven are found, so a wrong root type
 * surfaces as ClassCastException, not as a missing-id error.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;

public final class PromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView labImage;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  private PromoBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgImage,
      @NonNull Guideline guideline, @NonNull ImageView icon, @NonNull ImageView labImage,
      @NonNull TextView actionText, @NonNull TextView descText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
    this.guideline = guideline;
    this.icon = icon;
    this.labImage = labImage;
    this.actionText = actionText;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PromoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId:
    {
      id = R.id.bgImg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.guideVer75;
      // A Guideline is a zero-size helper that other constraints refer to; it is bound like any
      // other view here and must be present.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivLab;
      ImageView labImage = ViewBindings.findChildViewById(rootView, id);
      if (labImage == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // For example, a FrameLayout root holding all seven children passes every lookup and then
      // fails at this cast with ClassCastException.
      return new PromoBinding((ConstraintLayout) rootView, bgImage, guideline, icon, labImage,
          actionText, descText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
