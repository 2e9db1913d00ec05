/*
 * Binds a view tree whose root is a RelativeLayout to typed references for seventeen child views,
 * so callers can reach them without repeated lookups. The static bind method looks up each child
 * in a fixed order. It stops at the first one that is absent and throws with that view's resource
 * name. Otherwise it builds the instance through the private constructor. Every field is final, so
 * a binding describes one view tree and must be rebuilt with bind for a newly inflated tree.
 */
package com.tencent.wemeet.module.meetinglive.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.meetinglive.R;

public final class MeetingLiveBinding implements ViewBinding {
  /**
   * The root passed to bind. It is exposed as a RelativeLayout through getRootLayout and as a
   * plain View through getRoot.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView danmakuBtn;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView landBottomBgImg;

  @NonNull
  public final RelativeLayout landBottomLayout;

  @NonNull
  public final EditText landChatEdt;

  @NonNull
  public final RecyclerView landChatList;

  @NonNull
  public final TextView landChatTxt;

  @NonNull
  public final FrameLayout landEditFrameLayout;

  @NonNull
  public final ImageView landLeavePlayerBtn;

  @NonNull
  public final TextView landLivePeopleTxt;

  @NonNull
  public final LinearLayout landLivePlayStateLayout;

  @NonNull
  public final ImageView landMoreBtn;

  @NonNull
  public final Button landSendBtn;

  @NonNull
  public final ImageView landShareBtn;

  @NonNull
  public final TextView landSubTitle;

  @NonNull
  public final ImageView landSwitchScreen;

  @NonNull
  public final ConstraintLayout landTitleLayout;

  /**
   * Private, so instances come only from bind after every child has been found. It stores the
   * references as given and checks nothing itself.
   */
  private MeetingLiveBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView danmakuBtn,
      @NonNull ImageView imgBottom, @NonNull ImageView landBottomBgImg,
      @NonNull RelativeLayout landBottomLayout, @NonNull EditText landChatEdt,
      @NonNull RecyclerView landChatList, @NonNull TextView landChatTxt,
      @NonNull FrameLayout landEditFrameLayout, @NonNull ImageView landLeavePlayerBtn,
      @NonNull TextView landLivePeopleTxt, @NonNull LinearLayout landLivePlayStateLayout,
      @NonNull ImageView landMoreBtn, @NonNull Button landSendBtn, @NonNull ImageView landShareBtn,
      @NonNull TextView landSubTitle, @NonNull ImageView landSwitchScreen,
      @NonNull ConstraintLayout landTitleLayout) {
    this.rootLayout = rootLayout;
    this.danmakuBtn = danmakuBtn;
    this.imgBottom = imgBottom;
    this.landBottomBgImg = landBottomBgImg;
    this.landBottomLayout = landBottomLayout;
    this.landChatEdt = landChatEdt;
    this.landChatList = landChatList;
    this.landChatTxt = landChatTxt;
    this.landEditFrameLayout = landEditFrameLayout;
    this.landLeavePlayerBtn = landLeavePlayerBtn;
    this.landLivePeopleTxt = landLivePeopleTxt;
    this.landLivePlayStateLayout = landLivePlayStateLayout;
    this.landMoreBtn = landMoreBtn;
    this.landSendBtn = landSendBtn;
    this.landShareBtn = landShareBtn;
    this.landSubTitle = landSubTitle;
    this.landSwitchScreen = landSwitchScreen;
    this.landTitleLayout = landTitleLayout;
  }

  /**
   * Meets the ViewBinding contract by delegating to getRootLayout, so both methods return the same
   * object.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Requires rootView to be a RelativeLayout containing all seventeen ids below.
   * ViewBindings.findChildViewById returns null when no view under rootView carries the id, and
   * that null is what ends the lookups early.
   */
  @NonNull
  public static MeetingLiveBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after an early exit from the labeled block it still holds
    // the id of the view that was not found.
    int id;
    // Any break skips the return and falls through to the exception below, so the method either
    // returns a complete binding or throws.
    missingId: {
      id = R.id.danmakuBtn;
      // The lookup order only affects the error: if several views are missing, the first in this
      // sequence is reported, for example danmakuBtn ahead of landTitleLayout.
      ImageView danmakuBtn = ViewBindings.findChildViewById(rootView, id);
      if (danmakuBtn == null) {
        break missingId;
      }

      id = R.id.imgBottom;
      ImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.landBottomBgImg;
      ImageView landBottomBgImg = ViewBindings.findChildViewById(rootView, id);
      if (landBottomBgImg == null) {
        break missingId;
      }

      id = R.id.landBottomLayout;
      RelativeLayout landBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (landBottomLayout == null) {
        break missingId;
      }

      id = R.id.landChatEdt;
      EditText landChatEdt = ViewBindings.findChildViewById(rootView, id);
      if (landChatEdt == null) {
        break missingId;
      }

      id = R.id.landChatList;
      RecyclerView landChatList = ViewBindings.findChildViewById(rootView, id);
      if (landChatList == null) {
        break missingId;
      }

      id = R.id.landChatTxt;
      TextView landChatTxt = ViewBindings.findChildViewById(rootView, id);
      if (landChatTxt == null) {
        break missingId;
      }

      id = R.id.landEditFrameLayout;
      FrameLayout landEditFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (landEditFrameLayout == null) {
        break missingId;
      }

      id = R.id.landLeavePlayerBtn;
      ImageView landLeavePlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (landLeavePlayerBtn == null) {
        break missingId;
      }

      id = R.id.landLivePeopleTxt;
      TextView landLivePeopleTxt = ViewBindings.findChildViewById(rootView, id);
      if (landLivePeopleTxt == null) {
        break missingId;
      }

      id = R.id.landLivePlayStateLayout;
      LinearLayout landLivePlayStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (landLivePlayStateLayout == null) {
        break missingId;
      }

      id = R.id.landMoreBtn;
      ImageView landMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (landMoreBtn == null) {
        break missingId;
      }

      id = R.id.landSendBtn;
      Button landSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (landSendBtn == null) {
        break missingId;
      }

      id = R.id.landShareBtn;
      ImageView landShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (landShareBtn == null) {
        break missingId;
      }

      id = R.id.landSubTitle;
      TextView landSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (landSubTitle == null) {
        break missingId;
      }

      id = R.id.landSwitchScreen;
      ImageView landSwitchScreen = ViewBindings.findChildViewById(rootView, id);
      if (landSwitchScreen == null) {
        break missingId;
      }

      id = R.id.landTitleLayout;
      ConstraintLayout landTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (landTitleLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of another type therefore fails
      // here with ClassCastException instead of the missing-view error.
      return new MeetingLiveBinding((RelativeLayout) rootView, danmakuBtn, imgBottom,
          landBottomBgImg, landBottomLayout, landChatEdt, landChatList, landChatTxt,
          landEditFrameLayout, landLeavePlayerBtn, landLivePeopleTxt, landLivePlayStateLayout,
          landMoreBtn, landSendBtn, landShareBtn, landSubTitle, landSwitchScreen, landTitleLayout);
    }
    // Example: if landChatEdt is missing, id is still R.id.landChatEdt, and this resolves it to
    // its full package:id/landChatEdt resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so handlers that catch other exception types will not
    // intercept a layout that lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
