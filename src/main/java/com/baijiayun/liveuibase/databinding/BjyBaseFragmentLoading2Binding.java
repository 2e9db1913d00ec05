/*
 * Binds the bjy_base_fragment_loading2 layout, whose root is a RelativeLayout, to four child
 * views. These are a LinearLayout container, two ImageViews and a ProgressBarWithNumber. Inflate
 * creates the tree and passes it to bind. Bind resolves each child by id, then constructs the
 * binding. If a child is missing, bind throws instead.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.loading.ProgressBarWithNumber;

public final class BjyBaseFragmentLoading2Binding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to that class.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loadingProgressContainer;

  @NonNull
  public final ImageView windowLoadingBgIv;

  @NonNull
  public final ImageView windowLoadingLogoIv;

  /**
   * A project view type from the loading package; bind requires the view under this id to be of
   * that class.
   */
  @NonNull
  public final ProgressBarWithNumber windowLoadingProgressbar;

  public BjyBaseFragmentLoading2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout loadingProgressContainer, @NonNull ImageView windowLoadingBgIv,
      @NonNull ImageView windowLoadingLogoIv,
      @NonNull ProgressBarWithNumber windowLoadingProgressbar) {
    this.rootView = rootView;
    this.loadingProgressContainer = loadingProgressContainer;
    this.windowLoadingBgIv = windowLoadingBgIv;
    this.windowLoadingLogoIv = windowLoadingLogoIv;
    this.windowLoadingProgressbar = windowLoadingProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseFragmentLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseFragmentLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root for bind. The explicit
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_base_fragment_loading2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseFragmentLoading2Binding bind(@NonNull View rootView) {
    // Set before every lookup, so a failed lookup leaves the offending id here for the message
    // below.
    int id;
    missingId: {
      id = R.id.loading_progress_container;
      LinearLayout loadingProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressContainer == null) {
        break missingId;
      }

      id = R.id.window_loading_bg_iv;
      ImageView windowLoadingBgIv = ViewBindings.findChildViewById(rootView, id);
      if (windowLoadingBgIv == null) {
        break missingId;
      }

      id = R.id.window_loading_logo_iv;
      ImageView windowLoadingLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (windowLoadingLogoIv == null) {
        break missingId;
      }

      id = R.id.window_loading_progressbar;
      // Last lookup; once it passes, every child is present and the constructor can run.
      ProgressBarWithNumber windowLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (windowLoadingProgressbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new BjyBaseFragmentLoading2Binding((RelativeLayout) rootView,
          loadingProgressContainer, windowLoadingBgIv, windowLoadingLogoIv,
          windowLoadingProgressbar);
    }
    // Converts the failed id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
