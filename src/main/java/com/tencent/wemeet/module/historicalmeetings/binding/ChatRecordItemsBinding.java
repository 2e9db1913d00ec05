/*
 * Wraps an already inflated ConstraintLayout and holds typed references to its header, bound
 * through CellHeaderBinding, and to two ChatRecordItemView children. The static
 * bindChatRecordItems is the only way to build an instance. It looks each child up by id in a
 * fixed order and hands them to the private constructor, so an instance exists only once every
 * required view was found. Callers then reach the views through the public final fields, and the
 * root through getRoot or getRootLayout.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;
import com.tencent.wemeet.module.historicalmeetings.view.ChatRecordItemView;

public final class ChatRecordItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CellHeaderBinding cellHeader;

  @NonNull
  public final ChatRecordItemView recordItem1;

  @NonNull
  public final ChatRecordItemView recordItem2;

  private ChatRecordItemsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CellHeaderBinding cellHeader, @NonNull ChatRecordItemView recordItem1,
      @NonNull ChatRecordItemView recordItem2) {
    this.rootLayout = rootLayout;
    this.cellHeader = cellHeader;
    this.recordItem1 = recordItem1;
    this.recordItem2 = recordItem2;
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
  public static ChatRecordItemsBinding bindChatRecordItems(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id still holds the
    // first id that was not found. For example, if recordItem1 is found but recordItem2 is absent,
    // the message names recordItem2.
    missingId: {
      id = R.id.cellHeader;
      View cellHeader = ViewBindings.findChildViewById(rootView, id);
      if (cellHeader == null) {
        break missingId;
      }
      CellHeaderBinding binding_cellHeader = CellHeaderBinding.bind(cellHeader);

      id = R.id.recordItem1;
      ChatRecordItemView recordItem1 = ViewBindings.findChildViewById(rootView, id);
      if (recordItem1 == null) {
        break missingId;
      }

      id = R.id.recordItem2;
      ChatRecordItemView recordItem2 = ViewBindings.findChildViewById(rootView, id);
      if (recordItem2 == null) {
        break missingId;
      }

      // The cast assumes the passed root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new ChatRecordItemsBinding((ConstraintLayout) rootView, binding_cellHeader,
          recordItem1, recordItem2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
