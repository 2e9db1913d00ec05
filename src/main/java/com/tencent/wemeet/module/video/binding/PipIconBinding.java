/*
 * Binds a PipIconView root to its icon image and its text child, each found once by id and kept in
 * a final field so callers need no repeated searches. bind is the only way to build an instance:
 * it either returns a binding with every child present or throws.
 */
package com.tencent.wemeet.module.video.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.video.R;
import com.tencent.wemeet.module.video.view.PipIconView;

public final class PipIconBinding implements ViewBinding {
  @NonNull
  private final PipIconView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private PipIconBinding(@NonNull PipIconView rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public PipIconView getRoot() {
    return rootView;
  }

  @NonNull
  public static PipIconBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing child can be reported by name.
    int id;
    // Lookups run in order and stop at the first miss. For example, if R.id.iv is found but
    // R.id.tv is not, id still holds R.id.tv when the block is left, so the message names that
    // view.
    missingId: {
      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a PipIconView, or a ClassCastException follows
      // after both lookups succeed.
      return new PipIconBinding((PipIconView) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
