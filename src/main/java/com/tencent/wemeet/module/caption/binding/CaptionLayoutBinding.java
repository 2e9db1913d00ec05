/*
 * Binds the caption area, which pairs an original and a target language panel, each with a layout,
 * a language view and two avatars, plus a background parent view, a tip view and a trial view. The
 * layout merges into the caller's parent: inflate attaches it there and binds the parent as root,
 * while bind can also be called on an existing root. bind checks the eleven required children in
 * declared order and stops at the first missing one, throwing a NullPointerException with its
 * resource name. Otherwise it sets every final field once.
 */
package com.tencent.wemeet.module.caption.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.professional.view.ProFeatureTrialView;
import com.tencent.wemeet.module.caption.R;
import com.tencent.wemeet.module.caption.view.CaptionLanguageView;
import com.tencent.wemeet.module.caption.view.CaptionParentView;
import com.tencent.wemeet.module.caption.view.CaptionTipView;
import com.tencent.wemeet.sdk.meeting.AvatarView;

public final class CaptionLayoutBinding implements ViewBinding {
  /**
   * Unlike bindings that cast their root, this keeps the root as a plain View, so bind accepts any
   * view type as long as the children are found beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CaptionParentView parentView;

  @NonNull
  public final CaptionTipView tipView;

  @NonNull
  public final AvatarView originalFirstAvatar;

  @NonNull
  public final ConstraintLayout originalLayout;

  @NonNull
  public final AvatarView originalSecondAvatar;

  @NonNull
  public final CaptionLanguageView originalView;

  @NonNull
  public final AvatarView targetFirstAvatar;

  @NonNull
  public final ConstraintLayout targetLayout;

  @NonNull
  public final AvatarView targetSecondAvatar;

  @NonNull
  public final CaptionLanguageView targetView;

  @NonNull
  public final ProFeatureTrialView trialView;

  private CaptionLayoutBinding(@NonNull View rootView, @NonNull CaptionParentView parentView,
      @NonNull CaptionTipView tipView, @NonNull AvatarView originalFirstAvatar,
      @NonNull ConstraintLayout originalLayout, @NonNull AvatarView originalSecondAvatar,
      @NonNull CaptionLanguageView originalView, @NonNull AvatarView targetFirstAvatar,
      @NonNull ConstraintLayout targetLayout, @NonNull AvatarView targetSecondAvatar,
      @NonNull CaptionLanguageView targetView, @NonNull ProFeatureTrialView trialView) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.tipView = tipView;
    this.originalFirstAvatar = originalFirstAvatar;
    this.originalLayout = originalLayout;
    this.originalSecondAvatar = originalSecondAvatar;
    this.originalView = originalView;
    this.targetFirstAvatar = targetFirstAvatar;
    this.targetLayout = targetLayout;
    this.targetSecondAvatar = targetSecondAvatar;
    this.targetView = targetView;
    this.trialView = trialView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because it becomes both the inflation target and the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the inflated children to parent, and bind then treats parent
    // as the root that getRoot returns, not a newly created view.
    inflater.inflate(R.layout.wm_layout_caption_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CaptionLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Search order follows the fields from bgView to trialView; with both originalLayout and
    // trialView absent, the exception names originalLayout, so only the earliest gap is reported
    // per call.
    missingId: {
      id = R.id.bgView;
      CaptionParentView parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.captionTipView;
      CaptionTipView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.originalFirstAvatar;
      AvatarView originalFirstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (originalFirstAvatar == null) {
        break missingId;
      }

      id = R.id.originalLayout;
      ConstraintLayout originalLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalLayout == null) {
        break missingId;
      }

      id = R.id.originalSecondAvatar;
      AvatarView originalSecondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (originalSecondAvatar == null) {
        break missingId;
      }

      id = R.id.originalView;
      CaptionLanguageView originalView = ViewBindings.findChildViewById(rootView, id);
      if (originalView == null) {
        break missingId;
      }

      id = R.id.targetFirstAvatar;
      AvatarView targetFirstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (targetFirstAvatar == null) {
        break missingId;
      }

      id = R.id.targetLayout;
      ConstraintLayout targetLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetLayout == null) {
        break missingId;
      }

      id = R.id.targetSecondAvatar;
      AvatarView targetSecondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (targetSecondAvatar == null) {
        break missingId;
      }

      id = R.id.targetView;
      CaptionLanguageView targetView = ViewBindings.findChildViewById(rootView, id);
      if (targetView == null) {
        break missingId;
      }

      id = R.id.trialView;
      ProFeatureTrialView trialView = ViewBindings.findChildViewById(rootView, id);
      if (trialView == null) {
        break missingId;
      }

      // No cast is needed since the root is stored as a View, so reaching this line means all
      // eleven lookups succeeded.
      return new CaptionLayoutBinding(rootView, parentView, tipView, originalFirstAvatar,
          originalLayout, originalSecondAvatar, originalView, targetFirstAvatar, targetLayout,
          targetSecondAvatar, targetView, trialView);
    }
    // Reached only by a break, with id still holding the lookup that returned null;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
