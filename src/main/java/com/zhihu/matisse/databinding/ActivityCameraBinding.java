/*
 * Declares the data-binding type for the activity_camera layout and exposes its eight views as
 * final fields, which a concrete subclass supplies through the constructor. All the static inflate
 * and bind factories route to ViewDataBinding, either with an explicit binding component or with
 * DataBindingUtil's default one, and cast the result to this type.
 */
package com.zhihu.matisse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zhihu.matisse.R;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final FocusView focusView;

  @NonNull
  public final TextView noPermission;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCompat torchSwitch;

  @NonNull
  public final TextView zoomLevel;

  /**
   * Only stores the views it is given; the subclass decides which found view goes into which
   * parameter, and _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView cameraView, ImageView captureButton, FocusView focusView, TextView noPermission,
      ImageView switchCamera, Toolbar toolbar, SwitchCompat torchSwitch, TextView zoomLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.captureButton = captureButton;
    this.focusView = focusView;
    this.noPermission = noPermission;
    this.switchCamera = switchCamera;
    this.toolbar = toolbar;
    this.torchSwitch = torchSwitch;
    this.zoomLevel = zoomLevel;
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the view comes back detached.
    return (ActivityCameraBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_camera, null, false,
        component);
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCameraBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_camera, root,
        attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Both non-deprecated overloads forward to a deprecated one, passing
    // DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given the activity_camera layout id so that it binds the view as
    // that layout; its result is cast to this type.
    return (ActivityCameraBinding) ViewDataBinding.bind(component, view, R.layout.activity_camera);
  }
}
