/*
 * Merges the edit row layout into its container and binds three text views: content, expand and
 * title. inflate demands a container, inflates into it and returns the result of bind on it. bind
 * resolves contentText, expandText and titleText in that order. All three must exist; otherwise
 * the first missing one is named in a NullPointerException and no binding is created.
 */
package com.tencent.wemeet.sdk.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.util.R;

/**
 * Binding for wm_uikit_triple_text_edit, the content of WmTripleTextEditView.
 */
public final class TripleTextEditBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView contentText;

  /**
   * Required like the others: if expandText is absent, bind throws even though contentText was
   * found.
   */
  @NonNull
  public final TextView expandText;

  @NonNull
  public final TextView titleText;

  private TripleTextEditBinding(@NonNull View rootView, @NonNull TextView contentText, @NonNull TextView expandText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.expandText = expandText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TripleTextEditBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null container stops here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views go straight into parent, and bind searches from parent.
    inflater.inflate(R.layout.wm_uikit_triple_text_edit, parent);
    return bind(parent);
  }

  @NonNull
  public static TripleTextEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Reassigning id before each lookup lets the error path name the right view. For example, if
      // contentText is found and expandText is missing, id is R.id.expandText when the break runs.
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.expandText;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TripleTextEditBinding(rootView, contentText, expandText, titleText);
    }
    // Reached only through a break from the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
