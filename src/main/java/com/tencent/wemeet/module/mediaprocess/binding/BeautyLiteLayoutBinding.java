/*
 * Binds a layout whose root is a RelativeLayout holding a reset button and a seek bar row with its
 * text. Only bind is offered, so the views must already be inflated. MediaProcessBinding uses it
 * on a container view it finds inside its own layout.
 */
package com.tencent.wemeet.module.mediaprocess.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.mediaprocess.R;

public final class BeautyLiteLayoutBinding implements ViewBinding {
  /**
   * rootLayout and the public rootView hold the same RelativeLayout, because bind passes one
   * object for both.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final LinearLayout seekbarLayout;

  @NonNull
  public final SeekBar beautyLevelSeekBar;

  @NonNull
  public final TextView seekTextView;

  @NonNull
  public final RelativeLayout rootView;

  private BeautyLiteLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull Button resetButton, @NonNull LinearLayout seekbarLayout,
      @NonNull SeekBar beautyLevelSeekBar, @NonNull TextView seekTextView,
      @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.resetButton = resetButton;
    this.seekbarLayout = seekbarLayout;
    this.beautyLevelSeekBar = beautyLevelSeekBar;
    this.seekTextView = seekTextView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Looks up four children in order; the first one not found is named in the NullPointerException.
   */
  @NonNull
  public static BeautyLiteLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beautyLiteReset;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.llSeekbarSimple;
      LinearLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = R.id.seekBeautyLevelSimple;
      SeekBar beautyLevelSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (beautyLevelSeekBar == null) {
        break missingId;
      }

      id = R.id.seekTextSimple;
      TextView seekTextView = ViewBindings.findChildViewById(rootView, id);
      if (seekTextView == null) {
        break missingId;
      }

      // The root is cast only after all four children were found, so a missing child is reported
      // before a root of the wrong type can cause a ClassCastException.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new BeautyLiteLayoutBinding(rootView_, resetButton, seekbarLayout,
          beautyLevelSeekBar, seekTextView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
