/*
 * Binds the bjy_base_fragment_pad_main_video layout, a FrameLayout root holding two FrameLayouts
 * and a TextView. Inflate builds the tree and hands the root to bind. Bind looks up the three
 * children by id and either returns a complete binding or throws.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseFragmentPadMainVideoBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; the two containers and the text view lie beneath it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout placeHolderContainer;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final FrameLayout videoContainer;

  public BjyBaseFragmentPadMainVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout placeHolderContainer, @NonNull TextView timeTv,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.placeHolderContainer = placeHolderContainer;
    this.timeTv = timeTv;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseFragmentPadMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseFragmentPadMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the root itself, not the parent, which bind expects.
    // Attaching happens next only when asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.bjy_base_fragment_pad_main_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseFragmentPadMainVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids mix camelCase and snake_case names; each lookup uses the name exactly as
      // declared in the layout.
      id = R.id.placeHolderContainer;
      FrameLayout placeHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderContainer == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout.
      return new BjyBaseFragmentPadMainVideoBinding((FrameLayout) rootView, placeHolderContainer,
          timeTv, videoContainer);
    }
    // Reached when any lookup breaks out. Because id was updated before each lookup, the name
    // reported is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
