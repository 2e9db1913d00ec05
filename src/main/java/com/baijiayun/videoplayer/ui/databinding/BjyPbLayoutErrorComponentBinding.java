/*
 * Binds an error panel: a LinearLayout root holding three text views for an error code, a message
 * and a retry control. Both inflate overloads feed bind, which checks the three ids in order and
 * builds the binding only when all three exist.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutErrorComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView errorCodeTv;

  @NonNull
  public final TextView errorMsgTv;

  /**
   * The retry control is typed as TextView, so the view under R.id.retry_btn must be a TextView or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final TextView retryBtn;

  public BjyPbLayoutErrorComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorCodeTv, @NonNull TextView errorMsgTv, @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.errorCodeTv = errorCodeTv;
    this.errorMsgTv = errorMsgTv;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutErrorComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutErrorComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView below does the attaching and so needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_pb_layout_error_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutErrorComponentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.error_code_tv;
      TextView errorCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeTv == null) {
        break missingId;
      }

      id = R.id.error_msg_tv;
      TextView errorMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // Reached after all three lookups succeeded. Casting the root throws ClassCastException if
      // bind was given a view other than a LinearLayout.
      return new BjyPbLayoutErrorComponentBinding((LinearLayout) rootView, errorCodeTv, errorMsgTv,
          retryBtn);
    }
    // id names the first failed lookup: if error_code_tv exists but error_msg_tv does not, the
    // message carries error_msg_tv's resource name and retry_btn is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
