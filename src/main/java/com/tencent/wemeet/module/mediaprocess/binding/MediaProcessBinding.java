/*
 * Gives typed access to a screen whose root is an AiSettingsView. It holds a video preview, a
 * header row, an on/off check box with its label, a camera switch icon, several containers and
 * three included sub-layouts. bind casts the root and looks up each child by id in a fixed order.
 * For each included sub-layout, it finds the container view and hands it to that binding's own
 * bind, so the result holds nested bindings alongside plain views. The first child not found ends
 * the lookups with a NullPointerException naming its id.
 */
package com.tencent.wemeet.module.mediaprocess.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.mediaprocess.R;
import com.tencent.wemeet.module.mediaprocess.activity.AiSettingsView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.xcast.GLSingleVideoView;

public final class MediaProcessBinding implements ViewBinding {
  /**
   * rootView and aiSettingsView hold the same object, the view passed to bind.
   */
  @NonNull
  private final AiSettingsView rootView;

  @NonNull
  public final AiSettingsView aiSettingsView;

  @NonNull
  public final CheckBox totalSwitchCheckBox;

  @NonNull
  public final FrameLayout nonImmersiveToolsBox;

  @NonNull
  public final GLSingleVideoView glUserBeautyVideoView;

  @NonNull
  public final HeaderView headerView;

  /**
   * Nested binding for the lite beauty controls; its own root is the view found under
   * inBeautyVersionLiteLayout, not this binding's root.
   */
  @NonNull
  public final BeautyLiteLayoutBinding beautyLiteLayout;

  @NonNull
  public final BeautyPanelBinding beautyWeightLayout;

  @NonNull
  public final BeautyToolBoxBinding immersiveToolsBox;

  @NonNull
  public final ImageView switchCameraIcon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView totalSwitchText;

  @NonNull
  public final LinearLayout faceBeautyControlLayoutShadow;

  @NonNull
  public final RelativeLayout faceBeautyVideoLayout;

  @NonNull
  public final RelativeLayout faceBeautyVideoMainShadow;

  @NonNull
  public final FrameLayout videoLayout;

