/*
 * Binds the settings navigation layout to typed view references. Each inflate overload builds the
 * layout, adds it to a parent only when asked, and hands the new root to bind. bind looks up six
 * TextViews by resource id in a fixed order and stops at the first one it cannot find, throwing
 * with that id's resource name. A binding that is returned therefore has every field set. Callers
 * reach the six items through the public final fields and the root LinearLayout through getRoot.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class FragmentSettingNavigationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bjyBaseSettingTypeBeauty;

  @NonNull
  public final TextView bjyBaseSettingTypeCamera;

  @NonNull
  public final TextView bjyBaseSettingTypeMic;

  @NonNull
  public final TextView bjyBaseSettingTypeOther;

  @NonNull
  public final TextView bjyBaseSettingTypePpt;

  @NonNull
  public final TextView bjyBaseSettingTypeRoomControl;

  public FragmentSettingNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bjyBaseSettingTypeBeauty, @NonNull TextView bjyBaseSettingTypeCamera,
      @NonNull TextView bjyBaseSettingTypeMic, @NonNull TextView bjyBaseSettingTypeOther,
      @NonNull TextView bjyBaseSettingTypePpt, @NonNull TextView bjyBaseSettingTypeRoomControl) {
    this.rootView = rootView;
    this.bjyBaseSettingTypeBeauty = bjyBaseSettingTypeBeauty;
    this.bjyBaseSettingTypeCamera = bjyBaseSettingTypeCamera;
    this.bjyBaseSettingTypeMic = bjyBaseSettingTypeMic;
    this.bjyBaseSettingTypeOther = bjyBaseSettingTypeOther;
    this.bjyBaseSettingTypePpt = bjyBaseSettingTypePpt;
    this.bjyBaseSettingTypeRoomControl = bjyBaseSettingTypeRoomControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind obtained by casting the view it was given, so no
    // lookup happens here.
    return rootView;
  }

  @NonNull
  public static FragmentSettingNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with no parent the root gets no parent layout params, and
    // the caller must add the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent here only supplies layout params;
    // attaching is done by hand below, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingNavigationBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id that was not
    // found and the code after the block can name it.
    int id;
    // Each null lookup breaks out of this labeled block and skips the constructor; the block is
    // only left normally through its return statement.
    missingId: {
      id = R.id.bjy_base_setting_type_beauty;
      TextView bjyBaseSettingTypeBeauty = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSettingTypeBeauty == null) {
        break missingId;
      }

      id = R.id.bjy_base_setting_type_camera;
      TextView bjyBaseSettingTypeCamera = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSettingTypeCamera == null) {
        break missingId;
      }

      id = R.id.bjy_base_setting_type_mic;
      TextView bjyBaseSettingTypeMic = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSettingTypeMic == null) {
        break missingId;
      }

      id = R.id.bjy_base_setting_type_other;
      TextView bjyBaseSettingTypeOther = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSettingTypeOther == null) {
        break missingId;
      }

      id = R.id.bjy_base_setting_type_ppt;
      TextView bjyBaseSettingTypePpt = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSettingTypePpt == null) {
        break missingId;
      }

      id = R.id.bjy_base_setting_type_room_control;
      TextView bjyBaseSettingTypeRoomControl = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSettingTypeRoomControl == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentSettingNavigationBinding((LinearLayout) rootView,
          bjyBaseSettingTypeBeauty, bjyBaseSettingTypeCamera, bjyBaseSettingTypeMic,
          bjyBaseSettingTypeOther, bjyBaseSettingTypePpt, bjyBaseSettingTypeRoomControl);
    }
    // For example, if the camera item is absent, the beauty check passes, id is left at
    // R.id.bjy_base_setting_type_camera, and the message ends with that id's full resource name;
    // the mic, other, ppt and room control items are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
