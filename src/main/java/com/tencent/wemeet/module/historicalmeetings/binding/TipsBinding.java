/*
 * Binds an inflated ConstraintLayout to a TextView and an ImageView. bindTips looks up desc and
 * then tips by id and returns a binding only when both exist; otherwise the shared throw reports
 * the first id that was not found.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;

public final class TipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView tips;

  private TipsBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView desc,
      @NonNull ImageView tips) {
    this.rootLayout = rootLayout;
    this.desc = desc;
    this.tips = tips;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object as getRootLayout, widened to View for the ViewBinding interface.
    return getRootLayout();
  }

  @NonNull
  public static TipsBinding bindTips(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tips;
      // If desc was found but no view has this id, id now equals R.id.tips, so the exception names
      // tips rather than desc.
      ImageView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new TipsBinding((ConstraintLayout) rootView, desc, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
