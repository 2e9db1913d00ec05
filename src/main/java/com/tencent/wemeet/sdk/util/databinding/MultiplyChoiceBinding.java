/*
 * Binds the choice row's merged views: an icon, a title, a description and a second description
 * text. inflate merges the layout into the supplied container and binds from there. bind resolves
 * four ids in order and builds the binding only if all of them resolve; otherwise it throws,
 * naming the first missing id. The fields are final and public, so callers read the views directly
 * and cannot replace them.
 */
package com.tencent.wemeet.sdk.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.util.R;

/**
 * Binding for wm_uikit_multiply_choice, the content of WmMultiplyChoiceView.
 */
public final class MultiplyChoiceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Bound from the id arrowDescText and separate from descText; both are required.
   */
  @NonNull
  public final TextView arrowDescText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  private MultiplyChoiceBinding(@NonNull View rootView, @NonNull TextView arrowDescText, @NonNull TextView descText, @NonNull ImageView icon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowDescText = arrowDescText;
    this.descText = descText;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiplyChoiceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null container fails with the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views go straight into parent, and bind searches from parent.
    inflater.inflate(R.layout.wm_uikit_multiply_choice, parent);
    return bind(parent);
  }

  @NonNull
  public static MultiplyChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order arrowDescText, descText, icon, titleText. If descText and
      // titleText are both absent, descText is reported. A view under one of these ids with the
      // wrong class throws ClassCastException on assignment instead.
      id = R.id.arrowDescText;
      TextView arrowDescText = ViewBindings.findChildViewById(rootView, id);
      if (arrowDescText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MultiplyChoiceBinding(rootView, arrowDescText, descText, icon, titleText);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
