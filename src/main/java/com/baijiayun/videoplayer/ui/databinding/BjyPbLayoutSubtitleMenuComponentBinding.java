/*
 * Binds the subtitle menu layout, a FrameLayout root holding a RecyclerView list and a Switch, to
 * typed fields. Inflation and binding are split the same way as in the other bindings: the inflate
 * overloads produce the root and bind checks and wraps it. bind fails with a NullPointerException
 * naming the first id it cannot find.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutSubtitleMenuComponentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView subtitleListView;

  @NonNull
  public final Switch subtitleSwitch;

  public BjyPbLayoutSubtitleMenuComponentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView subtitleListView, @NonNull Switch subtitleSwitch) {
    this.rootView = rootView;
    this.subtitleListView = subtitleListView;
    this.subtitleSwitch = subtitleSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutSubtitleMenuComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the resulting root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutSubtitleMenuComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; attachment happens below so
    // that inflate still returns the FrameLayout root.
    View root = inflater.inflate(R.layout.bjy_pb_layout_subtitle_menu_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutSubtitleMenuComponentBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    missingId: {
      // The list is looked up before the switch, so when both are absent the error names
      // subtitle_list_view.
      id = R.id.subtitle_list_view;
      RecyclerView subtitleListView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleListView == null) {
        break missingId;
      }

      id = R.id.subtitle_switch;
      Switch subtitleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSwitch == null) {
        break missingId;
      }

      // Both children were found; casting the root to FrameLayout throws if the layout's root is
      // another type.
      return new BjyPbLayoutSubtitleMenuComponentBinding((FrameLayout) rootView, subtitleListView,
          subtitleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
