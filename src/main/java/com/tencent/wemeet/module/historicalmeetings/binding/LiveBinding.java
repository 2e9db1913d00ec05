/*
 * Binds an inflated ConstraintLayout to typed fields for a header binding, a divider View, a cover
 * ImageView and two TextViews. bindLive finds each child by id in declaration order and stops at
 * the first miss; otherwise it returns a binding whose every field is non-null. Callers reach the
 * root through getRoot or the narrower getRootLayout.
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

public final class LiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CellHeaderBinding cellHeader;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView liveCover;

  @NonNull
  public final TextView liveDesc;

  @NonNull
  public final TextView liveTitle;

  private LiveBinding(@NonNull ConstraintLayout rootLayout, @NonNull CellHeaderBinding cellHeader,
      @NonNull View divider, @NonNull ImageView liveCover, @NonNull TextView liveDesc,
      @NonNull TextView liveTitle) {
    this.rootLayout = rootLayout;
    this.cellHeader = cellHeader;
    this.divider = divider;
    this.liveCover = liveCover;
    this.liveDesc = liveDesc;
    this.liveTitle = liveTitle;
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
  public static LiveBinding bindLive(@NonNull View rootView) {
    int id;
    // The labeled block stands in for one throw per lookup: each failed check breaks out to the
    // shared throw below, which reads whichever id was set last.
    missingId: {
      id = R.id.cellHeader;
      View cellHeader = ViewBindings.findChildViewById(rootView, id);
      if (cellHeader == null) {
        break missingId;
      }
      CellHeaderBinding binding_cellHeader = CellHeaderBinding.bind(cellHeader);

      id = R.id.divider;
      // divider is kept as a plain View, so any view type with this id is accepted, unlike the
      // ImageView and TextView lookups below, which throw ClassCastException on a mismatched type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.liveCover;
      ImageView liveCover = ViewBindings.findChildViewById(rootView, id);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.liveDesc;
      TextView liveDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveDesc == null) {
        break missingId;
      }

      id = R.id.liveTitle;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must itself be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new LiveBinding((ConstraintLayout) rootView, binding_cellHeader, divider, liveCover,
          liveDesc, liveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
