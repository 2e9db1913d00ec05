/*
 * Binds a section-item row whose root is an InMeetingSectionItemView, exposing its more-icon,
 * more-description and section-name views. bind finds the three children by id, throws naming the
 * first that is missing, and only then casts the root. getRoot and getSectionItemView return the
 * same object, the second with the concrete type.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.memberitemview.InMeetingSectionItemView;

public final class SectionItemBinding implements ViewBinding {
  @NonNull
  private final InMeetingSectionItemView rootView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView moreDesc;

  @NonNull
  public final TextView sectionName;

  private SectionItemBinding(@NonNull InMeetingSectionItemView rootView,
      @NonNull ImageView moreIcon, @NonNull TextView moreDesc, @NonNull TextView sectionName) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.moreDesc = moreDesc;
    this.sectionName = sectionName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getSectionItemView();
  }

  /**
   * Gives callers the root as InMeetingSectionItemView without a cast. getRoot returns the same
   * instance typed as View.
   */
  @NonNull
  public InMeetingSectionItemView getSectionItemView() {
    return rootView;
  }

  @NonNull
  public static SectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tvMoreDesc;
      TextView moreDesc = ViewBindings.findChildViewById(rootView, id);
      if (moreDesc == null) {
        break missingId;
      }

      id = R.id.tvSectionName;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      // A root that is not an InMeetingSectionItemView raises ClassCastException here. This
      // happens only after all three children were found, so a missing child is always reported
      // first.
      return new SectionItemBinding((InMeetingSectionItemView) rootView, moreIcon, moreDesc,
          sectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