  private MediaProcessBinding(@NonNull AiSettingsView rootView,
      @NonNull AiSettingsView aiSettingsView, @NonNull CheckBox totalSwitchCheckBox,
      @NonNull FrameLayout nonImmersiveToolsBox,
      @NonNull GLSingleVideoView glUserBeautyVideoView, @NonNull HeaderView headerView,
      @NonNull BeautyLiteLayoutBinding beautyLiteLayout,
      @NonNull BeautyPanelBinding beautyWeightLayout,
      @NonNull BeautyToolBoxBinding immersiveToolsBox, @NonNull ImageView switchCameraIcon,
      @NonNull RelativeLayout headerLayout, @NonNull TextView totalSwitchText,
      @NonNull LinearLayout faceBeautyControlLayoutShadow,
      @NonNull RelativeLayout faceBeautyVideoLayout,
      @NonNull RelativeLayout faceBeautyVideoMainShadow, @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.aiSettingsView = aiSettingsView;
    this.totalSwitchCheckBox = totalSwitchCheckBox;
    this.nonImmersiveToolsBox = nonImmersiveToolsBox;
    this.glUserBeautyVideoView = glUserBeautyVideoView;
    this.headerView = headerView;
    this.beautyLiteLayout = beautyLiteLayout;
    this.beautyWeightLayout = beautyWeightLayout;
    this.immersiveToolsBox = immersiveToolsBox;
    this.switchCameraIcon = switchCameraIcon;
    this.headerLayout = headerLayout;
    this.totalSwitchText = totalSwitchText;
    this.faceBeautyControlLayoutShadow = faceBeautyControlLayoutShadow;
    this.faceBeautyVideoLayout = faceBeautyVideoLayout;
    this.faceBeautyVideoMainShadow = faceBeautyVideoMainShadow;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Typed form of getRoot, so callers get the AiSettingsView without a cast.
   */
  @NonNull
  public AiSettingsView getRootView() {
    return rootView;
  }

  @NonNull
  public static MediaProcessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any missing id can be reported.
      AiSettingsView aiSettingsView = (AiSettingsView) rootView;
      id = R.id.cbTotalSwitch;
      CheckBox totalSwitchCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (totalSwitchCheckBox == null) {
        break missingId;
      }

      id = R.id.flNonImmersiveToolsBox;
      FrameLayout nonImmersiveToolsBox = ViewBindings.findChildViewById(rootView, id);
      if (nonImmersiveToolsBox == null) {
        break missingId;
      }

      id = R.id.glUserBeautyVideoView;
      GLSingleVideoView glUserBeautyVideoView = ViewBindings.findChildViewById(rootView, id);
      if (glUserBeautyVideoView == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.inBeautyVersionLiteLayout;
      // Looked up as a plain View, since it is only handed on to the nested bind.
      View viewInBeautyVersionLiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewInBeautyVersionLiteLayout == null) {
        break missingId;
      }
      // The nested bind checks the inner children itself. If one is absent, it throws its own
      // NullPointerException naming that inner id, and it fails with ClassCastException unless the
      // found view is a RelativeLayout.
      BeautyLiteLayoutBinding beautyLiteLayout = BeautyLiteLayoutBinding.bind(viewInBeautyVersionLiteLayout);

      id = R.id.inBeautyVersionWeightLayout;
      View viewInBeautyVersionWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewInBeautyVersionWeightLayout == null) {
        break missingId;
      }
      // The weight panel follows the same pattern: the found container is handed to
      // BeautyPanelBinding.bind, and any exception it throws passes straight through this method,
      // since nothing here catches it.
      BeautyPanelBinding beautyWeightLayout = BeautyPanelBinding.bind(viewInBeautyVersionWeightLayout);

      id = R.id.inImmersiveToolsBox;
      View viewInImmersiveToolsBox = ViewBindings.findChildViewById(rootView, id);
      if (viewInImmersiveToolsBox == null) {
        break missingId;
      }
      // Third nested binding, for the immersive tool box. Like the other two, it is built before
      // the remaining plain lookups run, so its failure hides any later missing id.
      BeautyToolBoxBinding immersiveToolsBox = BeautyToolBoxBinding.bind(viewInImmersiveToolsBox);

      id = R.id.ivSwitchCamera;
      ImageView switchCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraIcon == null) {
        break missingId;
      }

      id = R.id.lvHeader;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tvTotalSwitch;
      TextView totalSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (totalSwitchText == null) {
        break missingId;
      }

      id = R.id.userFaceBeautyControlLayoutShadow;
      LinearLayout faceBeautyControlLayoutShadow = ViewBindings.findChildViewById(rootView, id);
      if (faceBeautyControlLayoutShadow == null) {
        break missingId;
      }

      id = R.id.userFaceBeautyVideo;
      RelativeLayout faceBeautyVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceBeautyVideoLayout == null) {
        break missingId;
      }

      id = R.id.userFaceBeautyVideoMainShadow;
      RelativeLayout faceBeautyVideoMainShadow = ViewBindings.findChildViewById(rootView, id);
      if (faceBeautyVideoMainShadow == null) {
        break missingId;
      }

      id = R.id.video;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The AiSettingsView is passed twice, once as the private root and once as the public field.
      return new MediaProcessBinding(aiSettingsView, aiSettingsView, totalSwitchCheckBox,
          nonImmersiveToolsBox, glUserBeautyVideoView, headerView, beautyLiteLayout,
          beautyWeightLayout, immersiveToolsBox, switchCameraIcon, headerLayout, totalSwitchText,
          faceBeautyControlLayoutShadow, faceBeautyVideoLayout, faceBeautyVideoMainShadow,
          videoLayout);
    }
    // Resolves only the ids checked in this method; failures inside the nested binds carry their
    // own messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
