/*
 * Inflates a progress-button layout into a parent and exposes its ProgressBar and TextView label.
 * inflate attaches the layout under the parent and then binds the parent itself, so getRoot
 * returns the caller's ViewGroup.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * A view binding for the {@code wm_common_progress_button} layout file that
 * provides direct access to the views in the layout file without needing to use
 * {@link android.view.View#findViewById}.
 */
public final class CommonProgressButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView name;

  private CommonProgressButtonBinding(@NonNull View rootView, @NonNull ProgressBar loading,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.loading = loading;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", so a null parent never reaches inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, so the layout must provide loading and name
    // somewhere beneath it for the following bind to succeed.
    inflater.inflate(R.layout.wm_common_progress_button, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonProgressButtonBinding bind(@NonNull View rootView) {
    // loading is checked before name, so if both are missing, the exception names loading.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new CommonProgressButtonBinding(rootView, loading, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
