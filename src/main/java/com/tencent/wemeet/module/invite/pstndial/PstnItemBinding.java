/*
 * Binds one PSTN list row: bind takes an inflated row whose root must be a ConstraintLayout and
 * finds its location and number text views. If either is absent, a NullPointerException names the
 * first missing id; a non-ConstraintLayout root throws ClassCastException.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;

public final class PstnItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPstnNumber;

  private PstnItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tvLocation,
      @NonNull TextView tvPstnNumber) {
    // The root layout is stored already cast, so getRoot returns ConstraintLayout without further
    // casts.
    this.rootLayout = rootLayout;
    this.tvLocation = tvLocation;
    this.tvPstnNumber = tvPstnNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PstnItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvLocation is checked first, so if both texts are absent the message names tvLocation.
      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPstnNumber;
      TextView tvPstnNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPstnNumber == null) {
        break missingId;
      }

      return new PstnItemBinding((ConstraintLayout) rootView, tvLocation, tvPstnNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
