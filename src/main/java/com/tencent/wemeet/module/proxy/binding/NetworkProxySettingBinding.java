/*
 * Binds the network proxy settings screen, all found under a root that must be a NetworkProxyView:
 * a header, two nested proxy rows, a loading button, four form inputs, a constraint Group and two
 * text views. bind looks the children up in a fixed order and stops at the first one missing,
 * reporting its resource name in a NullPointerException. Each nested row is bound at once by
 * NetworkProxyItemBinding.bind, so a row that lacks its own text views fails with that row's inner
 * id instead.
 */
package com.tencent.wemeet.module.proxy.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.proxy.R;
import com.tencent.wemeet.module.proxy.activity.NetworkProxyView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.uikit.btn.WmLoadingButton;
import com.tencent.wemeet.sdk.uikit.input.WmFormInputView;

public final class NetworkProxySettingBinding implements ViewBinding {
  @NonNull
  private final NetworkProxyView rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final NetworkProxyItemBinding proxyProtocolType;

  @NonNull
  public final NetworkProxyItemBinding proxyType;

  @NonNull
  public final WmLoadingButton openProxyButton;

  @NonNull
  public final WmFormInputView ipInput;

  @NonNull
  public final WmFormInputView passwordInput;

  @NonNull
  public final WmFormInputView portInput;

  @NonNull
  public final WmFormInputView usernameInput;

  @NonNull
  public final Group settingGroup;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subTitleText;

  private NetworkProxySettingBinding(@NonNull NetworkProxyView rootView,
      @NonNull HeaderView headerView, @NonNull NetworkProxyItemBinding proxyProtocolType,
      @NonNull NetworkProxyItemBinding proxyType, @NonNull WmLoadingButton openProxyButton,
      @NonNull WmFormInputView ipInput, @NonNull WmFormInputView passwordInput,
      @NonNull WmFormInputView portInput, @NonNull WmFormInputView usernameInput,
      @NonNull Group settingGroup, @NonNull TextView statusText, @NonNull TextView subTitleText) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.proxyProtocolType = proxyProtocolType;
    this.proxyType = proxyType;
    this.openProxyButton = openProxyButton;
    this.ipInput = ipInput;
    this.passwordInput = passwordInput;
    this.portInput = portInput;
    this.usernameInput = usernameInput;
    this.settingGroup = settingGroup;
    this.statusText = statusText;
    this.subTitleText = subTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot and getRootProxyView return the same object; only the static type differs.
    return getRootProxyView();
  }

  @NonNull
  public NetworkProxyView getRootProxyView() {
    return rootView;
  }

  @NonNull
  public static NetworkProxySettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path. A successful
    // pass returns from inside it and never reaches the throw.
    missingId: {
      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layoutProxyProtocolType;
      View layoutProxyProtocolType = ViewBindings.findChildViewById(rootView, id);
      if (layoutProxyProtocolType == null) {
        break missingId;
      }
      // Binding the row here means its failure escapes straight from NetworkProxyItemBinding.bind.
      // For example, if layoutProxyProtocolType exists but lacks tvSettingNetworkProxyText, the
      // exception names tvSettingNetworkProxyText and the later lookups never run.
      NetworkProxyItemBinding proxyProtocolType = NetworkProxyItemBinding.bind(layoutProxyProtocolType);

      id = R.id.layoutProxyType;
      View layoutProxyType = ViewBindings.findChildViewById(rootView, id);
      if (layoutProxyType == null) {
        break missingId;
      }
      NetworkProxyItemBinding proxyType = NetworkProxyItemBinding.bind(layoutProxyType);

      id = R.id.openProxyBtn;
      WmLoadingButton openProxyButton = ViewBindings.findChildViewById(rootView, id);
      if (openProxyButton == null) {
        break missingId;
      }

      id = R.id.proxyInputIp;
      // The four inputs share one type, so a swapped id or constructor argument still compiles yet
      // points a field at the wrong input; the order here must match the constructor.
      WmFormInputView ipInput = ViewBindings.findChildViewById(rootView, id);
      if (ipInput == null) {
        break missingId;
      }

      id = R.id.proxyInputPassword;
      WmFormInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.proxyInputPort;
      WmFormInputView portInput = ViewBindings.findChildViewById(rootView, id);
      if (portInput == null) {
        break missingId;
      }

      id = R.id.proxyInputUsername;
      WmFormInputView usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.proxySettingGroup;
      // A Group is itself a View child, so it is found by id like the widgets around it.
      Group settingGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingGroup == null) {
        break missingId;
      }

      id = R.id.proxyStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subTitleLabSetting;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than the NullPointerException below if the root
      // is some other View subclass.
      return new NetworkProxySettingBinding((NetworkProxyView) rootView, headerView,
          proxyProtocolType, proxyType, openProxyButton, ipInput, passwordInput, portInput,
          usernameInput, settingGroup, statusText, subTitleText);
    }
    // Only reached through a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
