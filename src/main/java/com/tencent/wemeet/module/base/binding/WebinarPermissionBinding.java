/*
 * Inflates the webinar permission layout into a parent and exposes its eleven child views: title,
 * back and close views, accept-all and reject-all actions, a no-permission apply area and a
 * WebinarPermissionRecyclerView list. inflate attaches the views under the parent and binds the
 * parent itself, so getRoot is the caller's ViewGroup. bind checks every child in field order and
 * builds the binding only if all are present; otherwise it throws an exception naming the first
 * one missing.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.permission.WebinarPermissionRecyclerView;

/**
 * A view binding for the {@code wm_webinar_permission_view} layout file that
 * provides direct access to the views in the layout file without needing to use
 * {@link android.view.View#findViewById}.
 */
public final class WebinarPermissionBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind; its layout type is
   * never checked.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView acceptAll;

  /**
   * A container found by its own ID. bind requires it to exist but does not check that acceptAll
   * and rejectAll sit inside it.
   */
  @NonNull
  public final ConstraintLayout controlButtons;

  @NonNull
  public final TextView rejectAll;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView webinarBack;

  @NonNull
  public final ImageView webinarClose;

  @NonNull
  public final TextView webinarNoPermissionApply;

  @NonNull
  public final ImageView webinarNoPermissionApplyBg;

  @NonNull
  public final LinearLayout webinarNoPermissionApplyView;

  @NonNull
  public final WebinarPermissionRecyclerView webinarPermissionList;

  private WebinarPermissionBinding(@NonNull View rootView, @NonNull TextView acceptAll,
      @NonNull ConstraintLayout controlButtons, @NonNull TextView rejectAll,
      @NonNull TextView title, @NonNull ConstraintLayout titleLayout,
      @NonNull ImageView webinarBack, @NonNull ImageView webinarClose,
      @NonNull TextView webinarNoPermissionApply, @NonNull ImageView webinarNoPermissionApplyBg,
      @NonNull LinearLayout webinarNoPermissionApplyView,
      @NonNull WebinarPermissionRecyclerView webinarPermissionList) {
    this.rootView = rootView;
    this.acceptAll = acceptAll;
    this.controlButtons = controlButtons;
    this.rejectAll = rejectAll;
    this.title = title;
    this.titleLayout = titleLayout;
    this.webinarBack = webinarBack;
    this.webinarClose = webinarClose;
    this.webinarNoPermissionApply = webinarNoPermissionApply;
    this.webinarNoPermissionApplyBg = webinarNoPermissionApplyBg;
    this.webinarNoPermissionApplyView = webinarNoPermissionApplyView;
    this.webinarPermissionList = webinarPermissionList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebinarPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against null before inflating, so the failure names the argument instead of surfacing
    // inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; bind then searches beneath parent for all eleven IDs.
    inflater.inflate(R.layout.wm_webinar_permission_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WebinarPermissionBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so when a check fails, id is that view's ID. If several
    // views are missing, only the first in this order is reported.
    int id;
    missingId: {
      id = R.id.acceptAll;
      TextView acceptAll = ViewBindings.findChildViewById(rootView, id);
      if (acceptAll == null) {
        break missingId;
      }

      id = R.id.controlButtons;
      ConstraintLayout controlButtons = ViewBindings.findChildViewById(rootView, id);
      if (controlButtons == null) {
        break missingId;
      }

      id = R.id.rejectAll;
      TextView rejectAll = ViewBindings.findChildViewById(rootView, id);
      if (rejectAll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.webinarBack;
      ImageView webinarBack = ViewBindings.findChildViewById(rootView, id);
      if (webinarBack == null) {
        break missingId;
      }

      id = R.id.webinarClose;
      ImageView webinarClose = ViewBindings.findChildViewById(rootView, id);
      if (webinarClose == null) {
        break missingId;
      }

      id = R.id.webinarNoPermissionApply;
      TextView webinarNoPermissionApply = ViewBindings.findChildViewById(rootView, id);
      if (webinarNoPermissionApply == null) {
        break missingId;
      }

      id = R.id.webinarNoPermissionApplyBg;
      ImageView webinarNoPermissionApplyBg = ViewBindings.findChildViewById(rootView, id);
      if (webinarNoPermissionApplyBg == null) {
        break missingId;
      }

      id = R.id.webinarNoPermissionApplyView;
      LinearLayout webinarNoPermissionApplyView = ViewBindings.findChildViewById(rootView, id);
      if (webinarNoPermissionApplyView == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view of another class under this ID throws
      // ClassCastException at this assignment rather than returning null.
      id = R.id.webinarPermissionList;
      WebinarPermissionRecyclerView webinarPermissionList = ViewBindings.findChildViewById(rootView, id);
      if (webinarPermissionList == null) {
        break missingId;
      }

      // This line is reached only after all eleven lookups succeed, so every field is non-null and
      // the root is stored without a cast.
      return new WebinarPermissionBinding(rootView, acceptAll, controlButtons, rejectAll, title,
          titleLayout, webinarBack, webinarClose, webinarNoPermissionApply,
          webinarNoPermissionApplyBg, webinarNoPermissionApplyView, webinarPermissionList);
    }
    // Converts the failing ID into its resource name, for example package:id/webinarClose, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
