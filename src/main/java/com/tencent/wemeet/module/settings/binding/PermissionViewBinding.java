/*
 * Binds the vocal enhancement permission layout, either by inflating it through inflate or by
 * wrapping an existing tree through bind. Both paths end in bind, which looks up seven children by
 * id in order, then casts the root to VocalEnhancementPermissionView and builds the binding. A
 * missing child makes it throw with that child's resource name. The root appears twice in the
 * result, as the private rootView and the public permissionView.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.module.settings.view.VocalEnhancementPermissionView;

public final class PermissionViewBinding implements ViewBinding {
  @NonNull
  private final VocalEnhancementPermissionView rootView;

  @NonNull
  public final ConstraintLayout clickLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline verticalLine;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView disagreeText;

  @NonNull
  public final TextView titleText;

  /**
   * Same instance as rootView; bind passes the cast root for both arguments.
   */
  @NonNull
  public final VocalEnhancementPermissionView permissionView;

  private PermissionViewBinding(@NonNull VocalEnhancementPermissionView rootView,
      @NonNull ConstraintLayout clickLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull Guideline verticalLine, @NonNull TextView agreeText, @NonNull TextView contentText,
      @NonNull TextView disagreeText, @NonNull TextView titleText,
      @NonNull VocalEnhancementPermissionView permissionView) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.contentLayout = contentLayout;
    this.verticalLine = verticalLine;
    this.agreeText = agreeText;
    this.contentText = contentText;
    this.disagreeText = disagreeText;
    this.titleText = titleText;
    this.permissionView = permissionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootPermissionView();
  }

  @NonNull
  public VocalEnhancementPermissionView getRootPermissionView() {
    return rootView;
  }

  @NonNull
  public static PermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params from it, and
    // the explicit addView below does the attaching. The parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.wm_settings_activity_vocal_enhancement_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a VocalEnhancementPermissionView. The cast happens only after
   * all lookups, so a missing child is reported before a wrong root type would be.
   */
  @NonNull
  public static PermissionViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.layoutClick;
      ConstraintLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lineVertical;
      Guideline verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      TextView disagreeText = ViewBindings.findChildViewById(rootView, id);
      if (disagreeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root of another type throws
      // ClassCastException here.
      VocalEnhancementPermissionView permissionView = (VocalEnhancementPermissionView) rootView;
      return new PermissionViewBinding(permissionView, clickLayout,
          contentLayout, verticalLine, agreeText, contentText, disagreeText, titleText,
          permissionView);
    }
    // id holds the constant of the failed lookup. For example, it is R.id.tvAgree when
    // layoutClick, layoutContent and lineVertical were found but tvAgree was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
