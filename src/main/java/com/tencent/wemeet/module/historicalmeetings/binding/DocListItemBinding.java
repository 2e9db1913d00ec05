/*
 * Holds typed references into an inflated ConstraintLayout: a nested header binding, an icon
 * ImageView and three TextViews, one of them emptyDocDesc. bindDocListItem resolves the children
 * by id, wraps the header view through CellHeaderBinding.bind, and passes everything to the
 * private constructor. If any lookup fails, the method throws NullPointerException naming the
 * missing id instead of returning a partial binding.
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

public final class DocListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CellHeaderBinding cellHeader;

  @NonNull
  public final TextView docDesc;

  @NonNull
  public final ImageView docIcon;

  @NonNull
  public final TextView docTitle;

  @NonNull
  public final TextView emptyDocDesc;

  private DocListItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CellHeaderBinding cellHeader, @NonNull TextView docDesc,
      @NonNull ImageView docIcon, @NonNull TextView docTitle,
      @NonNull TextView emptyDocDesc) {
    this.rootLayout = rootLayout;
    this.cellHeader = cellHeader;
    this.docDesc = docDesc;
    this.docIcon = docIcon;
    this.docTitle = docTitle;
    this.emptyDocDesc = emptyDocDesc;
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
  public static DocListItemBinding bindDocListItem(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cellHeader;
      View cellHeader = ViewBindings.findChildViewById(rootView, id);
      if (cellHeader == null) {
        break missingId;
      }
      // The header is wrapped as soon as it is found, before the remaining lookups, so its bind
      // call runs even if a later child turns out to be missing and the method throws.
      CellHeaderBinding binding_cellHeader = CellHeaderBinding.bind(cellHeader);

      id = R.id.docDesc;
      TextView docDesc = ViewBindings.findChildViewById(rootView, id);
      if (docDesc == null) {
        break missingId;
      }

      id = R.id.docIcon;
      ImageView docIcon = ViewBindings.findChildViewById(rootView, id);
      if (docIcon == null) {
        break missingId;
      }

      id = R.id.docTitle;
      TextView docTitle = ViewBindings.findChildViewById(rootView, id);
      if (docTitle == null) {
        break missingId;
      }

      id = R.id.emptyDocDesc;
      TextView emptyDocDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyDocDesc == null) {
        break missingId;
      }

      return new DocListItemBinding((ConstraintLayout) rootView, binding_cellHeader, docDesc,
          docIcon, docTitle, emptyDocDesc);
    }
    // Here id is the last value assigned before the break. With docTitle missing, docDesc and
    // docIcon were found, and the message reads "Missing required view with ID: " followed by the
    // docTitle resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
