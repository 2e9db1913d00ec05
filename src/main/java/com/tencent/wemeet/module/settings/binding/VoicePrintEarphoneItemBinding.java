/*
 * Binds a one-row item layout: bind finds the single required TextView tvEarphoneName under a
 * ConstraintLayout root and keeps both.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;

public final class VoicePrintEarphoneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEarphoneName;

  private VoicePrintEarphoneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEarphoneName) {
    this.rootView = rootView;
    this.tvEarphoneName = tvEarphoneName;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static VoicePrintEarphoneItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the id reported on failure is always R.id.tvEarphoneName.
    missingId: {
      id = R.id.tvEarphoneName;
      TextView tvEarphoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvEarphoneName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root isn't a ConstraintLayout. The child check has
      // already passed by then.
      return new VoicePrintEarphoneItemBinding((ConstraintLayout) rootView, tvEarphoneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
