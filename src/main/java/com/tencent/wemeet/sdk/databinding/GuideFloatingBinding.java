/*
 * Holds references to the help icon and the description text inside a layout rooted in a
 * RelativeLayout. inflate builds that layout and hands it to bind, which finds both children by ID
 * and fails fast with the resource name of any missing ID.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class GuideFloatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvDescription;

  private GuideFloatingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHelp,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without adding the view. Adding happens
    // below only when asked, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.wm_layout_guide_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFloatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new GuideFloatingBinding((RelativeLayout) rootView, ivHelp, tvDescription);
    }
    // Reached only through break, with id holding the first lookup that returned null. ivHelp is
    // checked before tvDescription, so when both are absent the message names ivHelp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
