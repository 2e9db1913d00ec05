/*
 * Binds the in-meeting settings screen, whose root is a LinearLayout holding a header and an
 * AllSettingRecyclerView. inflate builds the tree from its layout and passes it to bind. bind
 * casts the root, finds the two children by id, and throws naming the first one that is missing.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.module.settings.view.AllSettingRecyclerView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class SettingInMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AllSettingRecyclerView allSetting;

  @NonNull
  public final HeaderView headerView;

  /**
   * rootLayout and container receive the same cast root from bind.
   */
  private SettingInMeetingBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container,
      @NonNull AllSettingRecyclerView allSetting, @NonNull HeaderView headerView) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.allSetting = allSetting;
    this.headerView = headerView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static SettingInMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingInMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only for layout params. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wm_settings_activity_setting_in_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingInMeetingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before either lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.allSetting;
      AllSettingRecyclerView allSetting = ViewBindings.findChildViewById(rootView, id);
      if (allSetting == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      return new SettingInMeetingBinding((LinearLayout) rootView, container, allSetting,
          headerView);
    }
    // If allSetting is missing, id still names it; if only headerView is missing, id has already
    // moved on to R.id.headerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }
}
