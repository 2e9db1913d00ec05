/*
 * Binds a LinearLayout membership panel: an expand row with an arrow and a tag icon, a benefit
 * area, a personal state area, texts for membership, expiry hint and upgrade, and an upgrade
 * button. bind checks ten ids in a fixed order under the given root and constructs the binding
 * only when every one is found. Otherwise it throws with the resource name of the first missing
 * id. getRoot returns the root cast to LinearLayout.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;

public final class ExpandMemberShipBinding implements ViewBinding {
  /**
   * Holds the very view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * expandText is bound to expandMemberShipBtn and expandMemberShipText to tvExpandMemberShip, so
   * field names do not mirror the ids one to one.
   */
  @NonNull
  public final TextView expandText;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final LinearLayout benefitLayout;

  @NonNull
  public final LinearLayout normalExpandLayout;

  @NonNull
  public final ConstraintLayout personalStateLayout;

  @NonNull
  public final TextView expandMemberShipText;

  @NonNull
  public final TextView expireHint;

  @NonNull
  public final TextView upgradeText;

  /**
   * upgradeButton and upgradeText are separate views, taken from the ids upgradeBtn and tvUpgrade.
   */
  @NonNull
  public final TextView upgradeButton;

  private ExpandMemberShipBinding(@NonNull LinearLayout root, @NonNull TextView expandText,
      @NonNull ImageView rightArrow, @NonNull ImageView tagIcon,
      @NonNull LinearLayout benefitLayout, @NonNull LinearLayout normalExpandLayout,
      @NonNull ConstraintLayout personalStateLayout, @NonNull TextView expandMemberShipText,
      @NonNull TextView expireHint, @NonNull TextView upgradeText,
      @NonNull TextView upgradeButton) {
    this.root = root;
    this.expandText = expandText;
    this.rightArrow = rightArrow;
    this.tagIcon = tagIcon;
    this.benefitLayout = benefitLayout;
    this.normalExpandLayout = normalExpandLayout;
    this.personalStateLayout = personalStateLayout;
    this.expandMemberShipText = expandMemberShipText;
    this.expireHint = expireHint;
    this.upgradeText = upgradeText;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpandMemberShipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Checking starts with expandMemberShipBtn, so if that view is absent the message names it
      // even when later ones are missing too. If only upgradeBtn is absent, all nine earlier
      // lookups succeed before the throw.
      id = R.id.expandMemberShipBtn;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.layoutBenefit;
      LinearLayout benefitLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitLayout == null) {
        break missingId;
      }

      id = R.id.layoutNormalExpand;
      LinearLayout normalExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalExpandLayout == null) {
        break missingId;
      }

      id = R.id.layoutPersonalState;
      ConstraintLayout personalStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalStateLayout == null) {
        break missingId;
      }

      id = R.id.tvExpandMemberShip;
      TextView expandMemberShipText = ViewBindings.findChildViewById(rootView, id);
      if (expandMemberShipText == null) {
        break missingId;
      }

      id = R.id.tvExpireHint;
      TextView expireHint = ViewBindings.findChildViewById(rootView, id);
      if (expireHint == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      // upgradeBtn is the last lookup; once it is found, the constructor call below runs.
      id = R.id.upgradeBtn;
      TextView upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout, such as a FrameLayout holding all ten children, passes
      // every lookup and then fails here with ClassCastException.
      return new ExpandMemberShipBinding((LinearLayout) rootView, expandText, rightArrow, tagIcon,
          benefitLayout, normalExpandLayout, personalStateLayout, expandMemberShipText, expireHint,
          upgradeText, upgradeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
