/*
 * Binds a layout that is inflated straight into a caller-supplied container. It exposes two
 * buttons, three check boxes, three guidelines, an image, a RecyclerView and a title text. Unlike
 * the other bindings here, the root is a plain View: inflate adds the layout's content into parent
 * and then binds parent itself, so getRoot() returns that container rather than a new view. bind
 * checks all eleven children in declaration order and throws on the first absent ID.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class JoinNotificationBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever container inflate or the
   * caller passed. bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnJoinMeeting;

  @NonNull
  public final Button btnNotJoinMeeting;

  @NonNull
  public final CheckBox cbCamera;

  @NonNull
  public final CheckBox cbLoudspeaker;

  @NonNull
  public final CheckBox cbMicrophone;

  @NonNull
  public final Guideline hor12;

  @NonNull
  public final Guideline hor68;

  @NonNull
  public final Guideline hor87;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RecyclerView rvMeetingDate;

  @NonNull
  public final TextView tvTitle;

  private JoinNotificationBinding(@NonNull View rootView, @NonNull Button btnJoinMeeting,
      @NonNull Button btnNotJoinMeeting, @NonNull CheckBox cbCamera,
      @NonNull CheckBox cbLoudspeaker, @NonNull CheckBox cbMicrophone, @NonNull Guideline hor12,
      @NonNull Guideline hor68, @NonNull Guideline hor87, @NonNull ImageView img,
      @NonNull RecyclerView rvMeetingDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnJoinMeeting = btnJoinMeeting;
    this.btnNotJoinMeeting = btnNotJoinMeeting;
    this.cbCamera = cbCamera;
    this.cbLoudspeaker = cbLoudspeaker;
    this.cbMicrophone = cbMicrophone;
    this.hor12 = hor12;
    this.hor68 = hor68;
    this.hor87 = hor87;
    this.img = img;
    this.rvMeetingDate = rvMeetingDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout is inflated into it. A null parent throws
    // NullPointerException with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated content to parent, so
    // bind then searches parent. Calling inflate twice on one parent adds a second copy of the
    // content.
    inflater.inflate(R.layout.wm_join_from_notification_view, parent);
    return bind(parent);
  }

  @NonNull
  public static JoinNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnJoinMeeting;
      Button btnJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinMeeting == null) {
        break missingId;
      }

      id = R.id.btnNotJoinMeeting;
      Button btnNotJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnNotJoinMeeting == null) {
        break missingId;
      }

      id = R.id.cbCamera;
      CheckBox cbCamera = ViewBindings.findChildViewById(rootView, id);
      if (cbCamera == null) {
        break missingId;
      }

      id = R.id.cbLoudspeaker;
      CheckBox cbLoudspeaker = ViewBindings.findChildViewById(rootView, id);
      if (cbLoudspeaker == null) {
        break missingId;
      }

      id = R.id.cbMicrophone;
      CheckBox cbMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (cbMicrophone == null) {
        break missingId;
      }

      // Guidelines are looked up like any other child. A layout missing hor_12, hor_68 or hor_87
      // therefore fails binding even though these are only layout guides.
      id = R.id.hor_12;
      Guideline hor12 = ViewBindings.findChildViewById(rootView, id);
      if (hor12 == null) {
        break missingId;
      }

      id = R.id.hor_68;
      Guideline hor68 = ViewBindings.findChildViewById(rootView, id);
      if (hor68 == null) {
        break missingId;
      }

      id = R.id.hor_87;
      Guideline hor87 = ViewBindings.findChildViewById(rootView, id);
      if (hor87 == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rvMeetingDate;
      RecyclerView rvMeetingDate = ViewBindings.findChildViewById(rootView, id);
      if (rvMeetingDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View that contains all eleven IDs can be bound.
      return new JoinNotificationBinding(rootView, btnJoinMeeting, btnNotJoinMeeting, cbCamera, cbLoudspeaker, cbMicrophone, hor12, hor68, hor87, img, rvMeetingDate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
