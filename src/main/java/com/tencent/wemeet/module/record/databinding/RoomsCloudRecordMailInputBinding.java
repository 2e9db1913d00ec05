/*
 * Binds a layout rooted at a ConstraintLayout with title and description texts, an EditText, a
 * LinearLayout, and a Button and a TextView for the positive and negative controls. There is no
 * inflate method, so callers pass an already inflated root to bind. bind resolves six required
 * children in order, casts the root and stores everything through the constructor.
 */
package com.tencent.wemeet.module.record.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.record.R;

public final class RoomsCloudRecordMailInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Declared as a TextView, not a Button like btnPositive, so Button-specific API is not reachable
   * through this field without a cast.
   */
  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private RoomsCloudRecordMailInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNegative, @NonNull Button btnPositive, @NonNull EditText etInput,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootLayout = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etInput = etInput;
    this.linearLayout = linearLayout;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoomsCloudRecordMailInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported after the block.
    int id;
    missingId: {
      // btnNegative is looked up first, so when several views are missing the error always names
      // the earliest one in this sequence.
      id = R.id.btnNegative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six children are found, so a root of the
      // wrong type surfaces as ClassCastException rather than a missing-id message.
      return new RoomsCloudRecordMailInputBinding((ConstraintLayout) rootView, btnNegative, btnPositive, etInput, linearLayout, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
