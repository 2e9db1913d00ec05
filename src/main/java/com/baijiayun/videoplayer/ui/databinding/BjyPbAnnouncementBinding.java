/*
 * Binds the announcement layout: a ViewStub for the empty state plus two text views. bind resolves
 * the three ids in declaration order. It then either returns a binding over a ConstraintLayout
 * root or throws with the resource name of the first id it could not find. The inflate overloads
 * supply it with a freshly inflated root.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbAnnouncementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as the unexpanded ViewStub; the view produced by ViewStub.inflate replaces the stub in
   * the hierarchy and is not tracked by this field.
   */
  @NonNull
  public final ViewStub emptyAnnouncementLayout;

  @NonNull
  public final TextView tvAnnouncementNoticeInfo;

  @NonNull
  public final TextView tvAnnouncementNoticeInfoTips;

  public BjyPbAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub emptyAnnouncementLayout, @NonNull TextView tvAnnouncementNoticeInfo,
      @NonNull TextView tvAnnouncementNoticeInfoTips) {
    this.rootView = rootView;
    this.emptyAnnouncementLayout = emptyAnnouncementLayout;
    this.tvAnnouncementNoticeInfo = tvAnnouncementNoticeInfo;
    this.tvAnnouncementNoticeInfoTips = tvAnnouncementNoticeInfoTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbAnnouncementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.empty_announcement_layout;
      // Must run while the stub is still in the hierarchy: an inflated ViewStub removes itself
      // from its parent, after which this lookup can no longer return it.
      ViewStub emptyAnnouncementLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnnouncementLayout == null) {
        break missingId;
      }

      id = R.id.tv_announcement_notice_info;
      TextView tvAnnouncementNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementNoticeInfo == null) {
        break missingId;
      }

      id = R.id.tv_announcement_notice_info_tips;
      TextView tvAnnouncementNoticeInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementNoticeInfoTips == null) {
        break missingId;
      }

      // Each field is non-null here; the cast requires the root to be a ConstraintLayout.
      return new BjyPbAnnouncementBinding((ConstraintLayout) rootView, emptyAnnouncementLayout,
          tvAnnouncementNoticeInfo, tvAnnouncementNoticeInfoTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
