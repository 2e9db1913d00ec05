/*
 * Binds the voiceprint recording screen under a VoicePrintRecordView root, where two of the
 * children are wrapped in nested bindings. bind finds four children in order and wraps the finish
 * and recording views in RecordFinishBinding and SettingRecordExampleBinding. It then builds the
 * binding, or throws naming the first missing child's id.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.module.settings.view.VoicePrintRecordView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class VoicePrintRecordBinding implements ViewBinding {
  @NonNull
  private final VoicePrintRecordView rootView;

  /**
   * Nested binding over the view with id finish, not the view itself.
   */
  @NonNull
  public final RecordFinishBinding finishLayout;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView recordBackground;

  @NonNull
  public final SettingRecordExampleBinding recordingLayout;

  private VoicePrintRecordBinding(@NonNull VoicePrintRecordView rootView,
      @NonNull RecordFinishBinding finishLayout, @NonNull HeaderView headerView,
      @NonNull ImageView recordBackground,
      @NonNull SettingRecordExampleBinding recordingLayout) {
    this.rootView = rootView;
    this.finishLayout = finishLayout;
    this.headerView = headerView;
    this.recordBackground = recordBackground;
    this.recordingLayout = recordingLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootRecordView();
  }

  @NonNull
  public VoicePrintRecordView getRootRecordView() {
    return rootView;
  }

  @NonNull
  public static VoicePrintRecordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.finish;
      View finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }
      // Wrapped right after its null check and before the next lookup, so an exception inside
      // RecordFinishBinding.bind surfaces before headerView is even searched for.
      RecordFinishBinding finishLayout = RecordFinishBinding.bind(finish);

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivRecordBg;
      ImageView recordBackground = ViewBindings.findChildViewById(rootView, id);
      if (recordBackground == null) {
        break missingId;
      }

      id = R.id.recording;
      View recording = ViewBindings.findChildViewById(rootView, id);
      if (recording == null) {
        break missingId;
      }
      // Wrapped only after the null check, so SettingRecordExampleBinding.bind never receives null
      // from here.
      SettingRecordExampleBinding recordingLayout = SettingRecordExampleBinding.bind(recording);

      // Reached only after all four lookups and both nested binds; a root that is not a
      // VoicePrintRecordView throws ClassCastException here.
      return new VoicePrintRecordBinding((VoicePrintRecordView) rootView, finishLayout, headerView,
          recordBackground, recordingLayout);
    }
    // id holds the last constant assigned, which is the lookup that returned null; for example, it
    // is R.id.ivRecordBg when finish and headerView were found but ivRecordBg was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
