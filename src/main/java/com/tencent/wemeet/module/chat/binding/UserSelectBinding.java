/*
 * Binds a user-selection layout whose root is a ConstraintLayout. The root holds a back area, a
 * close icon, search views, a private-chat user list, a RecyclerView field named
 * waitingRoomMembersRV, a title block and a send-to label. bind casts the root, looks up nine ids
 * below it in order and throws on the first missing one. inflate instead creates the layout as its
 * own root, optionally attaches it and then binds. The same root object is stored twice, once as
 * rootLayout and once as contentLayout.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.InMeetingPrivateChatUserListView;
import com.tencent.wemeet.module.chat.view.privatechat.RealSearchView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingSearchResultView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SubSearchView;
import com.tencent.wemeet.sdk.view.PoolSizeableRecyclerView;

public final class UserSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * This view is found under the resource id back, not backLayout, so the field name and the id
   * differ when you search layout files.
   */
  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView close;

  /**
   * This is the same object as rootLayout, because bind fills both from the single cast root view;
   * changing either one changes the other.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final InMeetingSearchResultView privateChatSearchResult;

  @NonNull
  public final RealSearchView rsvSearchLayout;

  @NonNull
  public final InMeetingPrivateChatUserListView rvListMemberSelect;

  @NonNull
  public final SubSearchView searchSubView;

  @NonNull
  public final RelativeLayout titleBlock;

  @NonNull
  public final TextView tvSendTo;

  @NonNull
  public final PoolSizeableRecyclerView waitingRoomMembersRV;

  private UserSelectBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout backLayout,
      @NonNull ImageView close, @NonNull ConstraintLayout contentLayout,
      @NonNull InMeetingSearchResultView privateChatSearchResult,
      @NonNull RealSearchView rsvSearchLayout,
      @NonNull InMeetingPrivateChatUserListView rvListMemberSelect,
      @NonNull SubSearchView searchSubView, @NonNull RelativeLayout titleBlock,
      @NonNull TextView tvSendTo, @NonNull PoolSizeableRecyclerView waitingRoomMembersRV) {
    this.rootLayout = rootLayout;
    this.backLayout = backLayout;
    this.close = close;
    this.contentLayout = contentLayout;
    this.privateChatSearchResult = privateChatSearchResult;
    this.rsvSearchLayout = rsvSearchLayout;
    this.rvListMemberSelect = rvListMemberSelect;
    this.searchSubView = searchSubView;
    this.titleBlock = titleBlock;
    this.tvSendTo = tvSendTo;
    this.waitingRoomMembersRV = waitingRoomMembersRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserSelectBinding bind(@NonNull View rootView) {
    // id keeps the first required view id that could not be found.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is cast. rootView must be a ConstraintLayout, or
      // this line throws ClassCastException instead of the missing-view message, and the remaining
      // lookups never run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.privateChatSearchResult;
      InMeetingSearchResultView privateChatSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (privateChatSearchResult == null) {
        break missingId;
      }

      id = R.id.rsvSearchLayout;
      RealSearchView rsvSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (rsvSearchLayout == null) {
        break missingId;
      }

      id = R.id.rvListMemberSelect;
      InMeetingPrivateChatUserListView rvListMemberSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvListMemberSelect == null) {
        break missingId;
      }

      id = R.id.searchSubView;
      SubSearchView searchSubView = ViewBindings.findChildViewById(rootView, id);
      if (searchSubView == null) {
        break missingId;
      }

      id = R.id.titleBlock;
      RelativeLayout titleBlock = ViewBindings.findChildViewById(rootView, id);
      if (titleBlock == null) {
        break missingId;
      }

      id = R.id.tvSendTo;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.waitingRoomMembersRV;
      PoolSizeableRecyclerView waitingRoomMembersRV = ViewBindings.findChildViewById(rootView, id);
      if (waitingRoomMembersRV == null) {
        break missingId;
      }

      // Reached only when the root cast held and all nine lookups found their views.
      return new UserSelectBinding(contentLayout, backLayout, close, contentLayout,
          privateChatSearchResult, rsvSearchLayout, rvListMemberSelect, searchSubView, titleBlock,
          tvSendTo, waitingRoomMembersRV);
    }
    // For example, a root that has the seven earlier views but lacks tvSendTo ends with id at
    // R.id.tvSendTo, and waitingRoomMembersRV is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root and parent only
    // provides layout parameters. This root is the view that bind later casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.wm_dialog_private_chat_user_select, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it; either
    // way, the binding is built from root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
