/*
 * Wraps the player_subtitleview layout, a LinearLayout root with two SubtitleTextView children
 * looked up by id. Either inflate overload inflates the layout without attaching it, optionally
 * adds it to the parent, and then calls bind, which is the only place the children are found and
 * checked.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oblavio.com.education.R;
import oblavio.com.education.utils.player.srt.SubtitleTextView;

public final class PlayerSubtitleviewBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final SubtitleTextView subTitleChina;

@NonNull
public final SubtitleTextView subTitleenglish;

private PlayerSubtitleviewBinding(@NonNull LinearLayout rootView,
    @NonNull SubtitleTextView subTitleChina, @NonNull SubtitleTextView subTitleenglish) {
  this.rootView = rootView;
  this.subTitleChina = subTitleChina;
  this.subTitleenglish = subTitleenglish;
}

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static PlayerSubtitleviewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PlayerSubtitleviewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflates with attachToParent false so the parent only supplies layout params; a true flag
  // needs a non-null parent for the addView below.
  View root = inflater.inflate(R.layout.player_subtitleview, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PlayerSubtitleviewBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.subTitleChina;
    SubtitleTextView subTitleChina = ViewBindings.findChildViewById(rootView, id);
    // The first missing view ends the block with id still set to it, so the exception names that
    // view.
    if (subTitleChina == null) {
      break missingId;
    }

    id = R.id.subTitleenglish;
    SubtitleTextView subTitleenglish = ViewBindings.findChildViewById(rootView, id);
    if (subTitleenglish == null) {
      break missingId;
    }

    // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
    return new PlayerSubtitleviewBinding((LinearLayout) rootView, subTitleChina, subTitleenglish);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
