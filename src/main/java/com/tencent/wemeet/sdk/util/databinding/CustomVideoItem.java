/*
 * Wraps the inflated progress layout and keeps direct references to its spinner and its text view,
 * so callers skip repeated lookups. inflate creates the view tree detached, attaches it to parent
 * only when asked, then hands it to bind. bind finds both children by id and either builds the
 * instance or throws. The fields are final and set once in the private constructor, so an instance
 * always holds the views found at bind time.
 */
package com.tencent.wemeet.sdk.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.util.R;

/**
 * Binding for wm_layout_progress_bar, the content of WmProgressDialog: a spinner and the text
 * under it.
 */
public final class CustomVideoItem implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView contentText;

  private CustomVideoItem(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVideoItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply the layout params without attaching. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.wm_layout_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomVideoItem bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on failure, it names the missing view. For
    // example, if progressBar is found but contentText is not, the message reports
    // R.id.contentText.
    int id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar != null) {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText != null) {
        return new CustomVideoItem(rootView, progressBar, contentText);
      }
    }
    // Reached only when one of the two lookups returned null. getResourceName turns the numeric id
    // into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
