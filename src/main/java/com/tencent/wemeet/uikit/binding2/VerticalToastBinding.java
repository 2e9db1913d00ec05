package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;

/**
 * Binding for the vertical toast layout (icon above the text). inflate attaches it to parent and binds parent as the
 * root.
 */
public final class VerticalToastBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView loadingIcon;

  @NonNull
  public final TextView text;

  private VerticalToastBinding(@NonNull View rootView, @NonNull AppCompatImageView loadingIcon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.text = text;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalToastBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front, since the views are found by searching parent after inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_uikit_vertical_toast, parent);
    return bind(parent);
  }

  @NonNull
  public static VerticalToastBinding bind(@NonNull View rootView) {
    // ivLoading is checked before tvText, and id names whichever is absent first. The tvText view
    // fills the field named text.
    int id;
    missingId: {
      id = R.id.ivLoading;
      AppCompatImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new VerticalToastBinding(rootView, loadingIcon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
