/*
 * Wraps the layout inflated into a caller-supplied parent and exposes its single MicAnimatorView.
 * inflate adds the layout's views under the parent and then calls bind on that same parent, so
 * getRoot returns the parent rather than a newly created view.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.audio.MicAnimatorView;

/**
 * A view binding for the {@code wm_audio_toolbar_mic_view} layout file that
 * provides direct access to the views in the layout file without needing to use
 * {@link android.view.View#findViewById}.
 */
public final class AudioToolbarMicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MicAnimatorView micAnimatorView;

  private AudioToolbarMicBinding(@NonNull View rootView, @NonNull MicAnimatorView micAnimatorView) {
    this.rootView = rootView;
    this.micAnimatorView = micAnimatorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioToolbarMicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent", before any
    // inflation happens or bind is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_audio_toolbar_mic_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AudioToolbarMicBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path below; id holds the
    // last ID tried, so the message names exactly the view that is missing.
    missingId: {
      id = R.id.micAnimatorView;
      MicAnimatorView micAnimatorView = ViewBindings.findChildViewById(rootView, id);
      if (micAnimatorView == null) {
        break missingId;
      }

      return new AudioToolbarMicBinding(rootView, micAnimatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
