/*
 * Binds the single text line of a caption row whose root is a RelativeLayout, exposing that root
 * both as rootLayout and as contentLayout.
 */
package com.tencent.wemeet.module.caption.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.caption.R;

public final class CaptionLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView lineText;

  private CaptionLineBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TextView lineText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.lineText = lineText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static CaptionLineBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // The cast runs before the lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even if tvLine is present.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    id = R.id.tvLine;
    TextView lineText = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, the missing-view exception is thrown inline instead of through
    // a labeled block; the message names tvLine.
    if (lineText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CaptionLineBinding((RelativeLayout) rootView, contentLayout, lineText);
  }
}
