/*
 * Turns the bjy_base_qrcode_dialog layout into a holder with typed references to its
 * ConstraintLayout root and its two AppCompatImageView children, ivClose and ivQRcode. Each
 * inflate path builds the view tree and passes it to bind. bind finds the children by id, or
 * throws. Callers keep the returned instance and read its final fields instead of calling
 * findViewById again.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseQrcodeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivQRcode;

  public BjyBaseQrcodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivQRcode) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivQRcode = ivQRcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams derived from a container, so the caller sets
    // them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root, and attaching
    // is done by hand just below. So with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.bjy_base_qrcode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseQrcodeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order. If both children are absent, only ivClose is reported, because
    // the first break stops the search.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivQRcode;
      AppCompatImageView ivQRcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRcode == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after both
      // children have been found.
      return new BjyBaseQrcodeDialogBinding((ConstraintLayout) rootView, ivClose, ivQRcode);
    }
    // The label and this local share a name, which Java allows because labels have their own
    // namespace. The full resource name ends in id/ivQRcode or id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
