/*
 * Binds the in-meeting microphone toolbar section, exposing the mic button, a device-select
 * button, two LinearLayouts for the normal and select-device mic states, and their texts. inflate
 * attaches the layout's views to the given parent and then binds that parent as the root. bind
 * finds all six children in a fixed order under any root. It then either returns a binding of
 * final references or throws naming the first id it could not find.
 */
package com.tencent.wemeet.module.audio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.audio.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.AudioToolbarMicView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.ToolbarMicTextView;

public final class AudioToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AudioToolbarMicView btnMic;

  @NonNull
  public final ImageView btnMicSelectDevice;

  /**
   * micNormalLayout and micSelectDeviceLayout are separate required views; bind fails if either is
   * absent, even though a caller may show only one at a time.
   */
  @NonNull
  public final LinearLayout micNormalLayout;

  @NonNull
  public final LinearLayout micSelectDeviceLayout;

  @NonNull
  public final ToolbarMicTextView audioText;

  @NonNull
  public final TextView micSelectDeviceText;

  private AudioToolbarBinding(@NonNull View rootView, @NonNull AudioToolbarMicView btnMic,
      @NonNull ImageView btnMicSelectDevice, @NonNull LinearLayout micNormalLayout,
      @NonNull LinearLayout micSelectDeviceLayout, @NonNull ToolbarMicTextView audioText,
      @NonNull TextView micSelectDeviceText) {
    this.rootView = rootView;
    this.btnMic = btnMic;
    this.btnMicSelectDevice = btnMicSelectDevice;
    this.micNormalLayout = micNormalLayout;
    this.micSelectDeviceLayout = micSelectDeviceLayout;
    this.audioText = audioText;
    this.micSelectDeviceText = micSelectDeviceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime, so this check throws
    // NullPointerException("parent") before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views go into parent because the two-argument inflate attaches to a non-null
    // root, and the view it returns is discarded.
    inflater.inflate(R.layout.wm_audio_view, parent);
    // The binding's root is parent itself, so getRoot returns the container the caller passed in,
    // not a freshly created view.
    return bind(parent);
  }

  @NonNull
  public static AudioToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btnInMeetingMic through tvInMeetingMicSelectDevice. The first null breaks
    // out with id left at that lookup, so a missing llInMeetingBottomMicNormal stops the search
    // after two found views and is the one reported.
    missingId: {
      id = R.id.btnInMeetingMic;
      AudioToolbarMicView btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btnInMeetingMicSelectDevice;
      ImageView btnMicSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnMicSelectDevice == null) {
        break missingId;
      }

      id = R.id.llInMeetingBottomMicNormal;
      LinearLayout micNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (micNormalLayout == null) {
        break missingId;
      }

      id = R.id.llInMeetingBottomMicSelectDevice;
      LinearLayout micSelectDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (micSelectDeviceLayout == null) {
        break missingId;
      }

      id = R.id.textInMeetingAudio;
      ToolbarMicTextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.tvInMeetingMicSelectDevice;
      TextView micSelectDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (micSelectDeviceText == null) {
        break missingId;
      }

      return new AudioToolbarBinding(rootView, btnMic, btnMicSelectDevice, micNormalLayout,
          micSelectDeviceLayout, audioText, micSelectDeviceText);
    }
    // Only a break reaches this line, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
