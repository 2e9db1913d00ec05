/*
 * Wraps an inflated drive-mode layout whose root is a DriveModeView and holds direct references to
 * thirteen of its child views, so callers need not search by id again. The static bind resolves
 * every child through ViewBindings.findChildViewById in a fixed order. Only if all are found does
 * it call the private constructor, which stores each reference once in a final field. getRoot
 * hands back the root view that was passed to bind. A layout missing any of these ids makes bind
 * throw instead of returning a partly filled binding.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.DriveModeView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.audio.MicAnimatorView;

/**
 * 驾车模式视图绑定
 */
public final class DriveModeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as DriveModeView so callers get that type
   * without a cast.
   */
  @NonNull
  private final DriveModeView rootView;

  /**
   * Every child field is non-null because bind constructs the binding only after each lookup has
   * succeeded.
   */
  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final MicAnimatorView micAnimatorView;

  @NonNull
  public final TextView micStatusText;

  @NonNull
  public final View normalDot;

  @NonNull
  public final TextView nowSpeakerText;

  @NonNull
  public final View selectDot;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView videoOpenStatusText;

  @NonNull
  public final FrameLayout waveLayout;

  @NonNull
  public final TextView waveText;

  /**
   * Private, so bind is the only way to build a binding; it does no checks of its own and relies
   * on bind having verified each argument.
   */
  private DriveModeBinding(@NonNull DriveModeView rootView, @NonNull LinearLayout dotLayout,
      @NonNull ProgressBar loadingImage, @NonNull TextView loadingText,
      @NonNull RelativeLayout loadingView, @NonNull MicAnimatorView micAnimatorView,
      @NonNull TextView micStatusText, @NonNull View normalDot, @NonNull TextView nowSpeakerText,
      @NonNull View selectDot, @NonNull LinearLayout statusLayout,
      @NonNull TextView videoOpenStatusText, @NonNull FrameLayout waveLayout,
      @NonNull TextView waveText) {
    this.rootView = rootView;
    this.dotLayout = dotLayout;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
    this.micAnimatorView = micAnimatorView;
    this.micStatusText = micStatusText;
    this.normalDot = normalDot;
    this.nowSpeakerText = nowSpeakerText;
    this.selectDot = selectDot;
    this.statusLayout = statusLayout;
    this.videoOpenStatusText = videoOpenStatusText;
    this.waveLayout = waveLayout;
    this.waveText = waveText;
  }

  @Override
  @NonNull
  public DriveModeView getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child of rootView by id; the order of the lookups decides which id is
   * reported when several are missing.
   */
  @NonNull
  public static DriveModeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block and falls through to the error path
    // below; the return inside is reached only when all thirteen views were found.
    missingId: {
      id = R.id.dotLayout;
      LinearLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.driveModeLoadingDialogImage;
      ProgressBar loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.driveModeTvLoading;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.driveModeViewLoading;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.micAnimatorView;
      MicAnimatorView micAnimatorView = ViewBindings.findChildViewById(rootView, id);
      if (micAnimatorView == null) {
        break missingId;
      }

      id = R.id.micStatusTxt;
      TextView micStatusText = ViewBindings.findChildViewById(rootView, id);
      if (micStatusText == null) {
        break missingId;
      }

      id = R.id.normalDot;
      View normalDot = ViewBindings.findChildViewById(rootView, id);
      if (normalDot == null) {
        break missingId;
      }

      id = R.id.nowSpeakerTxt;
      TextView nowSpeakerText = ViewBindings.findChildViewById(rootView, id);
      if (nowSpeakerText == null) {
        break missingId;
      }

      id = R.id.selectDot;
      View selectDot = ViewBindings.findChildViewById(rootView, id);
      if (selectDot == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.videoOpenStatusTxt;
      TextView videoOpenStatusText = ViewBindings.findChildViewById(rootView, id);
      if (videoOpenStatusText == null) {
        break missingId;
      }

      id = R.id.waveLayout;
      FrameLayout waveLayout = ViewBindings.findChildViewById(rootView, id);
      if (waveLayout == null) {
        break missingId;
      }

      id = R.id.waveTv;
      TextView waveText = ViewBindings.findChildViewById(rootView, id);
      if (waveText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a DriveModeView, even when every
      // child was found.
      return new DriveModeBinding((DriveModeView) rootView, dotLayout, loadingImage, loadingText,
          loadingView, micAnimatorView, micStatusText, normalDot, nowSpeakerText, selectDot,
          statusLayout, videoOpenStatusText, waveLayout, waveText);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if dotLayout
    // and loadingImage were found but driveModeTvLoading was not, id still equals
    // R.id.driveModeTvLoading and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
