/*
 * Collects typed references to twenty-one children of an ArAvatarView in one pass, so callers
 * reach each view through a final field. bind looks the ids up in a fixed order and throws on the
 * first one that is absent. Only when all are present does it cast the root and call the private
 * constructor. getRoot and getAvatarView return the same root object, one typed as View and one as
 * ArAvatarView.
 */
package com.tencent.wemeet.module.aravatar.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.aravatar.R;
import com.tencent.wemeet.module.aravatar.view.ArAvatarView;
import com.tencent.wemeet.module.aravatar.view.MaxHeightRecyclerView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.xcast.GLSingleVideoView;

public final class ArAvatarPendantBinding implements ViewBinding {
  /**
   * Kept as ArAvatarView so getAvatarView can return it without a cast; bind performs that cast
   * once, at construction.
   */
  @NonNull
  private final ArAvatarView rootView;

  @NonNull
  public final ImageView bgPendantTips;

  /**
   * Like groupTips, this is a ConstraintLayout Group that only controls the visibility of the
   * views it references, so it holds no content of its own.
   */
  @NonNull
  public final Group createTips;

  @NonNull
  public final GLSingleVideoView glUserBeautyVideoView;

  @NonNull
  public final Group groupTips;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView ivCreateFace;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLimitedFree;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final View leftPlaceholder;

  @NonNull
  public final LinearLayout llAvatarContainer;

  /**
   * llCreateFace, llDelete and llEdit are bound as LinearLayout containers. Any child inside them
   * that is not listed here must be reached through these layouts.
   */
  @NonNull
  public final LinearLayout llCreateFace;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final View rightPlaceholder;

  @NonNull
  public final RelativeLayout rlPendantTips;

  /**
   * Declared with the module's MaxHeightRecyclerView type, so the layout must use that class for
   * this id. A plain RecyclerView would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView rvAvatars;

  @NonNull
  public final TextView tvCreateFace;

  @NonNull
  public final TextView tvPendantTips;

  @NonNull
  public final TextView tvPendantTipsTitle;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only caller; it copies the references as given and does no checks of
   * its own.
   */
  private ArAvatarPendantBinding(@NonNull ArAvatarView rootView, @NonNull ImageView bgPendantTips,
      @NonNull Group createTips, @NonNull GLSingleVideoView glUserBeautyVideoView,
      @NonNull Group groupTips, @NonNull HeaderView headerView, @NonNull ImageView ivCreateFace,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLimitedFree, @NonNull ImageView ivTriangle,
      @NonNull View leftPlaceholder, @NonNull LinearLayout llAvatarContainer,
      @NonNull LinearLayout llCreateFace, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llEdit, @NonNull View rightPlaceholder,
      @NonNull RelativeLayout rlPendantTips, @NonNull MaxHeightRecyclerView rvAvatars,
      @NonNull TextView tvCreateFace, @NonNull TextView tvPendantTips,
      @NonNull TextView tvPendantTipsTitle, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.bgPendantTips = bgPendantTips;
    this.createTips = createTips;
    this.glUserBeautyVideoView = glUserBeautyVideoView;
    this.groupTips = groupTips;
    this.headerView = headerView;
    this.ivCreateFace = ivCreateFace;
    this.ivIcon = ivIcon;
    this.ivLimitedFree = ivLimitedFree;
    this.ivTriangle = ivTriangle;
    this.leftPlaceholder = leftPlaceholder;
    this.llAvatarContainer = llAvatarContainer;
    this.llCreateFace = llCreateFace;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.rightPlaceholder = rightPlaceholder;
    this.rlPendantTips = rlPendantTips;
    this.rvAvatars = rvAvatars;
    this.tvCreateFace = tvCreateFace;
    this.tvPendantTips = tvPendantTips;
    this.tvPendantTipsTitle = tvPendantTipsTitle;
    this.tvTips = tvTips;
  }

  /**
   * Returns the same object as getAvatarView, widened to View as ViewBinding requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getAvatarView();
  }

  /**
   * Returns the root with its concrete ArAvatarView type for callers that need its own methods.
   */
  @NonNull
  public ArAvatarView getAvatarView() {
    return rootView;
  }

  /**
   * findChildViewById searches only below rootView and returns a generic type that is cast at each
   * assignment. A present view of the wrong class throws ClassCastException, a missing one throws
   * NullPointerException, and a root that is not an ArAvatarView fails at the constructor call.
   */
  @NonNull
  public static ArAvatarPendantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id always holds the id of the lookup in progress. When ivTriangle is absent, for instance,
    // the break leaves id equal to R.id.ivTriangle, and the twelve later lookups are skipped.
    missingId: {
      id = R.id.bgPendantTips;
      ImageView bgPendantTips = ViewBindings.findChildViewById(rootView, id);
      if (bgPendantTips == null) {
        break missingId;
      }

      id = R.id.createTips;
      Group createTips = ViewBindings.findChildViewById(rootView, id);
      if (createTips == null) {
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

      id = R.id.ivCreateFace;
      ImageView ivCreateFace = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateFace == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLimitedFree;
      ImageView ivLimitedFree = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitedFree == null) {
        break missingId;
      }

      id = R.id.ivTriangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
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

      id = R.id.llCreateFace;
      LinearLayout llCreateFace = ViewBindings.findChildViewById(rootView, id);
      if (llCreateFace == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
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

      id = R.id.rvAvatars;
      MaxHeightRecyclerView rvAvatars = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatars == null) {
        break missingId;
      }

      id = R.id.tvCreateFace;
      TextView tvCreateFace = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFace == null) {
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

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups succeed, so the order of failures is:
      // missing child first, wrong root type second.
      return new ArAvatarPendantBinding((ArAvatarView) rootView, bgPendantTips, createTips,
          glUserBeautyVideoView, groupTips, headerView, ivCreateFace, ivIcon, ivLimitedFree,
          ivTriangle, leftPlaceholder, llAvatarContainer, llCreateFace, llDelete, llEdit,
          rightPlaceholder, rlPendantTips, rvAvatars, tvCreateFace, tvPendantTips,
          tvPendantTipsTitle, tvTips);
    }
    // Reached only through a break. getResourceName yields the package:type/entry form, so the
    // message ends with something like id/tvTips rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
