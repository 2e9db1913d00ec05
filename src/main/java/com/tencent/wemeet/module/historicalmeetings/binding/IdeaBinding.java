/*
 * Gives typed access to the views of an inflated ConstraintLayout: a nested header binding, a
 * TextView and an ImageView. bindIdea looks them up by id beneath rootView in header, ideaContent,
 * ideaImage order. It constructs the binding only when all three are present; otherwise it throws
 * NullPointerException carrying the resource name of the first absent id.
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

public final class IdeaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CellHeaderBinding cellHeader;

  @NonNull
  public final TextView ideaContent;

  @NonNull
  public final ImageView ideaImage;

  private IdeaBinding(@NonNull ConstraintLayout rootLayout, @NonNull CellHeaderBinding cellHeader,
      @NonNull TextView ideaContent, @NonNull ImageView ideaImage) {
    this.rootLayout = rootLayout;
    this.cellHeader = cellHeader;
    this.ideaContent = ideaContent;
    this.ideaImage = ideaImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View to satisfy ViewBinding.
    return getRootLayout();
  }

  @NonNull
  public static IdeaBinding bindIdea(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cellHeader;
      // The header is fetched as a plain View and stored only in its CellHeaderBinding wrapper, so
      // the binding exposes no direct field for the header view itself.
      View cellHeader = ViewBindings.findChildViewById(rootView, id);
      if (cellHeader == null) {
        break missingId;
      }
      CellHeaderBinding binding_cellHeader = CellHeaderBinding.bind(cellHeader);

      id = R.id.ideaContent;
      TextView ideaContent = ViewBindings.findChildViewById(rootView, id);
      if (ideaContent == null) {
        break missingId;
      }

      id = R.id.ideaImage;
      ImageView ideaImage = ViewBindings.findChildViewById(rootView, id);
      if (ideaImage == null) {
        break missingId;
      }

      return new IdeaBinding((ConstraintLayout) rootView, binding_cellHeader, ideaContent,
          ideaImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
