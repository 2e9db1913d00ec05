/*
 * Binds an item layout rooted in a ConstraintLayout that holds an image, a nested LinearLayout, a
 * ContentLoadingProgressBar, two text views and a second image view. bind resolves all six
 * children by ID under the supplied root and returns the binding only when every one exists.
 * Otherwise it throws NullPointerException with the resource name of the first absent ID.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class SeatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llSeat;

  @NonNull
  public final ContentLoadingProgressBar loadingProgress;

  @NonNull
  public final TextView tvImageName;

  /**
   * Despite the tv prefix, this is an ImageView, and the lookup in bind is typed to match.
   */
  @NonNull
  public final ImageView tvPayType;

  @NonNull
  public final TextView tvSeatNum;

  private SeatItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llSeat, @NonNull ContentLoadingProgressBar loadingProgress,
      @NonNull TextView tvImageName, @NonNull ImageView tvPayType, @NonNull TextView tvSeatNum) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llSeat = llSeat;
    this.loadingProgress = loadingProgress;
    this.tvImageName = tvImageName;
    this.tvPayType = tvPayType;
    this.tvSeatNum = tvSeatNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById is generic, so each local's declared type fixes the expected view class. A
   * child with the right ID but a different class fails with ClassCastException at that
   * assignment, not with NullPointerException.
   */
  @NonNull
  public static SeatItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llSeat;
      LinearLayout llSeat = ViewBindings.findChildViewById(rootView, id);
      if (llSeat == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ContentLoadingProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tvImageName;
      TextView tvImageName = ViewBindings.findChildViewById(rootView, id);
      if (tvImageName == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      ImageView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvSeatNum;
      TextView tvSeatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNum == null) {
        break missingId;
      }

      return new SeatItemBinding((ConstraintLayout) rootView, ivImage, llSeat, loadingProgress,
          tvImageName, tvPayType, tvSeatNum);
    }
    // Only reached via break missingId, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
