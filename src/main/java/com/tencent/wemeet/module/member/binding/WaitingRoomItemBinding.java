/*
 * Holds typed references to the eleven views of one waiting-room list item, so callers look each
 * view up once instead of searching by id each time. inflate attaches the children of the
 * wm_waiting_room_item_view layout to a supplied parent and then binds that parent, so the parent
 * becomes the root. bind can also be used on its own, on any view tree that already contains the
 * required ids. Every field is final and set only by the private constructor, which bind calls
 * after all lookups succeed, so a binding either has every view or is never created.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.sdk.meeting.AvatarView;

/**
 * View Binding实现类
 */
public final class WaitingRoomItemBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout stateNoneLayout;

  @NonNull
  public final TextView stateLoadingText;

  /**
   * Typed only as View, so any view class declared under this id is accepted by bind.
   */
  @NonNull
  public final View remarkTipsAnchor;

  @NonNull
  public final TextView corpSuffixName;

  @NonNull
  public final TextView orgCorpSuffixName;

  @NonNull
  public final TextView orgRoomItemName;

  @NonNull
  public final TextView orgRoomItemRemark;

  @NonNull
  public final TextView roomItemAllow;

  /**
   * The layout must declare this class or a subclass under waitingRoomItemAvatar, or the typed
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AvatarView roomItemAvatar;

  @NonNull
  public final TextView roomItemName;

  @NonNull
  public final TextView roomItemRemove;

  private WaitingRoomItemBinding(@NonNull View rootView, @NonNull LinearLayout stateNoneLayout,
      @NonNull TextView stateLoadingText, @NonNull View remarkTipsAnchor,
      @NonNull TextView corpSuffixName, @NonNull TextView orgCorpSuffixName,
      @NonNull TextView orgRoomItemName, @NonNull TextView orgRoomItemRemark,
      @NonNull TextView roomItemAllow, @NonNull AvatarView roomItemAvatar,
      @NonNull TextView roomItemName, @NonNull TextView roomItemRemove) {
    this.rootView = rootView;
    this.stateNoneLayout = stateNoneLayout;
    this.stateLoadingText = stateLoadingText;
    this.remarkTipsAnchor = remarkTipsAnchor;
    this.corpSuffixName = corpSuffixName;
    this.orgCorpSuffixName = orgCorpSuffixName;
    this.orgRoomItemName = orgRoomItemName;
    this.orgRoomItemRemark = orgRoomItemRemark;
    this.roomItemAllow = roomItemAllow;
    this.roomItemAvatar = roomItemAvatar;
    this.roomItemName = roomItemName;
    this.roomItemRemove = roomItemRemove;
  }

  /**
   * Returns the stored root unchanged; for a binding made by inflate it is the same object as the
   * parent argument.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this test makes a null parent fail with the message
    // "parent" before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so the return
    // value is dropped and parent itself is bound next.
    inflater.inflate(R.layout.wm_waiting_room_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WaitingRoomItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the throw
    // below, with id still holding the resource whose lookup just returned null. Lookups run in
    // this fixed order, so only the first missing view is reported: if tvWaitingRoomStateLoading
    // is absent, the later ids are never searched.
    missingId: {
      id = R.id.llWaitingRoomStateNone;
      LinearLayout stateNoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateNoneLayout == null) {
        break missingId;
      }

      id = R.id.tvWaitingRoomStateLoading;
      TextView stateLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (stateLoadingText == null) {
        break missingId;
      }

      id = R.id.viewRemarkTipsAnchor;
      View remarkTipsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (remarkTipsAnchor == null) {
        break missingId;
      }

      id = R.id.waitingCorpSuffixName;
      TextView corpSuffixName = ViewBindings.findChildViewById(rootView, id);
      if (corpSuffixName == null) {
        break missingId;
      }

      id = R.id.waitingOrgCorpSuffixName;
      TextView orgCorpSuffixName = ViewBindings.findChildViewById(rootView, id);
      if (orgCorpSuffixName == null) {
        break missingId;
      }

      id = R.id.waitingOrgRoomItemName;
      TextView orgRoomItemName = ViewBindings.findChildViewById(rootView, id);
      if (orgRoomItemName == null) {
        break missingId;
      }

      id = R.id.waitingOrgRoomItemRemark;
      TextView orgRoomItemRemark = ViewBindings.findChildViewById(rootView, id);
      if (orgRoomItemRemark == null) {
        break missingId;
      }

      id = R.id.waitingRoomItemAllow;
      TextView roomItemAllow = ViewBindings.findChildViewById(rootView, id);
      if (roomItemAllow == null) {
        break missingId;
      }

      id = R.id.waitingRoomItemAvatar;
      AvatarView roomItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomItemAvatar == null) {
        break missingId;
      }

      id = R.id.waitingRoomItemName;
      TextView roomItemName = ViewBindings.findChildViewById(rootView, id);
      if (roomItemName == null) {
        break missingId;
      }

      id = R.id.waitingRoomItemRemove;
      TextView roomItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (roomItemRemove == null) {
        break missingId;
      }

      return new WaitingRoomItemBinding(rootView, stateNoneLayout, stateLoadingText,
          remarkTipsAnchor, corpSuffixName, orgCorpSuffixName, orgRoomItemName, orgRoomItemRemark,
          roomItemAllow, roomItemAvatar, roomItemName, roomItemRemove);
    }
    // Converts the numeric id into its resource name, so the exception message names the missing
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
