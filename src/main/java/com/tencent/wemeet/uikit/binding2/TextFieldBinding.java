/*
 * Holds typed references to the five views of the multi-line text field layout. inflate merges the
 * layout's children into the given parent, then calls bind on that same parent, which becomes the
 * binding's root. bind resolves each view by id in the order contentLayout, editText, lengthText,
 * messageText, titleText, and throws for the first one that is absent.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;

/**
 * Binding for the multi-line text field layout (wm_uikit_text_field.xml, a merge layout): inflate attaches it to the given parent, which becomes the root.
 */
public final class TextFieldBinding implements ViewBinding {
  /**
   * Holds the view that was searched, meaning the parent passed to inflate or the argument passed
   * to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView lengthText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private TextFieldBinding(@NonNull View rootView, @NonNull LinearLayout contentLayout, @NonNull EditText editText, @NonNull TextView lengthText, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.lengthText = lengthText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused explicitly, because the children must be attached to something
    // before bind can find them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, LayoutInflater adds the layout's children straight into it.
    inflater.inflate(R.layout.wm_uikit_text_field, parent);
    return bind(parent);
  }

  @NonNull
  public static TextFieldBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path, with id left at the
    // view that was missing.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.lengthText;
      TextView lengthText = ViewBindings.findChildViewById(rootView, id);
      if (lengthText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TextFieldBinding(rootView, contentLayout, editText, lengthText, messageText, titleText);
    }
    // The message reports the resource name of the first missing id rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
