/*
 * Holds references to the fifteen child views of the wm_invite_mra_info_view layout. These are a
 * title bar with close icon and title text, an input container with its edit text, cluster and
 * protocol containers with their label and select texts, advance settings, calling status and
 * invite tips texts, and an invite progress button. inflate adds the layout's views into a
 * caller-supplied parent and passes that parent to bind. bind resolves every child by ID in a
 * fixed order and builds the holder only when all fifteen are present; otherwise it throws for the
 * first one missing.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;

public final class MraInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView advanceSettingsText;

  @NonNull
  public final TextView callingStatusText;

  /**
   * Bound from clClusterContainer. clusterText and clusterSelectText are separate fields found by
   * their own IDs, and bind does not check that they sit inside this container.
   */
  @NonNull
  public final ConstraintLayout clusterContainer;

  @NonNull
  public final TextView clusterSelectText;

  @NonNull
  public final TextView clusterText;

  @NonNull
  public final CommonProgressButton inviteButton;

  @NonNull
  public final TextView inviteTipsText;

  @NonNull
  public final AppCompatEditText inputEditText;

  /**
   * Found independently of inputEditText; bind does not check that the edit text is a child of
   * this container.
   */
  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final ConstraintLayout protocolContainer;

  @NonNull
  public final TextView protocolSelectText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order groups views by type (button, containers, edit text, image, title bar, then
   * texts) and differs from the field declaration order. Because eight TextView parameters sit
   * next to each other, swapping two of them would still compile, so the call in bind must keep
   * matching this order.
   */
  private MraInfoBinding(@NonNull View rootView, @NonNull CommonProgressButton inviteButton,
      @NonNull ConstraintLayout clusterContainer, @NonNull ConstraintLayout inputContainer,
      @NonNull ConstraintLayout protocolContainer, @NonNull AppCompatEditText inputEditText,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout titleBar,
      @NonNull TextView advanceSettingsText, @NonNull TextView callingStatusText,
      @NonNull TextView clusterText, @NonNull TextView clusterSelectText,
      @NonNull TextView inviteTipsText, @NonNull TextView protocolText,
      @NonNull TextView protocolSelectText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.clusterContainer = clusterContainer;
    this.inputContainer = inputContainer;
    this.protocolContainer = protocolContainer;
    this.inputEditText = inputEditText;
    this.closeIcon = closeIcon;
    this.titleBar = titleBar;
    this.advanceSettingsText = advanceSettingsText;
    this.callingStatusText = callingStatusText;
    this.clusterText = clusterText;
    this.clusterSelectText = clusterSelectText;
    this.inviteTipsText = inviteTipsText;
    this.protocolText = protocolText;
    this.protocolSelectText = protocolSelectText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MraInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The null check runs before inflation, so a null parent is reported by name rather than
    // reaching the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent attaches the inflated views to it, so bind searches the parent for
    // every child below.
    inflater.inflate(R.layout.wm_invite_mra_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MraInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the first view in this order
    // that returned null.
    missingId: {
      id = R.id.btnInvite;
      CommonProgressButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.clClusterContainer;
      ConstraintLayout clusterContainer = ViewBindings.findChildViewById(rootView, id);
      if (clusterContainer == null) {
        break missingId;
      }

      id = R.id.clInputContainer;
      ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.clProtocolContainer;
      ConstraintLayout protocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (protocolContainer == null) {
        break missingId;
      }

      id = R.id.evInput;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAdvanceSettings;
      TextView advanceSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (advanceSettingsText == null) {
        break missingId;
      }

      id = R.id.tvCallingStatus;
      TextView callingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (callingStatusText == null) {
        break missingId;
      }

      id = R.id.tvCluster;
      TextView clusterText = ViewBindings.findChildViewById(rootView, id);
      if (clusterText == null) {
        break missingId;
      }

      // clusterSelectText is bound from the tvClusterlSelect ID; renaming that ID in the layout
      // requires changing this line too.
      id = R.id.tvClusterlSelect;
      TextView clusterSelectText = ViewBindings.findChildViewById(rootView, id);
      if (clusterSelectText == null) {
        break missingId;
      }

      id = R.id.tvInviteTips;
      TextView inviteTipsText = ViewBindings.findChildViewById(rootView, id);
      if (inviteTipsText == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tvProtocolSelect;
      TextView protocolSelectText = ViewBindings.findChildViewById(rootView, id);
      if (protocolSelectText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which here matches the lookup order;
      // the constructor then assigns each one to the field of the same name.
      return new MraInfoBinding(rootView, inviteButton, clusterContainer, inputContainer,
          protocolContainer, inputEditText, closeIcon, titleBar, advanceSettingsText,
          callingStatusText, clusterText, clusterSelectText, inviteTipsText, protocolText,
          protocolSelectText, titleText);
    }
    // If every view through tvInviteTips is found but tvProtocol is absent, id still holds
    // R.id.tvProtocol and the message ends with its id/tvProtocol resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
