/*
 * Binds the player_video_normal_ad2 layout, whose FrameLayout root also serves as the ad container
 * and holds a RatioImageView and a TextView found by id. bind checks the two children in order and
 * reuses the root for the container field, so the root must be a FrameLayout.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oblavio.com.education.R;
import oblavio.com.education.utils.view.RatioImageView;

public final class PlayerVideoNormalAd2Binding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final RatioImageView mAdImage;

@NonNull
public final FrameLayout mAdLayout2;

@NonNull
public final TextView mAdLeaveTime;

private PlayerVideoNormalAd2Binding(@NonNull FrameLayout rootView,
    @NonNull RatioImageView mAdImage, @NonNull FrameLayout mAdLayout2,
    @NonNull TextView mAdLeaveTime) {
  this.rootView = rootView;
  this.mAdImage = mAdImage;
  this.mAdLayout2 = mAdLayout2;
  this.mAdLeaveTime = mAdLeaveTime;
}

@NonNull
@Override
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static PlayerVideoNormalAd2Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PlayerVideoNormalAd2Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.player_video_normal_ad2, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PlayerVideoNormalAd2Binding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.mAdImage;
    RatioImageView mAdImage = ViewBindings.findChildViewById(rootView, id);
    if (mAdImage == null) {
      break missingId;
    }

    // The container is the root itself, not a child lookup, so mAdLayout2 and getRoot return the
    // same view and no missing-id check applies to it; id still holds R.id.mAdImage at this point.
    FrameLayout mAdLayout2 = (FrameLayout) rootView;

    id = R.id.mAdLeaveTime;
    TextView mAdLeaveTime = ViewBindings.findChildViewById(rootView, id);
    if (mAdLeaveTime == null) {
      break missingId;
    }

    return new PlayerVideoNormalAd2Binding((FrameLayout) rootView, mAdImage, mAdLayout2,
        mAdLeaveTime);
  }
  // Names whichever child id was not found, e.g. mAdLeaveTime when only the image exists.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
