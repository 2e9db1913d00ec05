/*
 * Inflates or wraps the pay-guide layout, whose root is a ConstraintLayout, exposing that root
 * again as rootLayout along with four children as typed fields. inflate inflates without attaching
 * and adds the view to parent when asked. It then hands the inflated root to bind, which looks up
 * each child by id and throws an error naming the first one missing.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class TogetherModePayGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayGuide;

  /**
   * Set by bind from the root itself rather than by id, so it is the same object that
   * getRootLayout and getRoot return.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivPayGuideIcon;

  @NonNull
  public final LinearLayout llPayContainer;

  @NonNull
  public final TextView tvPayGuideText;

  private TogetherModePayGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPayGuide, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivPayGuideIcon, @NonNull LinearLayout llPayContainer,
      @NonNull TextView tvPayGuideText) {
    this.rootView = rootView;
    this.btnPayGuide = btnPayGuide;
    this.rootLayout = rootLayout;
    this.ivPayGuideIcon = ivPayGuideIcon;
    this.llPayContainer = llPayContainer;
    this.tvPayGuideText = tvPayGuideText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static TogetherModePayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; parent only supplies
    // layout parameters here, and is dereferenced below only when attachToParent is true.
    View root = inflater.inflate(R.layout.wm_together_mode_pay_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TogetherModePayGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnPayGuide;
      Button btnPayGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnPayGuide == null) {
        break missingId;
      }

      // No id is assigned for this step because no lookup can fail. The cast comes after the
      // btnPayGuide lookup, so a root of another type that lacks btnPayGuide still reports the
      // missing id.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ivPayGuideIcon;
      ImageView ivPayGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayGuideIcon == null) {
        break missingId;
      }

      id = R.id.llPayContainer;
      LinearLayout llPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPayContainer == null) {
        break missingId;
      }

      id = R.id.tvPayGuideText;
      TextView tvPayGuideText = ViewBindings.findChildViewById(rootView, id);
      if (tvPayGuideText == null) {
        break missingId;
      }

      return new TogetherModePayGuideBinding((ConstraintLayout) rootView, btnPayGuide, rootLayout,
          ivPayGuideIcon, llPayContainer, tvPayGuideText);
    }
    // id holds the last id tried when the break happened, for example llPayContainer if
    // btnPayGuide and ivPayGuideIcon were found but llPayContainer was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
