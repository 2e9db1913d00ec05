/*
 * Wraps a layout whose root is a MeetingInfoRefactorView, exposing that one view both as the root
 * and as infoView. inflate builds the view without attaching it, adds it to the parent only when
 * asked, and then hands it to bind; inflateNoParent is inflate with no parent and no attaching.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.view.MeetingInfoRefactorView;

public final class MeetingDetailInfoBinding implements ViewBinding {
  @NonNull
  private final MeetingInfoRefactorView rootView;

  @NonNull
  public final MeetingInfoRefactorView infoView;

  private MeetingDetailInfoBinding(@NonNull MeetingInfoRefactorView rootView,
      @NonNull MeetingInfoRefactorView infoView) {
    this.rootView = rootView;
    this.infoView = infoView;
  }

  @Override
  @NonNull
  public MeetingInfoRefactorView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wm_activity_meeting_detail_info, parent, false);
    // Attaching happens here rather than in the inflater, so a true attachToParent needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingDetailInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast, not looked up, so a root of any other type fails here with
    // ClassCastException, and both fields end up holding the same object.
    MeetingInfoRefactorView infoView = (MeetingInfoRefactorView) rootView;

    return new MeetingDetailInfoBinding((MeetingInfoRefactorView) rootView, infoView);
  }

  @NonNull
  public static MeetingDetailInfoBinding inflateNoParent(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
