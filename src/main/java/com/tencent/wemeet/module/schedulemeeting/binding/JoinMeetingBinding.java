/*
 * Binds a LinearLayoutCompat whose children include a LayoutTemplateStub, a join row and its text.
 * bind looks up the stub, then the row, then the text, and returns a binding only if all three are
 * found. container is not looked up; it is the root itself, so container and getRoot refer to the
 * same object.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutTemplateStub;

@SuppressWarnings("ALL")
public final class JoinMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutTemplateStub enrollStub;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final LinearLayoutCompat joinMeetingLayout;

  @NonNull
  public final TextView joinText;

  private JoinMeetingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutTemplateStub enrollStub, @NonNull LinearLayoutCompat container,
      @NonNull LinearLayoutCompat joinMeetingLayout, @NonNull TextView joinText) {
    this.rootView = rootView;
    this.enrollStub = enrollStub;
    this.container = container;
    this.joinMeetingLayout = joinMeetingLayout;
    this.joinText = joinText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinMeetingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.enrollStub;
      LayoutTemplateStub enrollStub = ViewBindings.findChildViewById(rootView, id);
      if (enrollStub == null) {
        break missingId;
      }

      // The root is reused as container rather than searched for, because findChildViewById only
      // searches beneath the root's children and would never return the root. This cast, and the
      // one at construction, throw ClassCastException if rootView is not a LinearLayoutCompat.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.llJoinMeeting;
      LinearLayoutCompat joinMeetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinMeetingLayout == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      return new JoinMeetingBinding((LinearLayoutCompat) rootView, enrollStub, container,
          joinMeetingLayout, joinText);
    }
    // id here is enrollStub, llJoinMeeting or tvJoin, whichever lookup failed first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
