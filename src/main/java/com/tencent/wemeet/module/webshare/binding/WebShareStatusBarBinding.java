/*
 * Binds a status-bar layout to typed references for a dot view and a title text. It uses the same
 * bind and inflate flow as the loading binding: inflate attaches the layout to the given parent
 * and then binds that parent.
 */
package com.tencent.wemeet.module.webshare.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.webshare.R;

public final class WebShareStatusBarBinding implements ViewBinding {
  @NonNull
  public final View dot;

  @NonNull
  public final TextView title;

  @NonNull
  private final View rootView;

  private WebShareStatusBarBinding(@NonNull View rootView, @NonNull View dot,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dot = dot;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebShareStatusBarBinding bind(@NonNull View rootView) {
    int id;
    // dot is checked before title, and on the first miss id keeps that view's id, so
    // getResourceName names the missing view in the NullPointerException text.
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WebShareStatusBarBinding(rootView, dot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebShareStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check rejects a null parent up front with a NullPointerException whose message
    // is "parent", before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_web_share_status_bar_view, parent);
    return WebShareStatusBarBinding.bind(parent);
  }
}
