/*
 * Binds the bjy_fragment_eva layout, keeping its ProgressBar and BJWebViewImpl under a
 * LinearLayout root. inflate creates the layout and defers to bind. bind requires both views and
 * throws a NullPointerException naming the first one it does not find.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveuibase.R;

public final class BjyFragmentEvaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbWebViewEva;

  /**
   * bind assigns the generic lookup result to this type. A view of another class under wv_eva_main
   * would therefore fail with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final BJWebViewImpl wvEvaMain;

  public BjyFragmentEvaBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbWebViewEva,
      @NonNull BJWebViewImpl wvEvaMain) {
    this.rootView = rootView;
    this.pbWebViewEva = pbWebViewEva;
    this.wvEvaMain = wvEvaMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentEvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_fragment_eva, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyFragmentEvaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // pb_web_view_eva is checked before wv_eva_main, so if both are missing the message names
    // pb_web_view_eva.
    missingId: {
      id = R.id.pb_web_view_eva;
      ProgressBar pbWebViewEva = ViewBindings.findChildViewById(rootView, id);
      if (pbWebViewEva == null) {
        break missingId;
      }

      id = R.id.wv_eva_main;
      BJWebViewImpl wvEvaMain = ViewBindings.findChildViewById(rootView, id);
      if (wvEvaMain == null) {
        break missingId;
      }

      return new BjyFragmentEvaBinding((LinearLayout) rootView, pbWebViewEva, wvEvaMain);
    }
    // id still holds the id of the lookup that broke out, so this turns it into its
    // package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
