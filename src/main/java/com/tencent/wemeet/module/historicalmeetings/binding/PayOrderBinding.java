/*
 * Holds typed references into an inflated ConstraintLayout: a header binding, a nested
 * ConstraintLayout and three fee TextViews. bindPayOrder resolves them by id in field order, wraps
 * the header through CellHeaderBinding.bind, and hands all five to the private constructor. The
 * first id that cannot be found aborts the method with a NullPointerException naming it.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;

public final class PayOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CellHeaderBinding cellHeader;

  @NonNull
  public final ConstraintLayout clPayMeetingOrder;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeDesc;

  @NonNull
  public final TextView tvFeeTitle;

  private PayOrderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CellHeaderBinding cellHeader, @NonNull ConstraintLayout clPayMeetingOrder,
      @NonNull TextView tvFee, @NonNull TextView tvFeeDesc,
      @NonNull TextView tvFeeTitle) {
    this.rootLayout = rootLayout;
    this.cellHeader = cellHeader;
    this.clPayMeetingOrder = clPayMeetingOrder;
    this.tvFee = tvFee;
    this.tvFeeDesc = tvFeeDesc;
    this.tvFeeTitle = tvFeeTitle;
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
  public static PayOrderBinding bindPayOrder(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cellHeader;
      View cellHeader = ViewBindings.findChildViewById(rootView, id);
      if (cellHeader == null) {
        break missingId;
      }
      CellHeaderBinding binding_cellHeader = CellHeaderBinding.bind(cellHeader);

      id = R.id.clPayMeetingOrder;
      // The lookup searches beneath rootView, so clPayMeetingOrder is a view separate from the
      // root. The fee TextViews that follow are looked up from rootView too, not from this layout.
      ConstraintLayout clPayMeetingOrder = ViewBindings.findChildViewById(rootView, id);
      if (clPayMeetingOrder == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvFeeDesc;
      TextView tvFeeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeDesc == null) {
        break missingId;
      }

      id = R.id.tvFeeTitle;
      TextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      return new PayOrderBinding((ConstraintLayout) rootView, binding_cellHeader,
          clPayMeetingOrder, tvFee, tvFeeDesc, tvFeeTitle);
    }
    // Reached only by a break. With tvFeeDesc missing, the message ends with the tvFeeDesc
    // resource name, since tvFee was found and id was reassigned before the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
