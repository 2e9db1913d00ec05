/*
 * Binds the simple playback controller layout to typed fields: a pause image, a seek bar, and
 * value and total texts under a ConstraintLayout root. Both inflate overloads end in bind, which
 * resolves every child by id before building the holder. Callers then reach the views through the
 * final fields, and getRoot hands back the root for adding to a hierarchy. Any child missing from
 * the inflated layout makes bind throw, so a returned binding never holds a null view.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutSimpleControllerComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView pauseIv;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final TextView valueTv;

  public BjyPbLayoutSimpleControllerComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pauseIv, @NonNull SeekBar seekBar, @NonNull TextView totalTv,
      @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.pauseIv = pauseIv;
    this.seekBar = seekBar;
    this.totalTv = totalTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutSimpleControllerComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root keeps only the layout params
    // from its own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutSimpleControllerComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the root keeps the returned view the controller root,
    // which bind needs to find pause_iv and the other ids.
    View root = inflater.inflate(R.layout.bjy_pb_layout_simple_controller_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutSimpleControllerComponentBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the first miss stops the chain. A layout lacking both
      // seek_bar and value_tv therefore reports only seek_bar.
      id = R.id.pause_iv;
      ImageView pauseIv = ViewBindings.findChildViewById(rootView, id);
      if (pauseIv == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total_tv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type fails here with
      // ClassCastException after all children were found.
      return new BjyPbLayoutSimpleControllerComponentBinding((ConstraintLayout) rootView, pauseIv,
          seekBar, totalTv, valueTv);
    }
    // The resource id is turned into its full resource name, package, type and entry, so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
