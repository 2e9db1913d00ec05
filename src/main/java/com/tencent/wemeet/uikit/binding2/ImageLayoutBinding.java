/*
 * Holds public, non-final references to a content LinearLayout, a frame container and an image
 * view, with a private root view that getRoot returns.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageLayoutBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @NonNull
  public LinearLayout contentLayout;

  @NonNull
  public FrameLayout frameContainer;

  @NonNull
  public ImageView imageView;

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
