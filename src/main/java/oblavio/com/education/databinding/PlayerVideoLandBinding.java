/*
 * Holds typed references to every identified view of the landscape player layout
 * player_video_land, from the ad overlay controls and back buttons to the seek bar, time labels,
 * subtitle view and surface container. Either inflate overload inflates the layout detached, adds
 * it to the parent when asked, and hands the root to bind. bind looks up all twenty-four children
 * in a fixed order and builds the binding only when every one is present, so the public fields are
 * never null. The root must be a RelativeLayout because bind casts it.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;

import moe.codeest.enviews.ENDownloadView;

import oblavio.com.education.R;
import oblavio.com.education.utils.player.srt.SubtitleView;

public final class PlayerVideoLandBinding implements ViewBinding {
/**
 * The root view, exposed only through getRoot.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final ImageView adClose;

@NonNull
public final ImageView adIV;

@NonNull
public final FrameLayout adLayout;

@NonNull
public final ImageView back;

@NonNull
public final ImageView backTiny;

@NonNull
public final ProgressBar bottomProgressbar;

@NonNull
public final TextView current;

@NonNull
public final ImageView fullscreen;

@NonNull
public final LinearLayout layoutBottom;

@NonNull
public final LinearLayout layoutTop;

@NonNull
public final ENDownloadView loading;

@NonNull
public final ImageView lockScreen;

@NonNull
public final SubtitleView mSubTitleView;

@NonNull
public final RelativeLayout previewLayout;

@NonNull
public final SeekBar progress;

@NonNull
public final ImageView smallClose;

@NonNull
public final TextView speed;

@NonNull
public final ImageView start;

@NonNull
public final FrameLayout surfaceContainer;

@NonNull
public final TextView switchLine;

@NonNull
public final RelativeLayout thumb;

@NonNull
public final TextView title;

@NonNull
public final TextView total;

@NonNull
public final RoundTextView tv;

/**
 * Private so that bind is the only way to build an instance, after every view has been checked;
 * the argument order must match the positional call at the end of bind.
 */
private PlayerVideoLandBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adClose,
    @NonNull ImageView adIV, @NonNull FrameLayout adLayout, @NonNull ImageView back,
    @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
    @NonNull TextView current, @NonNull ImageView fullscreen,
    @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
    @NonNull ENDownloadView loading, @NonNull ImageView lockScreen,
    @NonNull SubtitleView mSubTitleView, @NonNull RelativeLayout previewLayout,
    @NonNull SeekBar progress, @NonNull ImageView smallClose, @NonNull TextView speed,
    @NonNull ImageView start, @NonNull FrameLayout surfaceContainer,
    @NonNull TextView switchLine, @NonNull RelativeLayout thumb, @NonNull TextView title,
    @NonNull TextView total, @NonNull RoundTextView tv) {
  this.rootView = rootView;
  this.adClose = adClose;
  this.adIV = adIV;
  this.adLayout = adLayout;
  this.back = back;
  this.backTiny = backTiny;
  this.bottomProgressbar = bottomProgressbar;
  this.current = current;
  this.fullscreen = fullscreen;
  this.layoutBottom = layoutBottom;
  this.layoutTop = layoutTop;
  this.loading = loading;
  this.lockScreen = lockScreen;
  this.mSubTitleView = mSubTitleView;
  this.previewLayout = previewLayout;
  this.progress = progress;
  this.smallClose = smallClose;
  this.speed = speed;
  this.start = start;
  this.surfaceContainer = surfaceContainer;
  this.switchLine = switchLine;
  this.thumb = thumb;
  this.title = title;
  this.total = total;
  this.tv = tv;
}

@NonNull
@Override
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static PlayerVideoLandBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates detached with no parent, so the root gets no layout params from a parent.
  return inflate(inflater, null, false);
}

