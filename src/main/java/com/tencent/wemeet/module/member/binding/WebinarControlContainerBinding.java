/*
 * Wraps a container that holds a host control view and a member control view, binding both by id.
 * inflate adds wm_webinar_control_container to the given parent and binds that parent. bind checks
 * the host view first and the member view second, throwing with the resource name of whichever is
 * missing first.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.module.member.view.MeetingHostControlView;
import com.tencent.wemeet.module.member.view.MeetingMemberControlView;

/**
 * View Binding实现类
 */
public final class WebinarControlContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MeetingHostControlView hostControlContainer;

  @NonNull
  public final MeetingMemberControlView memberControlContainer;

  /**
   * Called only by bind once both controls have been found, so neither field is ever null.
   */
  private WebinarControlContainerBinding(@NonNull View rootView,
      @NonNull MeetingHostControlView hostControlContainer,
      @NonNull MeetingMemberControlView memberControlContainer) {
    this.rootView = rootView;
    this.hostControlContainer = hostControlContainer;
    this.memberControlContainer = memberControlContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebinarControlContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent, so parent becomes the root that getRoot returns.
    inflater.inflate(R.layout.wm_webinar_control_container, parent);
    return bind(parent);
  }

  @NonNull
  public static WebinarControlContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out leaves id set to the lookup that failed; if hostControlBtnContainer is absent,
    // memberControlBtnContainer is never looked up.
    missingId: {
      id = R.id.hostControlBtnContainer;
      MeetingHostControlView hostControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (hostControlContainer == null) {
        break missingId;
      }

      id = R.id.memberControlBtnContainer;
      MeetingMemberControlView memberControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberControlContainer == null) {
        break missingId;
      }

      return new WebinarControlContainerBinding(rootView, hostControlContainer,
          memberControlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
