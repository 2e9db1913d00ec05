/*
 * Inflates the name badge layout into a parent and binds its three structure views, one per badge
 * arrangement, all found below that parent. bind needs all three ids present and fails on the
 * first absent one, checking them in the order one, two, three. The parent becomes the root, so
 * getRoot returns the container the caller passed in, not a view created from the layout.
 */
package com.tencent.wemeet.components.namebadge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.namebadge.CascadeNameBadgeView;
import com.tencent.wemeet.components.namebadge.LeftRightNameBadgeView;
import com.tencent.wemeet.components.namebadge.TopBottomNameBadgeView;
import com.tencent.wemeet.components.namebadge.R;

/**
 * Holds the three badge structures of the name badge (top-bottom, left-right, cascaded); only the one
 * the style names is shown.
 */
public final class NameBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TopBottomNameBadgeView structureOneBadge;

  @NonNull
  public final LeftRightNameBadgeView structureTwoBadge;

  @NonNull
  public final CascadeNameBadgeView structureThreeBadge;

  private NameBadgeBinding(@NonNull View rootView, @NonNull TopBottomNameBadgeView structureOneBadge, @NonNull LeftRightNameBadgeView structureTwoBadge, @NonNull CascadeNameBadgeView structureThreeBadge) {
    this.rootView = rootView;
    this.structureOneBadge = structureOneBadge;
    this.structureTwoBadge = structureTwoBadge;
    this.structureThreeBadge = structureThreeBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NameBadgeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked before inflating, because both inflate and bind use parent: the layout's views are
    // put into it and then searched for under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_name_badge_view_name_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static NameBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. id keeps that miss so the exception
    // can name it, for example structureThreeBadge when only the first two exist.
    missingId: {
      id = R.id.structureOneBadge;
      TopBottomNameBadgeView structureOneBadge = ViewBindings.findChildViewById(rootView, id);
      if (structureOneBadge == null) {
        break missingId;
      }

      id = R.id.structureTwoBadge;
      LeftRightNameBadgeView structureTwoBadge = ViewBindings.findChildViewById(rootView, id);
      if (structureTwoBadge == null) {
        break missingId;
      }

      id = R.id.structureThreeBadge;
      CascadeNameBadgeView structureThreeBadge = ViewBindings.findChildViewById(rootView, id);
      if (structureThreeBadge == null) {
        break missingId;
      }

      return new NameBadgeBinding(rootView, structureOneBadge, structureTwoBadge, structureThreeBadge);
    }
    // Only reached through a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
