/*
 * Holds typed references to the views of a ConstraintLayout-rooted layout, including an
 * LPCameraView, a nested ConstraintLayout with its own image and text, two further text views and
 * a button. inflate builds the tree from the layout resource and hands the root to bind. bind
 * resolves all seven children by id in a fixed order. A binding object is created only after every
 * lookup has succeeded, so callers can use its fields without null checks.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;
import com.baijiayun.livecore.wrapper.impl.LPCameraView;

public final class BjyFragmentVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView beautyTv;

  @NonNull
  public final TextView cameraSettingTv;

  @NonNull
  public final LPCameraView cameraView;

  @NonNull
  public final ConstraintLayout itemStatusPlaceholderContainer;

  @NonNull
  public final ImageView itemStatusPlaceholderIv;

  @NonNull
  public final TextView itemStatusPlaceholderTv;

  @NonNull
  public final Button startClassBtn;

  /**
   * Stores the references exactly as passed. Only bind verifies that each view exists before
   * calling this.
   */
  public BjyFragmentVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beautyTv, @NonNull TextView cameraSettingTv,
      @NonNull LPCameraView cameraView, @NonNull ConstraintLayout itemStatusPlaceholderContainer,
      @NonNull ImageView itemStatusPlaceholderIv, @NonNull TextView itemStatusPlaceholderTv,
      @NonNull Button startClassBtn) {
    this.rootView = rootView;
    this.beautyTv = beautyTv;
    this.cameraSettingTv = cameraSettingTv;
    this.cameraView = cameraView;
    this.itemStatusPlaceholderContainer = itemStatusPlaceholderContainer;
    this.itemStatusPlaceholderIv = itemStatusPlaceholderIv;
    this.itemStatusPlaceholderTv = itemStatusPlaceholderTv;
    this.startClassBtn = startClassBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it separately when
    // attachToParent is true, and in that case a null parent would fail at addView.
    View root = inflater.inflate(R.layout.bjy_fragment_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyFragmentVideoPreviewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that after a break it names the view that failed. For
    // example, if beauty_tv and camera_setting_tv resolve but camera_view does not, the message is
    // built from R.id.camera_view and the last four ids are never searched.
    int id;
    missingId: {
      id = R.id.beauty_tv;
      TextView beautyTv = ViewBindings.findChildViewById(rootView, id);
      if (beautyTv == null) {
        break missingId;
      }

      id = R.id.camera_setting_tv;
      TextView cameraSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingTv == null) {
        break missingId;
      }

      id = R.id.camera_view;
      LPCameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.item_status_placeholder_container;
      ConstraintLayout itemStatusPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusPlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.item_status_placeholder_iv;
      ImageView itemStatusPlaceholderIv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusPlaceholderIv == null) {
        break missingId;
      }

      id = R.id.item_status_placeholder_tv;
      TextView itemStatusPlaceholderTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusPlaceholderTv == null) {
        break missingId;
      }

      id = R.id.start_class_btn;
      Button startClassBtn = ViewBindings.findChildViewById(rootView, id);
      if (startClassBtn == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BjyFragmentVideoPreviewBinding((ConstraintLayout) rootView, beautyTv,
          cameraSettingTv, cameraView, itemStatusPlaceholderContainer, itemStatusPlaceholderIv,
          itemStatusPlaceholderTv, startClassBtn);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