@NonNull
public static PlayerVideoLandBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToParent is not passed to the inflater; the view is added by hand below, and a true flag
  // with a null parent fails at addView.
  View root = inflater.inflate(R.layout.player_video_land, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PlayerVideoLandBinding bind(@NonNull View rootView) {
  // id always holds the id being checked, so after a break it names the first view that was not
  // found.
  int id;
  missingId: {
    // Lookups run in declaration order; if several views are missing only the earliest in this
    // sequence is reported, e.g. adClose rather than back.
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

    id = R.id.adLayout;
    FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
    if (adLayout == null) {
      break missingId;
    }

    id = R.id.back;
    ImageView back = ViewBindings.findChildViewById(rootView, id);
    if (back == null) {
      break missingId;
    }

    // Resource ids keep the layout's snake_case names while fields are camelCase, e.g. back_tiny
    // gives backTiny, so renaming an id in the layout changes the constant this line needs.
    id = R.id.back_tiny;
    ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
    if (backTiny == null) {
      break missingId;
    }

    id = R.id.bottom_progressbar;
    ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
    if (bottomProgressbar == null) {
      break missingId;
    }

    id = R.id.current;
    TextView current = ViewBindings.findChildViewById(rootView, id);
    if (current == null) {
      break missingId;
    }

    id = R.id.fullscreen;
    ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
    if (fullscreen == null) {
      break missingId;
    }

    id = R.id.layout_bottom;
    LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
    if (layoutBottom == null) {
      break missingId;
    }

    id = R.id.layout_top;
    LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
    if (layoutTop == null) {
      break missingId;
    }

    id = R.id.loading;
    ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
    if (loading == null) {
      break missingId;
    }

    id = R.id.lock_screen;
    ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
    if (lockScreen == null) {
      break missingId;
    }

    // The subtitle view is required like the rest; a layout without it cannot be bound here.
    id = R.id.mSubTitleView;
    SubtitleView mSubTitleView = ViewBindings.findChildViewById(rootView, id);
    if (mSubTitleView == null) {
      break missingId;
    }

    id = R.id.preview_layout;
    RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
    if (previewLayout == null) {
      break missingId;
    }

    id = R.id.progress;
    SeekBar progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      break missingId;
    }

    id = R.id.small_close;
    ImageView smallClose = ViewBindings.findChildViewById(rootView, id);
    if (smallClose == null) {
      break missingId;
    }

    id = R.id.speed;
    TextView speed = ViewBindings.findChildViewById(rootView, id);
    if (speed == null) {
      break missingId;
    }

    id = R.id.start;
    ImageView start = ViewBindings.findChildViewById(rootView, id);
    if (start == null) {
      break missingId;
    }

    id = R.id.surface_container;
    FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
    if (surfaceContainer == null) {
      break missingId;
    }

    id = R.id.switchLine;
    TextView switchLine = ViewBindings.findChildViewById(rootView, id);
    if (switchLine == null) {
      break missingId;
    }

    id = R.id.thumb;
    RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
    if (thumb == null) {
      break missingId;
    }

    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      break missingId;
    }

    id = R.id.total;
    TextView total = ViewBindings.findChildViewById(rootView, id);
    if (total == null) {
      break missingId;
    }

    // The last required view; reaching the constructor below means all twenty-four lookups
    // succeeded.
    id = R.id.tv;
    RoundTextView tv = ViewBindings.findChildViewById(rootView, id);
    if (tv == null) {
      break missingId;
    }

    // Casting the root throws ClassCastException when bind is given a view that is not a
    // RelativeLayout, even if all children were found.
    return new PlayerVideoLandBinding((RelativeLayout) rootView, adClose, adIV, adLayout, back,
        backTiny, bottomProgressbar, current, fullscreen, layoutBottom, layoutTop, loading,
        lockScreen, mSubTitleView, previewLayout, progress, smallClose, speed, start,
        surfaceContainer, switchLine, thumb, title, total, tv);
  }
  // Reached only through a break; the resource name of the missing id goes into the message of a
  // NullPointerException instead of a null result.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
