/*
 * Binds an inflated ConstraintLayout to typed references for four children: an ImageView, a
 * LinearLayout and two TextViews. bindCloseGuide is the only way to build an instance. It finds
 * each child by id in the order closeGuide, desc, itemTips, title, and stops at the first one
 * missing, so every field of a returned binding is non-null.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;

public final class CloseGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeGuide;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout itemTips;

  @NonNull
  public final TextView title;

  private CloseGuideBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeGuide,
      @NonNull TextView desc, @NonNull LinearLayout itemTips, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.closeGuide = closeGuide;
    this.desc = desc;
    this.itemTips = itemTips;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static CloseGuideBinding bindCloseGuide(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeGuide;
      // The result type is taken from the assignment target, so a view with this id that is not an
      // ImageView fails with ClassCastException rather than returning null.
      ImageView closeGuide = ViewBindings.findChildViewById(rootView, id);
      if (closeGuide == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.itemTips;
      LinearLayout itemTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CloseGuideBinding((ConstraintLayout) rootView, closeGuide, desc, itemTips, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
