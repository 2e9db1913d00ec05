/*
 * Holds the single text view of bjy_fragment_announcement_blank_tips together with its
 * RelativeLayout root. The inflate overloads create the tree and call bind. bind looks up
 * tv_announcement_blank_notice_info among the root's descendants and throws a NullPointerException
 * naming that id if it is absent. A returned instance therefore never holds a null text view.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyFragmentAnnouncementBlankTipsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvAnnouncementBlankNoticeInfo;

  public BjyFragmentAnnouncementBlankTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAnnouncementBlankNoticeInfo) {
    this.rootView = rootView;
    this.tvAnnouncementBlankNoticeInfo = tvAnnouncementBlankNoticeInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentAnnouncementBlankTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentAnnouncementBlankTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only when attachToParent is true; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.bjy_fragment_announcement_blank_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyFragmentAnnouncementBlankTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_announcement_blank_notice_info;
      // The search covers the root's children, not the root, so this id must sit on a descendant.
      TextView tvAnnouncementBlankNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementBlankNoticeInfo == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type fails with a
      // ClassCastException.
      return new BjyFragmentAnnouncementBlankTipsBinding((RelativeLayout) rootView,
          tvAnnouncementBlankNoticeInfo);
    }
    // Reached only when the lookup above returned null, so id names
    // tv_announcement_blank_notice_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
