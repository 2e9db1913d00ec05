package com.tencent.wemeet.module.mediaprocess.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.mediaprocess.R;
import com.tencent.wemeet.module.mediaprocess.view.LoadMoreLayoutView;

/**
 * A view binding class for the load more layout.
 *
 * Provides strongly-typed references to the views of the layout and checks that each required view is present.
 */
public final class LoadMoreLayoutBinding implements ViewBinding {
  /**
   * The view this binding is wrapping.
   */
  @NonNull
  private final LoadMoreLayoutView rootView;

  @NonNull
  public final TextView tvDesc;

  private LoadMoreLayoutBinding(@NonNull LoadMoreLayoutView rootView, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getLoadMoreRoot();
  }

  @NonNull
  public LoadMoreLayoutView getLoadMoreRoot() {
    return rootView;
  }

  /**
   * The root must be a LoadMoreLayoutView. The cast runs only after tv_desc is found, so a missing
   * tv_desc is reported before a wrong root type.
   */
  @NonNull
  public static LoadMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new LoadMoreLayoutBinding((LoadMoreLayoutView) rootView, tvDesc);
    }
    // Only reached when tv_desc is absent. The message carries its resource name, ending in
    // "id/tv_desc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
