/*
 * Binds two TextView children of a FrameLayout root: bind finds both, or throws naming the first
 * one absent, and only then builds the binding.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;

public final class BenefitInfoBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBenefitInfo;

  @NonNull
  public final TextView tvBenefitTitle;

  private BenefitInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBenefitInfo,
      @NonNull TextView tvBenefitTitle) {
    this.rootView = rootView;
    this.tvBenefitInfo = tvBenefitInfo;
    this.tvBenefitTitle = tvBenefitTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitInfoBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    missingId: {
      // tvBenefitInfo is checked before tvBenefitTitle, so when both are absent the message names
      // tvBenefitInfo only.
      id = R.id.tvBenefitInfo;
      TextView tvBenefitInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitInfo == null) {
        break missingId;
      }

      id = R.id.tvBenefitTitle;
      TextView tvBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if bind receives a root of any other
      // type.
      return new BenefitInfoBinding((FrameLayout) rootView, tvBenefitInfo, tvBenefitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
