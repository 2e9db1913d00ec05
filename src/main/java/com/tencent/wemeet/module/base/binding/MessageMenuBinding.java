/*
 * Holds typed references to a message menu's content container, menu list, arrow image, copy,
 * delete and recall text views, and the two plain views vCopyRecall and vRecallDelete. Only bind
 * is offered, so callers must supply a root view they have already inflated; bind checks eight ids
 * in field order and throws on the first one that is missing.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.ChatingMenuListView;

public final class MessageMenuBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind requires the root to be one; getRoot returns it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ChatingMenuListView menuList;

  @NonNull
  public final ImageView msgMenuArrow;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRecall;

  /**
   * Declared only as View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View vCopyRecall;

  @NonNull
  public final View vRecallDelete;

  private MessageMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull ChatingMenuListView menuList, @NonNull ImageView msgMenuArrow,
      @NonNull TextView tvCopy, @NonNull TextView tvDelete, @NonNull TextView tvRecall,
      @NonNull View vCopyRecall, @NonNull View vRecallDelete) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.menuList = menuList;
    this.msgMenuArrow = msgMenuArrow;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvRecall = tvRecall;
    this.vCopyRecall = vCopyRecall;
    this.vRecallDelete = vRecallDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no null check on rootView. A missing view throws NullPointerException with that id's
   * resource name, and a root that is not a LinearLayout throws ClassCastException at
   * construction, after all eight lookups succeed.
   */
  @NonNull
  public static MessageMenuBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    // Each step stores its id before the lookup so the exit path can report which view was absent;
    // for example, if tvDelete is missing, id holds R.id.tvDelete and tvRecall is never searched.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.menuList;
      ChatingMenuListView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.msgMenuArrow;
      ImageView msgMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (msgMenuArrow == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvRecall;
      TextView tvRecall = ViewBindings.findChildViewById(rootView, id);
      if (tvRecall == null) {
        break missingId;
      }

      id = R.id.vCopyRecall;
      View vCopyRecall = ViewBindings.findChildViewById(rootView, id);
      if (vCopyRecall == null) {
        break missingId;
      }

      id = R.id.vRecallDelete;
      View vRecallDelete = ViewBindings.findChildViewById(rootView, id);
      if (vRecallDelete == null) {
        break missingId;
      }

      return new MessageMenuBinding((LinearLayout) rootView, llContent, menuList, msgMenuArrow,
          tvCopy, tvDelete, tvRecall, vCopyRecall, vRecallDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
