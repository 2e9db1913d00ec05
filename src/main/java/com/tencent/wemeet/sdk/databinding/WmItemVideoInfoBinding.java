/*
 * Binds one video info item: a thumbnail ImageView, four TextViews, a ProgressBar and a Button.
 * inflate builds the layout unattached, optionally adds it to parent, and binds the layout's root,
 * so getRoot returns that new view. bind resolves the seven children in field order and stops at
 * the first one that is absent, putting its resource name in a NullPointerException. No binding is
 * ever built with a child missing. All fields are final and set once by the private constructor.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.R;

// View binding
public final class WmItemVideoInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final Button actionButton;

  private WmItemVideoInfoBinding(@NonNull View rootView, @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull TextView description, @NonNull TextView duration, @NonNull TextView statusText, @NonNull ProgressBar loadingView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.title = title;
    this.description = description;
    this.duration = duration;
    this.statusText = statusText;
    this.loadingView = loadingView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WmItemVideoInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent, while parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.wm_item_video_info, parent, false);
    // Attaching happens here instead. When attachToParent is true, a null parent makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmItemVideoInfoBinding bind(@NonNull View rootView) {
    // Survives the labeled block so the error path can name the lookup that failed.
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new WmItemVideoInfoBinding(rootView, thumbnail, title, description, duration, statusText, loadingView, actionButton);
    }
    // Example: if thumbnail, title and description are found but duration is not, id equals
    // R.id.duration here and the message names it. statusText, loadingView and actionButton are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
