/*
 * Holds typed references to the five views of the text box layout. inflate adds the layout's
 * children directly to the given parent and then hands that parent to bind, so the binding's root
 * is the parent itself rather than a new view. bind looks up each required view by id beneath the
 * root and fails on the first one it cannot find.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;

/**
 * Binding for the text box layout (wm_uikit_text_box.xml, a merge layout): inflate attaches it to the given parent, which becomes the root.
 */
public final class TextBoxBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView topTitle;

  private TextBoxBinding(@NonNull View rootView, @NonNull TextView bottomTitle, @NonNull EditText editText, @NonNull ImageView imageError, @NonNull LinearLayout layoutRoot, @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.bottomTitle = bottomTitle;
    this.editText = editText;
    this.imageError = imageError;
    this.layoutRoot = layoutRoot;
    this.topTitle = topTitle;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBoxBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here, before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent makes LayoutInflater attach the inflated children to it, which
    // bind then searches.
    inflater.inflate(R.layout.wm_uikit_text_box, parent);
    return bind(parent);
  }

  @NonNull
  public static TextBoxBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still holds the id
    // of the first view that was not found.
    missingId: {
      id = R.id.bottomTitle;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageError;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      return new TextBoxBinding(rootView, bottomTitle, editText, imageError, layoutRoot, topTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
