/*
 * Inflates the record status bar layout directly into a caller-given parent and binds the two
 * in-meeting record views found beneath it. The binding's root is the parent itself, not a view
 * created by inflation, so bind is handed parent and searches its children.
 */
package com.tencent.wemeet.module.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.record.R;
import com.tencent.wemeet.module.record.view.InMeetingCloudRecordView;
import com.tencent.wemeet.module.record.view.InMeetingRecordTipsView;

public final class RecordStatusBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final InMeetingCloudRecordView inMeetingCloudRecordView;

  @NonNull
  public final InMeetingRecordTipsView inMeetingLocalRecordTipsView;

  private RecordStatusBarBinding(@NonNull View rootView,
      @NonNull InMeetingCloudRecordView inMeetingCloudRecordView,
      @NonNull InMeetingRecordTipsView inMeetingLocalRecordTipsView) {
    this.rootView = rootView;
    this.inMeetingCloudRecordView = inMeetingCloudRecordView;
    this.inMeetingLocalRecordTipsView = inMeetingLocalRecordTipsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation with a NullPointerException whose message is
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is not
    // needed because bind looks the views up from parent.
    inflater.inflate(R.layout.wm_layout_record_status_bar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RecordStatusBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.inMeetingCloudRecordView;
      InMeetingCloudRecordView inMeetingCloudRecordView = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingCloudRecordView == null) {
        break missingId;
      }

      id = R.id.inMeetingLocalRecordTipsView;
      InMeetingRecordTipsView inMeetingLocalRecordTipsView = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingLocalRecordTipsView == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any ViewGroup containing both ids can be
      // bound.
      return new RecordStatusBarBinding(rootView, inMeetingCloudRecordView,
          inMeetingLocalRecordTipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
