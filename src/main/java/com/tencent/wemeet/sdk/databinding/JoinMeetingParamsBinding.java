/*
 * Binds a join-meeting form whose root is a ConstraintLayout: two text inputs, three WmSwitchView
 * toggles, positive and negative buttons, titles, and the groups that hold them. bind looks up
 * every child by id. Thirteen views are required and make bind throw when absent. Three
 * (btnClearPassword, btnShowPassword, tvJoinMeetingParamsTitle) are optional and may be stored as
 * null. Callers must null-check those three fields before use, since bind accepts a root that
 * lacks them.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.uikit.wmswitch.WmSwitchView;

/**
 * 加入会议参数视图绑定
 */
public final class JoinMeetingParamsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so any other root type fails
   * at that cast.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout bottomGroup;

  /**
   * Null when the bound view has no btnClearPassword, because bind skips the null check for this
   * view.
   */
  @Nullable
  public final ImageView clearPasswordButton;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  /**
   * Can be null, like clearPasswordButton, so check it before attaching listeners.
   */
  @Nullable
  public final ImageView showPasswordButton;

  @NonNull
  public final ConstraintLayout checkboxGroup;

  @NonNull
  public final LinearLayout inputGroup;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final WmSwitchView cameraSwitch;

  @NonNull
  public final WmSwitchView micSwitch;

  @NonNull
  public final WmSwitchView speakerSwitch;

  @NonNull
  public final LinearLayout secondaryLayout;

  /**
   * Optional like the two button fields: null when tvJoinMeetingParamsTitle is not under the bound
   * root.
   */
  @Nullable
  public final TextView joinParamsTitle;

  @NonNull
  public final TextView loginToJoinText;

  @NonNull
  public final TextView titleText;

  /**
   * Accepts the three optional views as possibly null; every other argument has already been
   * checked by bind.
   */
  private JoinMeetingParamsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout bottomGroup, @Nullable ImageView clearPasswordButton,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @Nullable ImageView showPasswordButton, @NonNull ConstraintLayout checkboxGroup,
      @NonNull LinearLayout inputGroup, @NonNull EditText nicknameInput,
      @NonNull EditText passwordInput, @NonNull WmSwitchView cameraSwitch,
      @NonNull WmSwitchView micSwitch, @NonNull WmSwitchView speakerSwitch,
      @NonNull LinearLayout secondaryLayout, @Nullable TextView joinParamsTitle,
      @NonNull TextView loginToJoinText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.bottomGroup = bottomGroup;
    this.clearPasswordButton = clearPasswordButton;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.showPasswordButton = showPasswordButton;
    this.checkboxGroup = checkboxGroup;
    this.inputGroup = inputGroup;
    this.nicknameInput = nicknameInput;
    this.passwordInput = passwordInput;
    this.cameraSwitch = cameraSwitch;
    this.micSwitch = micSwitch;
    this.speakerSwitch = speakerSwitch;
    this.secondaryLayout = secondaryLayout;
    this.joinParamsTitle = joinParamsTitle;
    this.loginToJoinText = loginToJoinText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static JoinMeetingParamsBinding bind(@NonNull View rootView) {
    // Only the required lookups assign id. The optional ones pass their id straight in, so id
    // keeps naming the last required view tried and the error message can never name an optional
    // view.
    int id;
    missingId: {
      id = R.id.bottomGroup;
      LinearLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      // No null check here: a missing clear-password button leaves the field null instead of
      // failing the bind.
      ImageView clearPasswordButton = ViewBindings.findChildViewById(rootView, R.id.btnClearPassword);

      id = R.id.btnNegative;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Optional as well and stored as found, null or not.
      ImageView showPasswordButton = ViewBindings.findChildViewById(rootView, R.id.btnShowPassword);

      id = R.id.cbGroup;
      ConstraintLayout checkboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGroup == null) {
        break missingId;
      }

      id = R.id.etGroup;
      LinearLayout inputGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputGroup == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.meetingCamera;
      WmSwitchView cameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }

      id = R.id.meetingMic;
      WmSwitchView micSwitch = ViewBindings.findChildViewById(rootView, id);
      if (micSwitch == null) {
        break missingId;
      }

      id = R.id.meetingSpeaker;
      WmSwitchView speakerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (speakerSwitch == null) {
        break missingId;
      }

      id = R.id.secondaryLayout;
      LinearLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      // Optional title, stored whether or not it was found.
      TextView joinParamsTitle = ViewBindings.findChildViewById(rootView, R.id.tvJoinMeetingParamsTitle);

      id = R.id.tvLoginToJoinMeeting;
      TextView loginToJoinText = ViewBindings.findChildViewById(rootView, id);
      if (loginToJoinText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all thirteen required lookups succeeded; the cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new JoinMeetingParamsBinding((ConstraintLayout) rootView, bottomGroup,
          clearPasswordButton, negativeButton, positiveButton, showPasswordButton, checkboxGroup,
          inputGroup, nicknameInput, passwordInput, cameraSwitch, micSwitch, speakerSwitch,
          secondaryLayout, joinParamsTitle, loginToJoinText, titleText);
    }
    // For example, if etNickname is absent, id equals R.id.etNickname when the break fires, and
    // getResourceName turns that number into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
