/*
 * Connects an already inflated guide screen, whose root must be a GuideModelView, to typed
 * references for its settings button, logo, protocol checkbox, text and layout, login guide view,
 * two ViewStubs and a guideline. The only way to build it is bind, which looks up each child by
 * resource id in a fixed order. It stops at the first id that is not found and throws, naming that
 * id. The root is stored twice, as rootView and as guideModelView, so both fields refer to the
 * same object.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.meeting.premeeting.home.GuideModelView;
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.GuideLoginView;

public final class HomeGuideBinding implements ViewBinding {
  @NonNull
  private final GuideModelView rootView;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final AppCompatCheckBox softwareProtocolCheckBox;

  /**
   * A ViewStub replaces itself in the hierarchy when inflated, so after that this reference points
   * to a detached stub rather than the inflated content.
   */
  @NonNull
  public final ViewStub envStateStub;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final GuideModelView guideModelView;

  @NonNull
  public final Guideline guidelineHor27;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout softwareProtocolLayout;

  @NonNull
  public final GuideLoginView loginGuideView;

  @NonNull
  public final ViewStub qrcodeStub;

  @NonNull
  public final TextView softwareProtocolText;

  private HomeGuideBinding(@NonNull GuideModelView rootView, @NonNull ImageView settingButton,
      @NonNull AppCompatCheckBox softwareProtocolCheckBox, @NonNull ViewStub envStateStub,
      @NonNull GuideModelView guideModelView, @NonNull Guideline guidelineHor27, @NonNull ImageView logoImage,
      @NonNull RelativeLayout softwareProtocolLayout, @NonNull GuideLoginView loginGuideView,
      @NonNull ViewStub qrcodeStub, @NonNull TextView softwareProtocolText) {
    this.rootView = rootView;
    this.settingButton = settingButton;
    this.softwareProtocolCheckBox = softwareProtocolCheckBox;
    this.envStateStub = envStateStub;
    this.guideModelView = guideModelView;
    this.guidelineHor27 = guidelineHor27;
    this.logoImage = logoImage;
    this.softwareProtocolLayout = softwareProtocolLayout;
    this.loginGuideView = loginGuideView;
    this.qrcodeStub = qrcodeStub;
    this.softwareProtocolText = softwareProtocolText;
  }

  @NonNull
  public GuideModelView getRootView() {
    return rootView;
  }

  /**
   * Returns the same root as getRootView, widened to View as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static HomeGuideBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it still holds the id of the view that was
    // not found, which the error path reports.
    int id;
    // Labeled block: any break skips the return and lands on the throw after the block, so the
    // error code runs only when a lookup failed.
    missingId: {
      id = R.id.btnSetting;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.checkboxSoftwareProtocol;
      AppCompatCheckBox softwareProtocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (softwareProtocolCheckBox == null) {
        break missingId;
      }

      id = R.id.envStateStub;
      ViewStub envStateStub = ViewBindings.findChildViewById(rootView, id);
      if (envStateStub == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for. A root of another type throws
      // ClassCastException here, but only after the first three lookups succeed, so a missing
      // settings button is reported ahead of a wrong root type.
      GuideModelView guideModelView = (GuideModelView) rootView;

      id = R.id.guideline_hor_27;
      Guideline guidelineHor27 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHor27 == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.layoutSoftwareProtocolInGuestView;
      RelativeLayout softwareProtocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (softwareProtocolLayout == null) {
        break missingId;
      }

      id = R.id.loginGuideLayout;
      GuideLoginView loginGuideView = ViewBindings.findChildViewById(rootView, id);
      if (loginGuideView == null) {
        break missingId;
      }

      id = R.id.qrcodeStub;
      ViewStub qrcodeStub = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeStub == null) {
        break missingId;
      }

      id = R.id.tvSoftwareProtocol;
      TextView softwareProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (softwareProtocolText == null) {
        break missingId;
      }

      return new HomeGuideBinding(guideModelView, settingButton, softwareProtocolCheckBox, envStateStub, guideModelView,
          guidelineHor27, logoImage, softwareProtocolLayout, loginGuideView, qrcodeStub, softwareProtocolText);
    }
    // Example: if btnSetting and checkboxSoftwareProtocol are found but envStateStub is not, id
    // still equals R.id.envStateStub, and getResourceName turns it into the full
    // package:id/envStateStub style name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
