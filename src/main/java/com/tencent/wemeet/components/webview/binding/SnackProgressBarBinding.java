/*
 * Builds a typed holder for the download snack bar's message text, close icon and progress bar. It
 * inflates the layout straight into a caller-given parent and then looks the three children up by
 * id under that parent. bind only finds views already attached, so on a fresh parent inflate has
 * to run first. A missing child aborts with the resource name of the first id not found.
 */
package com.tencent.wemeet.components.webview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.webview.R;

/**
 * Binding for the merge layout of the download snack bar (message, close button, progress): its
 * root is the parent the layout is inflated into.
 */
public final class SnackProgressBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressBar;

  private SnackProgressBarBinding(@NonNull View rootView, @NonNull TextView tvMessage,
      @NonNull ImageView ivClose, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated NonNull, but the annotation is not enforced at runtime, so a Java
    // caller passing null fails here with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so parent itself is the root
    // handed to bind.
    inflater.inflate(R.layout.wm_snack_progress_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static SnackProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order message, close, progress. Each failure breaks out with id still
    // holding the one not found; for example, a layout lacking only the close icon reports
    // ivClose's name.
    missingId: {
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new SnackProgressBarBinding(rootView, tvMessage, ivClose, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
