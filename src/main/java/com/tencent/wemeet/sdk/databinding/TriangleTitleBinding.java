/*
 * Binds a title layout rooted in a ConstraintLayout that has a text view and an image view. bind
 * finds both children by ID under the given root, checking title before triangleCircle, and throws
 * NullPointerException with the resource name of the first one absent.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class TriangleTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView triangleCircle;

  private TriangleTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull AppCompatImageView triangleCircle) {
    this.rootView = rootView;
    this.title = title;
    this.triangleCircle = triangleCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriangleTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.triangleCircle;
      AppCompatImageView triangleCircle = ViewBindings.findChildViewById(rootView, id);
      if (triangleCircle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even after both children are found.
      return new TriangleTitleBinding((ConstraintLayout) rootView, title, triangleCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
