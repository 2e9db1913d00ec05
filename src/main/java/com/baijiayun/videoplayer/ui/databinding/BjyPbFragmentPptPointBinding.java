/*
 * Binds the point list layout to typed fields. Either inflate overload builds
 * bjy_pb_fragment_ppt_point and passes its root to bind. bind looks up the list under
 * recycler_view and throws if it is missing, so recyclerView is never null once a binding exists.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/**
 * Holds the views of the playback's point list (marks or outline pages): a list under the root.
 */
public final class BjyPbFragmentPptPointBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final RecyclerView recyclerView;

  public BjyPbFragmentPptPointBinding(@NonNull View root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BjyPbFragmentPptPointBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so nothing is attached and the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbFragmentPptPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are built for the root. Attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_fragment_ppt_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbFragmentPptPointBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The exception carries the resource name rather than the bare number, so a layout lacking
      // the list is easy to trace.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BjyPbFragmentPptPointBinding(rootView, recyclerView);
  }
}
