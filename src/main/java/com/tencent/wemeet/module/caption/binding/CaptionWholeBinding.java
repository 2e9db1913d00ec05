/*
 * Binds the icon and label of the show-whole-caption control, whose root is a
 * CaptionWholeIconView. Only bind is offered, so the caller passes an already inflated root. bind
 * finds both children and then casts the root, and getRoot and getRootView return that same
 * object.
 */
package com.tencent.wemeet.module.caption.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.caption.R;
import com.tencent.wemeet.module.caption.view.CaptionWholeIconView;

public final class CaptionWholeBinding implements ViewBinding {
  @NonNull
  private final CaptionWholeIconView rootView;

  @NonNull
  public final ImageView showWholeIcon;

  @NonNull
  public final TextView showWholeText;

  private CaptionWholeBinding(@NonNull CaptionWholeIconView rootView,
      @NonNull ImageView showWholeIcon, @NonNull TextView showWholeText) {
    this.rootView = rootView;
    this.showWholeIcon = showWholeIcon;
    this.showWholeText = showWholeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public CaptionWholeIconView getRootView() {
    return rootView;
  }

  @NonNull
  public static CaptionWholeBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // btnShowWholeCaption is checked before tvShowWholeCaption, so with both absent the message
    // names the button id.
    missingId: {
      id = R.id.btnShowWholeCaption;
      ImageView showWholeIcon = ViewBindings.findChildViewById(rootView, id);
      if (showWholeIcon == null) {
        break missingId;
      }

      id = R.id.tvShowWholeCaption;
      TextView showWholeText = ViewBindings.findChildViewById(rootView, id);
      if (showWholeText == null) {
        break missingId;
      }

      // The cast follows both lookups, so a root of another type throws ClassCastException only
      // when both children exist.
      return new CaptionWholeBinding((CaptionWholeIconView) rootView, showWholeIcon, showWholeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
