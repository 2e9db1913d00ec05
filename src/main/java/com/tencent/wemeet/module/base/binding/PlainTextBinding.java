/*
 * Binds a RelativeLayout root whose single TextView child is exposed as tvPlainText. The caller
 * inflates the layout and passes its root to bind; getRoot returns it through getRootLayout.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * A view binding that provides direct access to the views in its layout
 * without needing to use {@link android.view.View#findViewById}.
 */
public final class PlainTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPlainText;

  private PlainTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvPlainText) {
    this.rootView = rootView;
    this.tvPlainText = tvPlainText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PlainTextBinding bind(@NonNull View rootView) {
    // id is set before the lookup, so the error path can name it if the TextView is missing.
    int id;
    missingId: {
      id = R.id.tvPlainText;
      TextView tvPlainText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlainText == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only once the child exists, so a wrong root type throws
      // ClassCastException instead.
      return new PlainTextBinding((RelativeLayout) rootView, tvPlainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
