package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

/**
 * Holds the children of the background meeting banner layout. The root is the parent view passed
 * to inflate, not a view this layout creates.
 */
public final class BackgroundMeetingBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView tvTitle;

  private BackgroundMeetingBannerBinding(@NonNull View rootView, @NonNull TextView btnAction,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundMeetingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because the layout's children are added straight into it and the parent
    // itself becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_background_meeting_banner, parent);
    return bind(parent);
  }

  /**
   * Binds the specified view.
   *
   * @param rootView the view on which to bind
   * @return the view binding for the view
   * @throws NullPointerException when requisite views are missing from the layout
   */
  @NonNull
  public static BackgroundMeetingBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BackgroundMeetingBannerBinding(rootView, btnAction, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
