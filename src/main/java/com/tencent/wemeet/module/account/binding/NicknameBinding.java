/*
 * Wraps the nickname editing view: a save button, the name field, a header, an input layout and
 * two text labels. inflate attaches the layout to the parent it is given and binds that parent, so
 * the parent is the root. bind resolves six ids in sequence and stops at the first one that is
 * absent, throwing NullPointerException with its resource name. It never returns a binding with a
 * missing view.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.base.widget.ResetableTextInputLayout;

public final class NicknameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button saveNameButton;

  @NonNull
  public final EditText accountNameEdit;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ResetableTextInputLayout inputLayout;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nameTip;

  private NicknameBinding(@NonNull View rootView, @NonNull Button saveNameButton,
      @NonNull EditText accountNameEdit, @NonNull HeaderView headerView,
      @NonNull ResetableTextInputLayout inputLayout, @NonNull TextView nameLabel,
      @NonNull TextView nameTip) {
    this.rootView = rootView;
    this.saveNameButton = saveNameButton;
    this.accountNameEdit = accountNameEdit;
    this.headerView = headerView;
    this.inputLayout = inputLayout;
    this.nameLabel = nameLabel;
    this.nameTip = nameTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NicknameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the layout is attached into parent, getRoot yields parent itself, not the top view
    // of the inflated layout.
    inflater.inflate(R.layout.wm_profile_nickname_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NicknameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId:
    {
      // Only the first missing id in this sequence is reported, even if several are absent; e.g.
      // if both the button and tvNameTip are missing, btnSaveAccountName is named.
      id = R.id.btnSaveAccountName;
      Button saveNameButton = ViewBindings.findChildViewById(rootView, id);
      if (saveNameButton == null) {
        break missingId;
      }

      id = R.id.etAccountName;
      EditText accountNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountNameEdit == null) {
        break missingId;
      }

      id = R.id.profileNickNameHeaderView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView, so the same textInputLayout id name can
      // appear in other layouts without conflict as long as this layout contains it.
      id = R.id.textInputLayout;
      ResetableTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tvNameTip;
      TextView nameTip = ViewBindings.findChildViewById(rootView, id);
      if (nameTip == null) {
        break missingId;
      }

      return new NicknameBinding(rootView, saveNameButton, accountNameEdit, headerView, inputLayout,
          nameLabel, nameTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
