/*
 * Binds the eleven views of a history card: eight TextViews (number, owner, time, title,
 * tvMeetingType, tvPayMeeting, tvSelect, tvTypeFlags) and three plain Views (dividerLine,
 * meetingInfoView, nonEditModeView). create inflates the layout into a parent and then binds from
 * that parent. bind finds each view by id in a fixed order and builds the binding only when all
 * eleven are present. On the first absent view, bind throws a NullPointerException that carries
 * that view's resource name.
 */
package com.tencent.wemeet.sdk.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.util.R;

/**
 * Binding for wm_uikit_history_card, the content of WmHistoryCardView.
 */
public final class CommunicateCtrlHelper implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView owner;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * dividerLine, meetingInfoView and nonEditModeView are held as plain View, so without a cast
   * only View-level calls such as visibility or click listeners work on them.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View meetingInfoView;

  @NonNull
  public final View nonEditModeView;

  @NonNull
  public final TextView tvMeetingType;

  @NonNull
  public final TextView tvPayMeeting;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTypeFlags;

  /**
   * The constructor is private, and every field is final and set once here, so a binding always
   * holds all eleven views.
   */
  private CommunicateCtrlHelper(@NonNull View rootView, @NonNull TextView number, @NonNull TextView owner, @NonNull TextView time, @NonNull TextView title,
      @NonNull View dividerLine, @NonNull View meetingInfoView, @NonNull View nonEditModeView,
      @NonNull TextView tvMeetingType, @NonNull TextView tvPayMeeting, @NonNull TextView tvSelect,
      @NonNull TextView tvTypeFlags) {
    this.rootView = rootView;
    this.number = number;
    this.owner = owner;
    this.time = time;
    this.title = title;
    this.dividerLine = dividerLine;
    this.meetingInfoView = meetingInfoView;
    this.nonEditModeView = nonEditModeView;
    this.tvMeetingType = tvMeetingType;
    this.tvPayMeeting = tvPayMeeting;
    this.tvSelect = tvSelect;
    this.tvTypeFlags = tvTypeFlags;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This factory is named create rather than inflate, but it works the same way as the inflate
   * methods of the other bindings here.
   */
  @NonNull
  public static CommunicateCtrlHelper create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views go straight into parent, and bind searches from parent.
    inflater.inflate(R.layout.wm_uikit_history_card, parent);
    return bind(parent);
  }

  @NonNull
  public static CommunicateCtrlHelper bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first one that returns null breaks out of the block. If
    // tvSelect is absent, for example, id is R.id.tvSelect when the break runs, tvTypeFlags is
    // never looked up, and the views already found are dropped.
    missingId: {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.owner;
      TextView owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.meetingInfoView;
      View meetingInfoView = ViewBindings.findChildViewById(rootView, id);
      if (meetingInfoView == null) {
        break missingId;
      }

      id = R.id.nonEditModeView;
      View nonEditModeView = ViewBindings.findChildViewById(rootView, id);
      if (nonEditModeView == null) {
        break missingId;
      }

      id = R.id.tvMeetingType;
      TextView tvMeetingType = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingType == null) {
        break missingId;
      }

      id = R.id.tvPayMeeting;
      TextView tvPayMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMeeting == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvTypeFlags;
      TextView tvTypeFlags = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeFlags == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order
      // above; swapping two TextViews here would compile but bind the wrong views.
      return new CommunicateCtrlHelper(rootView, number, owner, time, title, dividerLine,
          meetingInfoView, nonEditModeView, tvMeetingType, tvPayMeeting, tvSelect, tvTypeFlags);
    }
    // id is the one that failed, and getResourceName gives its readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
