/*
 * Wraps a row layout whose root is a ConstraintLayout holding two text views, and gives typed
 * access to them. bind looks up both children in turn. It either returns a binding over the cast
 * root or throws a NullPointerException naming the first absent id. The proxy setting binding
 * calls it once per included row.
 */
package com.tencent.wemeet.module.proxy.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.proxy.R;

public final class NetworkProxyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView networkProxyItem;

  @NonNull
  public final TextView networkProxyText;

  private NetworkProxyItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView networkProxyItem, @NonNull TextView networkProxyText) {
    this.rootLayout = rootLayout;
    this.networkProxyItem = networkProxyItem;
    this.networkProxyText = networkProxyText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the same object as getRootLayout, only typed as a plain View to satisfy the
    // ViewBinding contract.
    return getRootLayout();
  }

  @NonNull
  public static NetworkProxyItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.tvSettingNetworkProxyItem;
      TextView networkProxyItem = ViewBindings.findChildViewById(rootView, id);
      if (networkProxyItem == null) {
        break missingId;
      }

      id = R.id.tvSettingNetworkProxyText;
      TextView networkProxyText = ViewBindings.findChildViewById(rootView, id);
      if (networkProxyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when both
      // children were found.
      return new NetworkProxyItemBinding((ConstraintLayout) rootView, networkProxyItem,
          networkProxyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
