/*
 * Holds typed references to the views of the notice screen: a header with a title and left-side
 * icon and label, a detail area with avatar, name, time and content text, an edit area with a text
 * field, a switch and a push button, and an empty-state label. inflate adds the layout's views
 * directly into a caller-supplied parent and then binds that parent, so the parent itself becomes
 * the root. bind can also be used alone on any view that already contains every id. Each lookup
 * must succeed, or bind throws and names the first missing id.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.NoticeEditText;
import com.tencent.wemeet.sdk.meeting.AvatarView;
import com.tencent.wemeet.sdk.uikit.wmswitch.WmSwitchView;
import com.tencent.wemeet.uikit.widget.button.WMPushButton;

public final class NoticeMainViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final AvatarView noticeDetailAv;

  @NonNull
  public final TextView noticeDetailContent;

  @NonNull
  public final TextView noticeDetailNameTv;

  @NonNull
  public final TextView noticeDetailTimeTv;

  @NonNull
  public final ConstraintLayout noticeDetailViewLl;

  @NonNull
  public final NoticeEditText noticeEditEt;

  @NonNull
  public final WmSwitchView noticeEditTop;

  @NonNull
  public final ScrollView noticeEditViewLl;

  @NonNull
  public final WMPushButton pushBtn;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNoticeEmpty;

  @NonNull
  public final TextView tvTitle;

  private NoticeMainViewBinding(@NonNull View rootView, @NonNull TextView editBtn,
      @NonNull RelativeLayout headerView, @NonNull ImageView ivLeft,
      @NonNull LinearLayout layoutLeft, @NonNull AvatarView noticeDetailAv,
      @NonNull TextView noticeDetailContent, @NonNull TextView noticeDetailNameTv,
      @NonNull TextView noticeDetailTimeTv, @NonNull ConstraintLayout noticeDetailViewLl,
      @NonNull NoticeEditText noticeEditEt, @NonNull WmSwitchView noticeEditTop,
      @NonNull ScrollView noticeEditViewLl, @NonNull WMPushButton pushBtn,
      @NonNull View topDivider, @NonNull TextView tvLeft, @NonNull TextView tvNoticeEmpty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editBtn = editBtn;
    this.headerView = headerView;
    this.ivLeft = ivLeft;
    this.layoutLeft = layoutLeft;
    this.noticeDetailAv = noticeDetailAv;
    this.noticeDetailContent = noticeDetailContent;
    this.noticeDetailNameTv = noticeDetailNameTv;
    this.noticeDetailTimeTv = noticeDetailTimeTv;
    this.noticeDetailViewLl = noticeDetailViewLl;
    this.noticeEditEt = noticeEditEt;
    this.noticeEditTop = noticeEditTop;
    this.noticeEditViewLl = noticeEditViewLl;
    this.pushBtn = pushBtn;
    this.topDivider = topDivider;
    this.tvLeft = tvLeft;
    this.tvNoticeEmpty = tvNoticeEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Callers that ignore the annotation get an exception naming the argument before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, so the
    // result is not needed: bind searches parent directly. Calling this twice on the same parent
    // adds a second copy, and bind then returns the first match in child order.
    inflater.inflate(R.layout.wm_notice_main_view, parent);
    // Lookups succeed for the views just added only if no earlier child of parent already uses the
    // same ids.
    return bind(parent);
  }

  @NonNull
  public static NoticeMainViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A failed check breaks out of the labeled block with id
    // still set, and the code after the block turns it into the error message. Lookups run in the
    // order below, so only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.editBtn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.headerView;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.noticeDetailAv;
      AvatarView noticeDetailAv = ViewBindings.findChildViewById(rootView, id);
      if (noticeDetailAv == null) {
        break missingId;
      }

      id = R.id.noticeDetailContent;
      TextView noticeDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeDetailContent == null) {
        break missingId;
      }

      id = R.id.noticeDetailNameTv;
      TextView noticeDetailNameTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeDetailNameTv == null) {
        break missingId;
      }

      id = R.id.noticeDetailTimeTv;
      TextView noticeDetailTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeDetailTimeTv == null) {
        break missingId;
      }

      id = R.id.noticeDetailViewLl;
      ConstraintLayout noticeDetailViewLl = ViewBindings.findChildViewById(rootView, id);
      if (noticeDetailViewLl == null) {
        break missingId;
      }

      id = R.id.noticeEditEt;
      NoticeEditText noticeEditEt = ViewBindings.findChildViewById(rootView, id);
      if (noticeEditEt == null) {
        break missingId;
      }

      id = R.id.noticeEditTop;
      WmSwitchView noticeEditTop = ViewBindings.findChildViewById(rootView, id);
      if (noticeEditTop == null) {
        break missingId;
      }

      id = R.id.noticeEditViewLl;
      ScrollView noticeEditViewLl = ViewBindings.findChildViewById(rootView, id);
      if (noticeEditViewLl == null) {
        break missingId;
      }

      id = R.id.pushBtn;
      WMPushButton pushBtn = ViewBindings.findChildViewById(rootView, id);
      if (pushBtn == null) {
        break missingId;
      }

      id = R.id.topDivider;
      // Looked up as a plain View, so a view of any type with this id satisfies the binding.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvNoticeEmpty;
      TextView tvNoticeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. rootView is stored uncast, so
      // any container that holds these ids works here.
      return new NoticeMainViewBinding(rootView, editBtn, headerView, ivLeft, layoutLeft,
          noticeDetailAv, noticeDetailContent, noticeDetailNameTv, noticeDetailTimeTv,
          noticeDetailViewLl, noticeEditEt, noticeEditTop, noticeEditViewLl, pushBtn, topDivider,
          tvLeft, tvNoticeEmpty, tvTitle);
    }
    // Resolves the id left over from the failed lookup into its resource name. An id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
