/*
 * Binds the 21 views of an expandable table item under one root: dividers, spacers, icon buttons,
 * text labels and the layouts that hold them. inflate attaches the item layout to the given parent
 * and binds against that parent. bind looks up every id in alphabetical order of id name and stops
 * at the first one that is missing, reporting it by resource name in a NullPointerException. The
 * constructor stores each view in a public final field, while the root stays private and is
 * returned by getRoot.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;
import com.tencent.wemeet.uikit.widget.WMDivider;
import com.tencent.wemeet.uikit.widget.button.WMIconImageButton;

public final class ExpandTableBinding implements ViewBinding {
  /**
   * After inflate, this is the parent that the item layout was attached to.
   */
  @NonNull
  private final View rootView;

  /**
   * Filled from R.id.addIcon, whose name differs from this field's name.
   */
  @NonNull
  public final WMIconImageButton addIconButton;

  @NonNull
  public final WMDivider bottomDivider;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final WMDivider descDivider;

  @NonNull
  public final Space endSpace;

  @NonNull
  public final ConstraintLayout expandLayout;

  /**
   * Typed as a plain View, so any view type at R.id.infoButton is accepted without a cast failure.
   */
  @NonNull
  public final View infoButton;

  @NonNull
  public final LinearLayout layoutTable;

  @NonNull
  public final Space leftIconSpace;

  @NonNull
  public final WMIconImageButton leftImageIcon;

  @NonNull
  public final Space rightIconSpace;

  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final WMDivider topDivider;

  @NonNull
  public final TextView tvCollapse;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvExpandDesc;

  @NonNull
  public final TextView tvExpandMore;

  @NonNull
  public final TextView tvHintText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound as a TextView, unlike the three WMDivider fields, so the view at R.id.verticalDivider
   * must be a TextView.
   */
  @NonNull
  public final TextView verticalDivider;

  /**
   * bind passes arguments by position, and several share a type; for example, eight are TextViews.
   * Swapping two of those would still compile but would silently store the wrong view in a field.
   */
  private ExpandTableBinding(@NonNull View rootView,
      @NonNull WMIconImageButton addIconButton, @NonNull WMDivider bottomDivider,
      @NonNull FrameLayout bottomLayout, @NonNull WMDivider descDivider, @NonNull Space endSpace,
      @NonNull ConstraintLayout expandLayout, @NonNull View infoButton,
      @NonNull LinearLayout layoutTable, @NonNull Space leftIconSpace,
      @NonNull WMIconImageButton leftImageIcon, @NonNull Space rightIconSpace,
      @NonNull ConstraintLayout textLayout, @NonNull WMDivider topDivider,
      @NonNull TextView tvCollapse, @NonNull TextView tvContentTitle, @NonNull TextView tvExpand,
      @NonNull TextView tvExpandDesc, @NonNull TextView tvExpandMore, @NonNull TextView tvHintText,
      @NonNull TextView tvTitle, @NonNull TextView verticalDivider) {
    this.rootView = rootView;
    this.addIconButton = addIconButton;
    this.bottomDivider = bottomDivider;
    this.bottomLayout = bottomLayout;
    this.descDivider = descDivider;
    this.endSpace = endSpace;
    this.expandLayout = expandLayout;
    this.infoButton = infoButton;
    this.layoutTable = layoutTable;
    this.leftIconSpace = leftIconSpace;
    this.leftImageIcon = leftImageIcon;
    this.rightIconSpace = rightIconSpace;
    this.textLayout = textLayout;
    this.topDivider = topDivider;
    this.tvCollapse = tvCollapse;
    this.tvContentTitle = tvContentTitle;
    this.tvExpand = tvExpand;
    this.tvExpandDesc = tvExpandDesc;
    this.tvExpandMore = tvExpandMore;
    this.tvHintText = tvHintText;
    this.tvTitle = tvTitle;
    this.verticalDivider = verticalDivider;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandTableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is not enforced at runtime, so a null parent fails here with the message parent
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // bind then searches the whole parent, including any children it held before this call.
    inflater.inflate(R.layout.wm_uikit_expandable_table_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ExpandTableBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. If tvHintText is missing while all 18 earlier ids
    // resolve, id still holds R.id.tvHintText when the block exits, and that name goes into the
    // message.
    missingId: {
      id = R.id.addIcon;
      // The generic lookup casts at this assignment, so a view of another type under this id
      // throws ClassCastException rather than the missing-view error.
      WMIconImageButton addIconButton = ViewBindings.findChildViewById(rootView, id);
      if (addIconButton == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      WMDivider bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.descDivider;
      WMDivider descDivider = ViewBindings.findChildViewById(rootView, id);
      if (descDivider == null) {
        break missingId;
      }

      id = R.id.endSpace;
      Space endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = R.id.expandLayout;
      ConstraintLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.infoButton;
      View infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.layoutTable;
      LinearLayout layoutTable = ViewBindings.findChildViewById(rootView, id);
      if (layoutTable == null) {
        break missingId;
      }

      id = R.id.leftIconSpace;
      Space leftIconSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftIconSpace == null) {
        break missingId;
      }

      id = R.id.leftImageIcon;
      WMIconImageButton leftImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftImageIcon == null) {
        break missingId;
      }

      id = R.id.rightIconSpace;
      Space rightIconSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightIconSpace == null) {
        break missingId;
      }

      id = R.id.textLayout;
      ConstraintLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.topDivider;
      WMDivider topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvCollapse;
      TextView tvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapse == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvExpandDesc;
      TextView tvExpandDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandDesc == null) {
        break missingId;
      }

      id = R.id.tvExpandMore;
      TextView tvExpandMore = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandMore == null) {
        break missingId;
      }

      id = R.id.tvHintText;
      TextView tvHintText = ViewBindings.findChildViewById(rootView, id);
      if (tvHintText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.verticalDivider;
      TextView verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeed, so no field of the result is null.
      return new ExpandTableBinding(rootView, addIconButton, bottomDivider, bottomLayout,
          descDivider, endSpace, expandLayout, infoButton, layoutTable, leftIconSpace, leftImageIcon,
          rightIconSpace, textLayout, topDivider, tvCollapse, tvContentTitle, tvExpand, tvExpandDesc,
          tvExpandMore, tvHintText, tvTitle, verticalDivider);
    }
    // getResourceName returns the package:type/entry form, so the message ends with an entry such
    // as id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
