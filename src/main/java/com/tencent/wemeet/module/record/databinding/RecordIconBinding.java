/*
 * Binds the record icon view. bind takes a RecordIconView as root and looks up five required
 * children in the order iv, limitFreeTv, nameTV, newIcon, recordRedDot. A missing child ends the
 * search and raises a NullPointerException naming its resource. Otherwise the private constructor
 * stores all of them, so each public field is non-null.
 */
package com.tencent.wemeet.module.record.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.record.R;
import com.tencent.wemeet.module.record.view.RecordIconView;

public final class RecordIconBinding implements ViewBinding {
  @NonNull
  private final RecordIconView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView limitFreeTv;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final CommonRedDotView recordRedDot;

  private RecordIconBinding(@NonNull RecordIconView rootView, @NonNull ImageView iv,
      @NonNull TextView limitFreeTv, @NonNull TextView nameTV, @NonNull ImageView newIcon,
      @NonNull CommonRedDotView recordRedDot) {
    this.rootView = rootView;
    this.iv = iv;
    this.limitFreeTv = limitFreeTv;
    this.nameTV = nameTV;
    this.newIcon = newIcon;
    this.recordRedDot = recordRedDot;
  }

  @Override
  @NonNull
  public RecordIconView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup's generic type comes from the assignment target, so a child with this id but
      // another class throws ClassCastException here rather than returning null.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.limitFreeTv;
      TextView limitFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (limitFreeTv == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.newIcon;
      ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.recordRedDot;
      CommonRedDotView recordRedDot = ViewBindings.findChildViewById(rootView, id);
      if (recordRedDot == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported even when
      // rootView is not a RecordIconView. With all children present, a root of another type makes
      // this cast throw ClassCastException.
      return new RecordIconBinding((RecordIconView) rootView, iv, limitFreeTv, nameTV, newIcon,
          recordRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
