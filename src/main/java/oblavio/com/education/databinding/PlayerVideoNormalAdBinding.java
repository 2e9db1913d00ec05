/*
 * Binds the player_video_normal_ad layout: a FrameLayout root used as the ad container, with two
 * image views and a RoundTextView found by id. Inflation follows a detach-then-optionally-add
 * path, and bind validates the children in order before building the instance.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;

import oblavio.com.education.R;

public final class PlayerVideoNormalAdBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final ImageView adClose;

@NonNull
public final ImageView adIV;

@NonNull
public final FrameLayout adLayout;

@NonNull
public final RoundTextView tv;

/**
 * Only bind calls this, after each child lookup has succeeded.
 */
private PlayerVideoNormalAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView adClose,
    @NonNull ImageView adIV, @NonNull FrameLayout adLayout, @NonNull RoundTextView tv) {
  this.rootView = rootView;
  this.adClose = adClose;
  this.adIV = adIV;
  this.adLayout = adLayout;
  this.tv = tv;
}

@NonNull
@Override
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static PlayerVideoNormalAdBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PlayerVideoNormalAdBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.player_video_normal_ad, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PlayerVideoNormalAdBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.adClose;
    ImageView adClose = ViewBindings.findChildViewById(rootView, id);
    if (adClose == null) {
      break missingId;
    }

    id = R.id.adIV;
    ImageView adIV = ViewBindings.findChildViewById(rootView, id);
    if (adIV == null) {
      break missingId;
    }

    // adLayout is the root cast to FrameLayout rather than a looked-up child, so it cannot be
    // missing and is the same object getRoot returns.
    FrameLayout adLayout = (FrameLayout) rootView;

    // Because the cast above runs first, a root that is not a FrameLayout throws
    // ClassCastException before tv is checked, though a missing adClose or adIV is still reported
    // first.
    id = R.id.tv;
    RoundTextView tv = ViewBindings.findChildViewById(rootView, id);
    if (tv == null) {
      break missingId;
    }

    return new PlayerVideoNormalAdBinding((FrameLayout) rootView, adClose, adIV, adLayout, tv);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
