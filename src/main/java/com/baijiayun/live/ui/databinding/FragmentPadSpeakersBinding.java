/*
 * Binds a RelativeLayout-rooted layout to one LinearLayout child found by id. inflate creates the
 * tree from the layout resource and hands the root to bind. bind either returns the holder or
 * throws with the resource name of the absent child.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

public final class FragmentPadSpeakersBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fragmentSpeakersContainer;

  public FragmentPadSpeakersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentSpeakersContainer) {
    this.rootView = rootView;
    this.fragmentSpeakersContainer = fragmentSpeakersContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadSpeakersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The view is attached through addView when
    // attachToParent is true, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_pad_speakers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadSpeakersBinding bind(@NonNull View rootView) {
    // With a single child there is only one possible failing id, so no labeled block is needed.
    // The error is raised directly inside the null check.
    int id = R.id.fragment_speakers_container;
    LinearLayout fragmentSpeakersContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentSpeakersContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException after the child
    // lookup has already succeeded.
    return new FragmentPadSpeakersBinding((RelativeLayout) rootView, fragmentSpeakersContainer);
  }
}
