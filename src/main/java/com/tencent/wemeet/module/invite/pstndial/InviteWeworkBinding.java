/*
 * Binds the in-meeting invite screen: search input, header, invite list, select-all checkbox,
 * several buttons, a bottom area and a scroll container. inflate attaches the layout to a caller's
 * parent and passes that parent to bind. bind checks thirteen ids in a fixed order and throws a
 * NullPointerException naming the first absent one. The header is the only child not kept as a raw
 * view: bind wraps it with LeftMiddleBinding.bind, so callers reach its children through that
 * nested binding. A binding is returned only when all lookups succeed.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchInputView;

public final class InviteWeworkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout bottomContent;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final Button btnContinueInvite;

  @NonNull
  public final Button btnInviteConfirm;

  @NonNull
  public final SearchInputView etSearch;

  /**
   * Holds a nested binding for the header's own children rather than the header view; its root
   * view is reachable through that binding.
   */
  @NonNull
  public final LeftMiddleBinding inMeetingInviteWeworkHeaderView;

  /**
   * Typed as a plain RecyclerView, so the adapter and layout manager are set by the caller.
   */
  @NonNull
  public final RecyclerView inviteListView;

  @NonNull
  public final FrameLayout inviteWeworkBtnLayout;

  @NonNull
  public final AppCompatCheckBox selectAll;

  @NonNull
  public final Button startInviteWeworkBtn;

  @NonNull
  public final ConstraintLayout svChild;

  /**
   * svContent and svChild are both looked up from the binding root, so their place in the
   * hierarchy does not matter to bind as long as each id exists below the root.
   */
  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvEmptyInviteListTip;

  private InviteWeworkBinding(@NonNull View rootView, @NonNull ConstraintLayout bottomContent,
      @NonNull ImageView bottomLine, @NonNull Button btnContinueInvite,
      @NonNull Button btnInviteConfirm, @NonNull SearchInputView etSearch,
      @NonNull LeftMiddleBinding inMeetingInviteWeworkHeaderView,
      @NonNull RecyclerView inviteListView, @NonNull FrameLayout inviteWeworkBtnLayout,
      @NonNull AppCompatCheckBox selectAll, @NonNull Button startInviteWeworkBtn,
      @NonNull ConstraintLayout svChild, @NonNull NestedScrollView svContent,
      @NonNull TextView tvEmptyInviteListTip) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.bottomLine = bottomLine;
    this.btnContinueInvite = btnContinueInvite;
    this.btnInviteConfirm = btnInviteConfirm;
    this.etSearch = etSearch;
    this.inMeetingInviteWeworkHeaderView = inMeetingInviteWeworkHeaderView;
    this.inviteListView = inviteListView;
    this.inviteWeworkBtnLayout = inviteWeworkBtnLayout;
    this.selectAll = selectAll;
    this.startInviteWeworkBtn = startInviteWeworkBtn;
    this.svChild = svChild;
    this.svContent = svContent;
    this.tvEmptyInviteListTip = tvEmptyInviteListTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteWeworkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the parameter name as the message, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the views to it, so the later lookups in bind
    // start from parent itself.
    inflater.inflate(R.layout.wm_inmeeting_invite_wework_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static InviteWeworkBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the exception after the block names exactly the
    // first view that was not found.
    missingId: {
      id = R.id.bottomContent;
      ConstraintLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnContinueInvite;
      Button btnContinueInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueInvite == null) {
        break missingId;
      }

      id = R.id.btnInviteConfirm;
      Button btnInviteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteConfirm == null) {
        break missingId;
      }

      id = R.id.etSearch;
      SearchInputView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.inMeetingInviteWeworkHeaderView;
      // The header is first looked up as a plain View; only its presence is checked here, not its
      // type.
      View inMeetingInviteWeworkHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingInviteWeworkHeaderView == null) {
        break missingId;
      }
      // LeftMiddleBinding.bind runs on the found header; any exception it raises propagates
      // directly rather than through this block's missing-id message.
      LeftMiddleBinding binding_inMeetingInviteWeworkHeaderView = LeftMiddleBinding.bind(inMeetingInviteWeworkHeaderView);

      id = R.id.inviteListView;
      RecyclerView inviteListView = ViewBindings.findChildViewById(rootView, id);
      if (inviteListView == null) {
        break missingId;
      }

      id = R.id.inviteWeworkBtnLayout;
      FrameLayout inviteWeworkBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteWeworkBtnLayout == null) {
        break missingId;
      }

      id = R.id.selectAll;
      AppCompatCheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.startInviteWeworkBtn;
      Button startInviteWeworkBtn = ViewBindings.findChildViewById(rootView, id);
      if (startInviteWeworkBtn == null) {
        break missingId;
      }

      id = R.id.svChild;
      ConstraintLayout svChild = ViewBindings.findChildViewById(rootView, id);
      if (svChild == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvEmptyInviteListTip;
      TextView tvEmptyInviteListTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyInviteListTip == null) {
        break missingId;
      }

      // The constructor receives the nested header binding, not the raw header view found above.
      return new InviteWeworkBinding(rootView, bottomContent, bottomLine, btnContinueInvite,
          btnInviteConfirm, etSearch, binding_inMeetingInviteWeworkHeaderView, inviteListView,
          inviteWeworkBtnLayout, selectAll, startInviteWeworkBtn, svChild, svContent,
          tvEmptyInviteListTip);
    }
    // Example: with only selectAll absent, the first eight lookups succeed and the message names
    // R.id.selectAll's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
