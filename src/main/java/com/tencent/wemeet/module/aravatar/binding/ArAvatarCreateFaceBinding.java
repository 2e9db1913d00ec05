/*
 * Holds typed references to the children of an ArAvatarCreateFaceView, so callers reach each view
 * through a final field instead of calling findViewById again. The static bind method is the only
 * way to get an instance. It resolves twenty child ids in a fixed order and stops at the first one
 * that is absent; otherwise it hands every view to the private constructor. The root must itself
 * be an ArAvatarCreateFaceView, and getRoot and getCreateFaceView both return that same object.
 */
package com.tencent.wemeet.module.aravatar.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.aravatar.R;
import com.tencent.wemeet.module.aravatar.view.ArAvatarCreateFaceView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.xcast.GLSingleVideoView;

public final class ArAvatarCreateFaceBinding implements ViewBinding {
  /**
   * Typed as the custom view rather than View, which is why bind casts the root before it
   * constructs the binding.
   */
  @NonNull
  private final ArAvatarCreateFaceView rootView;

  @NonNull
  public final ImageView bgPendantTips;

  /**
   * The binding only stores this video view; it does not start, stop or configure any rendering.
   */
  @NonNull
  public final GLSingleVideoView glUserBeautyVideoView;

  /**
   * A ConstraintLayout Group has no children of its own; it applies visibility and elevation
   * changes to the views it references.
   */
  @NonNull
  public final Group groupTips;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View leftPlaceholder;

  @NonNull
  public final LinearLayout llAvatarContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View rightPlaceholder;

  @NonNull
  public final RelativeLayout rlPendantTips;

  /**
   * This is a ConstraintLayout Group, not a RecyclerView, so it can toggle the visibility of the
   * views it references but has no adapter.
   */
  @NonNull
  public final Group rvLoading;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvOptions;

  /**
   * Bound as an ImageView, like tvReset and tvSave, so TextView setters are not available on these
   * fields.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvPendantTips;

  @NonNull
  public final TextView tvPendantTipsTitle;

  @NonNull
  public final ImageView tvReset;

  @NonNull
  public final ImageView tvSave;

  /**
   * Private, so instances come only from bind; it stores the references without checking them and
   * relies on bind having rejected every null.
   */
  private ArAvatarCreateFaceBinding(@NonNull ArAvatarCreateFaceView rootView,
      @NonNull ImageView bgPendantTips,
      @NonNull GLSingleVideoView glUserBeautyVideoView, @NonNull Group groupTips,
      @NonNull HeaderView headerView, @NonNull ImageView ivBack, @NonNull ImageView ivForward,
      @NonNull ImageView ivIcon, @NonNull View leftPlaceholder,
      @NonNull LinearLayout llAvatarContainer, @NonNull ProgressBar progressBar,
      @NonNull View rightPlaceholder, @NonNull RelativeLayout rlPendantTips, @NonNull Group rvLoading,
      @NonNull RecyclerView rvMenu, @NonNull RecyclerView rvOptions, @NonNull ImageView tvCancel,
      @NonNull TextView tvPendantTips, @NonNull TextView tvPendantTipsTitle,
      @NonNull ImageView tvReset, @NonNull ImageView tvSave) {
    this.rootView = rootView;
    this.bgPendantTips = bgPendantTips;
    this.glUserBeautyVideoView = glUserBeautyVideoView;
    this.groupTips = groupTips;
    this.headerView = headerView;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.ivIcon = ivIcon;
    this.leftPlaceholder = leftPlaceholder;
    this.llAvatarContainer = llAvatarContainer;
    this.progressBar = progressBar;
    this.rightPlaceholder = rightPlaceholder;
    this.rlPendantTips = rlPendantTips;
    this.rvLoading = rvLoading;
    this.rvMenu = rvMenu;
    this.rvOptions = rvOptions;
    this.tvCancel = tvCancel;
    this.tvPendantTips = tvPendantTips;
    this.tvPendantTipsTitle = tvPendantTipsTitle;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
  }

  /**
   * Returns the same object as getCreateFaceView, widened to View to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getCreateFaceView();
  }

  /**
   * Gives callers the root with its concrete type, so ArAvatarCreateFaceView methods can be called
   * without a cast.
   */
  @NonNull
  public ArAvatarCreateFaceView getCreateFaceView() {
    return rootView;
  }

  /**
   * findChildViewById searches the views under rootView, not rootView itself, and its generic
   * result is cast at each assignment. A view whose id matches but whose class differs therefore
   * throws ClassCastException. A missing view throws NullPointerException, and a root that is not
   * an ArAvatarCreateFaceView fails the final cast.
   */
  @NonNull
  public static ArAvatarCreateFaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that failed.
    // For example, if rvMenu is absent, the block exits with id equal to R.id.rvMenu, and
    // rvOptions through tvSave are never looked up.
    missingId: {
      id = R.id.bgPendantTips;
      ImageView bgPendantTips = ViewBindings.findChildViewById(rootView, id);
      if (bgPendantTips == null) {
        break missingId;
      }

      id = R.id.glUserBeautyVideoView;
      GLSingleVideoView glUserBeautyVideoView = ViewBindings.findChildViewById(rootView, id);
      if (glUserBeautyVideoView == null) {
        break missingId;
      }

      id = R.id.groupTips;
      Group groupTips = ViewBindings.findChildViewById(rootView, id);
      if (groupTips == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.leftPlaceholder;
      View leftPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (leftPlaceholder == null) {
        break missingId;
      }

      id = R.id.llAvatarContainer;
      LinearLayout llAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightPlaceholder;
      View rightPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rightPlaceholder == null) {
        break missingId;
      }

      id = R.id.rlPendantTips;
      RelativeLayout rlPendantTips = ViewBindings.findChildViewById(rootView, id);
      if (rlPendantTips == null) {
        break missingId;
      }

      id = R.id.rvLoading;
      Group rvLoading = ViewBindings.findChildViewById(rootView, id);
      if (rvLoading == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPendantTips;
      TextView tvPendantTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPendantTips == null) {
        break missingId;
      }

      id = R.id.tvPendantTipsTitle;
      TextView tvPendantTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPendantTipsTitle == null) {
        break missingId;
      }

      id = R.id.tvReset;
      ImageView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSave;
      ImageView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty lookups succeed, so a wrong root type shows
      // up as ClassCastException rather than as a missing-view error.
      return new ArAvatarCreateFaceBinding((ArAvatarCreateFaceView) rootView,
          bgPendantTips, glUserBeautyVideoView, groupTips, headerView, ivBack, ivForward, ivIcon,
          leftPlaceholder, llAvatarContainer, progressBar, rightPlaceholder, rlPendantTips,
          rvLoading, rvMenu, rvOptions, tvCancel, tvPendantTips, tvPendantTipsTitle, tvReset, tvSave);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends with, say, id/tvSave instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
