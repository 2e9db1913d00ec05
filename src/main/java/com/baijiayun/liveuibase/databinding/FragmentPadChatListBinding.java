/*
 * Collects typed references to the chat panel's views so callers need no lookups of their own.
 * Every path ends in bind: the inflate methods build the layout and pass its root there. bind
 * finds each required id below the root in a fixed order and wraps the quote bar in its own
 * binding. Only then does it call the constructor, which stores the results in final fields. A
 * missing id ends the search at once and becomes a NullPointerException naming the resource, so a
 * built instance never holds a null reference.
 */
package com.baijiayun.liveuibase.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * View binding for fragment_pad_chat_list (the room's chat panel), with a RelativeLayout root.
 */
public final class FragmentPadChatListBinding implements ViewBinding {
  /**
   * The inflated root itself, cast in bind; a layout whose root is not a RelativeLayout fails
   * there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Like every view field below, found anywhere under the root rather than only among its direct
   * children, and never null once the binding is built.
   */
  @NonNull
  public final LinearLayout activityLiveRoomNewMessageReminderContainer;

  @NonNull
  public final LinearLayout bjyBaseSomeoneAtYouContainer;

  @NonNull
  public final TextView chatNoMessageTv;

  @NonNull
  public final TextView chatPrivateStart;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ConstraintLayout floatingContainer;

  @NonNull
  public final RecyclerView floatingRecycler;

  @NonNull
  public final LinearLayout fragmentChatCommandBubbleContainer;

  @NonNull
  public final LinearLayout fragmentChatCommandCountdownContainer;

  @NonNull
  public final TextView fragmentChatCommandCountdownTv;

  @NonNull
  public final LinearLayout fragmentChatFilter;

  @NonNull
  public final ImageView fragmentChatFilterClose;

  @NonNull
  public final TextView fragmentChatPrivateEndBtn;

  @NonNull
  public final RelativeLayout fragmentChatPrivateStatusContainer;

  @NonNull
  public final TextView fragmentChatPrivateUser;

  @NonNull
  public final LinearLayout fragmentChatStickyContainer;

  @NonNull
  public final LinearLayout fragmentChatStickyItemContainer;

  @NonNull
  public final TextView fragmentChatStickyOutOf3;

  @NonNull
  public final ImageView fragmentChatStickyPackUp;

  @NonNull
  public final ImageView languageSelectBtn;

  /**
   * A nested binding, not a view: the quote bar's root is layoutReference.getRoot(), and its close
   * button and two texts were bound when this binding was.
   */
  @NonNull
  public final BjyBaseLayoutMessageReferenceBinding layoutReference;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView sendMessageBtn;

  @NonNull
  public final ImageView sendMessageBtnBack;

  @NonNull
  public final TextView tvCommand;

  /**
   * Only stores its arguments and checks nothing, so a caller that skips bind must itself pass
   * non-null views that belong to this layout.
   */
  public FragmentPadChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityLiveRoomNewMessageReminderContainer,
      @NonNull LinearLayout bjyBaseSomeoneAtYouContainer,
      @NonNull TextView chatNoMessageTv,
      @NonNull TextView chatPrivateStart,
      @NonNull RecyclerView chatRecyclerView,
      @NonNull ConstraintLayout floatingContainer,
      @NonNull RecyclerView floatingRecycler,
      @NonNull LinearLayout fragmentChatCommandBubbleContainer,
      @NonNull LinearLayout fragmentChatCommandCountdownContainer,
      @NonNull TextView fragmentChatCommandCountdownTv,
      @NonNull LinearLayout fragmentChatFilter,
      @NonNull ImageView fragmentChatFilterClose,
      @NonNull TextView fragmentChatPrivateEndBtn,
      @NonNull RelativeLayout fragmentChatPrivateStatusContainer,
      @NonNull TextView fragmentChatPrivateUser,
      @NonNull LinearLayout fragmentChatStickyContainer,
      @NonNull LinearLayout fragmentChatStickyItemContainer,
      @NonNull TextView fragmentChatStickyOutOf3,
      @NonNull ImageView fragmentChatStickyPackUp,
      @NonNull ImageView languageSelectBtn,
      @NonNull BjyBaseLayoutMessageReferenceBinding layoutReference,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView sendMessageBtn,
      @NonNull ImageView sendMessageBtnBack,
      @NonNull TextView tvCommand) {
    this.rootView = rootView;
    this.activityLiveRoomNewMessageReminderContainer = activityLiveRoomNewMessageReminderContainer;
    this.bjyBaseSomeoneAtYouContainer = bjyBaseSomeoneAtYouContainer;
    this.chatNoMessageTv = chatNoMessageTv;
    this.chatPrivateStart = chatPrivateStart;
    this.chatRecyclerView = chatRecyclerView;
    this.floatingContainer = floatingContainer;
    this.floatingRecycler = floatingRecycler;
    this.fragmentChatCommandBubbleContainer = fragmentChatCommandBubbleContainer;
    this.fragmentChatCommandCountdownContainer = fragmentChatCommandCountdownContainer;
    this.fragmentChatCommandCountdownTv = fragmentChatCommandCountdownTv;
    this.fragmentChatFilter = fragmentChatFilter;
    this.fragmentChatFilterClose = fragmentChatFilterClose;
    this.fragmentChatPrivateEndBtn = fragmentChatPrivateEndBtn;
    this.fragmentChatPrivateStatusContainer = fragmentChatPrivateStatusContainer;
    this.fragmentChatPrivateUser = fragmentChatPrivateUser;
    this.fragmentChatStickyContainer = fragmentChatStickyContainer;
    this.fragmentChatStickyItemContainer = fragmentChatStickyItemContainer;
    this.fragmentChatStickyOutOf3 = fragmentChatStickyOutOf3;
    this.fragmentChatStickyPackUp = fragmentChatStickyPackUp;
    this.languageSelectBtn = languageSelectBtn;
    this.layoutReference = layoutReference;
    this.refreshLayout = refreshLayout;
    this.sendMessageBtn = sendMessageBtn;
    this.sendMessageBtnBack = sendMessageBtnBack;
    this.tvCommand = tvCommand;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes get no container to apply to and the root stays
   * detached; the caller adds it wherever it is needed.
   */
  @NonNull
  public static FragmentPadChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent generate the root's layout
    // params from its layout_ attributes. The returned view stays the layout's root rather than
    // the parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_pad_chat_list, parent, false);
    // Attaching is done by hand after inflating, so bind always receives the inflated root whether
    // or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadChatListBinding bind(@NonNull View rootView) {
    // id always holds the identifier being looked up, so after a break it names the view that was
    // missing.
    int id;
    // Each step assigns id, searches below rootView and leaves the labelled block on the first
    // null. So only the earliest missing id in this order is reported, even if several are
    // missing; reaching the end means all 25 lookups succeeded.
    missingId: {
      id = R.id.activity_live_room_new_message_reminder_container;
      // The search returns the type of the variable it is assigned to, so a view with this id but
      // another class fails here with a ClassCastException rather than being reported as missing.
      LinearLayout activityLiveRoomNewMessageReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomNewMessageReminderContainer == null) {
        break missingId;
      }

      id = R.id.bjy_base_someone_at_you_container;
      LinearLayout bjyBaseSomeoneAtYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSomeoneAtYouContainer == null) {
        break missingId;
      }

      id = R.id.chat_no_message_tv;
      TextView chatNoMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (chatNoMessageTv == null) {
        break missingId;
      }

      id = R.id.chat_private_start;
      TextView chatPrivateStart = ViewBindings.findChildViewById(rootView, id);
      if (chatPrivateStart == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.floating_container;
      ConstraintLayout floatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingContainer == null) {
        break missingId;
      }

      id = R.id.floating_recycler;
      RecyclerView floatingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floatingRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_chat_command_bubble_container;
      LinearLayout fragmentChatCommandBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatCommandBubbleContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_command_countdown_container;
      LinearLayout fragmentChatCommandCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatCommandCountdownContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_command_countdown_tv;
      TextView fragmentChatCommandCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatCommandCountdownTv == null) {
        break missingId;
      }

      id = R.id.fragment_chat_filter;
      LinearLayout fragmentChatFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatFilter == null) {
        break missingId;
      }

      id = R.id.fragment_chat_filter_close;
      ImageView fragmentChatFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatFilterClose == null) {
        break missingId;
      }

      id = R.id.fragment_chat_private_end_btn;
      TextView fragmentChatPrivateEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatPrivateEndBtn == null) {
        break missingId;
      }

      id = R.id.fragment_chat_private_status_container;
      RelativeLayout fragmentChatPrivateStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatPrivateStatusContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_private_user;
      TextView fragmentChatPrivateUser = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatPrivateUser == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_container;
      LinearLayout fragmentChatStickyContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_item_container;
      LinearLayout fragmentChatStickyItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyItemContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_out_of_3;
      TextView fragmentChatStickyOutOf3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyOutOf3 == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_pack_up;
      ImageView fragmentChatStickyPackUp = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyPackUp == null) {
        break missingId;
      }

      id = R.id.language_select_btn;
      ImageView languageSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectBtn == null) {
        break missingId;
      }

      id = R.id.layout_reference;
      // The quote bar is found as a plain View because its typed children come from its own
      // binding; only its presence is checked here.
      View layoutReference = ViewBindings.findChildViewById(rootView, id);
      if (layoutReference == null) {
        break missingId;
      }
      // If the quote bar lacks one of its own children, this nested bind throws its own
      // NullPointerException naming that child, and the missingId block below is never reached.
      BjyBaseLayoutMessageReferenceBinding binding_layoutReference = BjyBaseLayoutMessageReferenceBinding.bind(layoutReference);

      // The lookups after the quote bar run only once it has bound, so a fault inside the quote
      // bar hides any later missing id.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.send_message_btn;
      TextView sendMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageBtn == null) {
        break missingId;
      }

      id = R.id.send_message_btn_back;
      ImageView sendMessageBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageBtnBack == null) {
        break missingId;
      }

      id = R.id.tv_command;
      TextView tvCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly; the nested binding, not
      // the raw quote bar view, goes in the layoutReference slot.
      return new FragmentPadChatListBinding((RelativeLayout) rootView, activityLiveRoomNewMessageReminderContainer, bjyBaseSomeoneAtYouContainer, chatNoMessageTv, chatPrivateStart, chatRecyclerView, floatingContainer, floatingRecycler, fragmentChatCommandBubbleContainer, fragmentChatCommandCountdownContainer, fragmentChatCommandCountdownTv, fragmentChatFilter, fragmentChatFilterClose, fragmentChatPrivateEndBtn, fragmentChatPrivateStatusContainer, fragmentChatPrivateUser, fragmentChatStickyContainer, fragmentChatStickyItemContainer, fragmentChatStickyOutOf3, fragmentChatStickyPackUp, languageSelectBtn, binding_layoutReference, refreshLayout, sendMessageBtn, sendMessageBtnBack, tvCommand);
    }
    // getResourceName gives the package:type/entry name of the missing id, so the message tells
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is what reaches callers of bind and of both inflate methods whenever
    // the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
