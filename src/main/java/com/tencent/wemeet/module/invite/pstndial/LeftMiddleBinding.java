/*
 * Binds a left/middle row layout with a RelativeLayout root, holding a left RelativeLayout and
 * FrameLayout, a middle RelativeLayout container and two texts. bind verifies the five required
 * children in order and throws with the first missing one's resource name. There is no inflate, so
 * the caller supplies an already inflated root.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;

public final class LeftMiddleBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot and getRootLayout both return it.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final RelativeLayout middleContainer;

  /**
   * Bound from id tvLeft, just as middleSubText is bound from tvMiddleSub, so the field names
   * differ from the ids.
   */
  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView middleSubText;

  private LeftMiddleBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout layoutLeft, @NonNull FrameLayout leftContainer,
      @NonNull RelativeLayout middleContainer, @NonNull TextView leftText,
      @NonNull TextView middleSubText) {
    this.rootLayout = rootLayout;
    this.layoutLeft = layoutLeft;
    this.leftContainer = leftContainer;
    this.middleContainer = middleContainer;
    this.leftText = leftText;
    this.middleSubText = middleSubText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static LeftMiddleBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it identifies the child that was missing.
    int id;
    missingId: {
      id = R.id.layoutLeft;
      RelativeLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.middleContainer;
      RelativeLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tvMiddleSub;
      TextView middleSubText = ViewBindings.findChildViewById(rootView, id);
      if (middleSubText == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root of another type throws ClassCastException
      // here, not the missing-view exception.
      return new LeftMiddleBinding((RelativeLayout) rootView, layoutLeft, leftContainer,
          middleContainer, leftText, middleSubText);
    }
    // If layoutLeft and leftContainer exist but middleContainer does not, the message names
    // middleContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
