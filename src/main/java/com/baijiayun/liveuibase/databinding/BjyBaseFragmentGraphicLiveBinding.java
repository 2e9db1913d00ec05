/*
 * Binds the bjy_base_fragment_graphic_live layout to typed fields: a content RecyclerView, a
 * SmartRefreshLayout, and three image and text pairs. The root is a ConstraintLayout. Both inflate
 * methods end in bind. Bind resolves all eight children before building the instance and throws if
 * any one is absent, so a returned binding never holds a null field.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BjyBaseFragmentGraphicLiveBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; callers add this to the screen, not the individual
   * children.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView graphicContentRecycler;

  @NonNull
  public final ImageView graphicNoContentIv;

  @NonNull
  public final TextView graphicNoContentTv;

  @NonNull
  public final ImageView placeIv;

  @NonNull
  public final TextView placeTv;

  @NonNull
  public final ImageView sequenceIv;

  @NonNull
  public final TextView sequenceTv;

  /**
   * This type comes from the smartrefresh library, so the layout can only be inflated and bound
   * when that library is present.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  public BjyBaseFragmentGraphicLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView graphicContentRecycler, @NonNull ImageView graphicNoContentIv,
      @NonNull TextView graphicNoContentTv, @NonNull ImageView placeIv, @NonNull TextView placeTv,
      @NonNull ImageView sequenceIv, @NonNull TextView sequenceTv,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.graphicContentRecycler = graphicContentRecycler;
    this.graphicNoContentIv = graphicNoContentIv;
    this.graphicNoContentTv = graphicNoContentTv;
    this.placeIv = placeIv;
    this.placeTv = placeTv;
    this.sequenceIv = sequenceIv;
    this.sequenceTv = sequenceTv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseFragmentGraphicLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseFragmentGraphicLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the layout root, not the parent, and that root is
    // what bind requires. When attachToParent is set, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.bjy_base_fragment_graphic_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseFragmentGraphicLiveBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently in progress. On failure, the code after the block reads
    // it to build the error message.
    int id;
    missingId: {
      id = R.id.graphic_content_recycler;
      // The order of these lookups decides which id is reported when several are missing;
      // graphic_content_recycler is checked first.
      RecyclerView graphicContentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (graphicContentRecycler == null) {
        break missingId;
      }

      id = R.id.graphic_no_content_iv;
      ImageView graphicNoContentIv = ViewBindings.findChildViewById(rootView, id);
      if (graphicNoContentIv == null) {
        break missingId;
      }

      id = R.id.graphic_no_content_tv;
      TextView graphicNoContentTv = ViewBindings.findChildViewById(rootView, id);
      if (graphicNoContentTv == null) {
        break missingId;
      }

      id = R.id.place_iv;
      ImageView placeIv = ViewBindings.findChildViewById(rootView, id);
      if (placeIv == null) {
        break missingId;
      }

      id = R.id.place_tv;
      TextView placeTv = ViewBindings.findChildViewById(rootView, id);
      if (placeTv == null) {
        break missingId;
      }

      id = R.id.sequence_iv;
      ImageView sequenceIv = ViewBindings.findChildViewById(rootView, id);
      if (sequenceIv == null) {
        break missingId;
      }

      id = R.id.sequence_tv;
      TextView sequenceTv = ViewBindings.findChildViewById(rootView, id);
      if (sequenceTv == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // All eight lookups succeeded here. The cast still requires the root itself to be a
      // ConstraintLayout.
      return new BjyBaseFragmentGraphicLiveBinding((ConstraintLayout) rootView,
          graphicContentRecycler, graphicNoContentIv, graphicNoContentTv, placeIv, placeTv,
          sequenceIv, sequenceTv, smartRefreshLayout);
    }
    // Only reachable by a break. The exception names the missing view by resource name rather than
    // by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
