/*
 * Binds the brush bubble layout, a ConstraintLayout holding a content area, a colour grid, a
 * thickness grid and an arrow image, to typed fields. inflate() builds the view tree and hands it
 * to bind(), which looks up each child by id and fails with the first id it cannot find. After
 * that, callers reach the views through the public fields and getRoot().
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.screenshare.R;

public final class BrushBubbleBinding implements ViewBinding {
  /**
   * 内容区域
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * 颜色选择网格
   */
  @NonNull
  public final GridView colorGrid;

  /**
   * 笔画粗细选择网格
   */
  @NonNull
  public final GridView thicknessGrid;

  /**
   * 箭头指示器
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  private final ConstraintLayout root;

  /**
   * Private, so every instance comes from bind() with all four children already found.
   */
  private BrushBubbleBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout contentLayout, @NonNull GridView colorGrid,
      @NonNull GridView thicknessGrid, @NonNull ImageView arrowIcon) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.colorGrid = colorGrid;
    this.thicknessGrid = thicknessGrid;
    this.arrowIcon = arrowIcon;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Inflating with attachToParent false still lets a non-null parent supply layout params. A true
   * attachToParent needs a non-null parent, because the view is then added with parent.addView.
   */
  @NonNull
  public static BrushBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wm_layout_brush_bubble_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrushBubbleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id before searching, so when a break leaves the labelled block, id
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gvColor;
      GridView colorGrid = ViewBindings.findChildViewById(rootView, id);
      if (colorGrid == null) {
        break missingId;
      }

      id = R.id.gvThickness;
      GridView thicknessGrid = ViewBindings.findChildViewById(rootView, id);
      if (thicknessGrid == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new BrushBubbleBinding((ConstraintLayout) rootView, contentLayout, colorGrid,
          thicknessGrid, arrowIcon);
    }
    // The id is turned into its resource name so the exception reads as a name rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
