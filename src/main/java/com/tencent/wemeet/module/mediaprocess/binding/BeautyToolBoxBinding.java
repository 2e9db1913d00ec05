/*
 * Binds an already inflated tool box whose root is an AutoChangeOrientationLinearLayout and
 * exposes six typed child views: three BeautyImmersiveAdjustLandscapeHeightDimensionLayout
 * containers and three CommonRedDotView instances. Callers inflate the layout themselves and pass
 * its root to bind. bind finds each id beneath the root in a fixed order, builds the binding once
 * all six are present, and otherwise throws an exception naming the first missing id.
 */
package com.tencent.wemeet.module.mediaprocess.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.mediaprocess.R;
import com.tencent.wemeet.module.mediaprocess.view.BeautyImmersiveAdjustLandscapeHeightDimensionLayout;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.AutoChangeOrientationLinearLayout;

/**
 * A view binding class for the beauty tool box layout.
 *
 * Provides strongly-typed references to the views of the layout and checks that each required view is present.
 */
public final class BeautyToolBoxBinding implements ViewBinding {
  /**
   * The view this binding is wrapping.
   */
  @NonNull
  private final AutoChangeOrientationLinearLayout rootView;

  /**
   * One of three fields with this module layout type. Each is found by its own id in bind, so they
   * are distinct lookups, not aliases.
   */
  @NonNull
  public final BeautyImmersiveAdjustLandscapeHeightDimensionLayout acolBeautyToolBox;

  @NonNull
  public final BeautyImmersiveAdjustLandscapeHeightDimensionLayout acolFilterToolBox;

  @NonNull
  public final BeautyImmersiveAdjustLandscapeHeightDimensionLayout acolPendantToolBox;

  @NonNull
  public final CommonRedDotView beautyRedDot;

  @NonNull
  public final CommonRedDotView filterRedDot;

  @NonNull
  public final CommonRedDotView pendantRedDot;

  /**
   * Called only from bind, after all six lookups have succeeded, so no field of a built binding is
   * null.
   */
  private BeautyToolBoxBinding(@NonNull AutoChangeOrientationLinearLayout rootView,
      @NonNull BeautyImmersiveAdjustLandscapeHeightDimensionLayout acolBeautyToolBox,
      @NonNull BeautyImmersiveAdjustLandscapeHeightDimensionLayout acolFilterToolBox,
      @NonNull BeautyImmersiveAdjustLandscapeHeightDimensionLayout acolPendantToolBox,
      @NonNull CommonRedDotView beautyRedDot, @NonNull CommonRedDotView filterRedDot,
      @NonNull CommonRedDotView pendantRedDot) {
    this.rootView = rootView;
    this.acolBeautyToolBox = acolBeautyToolBox;
    this.acolFilterToolBox = acolFilterToolBox;
    this.acolPendantToolBox = acolPendantToolBox;
    this.beautyRedDot = beautyRedDot;
    this.filterRedDot = filterRedDot;
    this.pendantRedDot = pendantRedDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getToolBoxRoot, so both methods return the same instance.
    return getToolBoxRoot();
  }

  /**
   * Exposes the root with its concrete class, so callers can use AutoChangeOrientationLinearLayout
   * methods without casting.
   */
  @NonNull
  public AutoChangeOrientationLinearLayout getToolBoxRoot() {
    return rootView;
  }

  /**
   * The root's class is checked only by the cast at the return, after all six children are found.
   * A missing child is therefore reported before a wrong root type would surface as
   * ClassCastException.
   */
  @NonNull
  public static BeautyToolBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step writes its id to id before searching, so breaking out of the labelled block
      // leaves id at the first absent view. For example, if acolFilterToolBox is missing, id is
      // R.id.acolFilterToolBox.
      id = R.id.acolBeautyToolBox;
      BeautyImmersiveAdjustLandscapeHeightDimensionLayout acolBeautyToolBox = ViewBindings.findChildViewById(rootView, id);
      if (acolBeautyToolBox == null) {
        break missingId;
      }

      id = R.id.acolFilterToolBox;
      BeautyImmersiveAdjustLandscapeHeightDimensionLayout acolFilterToolBox = ViewBindings.findChildViewById(rootView, id);
      if (acolFilterToolBox == null) {
        break missingId;
      }

      id = R.id.acolPendantToolBox;
      BeautyImmersiveAdjustLandscapeHeightDimensionLayout acolPendantToolBox = ViewBindings.findChildViewById(rootView, id);
      if (acolPendantToolBox == null) {
        break missingId;
      }

      id = R.id.beautyRedDot;
      CommonRedDotView beautyRedDot = ViewBindings.findChildViewById(rootView, id);
      if (beautyRedDot == null) {
        break missingId;
      }

      id = R.id.filterRedDot;
      CommonRedDotView filterRedDot = ViewBindings.findChildViewById(rootView, id);
      if (filterRedDot == null) {
        break missingId;
      }

      id = R.id.pendantRedDot;
      CommonRedDotView pendantRedDot = ViewBindings.findChildViewById(rootView, id);
      if (pendantRedDot == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if bind was given a view of another class.
      return new BeautyToolBoxBinding((AutoChangeOrientationLinearLayout) rootView, acolBeautyToolBox,
          acolFilterToolBox, acolPendantToolBox, beautyRedDot, filterRedDot, pendantRedDot);
    }
    // Reached only through a break. The resource name replaces the integer id so the message
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
