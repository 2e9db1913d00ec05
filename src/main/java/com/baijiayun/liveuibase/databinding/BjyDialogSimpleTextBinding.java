/*
 * Holds the OK button and the two text views of bjy_dialog_simple_text with their RelativeLayout
 * root. The inflate overloads build the tree and pass the root to bind. bind looks up
 * btn_dialog_ok, tv_dialog_info and tv_dialog_title in that order and throws a
 * NullPointerException naming the first one absent. The returned instance hands all four views to
 * callers.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyDialogSimpleTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnDialogOk;

  @NonNull
  public final TextView tvDialogInfo;

  @NonNull
  public final TextView tvDialogTitle;

  public BjyDialogSimpleTextBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDialogOk, @NonNull TextView tvDialogInfo, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogOk = btnDialogOk;
    this.tvDialogInfo = tvDialogInfo;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyDialogSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyDialogSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only when attachToParent is true, and parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.bjy_dialog_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyDialogSimpleTextBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so the exception names the view that was absent.
    int id;
    missingId: {
      id = R.id.btn_dialog_ok;
      Button btnDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_info;
      TextView tvDialogInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogInfo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        // Example: if tv_dialog_title is absent, the button and info lookups succeed, id stays
        // R.id.tv_dialog_title and the message names it.
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type fails with a
      // ClassCastException.
      return new BjyDialogSimpleTextBinding((RelativeLayout) rootView, btnDialogOk, tvDialogInfo,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
