/*
 * Binds one capability card item: a FrameLayout root holding a layered background, a capacity
 * badge with an image and a text, the card name, description, icon and source, an expiring-soon
 * tip, and a selected border with a tick. The layered background is a lower view plus an upper
 * frame with a customized image, a default background and a cutter. There is no inflate, so
 * callers must inflate the item layout themselves and pass its root to bind. bind searches fifteen
 * ids in a fixed order and either returns a binding with every field set or throws for the first
 * id not found.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * 能力项的布局类
 */
public final class CapacityItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so only View operations are available without a cast; the same holds
   * for the default background, the cutter and the selected border.
   */
  @NonNull
  public final View capacityItemBgLower;

  /**
   * Frame of the upper background layer. Its customized image, default background and cutter are
   * looked up from the root rather than from this frame, so they are found wherever they sit under
   * the root.
   */
  @NonNull
  public final FrameLayout capacityItemBgUpper;

  @NonNull
  public final ImageView capacityItemBgUpperCustomizedImg;

  @NonNull
  public final View capacityItemBgUpperDefaultBg;

  @NonNull
  public final View capacityItemBgUpperDefaultCutter;

  @NonNull
  public final FrameLayout capacityItemCapacity;

  @NonNull
  public final ImageView capacityItemCapacityImg;

  @NonNull
  public final TextView capacityItemCapacityText;

  @NonNull
  public final TextView capacityItemCardDesc;

  @NonNull
  public final TextView capacityItemCardName;

  @NonNull
  public final ImageView capacityItemIcon;

  @NonNull
  public final View capacityItemSelectedBorder;

  @NonNull
  public final ImageView capacityItemSelectedTick;

  @NonNull
  public final TextView capacityItemSource;

  @NonNull
  public final TextView capacityItemTipWillExpireSoon;

  private CapacityItemBinding(@NonNull FrameLayout rootView, @NonNull View capacityItemBgLower,
      @NonNull FrameLayout capacityItemBgUpper, @NonNull ImageView capacityItemBgUpperCustomizedImg,
      @NonNull View capacityItemBgUpperDefaultBg, @NonNull View capacityItemBgUpperDefaultCutter,
      @NonNull FrameLayout capacityItemCapacity, @NonNull ImageView capacityItemCapacityImg,
      @NonNull TextView capacityItemCapacityText, @NonNull TextView capacityItemCardDesc, @NonNull TextView capacityItemCardName,
      @NonNull ImageView capacityItemIcon, @NonNull View capacityItemSelectedBorder,
      @NonNull ImageView capacityItemSelectedTick, @NonNull TextView capacityItemSource,
      @NonNull TextView capacityItemTipWillExpireSoon) {
    this.rootView = rootView;
    this.capacityItemBgLower = capacityItemBgLower;
    this.capacityItemBgUpper = capacityItemBgUpper;
    this.capacityItemBgUpperCustomizedImg = capacityItemBgUpperCustomizedImg;
    this.capacityItemBgUpperDefaultBg = capacityItemBgUpperDefaultBg;
    this.capacityItemBgUpperDefaultCutter = capacityItemBgUpperDefaultCutter;
    this.capacityItemCapacity = capacityItemCapacity;
    this.capacityItemCapacityImg = capacityItemCapacityImg;
    this.capacityItemCapacityText = capacityItemCapacityText;
    this.capacityItemCardDesc = capacityItemCardDesc;
    this.capacityItemCardName = capacityItemCardName;
    this.capacityItemIcon = capacityItemIcon;
    this.capacityItemSelectedBorder = capacityItemSelectedBorder;
    this.capacityItemSelectedTick = capacityItemSelectedTick;
    this.capacityItemSource = capacityItemSource;
    this.capacityItemTipWillExpireSoon = capacityItemTipWillExpireSoon;
  }

  /**
   * Returns the same object as getRoot, typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Precondition: rootView must be the root of the capacity item layout and must be a FrameLayout,
   * because all ids are searched beneath it and it is cast at the end.
   */
  @NonNull
  public static CapacityItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // The fifteen lookups run in declaration order and stop at the first miss. For example, if the
    // first thirteen views are present but capacityItemSource is absent, id is left at
    // capacityItemSource and capacityItemTipWillExpireSoon is never searched.
    missingId: {
      id = R.id.capacityItemBgLower;
      View capacityItemBgLower = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemBgLower == null) {
        break missingId;
      }

      id = R.id.capacityItemBgUpper;
      FrameLayout capacityItemBgUpper = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemBgUpper == null) {
        break missingId;
      }

      id = R.id.capacityItemBgUpperCustomizedImg;
      ImageView capacityItemBgUpperCustomizedImg = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemBgUpperCustomizedImg == null) {
        break missingId;
      }

      id = R.id.capacityItemBgUpperDefaultBg;
      View capacityItemBgUpperDefaultBg = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemBgUpperDefaultBg == null) {
        break missingId;
      }

      id = R.id.capacityItemBgUpperDefaultCutter;
      View capacityItemBgUpperDefaultCutter = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemBgUpperDefaultCutter == null) {
        break missingId;
      }

      id = R.id.capacityItemCapacity;
      FrameLayout capacityItemCapacity = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemCapacity == null) {
        break missingId;
      }

      id = R.id.capacityItemCapacityImg;
      ImageView capacityItemCapacityImg = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemCapacityImg == null) {
        break missingId;
      }

      id = R.id.capacityItemCapacityText;
      TextView capacityItemCapacityText = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemCapacityText == null) {
        break missingId;
      }

      id = R.id.capacityItemCardDesc;
      TextView capacityItemCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemCardDesc == null) {
        break missingId;
      }

      id = R.id.capacityItemCardName;
      TextView capacityItemCardName = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemCardName == null) {
        break missingId;
      }

      id = R.id.capacityItemIcon;
      ImageView capacityItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemIcon == null) {
        break missingId;
      }

      id = R.id.capacityItemSelectedBorder;
      View capacityItemSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemSelectedBorder == null) {
        break missingId;
      }

      id = R.id.capacityItemSelectedTick;
      ImageView capacityItemSelectedTick = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemSelectedTick == null) {
        break missingId;
      }

      id = R.id.capacityItemSource;
      TextView capacityItemSource = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemSource == null) {
        break missingId;
      }

      id = R.id.capacityItemTipWillExpireSoon;
      TextView capacityItemTipWillExpireSoon = ViewBindings.findChildViewById(rootView, id);
      if (capacityItemTipWillExpireSoon == null) {
        break missingId;
      }

      // The root cast happens only after every child was found, so a wrong root type with complete
      // children surfaces as a ClassCastException here rather than as the missing-view exception
      // below.
      return new CapacityItemBinding((FrameLayout) rootView, capacityItemBgLower,
          capacityItemBgUpper, capacityItemBgUpperCustomizedImg, capacityItemBgUpperDefaultBg,
          capacityItemBgUpperDefaultCutter, capacityItemCapacity, capacityItemCapacityImg,
          capacityItemCapacityText, capacityItemCardDesc, capacityItemCardName, capacityItemIcon,
          capacityItemSelectedBorder, capacityItemSelectedTick, capacityItemSource,
          capacityItemTipWillExpireSoon);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, so
    // this line relies on the id belonging to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
